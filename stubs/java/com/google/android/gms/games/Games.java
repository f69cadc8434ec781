/*
 * Stand-in for the games service's leaderboards (com.google.android.gms.games.Games), which no
 * registry serves: submitted scores are recorded, and the leaderboard intent names the board.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public final class Games {
	public static final Leaderboard Leaderboards = new Leaderboard();

	public static class Leaderboard {
		public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
		public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
		/** "board=score" for each score submitted. */
		public final List<String> submitted = new ArrayList<String>();

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			if (!client.isConnected())
				throw new IllegalStateException("GoogleApiClient is not connected yet.");
			// Kept in submitted instead of being sent to the games service.
			submitted.add(leaderboardId + "=" + score);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}
	}
}
