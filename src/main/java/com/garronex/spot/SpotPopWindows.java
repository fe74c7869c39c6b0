/*
 * Static helpers for the pop-up windows and the life system shared by the menu and game screens.
 * Each window is an overlay group holding a content group built from atlas regions. Most are
 * animated in with setWindowScaleUpAction and out with setWindowScaleDownAction, which also
 * removes the overlay. Lives are held in SpotSettings.x_HP and regenerate one per hpNeedTimes
 * seconds, counted from the anchor x_HP_second. scheduleHpTime turns elapsed time into lives, and
 * updateHpCount changes the count and stores both values in prefs. Buttons either open another
 * screen, open a nested dialog, or request a video ad whose result arrives at the given callback.
 */
package com.garronex.spot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.CommonSettings;
import com.game.theflash.CommonUtils;
import com.game.theflash.ImageFont;
import com.game.theflash.MyGame;
import com.game.theflash.MyStage;
import com.game.theflash.TImage;

public class SpotPopWindows
{
    /**
     * Returns -1 when lives are full. Otherwise it credits every full interval since the anchor
     * and returns the seconds elapsed in the current interval. Example, if hpNeedTimes were 600
     * and 1300 s had passed with two lives missing: two lives are added, the anchor advances by
     * 1200, and 100 is returned. With only one life missing, it returns -1 after the first life is
     * added.
     */
    public static int scheduleHpTime()
    {
        if (SpotSettings.x_HP == SpotSettings.MAX_HP)
            return -1;
        long cur=System.currentTimeMillis() / 1000;
        // A clock set back before the anchor would give a negative time, so the anchor moves to
        // now instead and the interval restarts.
        if (cur < SpotSettings.x_HP_second)
            SpotSettings.x_HP_second = cur;
        int time=(int) (cur - SpotSettings.x_HP_second);
        while (time - SpotSettings.hpNeedTimes >= 0)
        {
            time -= SpotSettings.hpNeedTimes;
            // The anchor advances by whole intervals rather than jumping to now, so leftover
            // seconds count toward the next life. It moves before updateHpCount, so the saved
            // anchor already includes the step.
            SpotSettings.x_HP_second += SpotSettings.hpNeedTimes;
            updateHpCount(1, null);
            if (SpotSettings.x_HP == SpotSettings.MAX_HP)return -1;
        }
        return time;
    }

	static void showPrompt(Group root,String type)
	{
        Group prompt_group;
        // Prompts are named by type, so repeated presses reuse the one on screen and restart its
        // slide instead of stacking copies.
        if (root.findActor(type) != null)
		{
			prompt_group = root.findActor(type);
			prompt_group.clearActions();
		}
		else
		{
			prompt_group = new Group();
			prompt_group.setName(type);
			TImage bg = getImage("prompt_bg").add(prompt_group);
			prompt_group.setSize(bg.getWidth(), bg.getHeight());
			
			TImage img_word;
			// Types other than the three checked fall through to the no-life wording.
			if (type.equals(SpotSettings.HP_FULL))
				img_word = getImage("word_full");
			else if (type.equals(SpotSettings.NO_CASH))
				img_word = getImage("word_nomoney");
			else if (type.equals(SpotSettings.LAST_LEVEL))
				img_word = getImage("last_level");
			else
				img_word = getImage("word_nolife");
			// The group is still at 0,0, so its center x is half its width, which centers the
			// word.
			img_word.pos(prompt_group.getX(Align.center), 42, Align.center).add(prompt_group);
			root.addActor(prompt_group);
		}
		// Align.right puts the right edge at x 0, so the prompt starts fully off the left edge.
		// It slides in by width+91 and settles back 50, waits 1 s, then leaves 720 to the right
		// and is removed.
		prompt_group.setPosition(0, 1162, Align.right);
		prompt_group.addAction(Actions.sequence(Actions.moveBy(prompt_group.getWidth()+91, 0, 0.3f),Actions.moveBy(-50, 0, 0.2f),Actions.delay(1),Actions.moveBy(-50, 0, 0.2f),
			Actions.moveBy(SpotSettings.WIDTH, 0, 0.3f), Actions.removeActor()));
	}

    public static void showBigRedpack(Group root, int level, boolean isAd)
    {
		Group bg_group = new Group();
		// This overlay is darker than the one used by the other windows.
		bg_group.addActor(getZhezhao2());
		
		Group group = new Group();
		getImage("red_pack1").pos(0, 365).add(group);
		getImage("float_coin1").pos(85, 268).add(group).addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 70, 1.5f), Actions.moveBy(0, -70, 1.5f))));
		TImage img_pack = getImage("red_pack0").add(group);
		
        group.setSize(img_pack.getWidth(), img_pack.getHeight());
		CommonUtils.setCenterOrigin(group);
        // Centered horizontally on x 360, with its bottom at y 350.
        group.setPosition(360 - group.getWidth() / 2, 350);

		// The overlay goes on first. In the ad case, group joins it only after the opening shake.
		root.addActor(bg_group);
        getImage("float_coin0").pos(-60,325).add(group).addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 50, 1.25f), Actions.moveBy(0, -50, 1.25f))));
		// Flipping a copy leaves the shared atlas region unflipped for its other users.
		TextureRegion flip = new TextureRegion(getRegion("float_coin0"));
		flip.flip(true, false);
		new TImage(flip).origonCenter().sizeScale(0.8f).pos(392, 389).add(group).addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 40, 1.1f), Actions.moveBy(0, -40, 1.1f))));
		getImage("btn_rule").pos(-42, -13).add(group).isButton((p) -> {showRuleDialog(bg_group);});
        // Withdrawing always answers with the no-cash prompt. The prompt is placed on the overlay,
        // so it is removed along with it.
        TImage btn_get = getImage("btn_earn").pos(80, 85).add(group).isButton((p) -> {showPrompt(bg_group, SpotSettings.NO_CASH);});

        if (isAd)
        {
			SpotAssets.playSound("reward");
			// A closed-pack group, sized and placed like group, shakes -15, +30 and -15 degrees
			// twice (net 0) and then swaps itself for group.
			Group open_group = new Group();
			getImage("red_pack0").add(open_group);
			getImage("cover").pos(0,358).add(open_group);
            bg_group.addActor(open_group);
			open_group.setSize(group.getWidth(), group.getHeight());
			open_group.setPosition(group.getX(), group.getY());
			CommonUtils.setCenterOrigin(open_group);
			open_group.addAction(Actions.sequence(Actions.repeat(2, Actions.sequence(Actions.rotateBy(-15, 0.1f), Actions.rotateBy(30, 0.2f), Actions.rotateBy(-15, 0.1f))), new Action(){
				@Override
				public boolean act(float delta){
					bg_group.addActor(group);
					open_group.remove();
					return true;
				}}));
			
			getImage("word_getmoney").pos(121, 328).add(group);
			new ImageFont(getRegion("num_earn"), 13).setText(SpotSettings.convertMoney(SpotSettings.getRewardCash(level))).pos(226, 285, Align.center).addTo(group);

            getImage("left_money").pos(64, 178).add(group);
			new ImageFont(getRegion("num_left2"), 13, 0.8f).color(new Color(0xfc / 255f, 0x86 / 255f, 0x80 / 255f, 1))
				.setText(SpotSettings.convertMoney(SpotSettings.getTotalCash(level))).pos(198, 190).addTo(group);
			// Moved down to make room for the reward lines.
			btn_get.setY(55);
			
		}
        else
		{
            getImage("word_balance").pos(195, 343).add(group);
			new ImageFont(getRegion("num_left"), 13).pos(233, 264, 5)
				.setText(SpotSettings.convertMoney(SpotSettings.getTotalCash(level))).addTo(group);
			bg_group.addActor(group);
            setWindowScaleUpAction(group);
        }

		TImage img_word = getImage("word_remain0").pos(12, 660).add(group);
		// The three parts sit end to end: the number starts at the first image's right edge, and
		// the second word starts at the number's right edge.
		ImageFont label2 = new ImageFont(getRegion("num_remain")).setText(""+SpotSettings.getNextLevel(level)).pos(img_word.getRight(), img_word.getY()).addTo(group);
		getImage("word_remain1").pos(label2.getRight(), img_word.getY()).add(group);
		
		getImage("uid").pos(95, -28).add(group);
		// Shows a dot followed by the stored UID, or only the dot when none is stored.
		new ImageFont(getRegion("num_time"), 13).pos(144, -32).setText("."+
			CommonSettings.prefs.getString(SpotSettings.UID, "")).addTo(group);
		
        // Removing the overlay also removes the pack, any prompt and any rule dialog on it.
        getImage("pack_close").add(group).pos(177, -163).isButton((p) -> {bg_group.remove();});

    }

	/**
	 * Added to the red pack's overlay, so closing the pack removes it too, while its own close
	 * button removes only this dialog.
	 */
	static void showRuleDialog(Group bg_group)
	{
        Group rule_group = new Group();
		rule_group.addActor(getZhezhao());
        Group group_rule = new Group();
		TImage img_rule = getImage("rule").add(group_rule);
        group_rule.setSize(img_rule.getWidth(), img_rule.getHeight());
		CommonUtils.setCenterOrigin(group_rule);
        group_rule.setPosition(360 - group_rule.getWidth() / 2, 500);

        setWindowScaleUpAction(group_rule);
        rule_group.addActor(group_rule);
        bg_group.addActor(rule_group);
		getImage("btn_close").add(group_rule).pos(505, 364).isButton((p) -> {rule_group.remove();});
	}

	/**
	 * Reports pass or fail with the level, then offers to move on, retry, or return to the level
	 * screen through close. Each of these choices replaces the current screen.
	 */
	public static void showFinishWindow(MyStage stage,int level,boolean win) {
		Group bg_group = new Group();
		bg_group.addActor(getZhezhao());
		Group group = new Group();
		TImage dialog_bg = new TImage(getRegion("dialog_bg")).add(group);
		
		group.setSize(dialog_bg.getWidth(), dialog_bg.getHeight());
		CommonUtils.setCenterOrigin(group);
		group.setPosition(360 - group.getWidth() / 2, 350);
        SpotPopWindows.setWindowScaleUpAction(group);
		bg_group.addActor(group);
		stage.addActor(bg_group);
		new TImage(getRegion("btn_close")).add(group).pos(460, 557)
			.isButton((p) -> {
				MyGame.mGame.setScreen(new SpotLevelScreen());
			}, 1);
		
		if (win)
		{
			
			SpotGame.mHandler.gamePause(CommonSettings.GAME_PASS, SpotSettings.GAME_TYPE, ""+level);
			// CURRENT_LEVEL counts the levels completed: winning the next one, which play opens,
			// records it, and replaying an older level changes nothing.
			if (level == SpotSettings.getCurrentLevel() + 1)
				SpotSettings.setCurrentLevel(level);
			new TImage(getRegion("word_success")).pos(150, 294).add(group);
			// Opens level+1 directly; no life is spent here.
			new TImage(getRegion("btn_next")).add(group).pos(168, 111)
				.isButton((p) -> {
					MyGame.mGame.setScreen(new SpotGameScreen(level + 1));
				}, 1);
		}
		else
		{
			SpotGame.mHandler.gamePause(CommonSettings.GAME_FAIL, SpotSettings.GAME_TYPE, ""+level);
			new TImage(getRegion("word_fail")).pos(106, 313).add(group);
			new TImage(getRegion("btn_retry")).add(group).pos(168, 111)
				.isButton((p) -> {
					MyGame.mGame.setScreen(new SpotGameScreen(level));
				}, 1);
		}
	}
	
	/**
	 * Both the close and watch buttons animate the window out and remove the overlay.
	 */
	public static void showGetPropWindow(MyStage stage,SpotGameScreen screen) {
		Group bg_group = new Group();
		bg_group.addActor(getZhezhao());
		Group group = new Group();
		TImage dialog_bg = new TImage(getRegion("dialog_bg")).add(group);

		group.setSize(dialog_bg.getWidth(), dialog_bg.getHeight());
		CommonUtils.setCenterOrigin(group);
		group.setPosition(360 - group.getWidth() / 2, 350);
        SpotPopWindows.setWindowScaleUpAction(group);
		bg_group.addActor(group);
		stage.addActor(bg_group);
		new TImage(getRegion("btn_close")).add(group).pos(460, 557)
			.isButton((p) -> { setWindowScaleDownAction(group, bg_group);}, 1);

		new TImage(getRegion("word_fill")).pos(114, 318).add(group);
		new TImage(getRegion("btn_watch")).add(group).pos(168, 111)
			.isButton((p) -> {
				// VIDEO_HINT is requested, with the game screen as the callback.
				SpotGame.mHandler.playVideoAd(screen,SpotSettings.VIDEO_HINT);
				setWindowScaleDownAction(group, bg_group);
			}, 1);
	}

    /**
     * Shows the unlock text over a dim overlay until it is closed.
     */
    public static void showLock(MyStage stage) {
        Group bg_group = new Group();
		Group group = new Group();
		bg_group.addActor(getZhezhao());

        TImage img_dialog = new TImage(getRegion("dialog_bg")).add(group);
		group.setSize(img_dialog.getWidth(), img_dialog.getHeight());
		CommonUtils.setCenterOrigin(group);
		group.setPosition(360 - group.getWidth() / 2, 350);
        SpotPopWindows.setWindowScaleUpAction(group);
		bg_group.addActor(group);
        stage.addActor(bg_group);

        new TImage(getRegion("word_unlock")).pos(55, 181).add(group);
        new TImage(getRegion("btn_close")).add(group).pos(460, 557)
            .isButton((p) -> { SpotPopWindows.setWindowScaleDownAction(group, bg_group);}, 1);
    }

	/**
	 * Atlas-backed, unlike the menu's file-loading getImage, so no texture is created per call.
	 */
	public static TImage getImage(String name) {
		return new TImage(SpotAssets.getRegion(name));
	}

	public static TextureAtlas.AtlasRegion getRegion(String name) {
		return SpotAssets.getRegion(name);
	}


	/**
	 * Looks up an indexed region directly in mainAtlas; findRegion gives null when no region
	 * matches.
	 */
	public static TextureAtlas.AtlasRegion getRegion(String name, int index) {
		return SpotAssets.mainAtlas.findRegion(name, index);
	}

	/**
	 * The window stays hidden until the first step snaps its scale to 0.1. It then grows to 1.2 in
	 * 0.2 s and eases back by 0.2 to 1.0 in 0.1 s. The origin must be centered first for it to
	 * grow from the middle.
	 */
	public static void setWindowScaleUpAction(Actor group) {
		group.setVisible(false);
		group.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f), Actions.visible(true),
									   Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sine),
									   Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sine)));
	}

	public static void setWindowScaleDownAction(Actor group, Actor bg_group) {
		// Swells to 1.2, shrinks by 1.2 to 0, then removes bg_group, taking the overlay and
		// everything on it, not only group.
		group.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f, Interpolation.sineOut), Actions.scaleBy(-1.2f, -1.2f, 0.25f, Interpolation.sineIn), Actions.removeActor(bg_group)));
	}

	/**
	 * Black at 50% opacity; getZhezhao2 uses 80%, and getWhiteMask is opaque white.
	 */
	public static TImage getZhezhao() {
		return TImage.makeColorImage(new Color(0, 0, 0, 0.5f));
	}
	
	public static TImage getWhiteMask() {
		return TImage.makeColorImage(new Color(1, 1, 1, 1));
	}

    public static TImage getZhezhao2() {
        return TImage.makeColorImage(new Color(0, 0, 0, 0.8f));
    }
	
	/**
	 * A full-size dimmed group with a centered spinner that turns once every 2 s. The caller adds
	 * it and removes it.
	 */
	public static Group getWaiting() {
		Group group=new Group();
		group.setSize(SpotSettings.WIDTH,SpotSettings.HEIGHT);
		group.addActor(SpotPopWindows.getZhezhao());
		new TImage(getRegion("waiting")).origonCenter().pos(group.getWidth()/2,group.getHeight()/2, Align.center).add(group).addAction(Actions.forever(Actions.rotateBy(360, 2)));
		return group;
	}
	
	/**
	 * Changes the lives by num within 0 to MAX_HP and keeps them in prefs. Spending a life with
	 * none left changes nothing and returns false. When a full count drops, the regeneration clock
	 * starts from now.
	 */
	public static boolean updateHpCount(int num,Group parent) {
		if (num < 0 && SpotSettings.x_HP <= 0)
			return false;
		// While lives are full, scheduleHpTime returns -1 without touching the anchor, so without
		// this reset an old anchor would grant lives at once after the drop.
		if (num < 0 && SpotSettings.x_HP >= SpotSettings.MAX_HP)
			SpotSettings.x_HP_second = System.currentTimeMillis() / 1000;
		// A positive change at the cap still succeeds and returns true; the count is just clamped.
		SpotSettings.x_HP = MathUtils.clamp(SpotSettings.x_HP + num, 0, SpotSettings.MAX_HP);
		// Both values are saved on every change, so a restart resumes the same count and timer.
		CommonSettings.prefs.putInteger(SpotSettings.CURRENT_HP, SpotSettings.x_HP)
			.putLong(SpotSettings.HP_SECOND, SpotSettings.x_HP_second).flush();
		return true;
	}
	
}
