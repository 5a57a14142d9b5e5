/*
 * Shows a MiMo banner ad inside a container that is inflated into the game's FrameLayout, using a
 * lazily created singleton. init inflates the layout, hides the container, wires the
 * privacy-policy link and starts the first load. Each loadAd destroys the previous BannerAd and
 * creates a new one. When a load succeeds, the ad is rendered into the container, which becomes
 * visible only if a show was requested. A dismiss records closeTime, and for 40 seconds afterwards
 * both showAdAndRefresh and load-success handling do nothing.
 */
package com.jaltelix.qysdk.mi;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.caoque.cqsdk.R;
import com.valnetec.sdkyy.YyManager;
import com.jaltelix.qysdk.ad.AdHelper;
import com.jaltelix.qysdk.ad.IBannerManager;
import com.miui.zeus.mimo.sdk.BannerAd;

public class BannerManager implements IBannerManager, BannerAd.BannerLoadListener, BannerAd.BannerInteractionListener {

    private BannerAd m_bannerAd;
    private static final String TAG = "BannerManager";
    private Activity m_activity;
    private RelativeLayout m_bannerContainer = null;
    /**
     * Set by showAdAndRefresh and cleared by hideAdAndLoadNext; read on load success to decide
     * whether the newly rendered banner is made visible.
     */
    private Boolean mIsBannerOnShow = false;
    /**
     * Time of the last dismiss in milliseconds. The value 0 means no dismiss yet, so the 40-second
     * checks pass from the start.
     */
    private long closeTime = 0;

    /**
     * Creates the single instance on the first call, without any locking.
     */
    public static BannerManager getInstance() {
        if (m_instance == null) {
            m_instance = new BannerManager();
        }
        return m_instance;
    }

    private static BannerManager m_instance = null;


    @Override
    public void init(final Activity activity, final FrameLayout frameLayout, String codeId) {
        m_activity = activity;
        View view = LayoutInflater.from(m_activity).inflate(R.layout.activity_banner, null);
        frameLayout.addView(view);
        // The container is looked up through the activity, so the inflated view must already be
        // attached to the FrameLayout.
        m_bannerContainer = m_activity.findViewById(R.id.banner_container);
        m_bannerContainer.setVisibility(View.GONE);
        mIsBannerOnShow = false;
        m_activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        AQuery aQuery = new AQuery(view);

        m_activity.findViewById(R.id.ysxy).setClickable(true);
        aQuery.id(R.id.ysxy).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "点击用户隐私协议");
                m_activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdHelper.showPrivacyPolicy(m_activity, frameLayout, true);
                    }
                });
            }
        });
        loadAd(codeId);
    }

    @Override
    public void loadAd(String codeId) {
        Log.e(TAG, "加载Banner广告：" + codeId);
        if(m_bannerAd  != null) {
            m_bannerAd.destroy();
        }
        m_bannerAd = new BannerAd();
        m_bannerAd.loadAd(codeId, this);
        YyManager.getYy(m_activity).addAction(10);
    }

    @Override
    public void showAdAndRefresh(String codeId) {
        Log.e(TAG, "刷新Banner广告：" + codeId);
        // For example, a dismiss at 100000 ms and a call at 130000 ms gives 30000, which is inside
        // the window, so nothing happens.
        if(System.currentTimeMillis() - closeTime <= 40000) {
            Log.e(TAG, "插屏广告应该间隔30秒");
            return;
        }
        if(m_bannerAd != null) {
            mIsBannerOnShow = true;
            // An empty codeId only reveals the banner already loaded. Any other id hides the
            // container and loads that id, and onBannerAdLoadSuccess then shows it because
            // mIsBannerOnShow is now true.
            if("".equals(codeId)) {
                if(m_bannerContainer != null)
                    m_bannerContainer.setVisibility(View.VISIBLE);
            } else {
                if (m_bannerContainer != null)
                    m_bannerContainer.setVisibility(View.GONE);
                loadAd(codeId);
            }
        }
    }

    @Override
    public void hideAdAndLoadNext(final String codeId) {
        if(m_bannerContainer != null) {
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "隐藏Banner广告");
                    mIsBannerOnShow = false;
                    m_bannerContainer.setVisibility(View.GONE);
                    // loadAd destroys this banner before it loads the next.
                    loadAd(codeId);
                }
            });
        }
    }

    @Override
    public void onBannerAdLoadSuccess() {
        Log.e(TAG, "广告Banner加载完成");
        YyManager.getYy(m_activity).addAction(11);
        // A load that finishes inside the window stays unrendered until a later load succeeds
        // outside it.
        if(System.currentTimeMillis() - closeTime <= 40000) {
            Log.e(TAG, "插屏广告应该间隔30秒");
            return;
        }
        if(m_bannerContainer != null)
            m_bannerContainer.removeAllViews();
        m_bannerAd.showAd(m_activity, m_bannerContainer, this);
        if(mIsBannerOnShow) {
            if(m_bannerContainer != null)
                m_bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRenderFail(int code, String message) {

    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onAdLoadFailed(int code, String message) {
        YyManager.getYy(m_activity).addAction(12);
        Log.d(TAG, "广告加载失败：" + code + "  " + message);
    }

    @Override
    public void onAdClick() {
        YyManager.getYy(m_activity).addAction(14);
    }

    @Override
    public void onAdShow() {
        YyManager.getYy(m_activity).addAction(13);
    }

    @Override
    public void onAdDismiss() {
        // 广告消失，比如手动关闭
        Log.e(TAG, "onAdDismiss");
        closeTime = System.currentTimeMillis();
        YyManager.getYy(m_activity).addAction(16);
    }
}
