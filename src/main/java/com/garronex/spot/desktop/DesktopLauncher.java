package com.garronex.spot.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.theflash.CommonSettings;
import com.game.theflash.MyGame;

/**
 * Starts the game in a half-size portrait window; the stages stretch the 720x1350 design. The
 * argument "edit" starts the level editor instead of the menu.
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		boolean edit = arg.length > 0 && arg[0].equals("edit");
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Spot");
		config.setWindowedMode(360, 675);
		new Lwjgl3Application(new MyGame(new DesktopRequestHandler()) {
			@Override
			public void create() {
				// CommonSettings reads Gdx.app as it loads, so it is touched only once the app runs.
				CommonSettings.DEBUG = edit;
				super.create();
			}
		}, config);
	}
}
