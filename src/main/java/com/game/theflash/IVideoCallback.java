/*
 * Receives an int id through onRewarded, and is the callback type that
 * IActivityRequestHandler.playVideoAd takes.
 */
package com.game.theflash;

public interface IVideoCallback {
    void onRewarded(int id);
}
