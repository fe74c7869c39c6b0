/*
 * Besides logging, only esc and setSysClipboardText act: the first exits the application and the
 * second sets the app clipboard. postRunnable delivers the video reward on a later frame rather
 * than inside the call.
 */
package com.garronex.spot.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.IVideoCallback;

/**
 * Stand-in for the phone's platform bridge. The ad, share, store, leaderboard and analytics
 * services that it reaches on a phone don't exist on the desktop: each call only logs its name and
 * arguments. A rewarded video plays nothing and pays at once; a purchase grants nothing.
 */
public class DesktopRequestHandler implements IActivityRequestHandler {
	void log(String call) {
		Gdx.app.log("Handler", call);
	}

	@Override
	public void esc() {
		log("esc()");
		Gdx.app.exit();
	}

	@Override
	public void share() {
		log("share()");
	}

	@Override
	public void rate() {
		log("rate()");
	}

	@Override
	public boolean isChinese() {
		log("isChinese()");
		return false;
	}

	@Override
	public boolean isVideoAvaiable() {
		log("isVideoAvaiable()");
		return true;
	}

	@Override
	public boolean playVideoAd(IVideoCallback callback, int id) {
		log("playVideoAd(" + id + ")");
		Gdx.app.postRunnable(() -> callback.onRewarded(id));
		return true;
	}

	@Override
	public void hideBanner() {
		log("hideBanner()");
	}

	@Override
	public void showBanner() {
		log("showBanner()");
	}

	@Override
	public void purchase(String productId, Actor button) {
		log("purchase(" + productId + ") unpaid");
	}

	@Override
	public void commentNow() {
		log("commentNow()");
	}

	@Override
	public void commentLater() {
		log("commentLater()");
	}

	@Override
	public boolean isCommentOpen() {
		log("isCommentOpen()");
		return false;
	}

	@Override
	public boolean isAdOpen() {
		log("isAdOpen()");
		return true;
	}

	@Override
	public boolean isCashOpen() {
		log("isCashOpen()");
		return true;
	}

	@Override
	public boolean isOppo() {
		log("isOppo()");
		return true;
	}

	@Override
	public void initAd() {
		log("initAd()");
	}

	@Override
	public void showLeadBoard(int gameType) {
		log("showLeadBoard(" + gameType + ")");
	}

	@Override
	public void submitScore(int score, String level) {
		log("submitScore(" + score + ", " + level + ")");
	}

	@Override
	public void gameTime(String gameType, int level) {
		log("gameTime(" + gameType + ", " + level + ")");
	}

	@Override
	public void gamePause(int state, String gameType, String levelType) {
		log("gamePause(" + state + ", " + gameType + ", " + levelType + ")");
	}

	@Override
	public void unlock(String id) {
		log("unlock(" + id + ")");
	}

	@Override
	public void setSysClipboardText(String str) {
		log("setSysClipboardText(" + str + ")");
		Gdx.app.getClipboard().setContents(str);
	}

	@Override
	public String getCommentKey() {
		log("getCommentKey()");
		return "";
	}

	@Override
	public void showPrivacy(int i) {
		log("showPrivacy(" + i + ")");
	}
}
