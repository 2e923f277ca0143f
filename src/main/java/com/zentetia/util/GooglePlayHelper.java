/*
 * Connects a native game runtime to Google Play Games sign-in, leaderboards and achievements, and
 * to a plain-text share. The constructor stores the hosting activity in a static field that every
 * static native-prefixed method reads. The methods that act on Play services skip their work while
 * that field is null, and post it to the UI thread, checking sign-in there before using the API
 * client. A successful sign-in caches the player's display name and posts a custom event to the
 * runtime on the GL thread. Exceptions raised inside the posted work are printed and swallowed, so
 * callers get no failure signal.
 */
package com.zentetia.util;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;
import com.zentetia.shadow.R;
import com.zentetia.util.basegameutils.BaseGameActivity;
import com.zentetia.util.crouton.Crouton;
import com.zentetia.util.crouton.Style;

import org.velritor.nme.GameActivity;
import org.velritor.nme.NME;

public class GooglePlayHelper {
    /**
     * Shared by all static methods and overwritten by each construction, so the activity passed to
     * the most recently created helper is the one used.
     */
    protected static BaseGameActivity sgActivity = null;
    /**
     * Empty until the first successful sign-in; nativeSignOut does not clear it, so
     * nativeGetUserName keeps returning the last cached name.
     */
    protected static String mUserName = "";
    /**
     * Identifier handed to NME.onCustomEvent to tell the runtime that sign-in succeeded.
     */
    private static final int ON_GP_SIGNINSUCCESS_EVENT_ID = 8;

    public GooglePlayHelper(BaseGameActivity activity) {
        sgActivity = activity;
    }

    public void onSignInFailed() {
        Log.v("", "onSignInFailed");
    }

    public void onSignInSucceeded() {
        Log.v("", "onSignInSucceeded");
        // Queries the current player through the activity's API client, which is connected at this
        // point, and caches the name for nativeGetUserName.
        mUserName = Games.Players.getCurrentPlayer(sgActivity.getApiClient()).getDisplayName();
        Crouton.makeText(sgActivity, "Welcome back! " + mUserName, Style.INFO).show();
        // The event is queued onto the GL thread rather than raised on the calling thread.
        GameActivity.runOnGLThread(new Runnable() {
            public void run() {
                NME.onCustomEvent(ON_GP_SIGNINSUCCESS_EVENT_ID);
            }
        });
    }

    public static boolean nativeIsSignedIn() {
        Log.v("", "nativeIsSignedIn");

        boolean ret = false;
        // A null sgActivity throws a NullPointerException that is caught here, so the method
        // reports false instead of failing.
        try {
            ret = sgActivity.isSignedIn();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.v("", "nativeIsSignedIn");
        return ret;
    }

    public static void nativeSignIn() {
        // Skips the request when already signed in; the sign-in flow itself starts on the UI
        // thread.
        if (sgActivity != null && nativeIsSignedIn() == false) {
            sgActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        sgActivity.beginUserInitiatedSignIn();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static void nativeSignOut() {
        if (sgActivity != null) {
            sgActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        sgActivity.signOut();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static void nativeSubmitScore(final String leaderboard_id, final int score_value) {
        if (sgActivity != null) {
            sgActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // Checked when the runnable runs, not when it is posted, so a score
                        // submitted while signed out is dropped rather than queued.
                        if (sgActivity.isSignedIn()) {
                            Games.Leaderboards.submitScore
                                    (sgActivity.getApiClient(), leaderboard_id, score_value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static void nativeShowLeaderboard(final String leaderboard_id) {
        if (sgActivity != null) {
            sgActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (sgActivity.isSignedIn()) {
                            Log.v("", "nativeShowLeaderboard:" + leaderboard_id);
                            // Request code 0 is what the activity's result callback receives when
                            // the leaderboard screen closes.
                            sgActivity.startActivityForResult
                                    (Games.Leaderboards.getLeaderboardIntent
                                            (sgActivity.getApiClient(), leaderboard_id), 0);
                        } else {
                            // When signed out, starts sign-in instead; the leaderboard is not
                            // opened afterwards, so the caller must ask again.
                            sgActivity.beginUserInitiatedSignIn();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static void nativeUnlockAchievement(final String achievement_id) {
        if (sgActivity != null) {
            sgActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // An unlock requested while signed out is dropped, not retried after
                        // sign-in.
                        if (sgActivity.isSignedIn()) {
                            Games.Achievements.unlock
                                    (sgActivity.getApiClient(), achievement_id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static void nativeShowAchievements() {
        if (sgActivity != null) {
            sgActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (sgActivity.isSignedIn()) {
                            Log.v("", "nativeShowAchievements");

                            sgActivity.startActivityForResult
                                    (Games.Achievements.getAchievementsIntent
                                            (sgActivity.getApiClient()), 0);
                        } else {
                            // Same fallback as the leaderboard: sign-in starts, and the
                            // achievements screen must be requested again.
                            sgActivity.beginUserInitiatedSignIn();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static String nativeGetUserName() {
        return mUserName;
    }

    public static void nativeSendInteractivePost(final int score) {
        Log.v("", "nativeSendInteractivePost");

        if (sgActivity != null) {
            sgActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // Any code other than SUCCESS is only logged, and no share screen appears.
                        int errorCode =
                                GooglePlayServicesUtil.isGooglePlayServicesAvailable(sgActivity);

                        Log.v("", "errorCode:" + errorCode);

                        if (errorCode == ConnectionResult.SUCCESS) {
                            // The score is concatenated between the two strings with no separator
                            // added; a score of 1200 yields share1 text, then "1200", then share2
                            // text.
                            String prefilledText = sgActivity.getString(R.string.share1) + score + sgActivity.getString(R.string.share2);
                            sgActivity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                                    .putExtra(Intent.EXTRA_TEXT, prefilledText));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.v("", "nativeSendInteractivePost 4");
                }
            });
        }
    }
}
