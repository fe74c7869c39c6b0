/*
 * The platform layer implements this interface to supply ads, rewarded video, purchases, sharing,
 * rating, leaderboards, game events, the clipboard and privacy pages to the shared game code. It
 * also holds the constant tables for in-app purchases. MyGame keeps the implementation from its
 * constructor in static fields, so screens reach these services through MyGame.mHandler or
 * SpotGame.mHandler.
 */
package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface IActivityRequestHandler  {
    String PKG_NAME = "xxx.xx."; // IOS 内购Item ID

    /**
     * Each product ID is PKG_NAME plus a suffix whose number equals the GOLD_PRICE entry at the
     * same index. For example, index 2 is "G30" and GOLD_PRICE[2] is 30.
     */
    String []IOS_IAP_ITEMS1 = {
            PKG_NAME + "G6",
            PKG_NAME + "G18",
            PKG_NAME + "G30",
            PKG_NAME + "G68",
            PKG_NAME + "G128",
    };
    /**
     * These follow the same pattern with a "D" prefix, matched index by index to DIAMOND_PRICE.
     */
    String []IOS_IAP_ITEMS2 = {
            PKG_NAME + "D6",
            PKG_NAME + "D18",
            PKG_NAME + "D30",
            PKG_NAME + "D68",
            PKG_NAME + "D128",
    };

    int []BUY_GOLDS = {300, 3000, 10000, 18000, 40000, 100000};
    int []BUY_DIAMONDS = {1, 10, 35, 60, 125, 300};
    int []GOLD_PRICE = {6, 18, 30, 68, 128};
    int []DIAMOND_PRICE = {6, 18, 30, 68, 128};

    void esc();
    void share();
    void rate();
    boolean isChinese();
    boolean isVideoAvaiable();
    boolean playVideoAd(IVideoCallback callback, int id);
    void hideBanner();
    void showBanner(); // display banner
    void purchase(String productId, Actor button);
    void commentNow();
    void commentLater();
    boolean isCommentOpen();
    boolean isAdOpen();
    boolean isCashOpen();
    boolean isOppo();
    void initAd();

    void showLeadBoard(int gameType);
    void submitScore(int score, String level);
    void gameTime(String gameType, int level);
    void gamePause(int state, String gameType, String levelType);

    void unlock(String id);
    void setSysClipboardText(String str);
    String getCommentKey();
    void showPrivacy(int i);
}
