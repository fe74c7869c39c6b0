package com.game.theflash;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garronex.spot.SpotAssets;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts the game as the launcher does, on the headless backend with a GL that answers success,
 * and plays it through the stage's actors.
 */
public class GameHelper {
	/** The handler's calls, by name and arguments. */
	public static final List<String> calls = new ArrayList<>();
	/** The format and last byte of the last texture uploaded. */
	public static int[] lastUpload;

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						int pname = (Integer) args[1];
						boolean count = pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS;
						((IntBuffer) args[2]).put(0, count ? 0 : 1);
					} else if (name.equals("glTexImage2D") && args[8] instanceof ByteBuffer) {
						ByteBuffer pixels = (ByteBuffer) args[8];
						lastUpload = new int[] { (Integer) args[6], pixels.get(pixels.limit() - 1) & 255 };
					}
					Class<?> type = method.getReturnType();
					if (type == int.class)
						return name.equals("glGetError") ? 0 : 1;
					if (type == boolean.class)
						return false;
					if (type == float.class)
						return 0f;
					return type == String.class ? "" : null;
				});
		Gdx.files.local("spot").deleteDirectory();
	}

	/**
	 * Starts the game and runs its loading to the first screen; fresh forgets what was saved.
	 */
	public static MyGame boot(boolean fresh) {
		if (MyGame.mGame != null && MyGame.mGame.getScreen() != null)
			MyGame.mGame.getScreen().hide();
		calls.clear();
		if (fresh)
			Gdx.app.getPreferences("common").clear();
		MyGame game = new MyGame(handler());
		game.create();
		long end = System.currentTimeMillis() + 20000;
		while (game.getScreen() == null && System.currentTimeMillis() < end)
			game.render();
		return game;
	}

	/**
	 * Starts the game and presses the chooser's spot button, as a player reaches the spot menu.
	 */
	public static MyGame spotMenu(boolean fresh) {
		MyGame game = boot(fresh);
		tap(stage(), 100, 1040);
		return game;
	}

	/**
	 * The platform bridge: records every call, answers yes, and pays a video at once.
	 */
	static IActivityRequestHandler handler() {
		return (IActivityRequestHandler) Proxy.newProxyInstance(GameHelper.class.getClassLoader(),
				new Class[] { IActivityRequestHandler.class }, (proxy, method, args) -> {
					String call = method.getName();
					if (args != null && args.length > 0 && !(args[0] instanceof IVideoCallback))
						call += Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ", "(", ")"));
					calls.add(call);
					if (method.getName().equals("playVideoAd"))
						((IVideoCallback) args[0]).onRewarded((Integer) args[1]);
					if (method.getReturnType() == boolean.class)
						return true;
					return method.getReturnType() == String.class ? "" : null;
				});
	}

	public static Stage stage() {
		return (Stage) field(MyGame.mGame.getScreen(), "stage");
	}

	/**
	 * The named field of the owner's class or of the nearest superclass that declares it.
	 */
	public static Object field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				java.lang.reflect.Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (ReflectiveOperationException e) {
				continue;
			}
		}
		throw new AssertionError("no field " + name);
	}

	/**
	 * Touches the stage at (x, y) and releases at (upX, upY), as the stage hands a touch on.
	 */
	public static Actor touch(Stage stage, float x, float y, float upX, float upY) {
		Actor target = stage.hit(x, y, true);
		if (target != null) {
			target.fire(event(stage, InputEvent.Type.touchDown, x, y));
			target.fire(event(stage, InputEvent.Type.touchUp, upX, upY));
		}
		return target;
	}

	public static Actor tap(Stage stage, float x, float y) {
		return touch(stage, x, y, x, y);
	}

	/**
	 * Taps the middle of the actor, where a player would.
	 */
	public static void click(Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(actor.getStage(), centre.x, centre.y);
	}

	public static InputEvent event(Stage stage, InputEvent.Type type, float x, float y) {
		InputEvent event = new InputEvent();
		event.setStage(stage);
		event.setType(type);
		event.setStageX(x);
		event.setStageY(y);
		return event;
	}

	/**
	 * Runs the stage's actions for the given seconds, a tenth at a time.
	 */
	public static void act(Stage stage, float seconds) {
		for (float t = 0; t < seconds; t += 0.1f)
			stage.act(0.1f);
	}

	/**
	 * The images on the stage that show the atlas region of that name.
	 */
	public static List<Image> images(Group group, String region) {
		TextureRegion wanted = SpotAssets.getRegion(region);
		List<Image> found = new ArrayList<>();
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == wanted)
				found.add((Image) actor);
			if (actor instanceof Group)
				found.addAll(images((Group) actor, region));
		}
		return found;
	}

	public static Image image(String region) {
		List<Image> found = images(stage().getRoot(), region);
		if (found.size() != 1)
			throw new AssertionError(found.size() + " images of " + region);
		return found.get(0);
	}
}
