package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

/**
 * Stand-in for Play Games services, which are not served here: the player is the signed-in
 * account, and the leaderboard and achievement screens are intents carrying what was sent.
 */
public final class Games {
    public static void signOut(GoogleApiClient client) {
        // The stand-in keeps no sign-in beyond the client's connection, which the caller drops.
    }

    public static final class Player {
        final String mDisplayName;

        Player(String displayName) {
            mDisplayName = displayName;
        }

        public String getDisplayName() {
            return mDisplayName;
        }
    }

    public static final class Players {
        public static Player getCurrentPlayer(GoogleApiClient client) {
            return new Player(client.mAccount.name);
        }
    }

    public static final class Leaderboards {
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            client.mScores.merge(leaderboardId, score, Math::max);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                    .putExtra("leaderboardId", leaderboardId)
                    .putExtra("score", client.mScores.get(leaderboardId));
        }
    }

    public static final class Achievements {
        public static void unlock(GoogleApiClient client, String achievementId) {
            if (!client.mAchievements.contains(achievementId)) {
                client.mAchievements.add(achievementId);
            }
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS")
                    .putStringArrayListExtra("achievements", new ArrayList<>(client.mAchievements));
        }
    }
}
