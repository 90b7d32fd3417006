/*
 * Stand-in for the Play Games client, which is not served in a registry: scores and achievements
 * stay in memory, where they can be read back, and the leaderboard and achievements screens are
 * plain intents.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GamesClient {
	public final Map<String, List<Long>> submittedScores = new HashMap<String, List<Long>>();
	public final Set<String> unlockedAchievements = new HashSet<String>();
	public final Map<String, Integer> achievementSteps = new HashMap<String, Integer>();

	public void submitScore(String leaderboardId, long score) {
		if (!submittedScores.containsKey(leaderboardId))
			submittedScores.put(leaderboardId, new ArrayList<Long>());
		submittedScores.get(leaderboardId).add(score);
	}

	public void unlockAchievement(String id) {
		unlockedAchievements.add(id);
	}

	public void incrementAchievement(String id, int steps) {
		Integer done = achievementSteps.get(id);
		achievementSteps.put(id, (done == null ? 0 : done) + steps);
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboard", leaderboardId);
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}
}
