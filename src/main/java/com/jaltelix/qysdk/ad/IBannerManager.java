/*
 * The banner contract: init hands over the activity, the FrameLayout the banner goes in and a code
 * id; hiding also loads the next banner.
 */
package com.jaltelix.qysdk.ad;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * A banner slot that the game shows, hides and refreshes.
 */
public interface IBannerManager {
    void init(Activity activity, FrameLayout frameLayout, String codeId);

    void loadAd(String codeId);

    void showAdAndRefresh(String codeId);

    void hideAdAndLoadNext(String codeId);
}
