package com.garronex.spot;

import com.game.theflash.IActivityRequestHandler;

/**
 * The spot game as the chooser opens it: its menu, plus the state that the spot classes share.
 */
public class SpotGame extends SpotMenuScreen {
	public static IActivityRequestHandler mHandler;
	/**
	 * Whether the red-pack (cash) features show; SpotMenuScreen.show asks the handler.
	 */
	public static boolean cashOpen;
}
