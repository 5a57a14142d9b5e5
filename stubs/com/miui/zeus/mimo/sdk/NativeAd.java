/*
 * Stand-in for the ad network's native ad, which no registry serves. It serves no real ads: a load
 * succeeds for any non-empty code id with the stand-in's own ad, whose image is an asset of the app.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;

import java.util.Collections;

public class NativeAd {

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData data);

        void onAdLoadFailed(int code, String message);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }

    public void load(String codeId, final NativeAdLoadListener listener) {
        StandIn.load(codeId, new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadSuccess(new NativeAdData("示例广告", "广告网络替身提供的原生广告", "查看",
                        Collections.singletonList("assets://mimo_native_ad.png")));
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(StandIn.ERROR_NO_CODE_ID, StandIn.NO_CODE_ID);
            }
        });
    }

    public void registerAdView(View view, final NativeAdInteractionListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        listener.onAdShow();
    }
}
