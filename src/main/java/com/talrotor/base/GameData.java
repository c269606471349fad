/*
 * Keeps the game's progress in one shared instance: the activity loads the best score and current
 * level into it from preferences and saves them back, while Stats writes each level's attempts and
 * time to its own "stats" store.
 */
package com.talrotor.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the game keeps: the best score and the level reached, saved by the activity, and each
 * level's stats. Levels are numbered across worlds, MAXLEVELS / MAXWORLDS to a world.
 */
public class GameData {
	public static final int MAXWORLDS = 3;
	public static final int MAXLEVELS = 60;
	private static final GameData INSTANCE = new GameData();
	/**
	 * Null until the activity's loadPreferences creates it.
	 */
	public static Stats sStats;

	public int bestscore;
	/** Only for this app run: the help shows once. */
	public boolean ishelpshowed;
	private int currentLevel = 1;

	public static GameData getInstance() {
		return INSTANCE;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	/**
	 * Stops at MAXLEVELS, so on level 60 the call leaves the level at 60.
	 */
	public void unlockNextLevel() {
		if (currentLevel < MAXLEVELS) {
			currentLevel++;
		}
	}

	/** Each level's attempts and time, kept in SharedPreferences. */
	public static class Stats {
		private final SharedPreferences preferences;

		public Stats(Context context) {
			preferences = context.getSharedPreferences("stats", Context.MODE_PRIVATE);
		}

		/**
		 * Level 5 writes "level5_attempts" and "level5_time"; saving the same level again
		 * overwrites both.
		 */
		public void saveLevel(int level, int attempts, long time) {
			preferences.edit().putInt("level" + level + "_attempts", attempts)
					.putLong("level" + level + "_time", time).apply();
		}
	}
}
