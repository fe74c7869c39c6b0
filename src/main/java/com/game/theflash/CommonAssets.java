package com.game.theflash;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

/**
 * Assets shared by every game: the click sound, and the chooser's textures under common/.
 */
public class CommonAssets {
	public static Sound sound_btnDown;

	/**
	 * The caller owns the texture and disposes it.
	 */
	public static Texture getTexture(String name) {
		return CommonUtils.getTexture("common/" + name + ".png");
	}
}
