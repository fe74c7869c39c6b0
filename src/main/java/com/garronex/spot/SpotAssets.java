/*
 * Loads and hands out the spot game's assets through one shared AssetManager. loadAll only queues
 * the files, so the manager must finish loading before getAll copies the atlas and music into the
 * static fields. getRegion reads mainAtlas, so it works only after getAll has run. Textures and
 * sounds are looked up in the manager by name on each call, with the name turned into a path under
 * spot/. saveFile writes the level data back out as JSON.
 */
package com.garronex.spot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.game.theflash.CommonUtils;

public class SpotAssets {
	public static AssetManager assetManager = new AssetManager();
	public static TextureAtlas mainAtlas;
	public static Music music_bgmain;
	/**
	 * The level data, read from spot/info.json.
	 */
	public static SpotMenuScreen.Data allImage;

	static final String ATLAS = "spot/spot.atlas";
	static final String MUSIC = "spot/sounds/bgmain.mp3";

	/**
	 * Queues every spot asset; menu_bg comes first, so the loading screen can draw it early.
	 */
	public static void loadAll() {
		assetManager.load(texturePath("menu_bg"), Texture.class);
		assetManager.load(ATLAS, TextureAtlas.class);
		assetManager.load(MUSIC, Music.class);
		assetManager.load(soundPath("reward"), Sound.class);
	}

	public static boolean isLoadingAtlasReady() {
		// This is true once the background texture alone has loaded, even while the atlas, music
		// and sound are still pending.
		return assetManager.isLoaded(texturePath("menu_bg"));
	}

	public static void getAll() {
		mainAtlas = assetManager.get(ATLAS, TextureAtlas.class);
		music_bgmain = assetManager.get(MUSIC, Music.class);
	}

	public static Texture getTexture(String name) {
		return assetManager.get(texturePath(name), Texture.class);
	}

	public static TextureAtlas.AtlasRegion getRegion(String name) {
		return mainAtlas.findRegion(name);
	}

	public static void playSound(String name) {
		// The sound must already be loaded, because AssetManager.get throws for an asset it does
		// not hold.
		CommonUtils.playSound(assetManager.get(soundPath(name), Sound.class));
	}

	/**
	 * Writes allImage to the spot/info.json that the next start reads.
	 */
	public static void saveFile() {
		Json json = new Json(JsonWriter.OutputType.json);
		// Passing false replaces the whole file rather than appending to it.
		Gdx.files.local("spot/info.json").writeString(json.toJson(allImage), false);
	}

	static String texturePath(String name) {
		return "spot/" + name + ".png";
	}

	static String soundPath(String name) {
		return "spot/sounds/" + name + ".mp3";
	}
}
