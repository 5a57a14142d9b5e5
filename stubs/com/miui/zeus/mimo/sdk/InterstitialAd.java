/*
 * Stand-in for the ad network's interstitial ad, which no registry serves. It serves no real ads:
 * a load succeeds for any non-empty code id, and show puts a placeholder over the activity.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * loadAd answers through StandIn.load, while show lays a dim full-screen layer over the activity
 * that absorbs touches, with a centred label and a top-right close control, and then calls
 * onAdShow; closing removes the layer before onAdClosed.
 */
public class InterstitialAd {

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface InterstitialAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdClosed();

        void onRenderFail(int code, String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }

    public void loadAd(String codeId, final InterstitialAdLoadListener listener) {
        StandIn.load(codeId, new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadSuccess();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(StandIn.ERROR_NO_CODE_ID, StandIn.NO_CODE_ID);
            }
        });
    }

    public void show(Activity activity, final InterstitialAdInteractionListener listener) {
        FrameLayout screen = new FrameLayout(activity);
        screen.setBackgroundColor(Color.argb(204, 0, 0, 0));
        screen.setClickable(true);
        screen.addView(StandIn.label(activity, "插屏广告", Color.rgb(46, 125, 50), null),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        screen.addView(StandIn.closeControl(activity, screen, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        }), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        activity.addContentView(screen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
    }
}
