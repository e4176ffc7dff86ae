// Stand-in for Google Play Games Services v2 (com.google.android.gms.games), which is not served here:
// only the members the app calls, with plain local behaviour (no account, no network).
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/** Leaderboards: an Intent to show one, and a record of the scores submitted. */
public class LeaderboardsClient {
    /** Action of the Intent that getLeaderboardIntent gives. */
    public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
    /** Extra of that Intent holding the leaderboard id. */
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    /** The last score submitted to each leaderboard id, for tests to read. */
    public static final Map<String, Long> submittedScores = new LinkedHashMap<>();

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    public void submitScore(String leaderboardId, long score) {
        submittedScores.put(leaderboardId, score);
    }
}
