/*
 * Defines the interstitial, video and login events the game receives and the main activity class;
 * the ad managers reach it through AdHelper.getAdapter().
 */
package com.jaltelix.qysdk.ad;

public interface IAdAdapter {
    void onInteractionLoaded();

    void onInteractionError();

    void onInteractionClosed();

    void onVideoLoadedHandler();

    void onVideoErrorHandler();

    void onVideoCloseHandler(Boolean isEnded);

    Class getMainActivity();

    void onWxLoginSuccess(String response);

    void onWxLoginFailed();

    void onLoginSuccess(String userId, String nickName);

    void onLoginFailed();
}
