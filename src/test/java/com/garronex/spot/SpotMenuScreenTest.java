/*
 * Drives the spot menu through its stage with clicks, taps, key presses and stage time. Results
 * are read from the images shown, the current screen, the stored settings and the handler calls
 * that GameHelper records in order.
 */
package com.garronex.spot;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.CheckButton;
import com.game.theflash.CommonSettings;
import com.game.theflash.MenuScreen;
import com.game.theflash.MyGame;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.game.theflash.GameHelper.*;
import static org.junit.Assert.*;

public class SpotMenuScreenTest {
	@Before
	public void start() {
		spotMenu(true);
	}

	@Test
	public void loadingEndsOnTheChooserWhoseButtonOpensTheSpotGame() {
		// The second start in this process (start() made the first) loads again too.
		boot(true);
		assertTrue(MyGame.mGame.getScreen() instanceof MenuScreen);
		assertNotNull(SpotAssets.mainAtlas);
		stage().keyDown(Input.Keys.BACK);
		// Only two calls are logged by this point, initAd from starting and esc from the back key,
		// so the chooser's tap adds gamePause at index 2.
		assertEquals(Arrays.asList("initAd", "esc"), calls);
		tap(stage(), 100, 1040);
		assertTrue(MyGame.mGame.getScreen() instanceof SpotGame);
		assertEquals("gamePause(5, spot, 1)", calls.get(2));
	}

	/**
	 * A one-element array lets the proxy's lambda change the flag, and both menus built in one
	 * test share it.
	 */
	boolean[] playing = { false };

	void showMenuWithMusic() {
		// The proxy tracks only play and stop, and isPlaying returns the flag. Every other method
		// returns null, which is fine for void methods but throws on unboxing for any method with
		// a primitive result.
		SpotAssets.music_bgmain = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class[] { Music.class },
				(proxy, method, args) -> {
					if (method.getName().equals("play"))
						playing[0] = true;
					if (method.getName().equals("stop"))
						playing[0] = false;
					return method.getName().equals("isPlaying") ? playing[0] : null;
				});
		MyGame.mGame.setScreen(new SpotMenuScreen());
	}

	@Test
	public void soundButtonTogglesMusicAndSoundAndIsRemembered() {
		showMenuWithMusic();
		assertTrue(playing[0]);
		// The sound check button sits at (650, 1290), and one click turns music and sound off
		// together.
		Actor sound = stage().hit(650, 1290, true);
		assertTrue(sound instanceof CheckButton);
		click(sound);
		assertFalse(playing[0]);
		assertFalse(CommonSettings.getMusic());
		assertFalse(CommonSettings.getSound());

		// The off setting must outlast boot(false), and a second click turns both back on and
		// restarts the music.
		boot(false);
		assertFalse(CommonSettings.getMusic());
		showMenuWithMusic();
		assertFalse(playing[0]);
		click(stage().hit(650, 1290, true));
		assertTrue(CommonSettings.getMusic() && CommonSettings.getSound());
		assertTrue(playing[0]);
	}

	@Test
	public void cashOpensBalanceRuleAndNoCashPrompt() {
		Stage stage = stage();
		click(image("cash"));
		act(stage, 1);
		assertEquals(1, images(stage.getRoot(), "word_balance").size());
		click(image("btn_rule"));
		act(stage, 1);
		assertEquals(1, images(stage.getRoot(), "rule").size());
		click(image("btn_close"));
		assertEquals(0, images(stage.getRoot(), "rule").size());
		click(image("btn_earn"));
		assertNotNull(stage.getRoot().findActor(SpotSettings.NO_CASH));
		click(image("pack_close"));
		assertEquals(0, images(stage.getRoot(), "word_balance").size());
	}

	@Test
	public void coinsBurstFromTheCash() {
		assertEquals(0, images(stage().getRoot(), "coin").size());
		// Three seconds of stage time are enough for all ten coins to appear.
		act(stage(), 3);
		assertEquals(10, images(stage().getRoot(), "coin").size());
	}

	@Test
	public void buttonsReachTheHandler() {
		// HP starts at 4 with a current timestamp, and clicking plus must log playVideoAd and
		// leave HP at 5.
		SpotSettings.x_HP = 4;
		SpotSettings.x_HP_second = System.currentTimeMillis() / 1000;
		click(image("btn_plus"));
		assertEquals(5, SpotSettings.x_HP);
		// Taps at x = 30, 90, 150 and 210 add four calls, so together with playVideoAd the last
		// five calls are checked in order.
		for (int x = 30; x < 250; x += 60)
			tap(stage(), x, 1300);
		assertEquals(Arrays.asList("playVideoAd", "showPrivacy(0)", "showPrivacy(1)", "showPrivacy(-1)", "rate"),
				calls.subList(calls.size() - 5, calls.size()));
	}

	@Test
	public void backKeyEndsTheGameThroughTheHandler() {
		stage().keyDown(Input.Keys.BACK);
		assertEquals("esc", calls.get(calls.size() - 1));
	}

	@Test
	public void playOpensTheNextLevelAndTheMenuFreesItsOwnTextures() {
		// The user, privacy, feed and more buttons each load their own texture.
		List<Texture> own = new ArrayList<>();
		for (int x : new int[] { 15, 75, 135, 195 })
			own.add(((TextureRegionDrawable) ((Image) stage().hit(x, 1285, true)).getDrawable()).getRegion().getTexture());
		click(image("btn_play_kk"));
		assertTrue(MyGame.mGame.getScreen() instanceof SpotGameScreen);
		assertEquals(1, ((SpotGameScreen) MyGame.mGame.getScreen()).level);
		// libGDX sets a texture's handle to 0 when it is disposed, so 0 shows that the menu freed
		// each of its own textures.
		for (Texture texture : own)
			assertEquals(0, texture.getTextureObjectHandle());
	}
}
