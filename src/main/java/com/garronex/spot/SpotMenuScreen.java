/*
 * Builds and runs the main menu. show() creates the stage with the play button, the life bar, the
 * cash button and the footer links, loads the stored life count and regeneration anchor into
 * SpotSettings, and starts banner ads and music. Each render first refreshes the life labels, then
 * advances and draws the stage. Lives are spent through SpotPopWindows.updateHpCount when play is
 * pressed, and are earned back either by the timer in scheduleHpTime or through onRewarded after a
 * video ad. show() must run before render, because render uses the labels that show() creates on
 * every frame.
 */
package com.garronex.spot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.theflash.CheckButton;
import com.game.theflash.CommonSettings;
import com.game.theflash.CommonUtils;
import com.game.theflash.IVideoCallback;
import com.game.theflash.ImageFont;
import com.game.theflash.MyGame;
import com.game.theflash.MyStage;
import com.game.theflash.TImage;

import java.util.ArrayList;

public class SpotMenuScreen implements Screen,IVideoCallback
{
	MyStage stage;
	ImageFont hpCount,timeLabel;
	ArrayList<Texture> loadTextures = new ArrayList<>();
	@Override
	public void onRewarded(int id){
		// Only VIDEO_HP grants a life; this screen requests that type from the plus button,
		// and any other value is ignored.
		if (id==SpotSettings.VIDEO_HP){
			//获得生命
			SpotPopWindows.updateHpCount(1,null);
		}
	}
	/**
	 * Starts at 1 so that the first frame recomputes the timer at once.
	 */
	float timeProgress=1;
	/**
	 * This counts frames, not seconds, since delta is not used. After the first frame the timer
	 * text is recomputed about every tenth call, while the heart count is refreshed on every call.
	 * scheduleHpTime may also add regenerated lives as a side effect, and the count then shows
	 * them.
	 */
	public void updateTimeLabel(){
		timeProgress+=0.1f;
		if (timeProgress>=1){
			timeProgress=0;
			int second=SpotPopWindows.scheduleHpTime();
			// -1 means lives are full, so a fixed text replaces the countdown.
			if (second==-1){
				timeLabel.setText("yu");
			}
			else timeLabel.setText(SpotSettings.convertTime(second));
		}
		hpCount.setText(""+SpotSettings.x_HP);
	}
	
	@Override
	public void show()
	{
		SpotGame.mHandler.initAd();
		SpotGame.mHandler.showBanner();
		// Cached here; the cash button reads it for its visibility and again on every loop of its
		// animation.
		SpotGame.cashOpen = SpotGame.mHandler.isCashOpen();
		stage = new MyStage();
		Gdx.input.setInputProcessor(stage);
		new TImage(SpotAssets.getTexture("menu_bg")).add(stage);
		
		CheckButton btn_music = new CheckButton(getRegion("btn_sound0"), getRegion("btn_sound1"));
		btn_music.setPosition(608, 1256);
		CommonUtils.initMusicBtn(btn_music, SpotAssets.music_bgmain);
		stage.setMyKeyAction((keyCode) ->
		{ if (keyCode==Input.Keys.BACK){ MyGame.mHandler.esc();}});
		
		CommonUtils.playBgMusic(SpotAssets.music_bgmain);
		
		stage.addActor(btn_music);
		new TImage(getRegion("btn_play_kk")).origonCenter().pos(218, 525).add(stage)
			.isButton((p) -> {
				// Spends one life first. The game screen opens only if that succeeded, at the
				// level after the completed count.
				if (SpotPopWindows.updateHpCount(-1,stage.getRoot()))
					MyGame.mGame.setScreen(new SpotGameScreen(SpotSettings.getCurrentLevel()+1));
				else
					SpotPopWindows.showPrompt(stage.getRoot(),SpotSettings.NO_HP);
			})
			.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(-0.1f, -0.1f, 0.3f), Actions.scaleBy(0.1f, 0.1f, 0.3f))));
			
		Group lifeBarGroup = new Group();
		stage.addActor(lifeBarGroup);
		new TImage(getRegion("life_bar")).pos(255, 1272).add(lifeBarGroup);
		new TImage(getRegion("btn_plus")).pos(400, 1275).add(lifeBarGroup)
			.isButton((p) -> {
				// scheduleHpTime credits any lives regenerated so far before it answers, so the
				// full check sees the current count.
				if (SpotPopWindows.scheduleHpTime()==-1)
				{
					SpotPopWindows.showPrompt(stage.getRoot(),SpotSettings.HP_FULL);
				}
				else SpotGame.mHandler.playVideoAd(SpotMenuScreen.this,SpotSettings.VIDEO_HP);
			}).visiable(MyGame.mHandler.isAdOpen());
		// Stored values are read after the buttons are built; their lambdas read x_HP only when
		// pressed. With nothing stored, lives start full and the anchor at 0.
		SpotSettings.x_HP = CommonSettings.prefs.getInteger(SpotSettings.CURRENT_HP, SpotSettings.MAX_HP);
		SpotSettings.x_HP_second=CommonSettings.prefs.getLong(SpotSettings.HP_SECOND,0);
		hpCount = new ImageFont(getRegion("num_heart"), 10).setText(""+SpotSettings.x_HP).pos(274, 1283).addTo(lifeBarGroup);
		timeLabel = new ImageFont(getRegion("num_time"), 13).pos(360, 1284, 5).setText("yu").addTo(lifeBarGroup);
	
		Group cash_group = new Group();
		// cash_group is added before the cash image, so the coins it spawns are drawn behind the
		// button.
		stage.addActor(cash_group);
		// Each loop waits 2 s, squashes, stretches, drops a burst of coins and settles. The x
		// steps 0.3-0.5+0.2 and the y steps -0.4+0.7-0.3 both sum to 0, so the scale returns to
		// its start every cycle.
		new TImage(getRegion("cash")).pos(297, 690).origon(5).add(stage)
			.isButton((p) -> { SpotPopWindows.showBigRedpack(stage.getRoot(), SpotSettings.getCurrentLevel(), false);})
	        .visiable(SpotGame.cashOpen)
			.addAction(Actions.forever(Actions.sequence(Actions.delay(2), Actions.sequence(
				Actions.scaleBy(0.3f, -0.4f, 0.2f), Actions.scaleBy(-0.5f, 0.7f, 0.3f), new Action(){
					@Override
					public boolean act(float delta)
					{
						// Checked on every cycle, so coins stop appearing when the flag is off.
						if (SpotGame.cashOpen)
							addCoin(cash_group);
						return true;
					}
				},Actions.scaleBy(0.2f, -0.3f, 0.1f)))));
	     
		getImage("btn_user.png").pos(10,1280).add(stage).isButton((p)->{MyGame.mHandler.showPrivacy(0);});
		getImage("btn_privacy.png").pos(70,1280).add(stage).isButton((p)->{MyGame.mHandler.showPrivacy(1);});
		getImage("btn_feed.png").pos(130,1280).add(stage).isButton((p)->{MyGame.mHandler.showPrivacy(-1);});
		getImage("btn_more.png").pos(190,1280).add(stage).visiable(MyGame.mHandler.isOppo()).isButton((p)->{MyGame.mHandler.rate();});
	}

	TImage getImage(String name){
		// Each call loads a new Texture from the spot/ folder instead of using the atlas; it is
		// recorded so dispose() can free it.
		Texture t = new Texture("spot/"+name);
		loadTextures.add(t);
		t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return new TImage(t);
	}

	void addCoin(Group cash_group)
	{
		// Ten coins start 0.1 s apart and each picks a side at random. From x 312 a coin drifts
		// 100 left, and from 351 it drifts 100 right, while rising 50 in 0.3 s and falling 140 in
		// 0.7 s, a net drop of 90. Each coin then removes itself.
		for (int i=0;i < 10;i++)
		{
			boolean f = MathUtils.randomBoolean();
			new TImage(getRegion("coin")).add(cash_group).origonCenter()
				.sizeScale(MathUtils.random(0.8f, 1f))
				.pos(f ?312: 351, f?782: 781).visiable(false)
				.addAction(Actions.sequence(Actions.delay(i * 0.1f), Actions.visible(true),
					Actions.parallel(Actions.moveBy(f ? -100 : 100, 0, 1),
						Actions.sequence(Actions.moveBy(0, 50, 0.3f, Interpolation.sineOut), Actions.moveBy(0, -140, 0.7f, Interpolation.sineIn))
						),Actions.removeActor()));
		}
	}
	
	TextureRegion getRegion(String name){
		return SpotPopWindows.getRegion(name);
	}
	
	@Override
	public void render(float delta)
	{
		updateTimeLabel();
		stage.act();
		stage.draw();
	}

	@Override
	public void hide()
	{
		// Frees everything on leaving; a later show() builds a new stage and reloads the textures.
		dispose();
	}

	@Override
	public void dispose()
	{
		stage.dispose();
		// Removes from the end so that each removal is cheap and the list ends empty, ready for
		// another show().
		for (int i = loadTextures.size() - 1; i >= 0; i--) {
			loadTextures.remove(i).dispose();
		}
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void resume()
	{
	}
	
	/**
	 * Plain holders: Data wraps AllImages, which holds SingleImage entries, and each entry has an
	 * id and an array of Point rectangles.
	 */
	public static class AllImages{SingleImage[] image;}	
	public static class Data{AllImages images;}
	public static class SingleImage {
		/**
		 * Allocates num slots, all null until they are filled.
		 */
		SingleImage(int id,int num){this.id=id;point=new Point[num];}
		SingleImage() {}
		int id;
		public Point[] point;
	}
	public static class Point {
		public Point() {}
		public Point (int id,int x,int y,int w,int h) {
			this.id=id;this.x=x;this.y=y;this.w=w;this.h=h;
		}
		int id;
		int x;
		int y;
		int w;
		int h;
	}
}
