/*
 * Interstitial contract: init takes the activity and code id, loadAd fetches an ad, and showAd
 * shows it.
 */
package com.jaltelix.qysdk.ad;

import android.app.Activity;

/**
 * Interstitial ads that the game loads and shows.
 */
public interface IInteractionManager {
    void init(Activity activity, String codeId);

    void loadAd(String codeId);

    void showAd();
}
