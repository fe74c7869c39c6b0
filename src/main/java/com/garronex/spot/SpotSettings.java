/*
 * Holds the spot game's fixed settings, keeps the current level in the shared preferences, and
 * computes the cash reward schedule along with text forms of money and times. getTotalCash sums
 * getRewardCash over a run of levels, and getNextLevel counts the levels left until the next
 * rewarded one under the same schedule.
 */
package com.garronex.spot;

import com.game.theflash.CommonSettings;

public class SpotSettings {
	public static final int WIDTH = 720;
	public static final int HEIGHT = 1350;

	public static final boolean HP_LIMIT = false;
	public static final int MAX_HP = 5;
	public static final int MAX_LEVEL = 600;
	public static final int MAX_OLD_LEVEL = 100;
	public static final int VIDEO_HINT = 0;
	public static final int VIDEO_HP = 1;
	public static final int VIDEO_DELAY = 2;
	public static final int VIDEO_SKIP = 3;
	public static final int VIDEO_RESTART = 4;
	public static final int hpNeedTimes = 240;// 4 minutes
	public static int x_HP;
	public static long x_HP_second;

	public static String LAST_LEVEL = "spot_last_level";
	public static String CURRENT_LEVEL = "spot_current";
	public static String CURRENT_MONEY = "spot_current_money";
	public static String CURRENT_HP = "spot_current_hp";
	public static String HP_FULL = "spot_hp_full";
	public static String HP_SECOND = "spot_hp_second";
	public static String NO_HP = "spot_no_hp";
	public static String NO_CASH = "spot_no_cash";
	public static String UID = "spot_uid";

	public static String GAME_TYPE = "spot";

	/**
	 * Returns 0 when no level has been stored yet; setCurrentLevel flushes at once so the value is
	 * written straight away.
	 */
	public static int getCurrentLevel() {
		return CommonSettings.prefs.getInteger(CURRENT_LEVEL, 0);
	}

	public static void setCurrentLevel(int level) {
		CommonSettings.prefs.putInteger(CURRENT_LEVEL, level).flush();
	}

	/**
	 * Paired arrays: level reward_level[i] pays reward_cash[i], and getNextLevel relies on the
	 * levels being in ascending order.
	 */
	public static final int[] reward_level = { 1, 3, 5, 8, 13 };
	public static final int[] reward_cash = { 500, 300, 150, 100, 50 };

	public static int getRewardCash(int level) {
		if (level < 14) {
			for (int i = 0; i < reward_level.length; i++) {
				if (reward_level[i] == level) {
					return reward_cash[i];
				}
			}
			return 0;
		} else {
			// Past level 13, every fifth level pays and each payment is 2 less than the last:
			// level 18 gives index 5 and pays 48, level 23 pays 46, level 19 pays 0.
			int index = level - 13;
			if (index % 5 == 0)
				return 50 - (index / 5) * 2;
			else
				return 0;
		}
	}

	public static int getTotalCash(int level) {
		int count = 0;
		for (int i = 1; i < level + 1; i++)
			count += getRewardCash(i);
		return count;
	}

	public static int getNextLevel(int level) {
		// Follows the every-fifth rule: level 13 gives 5 (next reward at 18) and level 14 gives 4;
		// below 13 it uses the first larger reward level, so level 10 gives 3.
		if (level >= 13)
			return 5 - (level - 13) % 5;
		else {
			for (int i = 0; i < reward_level.length; i++) {
				int l = reward_level[i];
				if (level < l)
					return l - level;
			}
			return 1;
		}
	}

	public static String convertMoney(int totalCash) {
		// Splits a cent count and pads the fraction to two digits: 1234 gives "12.34yu" and 5
		// gives "0.05yu".
		int i = totalCash / 100;
		int j = totalCash % 100;
		return "" + i + "." + (j < 10 ? "0" : "") + j + "yu";
	}

	public static String convertTime(int currentHp) {
		// Counts the seconds left until hpNeedTimes as minutes dot seconds: 200 gives 40 and
		// "0.40".
		int totalTime = hpNeedTimes - currentHp;
		int a = totalTime / 60;
		int b = totalTime % 60;
		return "" + a + "." + (b < 10 ? "0" : "") + b;
	}

	public static String intToTime(int totalSecond) {
		// Uses the same minutes dot seconds form, so 125 gives "2.05".
		int a = totalSecond / 60;
		int b = totalSecond % 60;
		return "" + a + "." + (b < 10 ? "0" : "") + b;
	}
}
