/*
 * Native-ad contract: init takes the activity, the FrameLayout the ad is laid over and a code id;
 * showAd takes an int chosen by the caller.
 */
package com.jaltelix.qysdk.ad;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Native ads that the game loads and shows as interstitials.
 */
public interface INativeInteractionManager {
    void init(Activity activity, FrameLayout framelayout, String codeId);

    void loadAd(String codeId);

    void showAd(int random);
}
