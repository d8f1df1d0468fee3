package com.google.android.gms.games;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the Play Games client; no games service is reached. It keeps what it is given: the
 * best score submitted per leaderboard, the unlocked achievements and the increment counts, and
 * the intents it hands back carry them, saying what the games app would show.
 */
public class GamesClient {
	private final HashMap<String, Long> mBest = new HashMap<String, Long>();
	private final ArrayList<String> mUnlocked = new ArrayList<String>();
	private final HashMap<String, Integer> mSteps = new HashMap<String, Integer>();

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
				.putExtra("leaderboard", leaderboardId)
				.putExtra("best", mBest.get(leaderboardId));
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS")
				.putStringArrayListExtra("unlocked", mUnlocked)
				.putExtra("steps", mSteps);
	}

	public void unlockAchievement(String achievementId) {
		if (!mUnlocked.contains(achievementId))
			mUnlocked.add(achievementId);
	}

	public void incrementAchievement(String achievementId, int numSteps) {
		Integer steps = mSteps.get(achievementId);
		mSteps.put(achievementId, (steps == null ? 0 : steps) + numSteps);
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = mBest.get(leaderboardId);
		if (best == null || score > best)
			mBest.put(leaderboardId, score);
	}
}
