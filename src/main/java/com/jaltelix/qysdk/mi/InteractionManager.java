/*
 * Loads and shows a MiMo interstitial ad through a lazily created singleton and relays the results
 * to the game. init stores the activity and starts a load, and loadAd reuses one InterstitialAd
 * object for every load. Load success, load failure and close are forwarded to the adapter from
 * AdHelper.getAdapter(), while show and click are only counted through the Yy object. showAd does
 * nothing until the first loadAd has created the ad object.
 */
package com.jaltelix.qysdk.mi;

import android.app.Activity;
import android.util.Log;

import com.valnetec.sdkyy.YyManager;
import com.jaltelix.qysdk.ad.AdHelper;
import com.jaltelix.qysdk.ad.IInteractionManager;
import com.miui.zeus.mimo.sdk.InterstitialAd;

public class InteractionManager implements IInteractionManager, InterstitialAd.InterstitialAdLoadListener, InterstitialAd.InterstitialAdInteractionListener {

    private static final String TAG = "InteractionManager";
    private Activity m_activity;
    private InterstitialAd mInterstitialAd;

    public static InteractionManager getInstance() {
        if (m_instance == null) {
            m_instance = new InteractionManager();
        }
        return m_instance;
    }

    private static InteractionManager m_instance = null;

    @Override
    public void init(Activity activity, String codeId) {
        m_activity = activity;
        loadAd(codeId);
    }

    @Override
    public void loadAd(String codeId) {
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd();
        }
        // Each call requests a fresh ad on the same object, and nothing checks whether a load is
        // already in progress.
        mInterstitialAd.loadAd(codeId, this);
        YyManager.getYy(m_activity).addAction(30);
    }

    @Override
    public void showAd() {
        if (mInterstitialAd != null)
            mInterstitialAd.show(m_activity, this);
    }

    @Override
    public void onAdLoadSuccess() {
        Log.d(TAG, "onAdReady");
        AdHelper.getAdapter().onInteractionLoaded();
        YyManager.getYy(m_activity).addAction(31);

    }

    @Override
    public void onAdLoadFailed(int code, String message) {
        AdHelper.getAdapter().onInteractionError();
        YyManager.getYy(m_activity).addAction(32);
    }

    @Override
    public void onRenderFail(int code, String message) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onAdShow() {
        YyManager.getYy(m_activity).addAction(33);
        Log.d(TAG, "onAdShow");
    }

    @Override
    public void onAdClosed() {
        Log.d(TAG, "onAdClose");
        // The game learns of the close here. This class starts no new load afterwards and leaves
        // that to the caller.
        AdHelper.getAdapter().onInteractionClosed();
        YyManager.getYy(m_activity).addAction(36);
    }

    @Override
    public void onAdClick() {
        YyManager.getYy(m_activity).addAction(34);
        Log.d(TAG, "onAdClick");
    }
}
