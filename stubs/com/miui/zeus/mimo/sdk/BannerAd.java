/*
 * Stand-in for the ad network's banner ad, which no registry serves. It serves no real ads: a
 * load succeeds for any non-empty code id, and a shown banner is a placeholder with a close control.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * loadAd answers its listener through StandIn.load, and showAd adds a row with a clickable label
 * and a close control to the container, then calls onAdShow at once; destroy detaches whatever
 * showAd placed last.
 */
public class BannerAd {

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String message);
    }

    private View adView;

    public void loadAd(String codeId, final BannerLoadListener listener) {
        StandIn.load(codeId, new Runnable() {
            @Override
            public void run() {
                listener.onBannerAdLoadSuccess();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(StandIn.ERROR_NO_CODE_ID, StandIn.NO_CODE_ID);
            }
        });
    }

    public void showAd(Activity activity, ViewGroup container, final BannerInteractionListener listener) {
        LinearLayout banner = new LinearLayout(activity);
        banner.addView(StandIn.label(activity, "广告", Color.rgb(21, 101, 192), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        banner.addView(StandIn.closeControl(activity, banner, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss();
            }
        }));
        adView = banner;
        container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Log.i("BannerAd", "banner placed in " + activity.getResources().getResourceEntryName(container.getId()));
        listener.onAdShow();
    }

    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
