/*
 * Shared game-state codes, screen size fields and the sound and music switches stored in the
 * "common" preferences. Both switches read as on until first saved.
 */
package com.game.theflash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class CommonSettings
{
	public static final int GAME_PAUSE      = 1;
	public static final int GAME_PASS       = 2;
	public static final int GAME_FAIL       = 3;
	public static final int GAME_HINT       = 4;
	public static final int GAME_SELECT     = 5;

	public static int       HEIGHT;
	public static int       WIDTH;

	public static final String  SOUND_ON        = "sound_on";
	public static final String  MUSIC_ON        = "music_on";

	/**
	 * Created when the class loads, so Gdx.app must exist before any member here is first touched.
	 */
	public static Preferences	prefs		= Gdx.app.getPreferences("common");
	public static boolean DEBUG = false;


	public static boolean getSound() {
		return prefs.getBoolean(SOUND_ON, true);
	}
	public static void setSound(boolean is) {
		// Flushing at once keeps the choice across restarts.
		prefs.putBoolean(SOUND_ON, is).flush();
	}
	public static boolean getMusic() {
		return prefs.getBoolean(MUSIC_ON, true);
	}
	public static void setMusic(boolean is) {
		prefs.putBoolean(MUSIC_ON, is).flush();
	}
}
