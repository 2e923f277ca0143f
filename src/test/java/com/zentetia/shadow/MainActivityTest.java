/*
 * Drives MainActivity under Robolectric through GooglePlayHelper's static entry points and checks
 * the views, sign-in state and started intents that follow. Each test calls start, which
 * optionally adds a Google account, builds the activity and then idles the main looper, so the
 * posted sign-in result has been delivered by the time start returns. The helper's state is
 * static, so tests must not assume it starts fresh.
 */
package com.zentetia.shadow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentetia.util.GooglePlayHelper;
import com.zentetia.util.crouton.Crouton;
import com.zentetia.util.crouton.LifecycleCallback;
import com.zentetia.util.crouton.Style;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.velritor.nme.SplashView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    ViewGroup content;

    void start(String googleAccount) {
        if (googleAccount != null) {
            // The account must exist before the looper idles, since the client reads accounts of
            // type com.google only when its posted connect runs.
            shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                    .addAccount(new Account(googleAccount, "com.google"));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsTheGameAndGreetsThePlayer() throws InterruptedException {
        start("Ada");
        ViewGroup game = (ViewGroup) content.getChildAt(0);
        assertTrue(game.getChildAt(0) instanceof GLSurfaceView);
        assertTrue(game.getChildAt(1) instanceof SplashView);
        assertEquals("Welcome back! Ada", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals("Ada", GooglePlayHelper.nativeGetUserName());
        // The log line is written on the GL thread, so this polls up to 250 times at 20 ms each,
        // about five seconds, until a line appears.
        for (int i = 0; i < 250 && ShadowLog.getLogsForTag("NME").isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(ShadowLog.getLogsForTag("NME").get(0).msg.startsWith("onCustomEvent 8 on GLThread"));
    }

    @Test
    public void signInFailsWithoutAGoogleAccount() {
        // Read before start because the name is static and may be left over from an earlier test;
        // a failed sign-in must leave it unchanged.
        String name = GooglePlayHelper.nativeGetUserName();
        start(null);
        assertFalse(GooglePlayHelper.nativeIsSignedIn());
        assertEquals(name, GooglePlayHelper.nativeGetUserName());
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void signsOutAndBeginsSignInOnRequest() {
        start("Ada");
        GooglePlayHelper.nativeSignOut();
        idle();
        assertFalse(GooglePlayHelper.nativeIsSignedIn());
        GooglePlayHelper.nativeSignIn();
        idle();
        assertTrue(GooglePlayHelper.nativeIsSignedIn());

        GooglePlayHelper.nativeSignOut();
        // While signed out, asking for the leaderboard or the achievements is expected to sign the
        // player in instead of opening a screen, so no activity is started.
        GooglePlayHelper.nativeShowLeaderboard("board");
        idle();
        assertTrue(GooglePlayHelper.nativeIsSignedIn());
        GooglePlayHelper.nativeSignOut();
        GooglePlayHelper.nativeShowAchievements();
        idle();
        assertTrue(GooglePlayHelper.nativeIsSignedIn());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scoresAndAchievementsSentWhileSignedInReachTheirScreens() {
        start("Ada");
        GooglePlayHelper.nativeSubmitScore("board", 50);
        GooglePlayHelper.nativeSubmitScore("board", 30);
        GooglePlayHelper.nativeUnlockAchievement("first");
        // The client keeps the best score for each leaderboard, so 50 and 30 leave 50, and
        // disconnecting keeps its records. The 90 and "second" sent while signed out are expected
        // to be dropped, so the screens later show 50 and only "first".
        GooglePlayHelper.nativeSignOut();
        GooglePlayHelper.nativeSubmitScore("board", 90);
        GooglePlayHelper.nativeUnlockAchievement("second");
        idle();
        GooglePlayHelper.nativeSignIn();
        idle();
        GooglePlayHelper.nativeShowLeaderboard("board");
        idle();
        assertEquals(50, shadowOf(activity).getNextStartedActivity().getLongExtra("score", 0));
        GooglePlayHelper.nativeShowAchievements();
        idle();
        assertEquals(List.of("first"),
                shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("achievements"));
    }

    @Test
    public void sharesTheScore() {
        start("Ada");
        GooglePlayHelper.nativeSendInteractivePost(120);
        idle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("I just scored 120 points! Can you beat me?", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void croutonStandsOverTheContentUntilItsTime() {
        // Without an account there is no greeting, so the crouton under test becomes content's
        // second child.
        start(null);
        final List<String> calls = new ArrayList<>();
        Crouton crouton = Crouton.makeText(activity, "Hello", Style.INFO);
        crouton.setLifecycleCallback(new LifecycleCallback() {
            public void onRemoved() {
                calls.add("removed");
            }

            public void onDisplayed() {
                calls.add("displayed");
            }
        });
        crouton.show();
        assertEquals("Hello", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals(List.of("displayed"), calls);
        // Advancing three seconds reaches DURATION_MILLIS of 3000 ms, so the delayed removal runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, content.getChildCount());
        assertEquals(List.of("displayed", "removed"), calls);
    }
}
