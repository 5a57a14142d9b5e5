/*
 * Shows a MiMo native ad as a custom interstitial built from one of five layouts, using a lazily
 * created singleton. init sets up the image loader and starts a load; a successful load keeps the
 * ad data and tells the game the interstitial is ready. showAd inflates a randomly chosen layout
 * over the FrameLayout, fills it through setAdData and registers it with the SDK. Closing through
 * the right close button removes the view, records closeTime and reports a close, after which
 * showAd is refused for 30 seconds.
 */
package com.jaltelix.qysdk.mi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.caoque.cqsdk.R;
import com.valnetec.sdkyy.YyManager;
import com.jaltelix.qysdk.ad.AdHelper;
import com.jaltelix.qysdk.ad.INativeInteractionManager;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Timer;
import java.util.TimerTask;

public class NativeInteractionManager implements INativeInteractionManager, NativeAd.NativeAdLoadListener, NativeAd.NativeAdInteractionListener {


    /**
     * One NativeAd object, reused for every load and for registering each shown view.
     */
    private NativeAd mNativeAdvanceAd;
    /**
     * Holds the latest loaded ad data. It is kept after showing, so later showAd calls reuse it
     * until a new load replaces it.
     */
    private NativeAdData mINativeAdData;
    private Activity m_activity;
    @SuppressLint("StaticFieldLeak")
    private static NativeInteractionManager m_instance = null;
    private FrameLayout mframeLayout;
    private static int[] layouts = new int[]{R.layout.native_new_interstitial_layout_landscape,
            R.layout.native_new_interstitial_layout_landscape1,
            R.layout.native_new_interstitial_layout_landscape2,
            R.layout.native_new_interstitial_layout_landscape3,
            R.layout.native_new_interstitial_layout_landscape4};
    private AQuery mAQuery;
    private static final String TAG = "NativeInteraction";
    private long closeTime = 0;
    /**
     * True from the start of a load until either load callback runs, so overlapping loadAd calls
     * are dropped, not queued.
     */
    private boolean loading = false;

    public static NativeInteractionManager getInstance() {
        if (m_instance == null) {
            m_instance = new NativeInteractionManager();
        }
        return m_instance;
    }

    @Override
    public void init(Activity activity, FrameLayout framelayout, String codeId) {
        m_activity = activity;
        mframeLayout = framelayout;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(m_activity));
        loadAd(codeId);
    }

    @Override
    public void loadAd(String codeId) {
        Log.e(TAG, "加载插屏广告:" + codeId);
        if(loading) {
            return;
        }
        loading = true;
        if (mNativeAdvanceAd == null) {
            mNativeAdvanceAd = new NativeAd();
        }
        mNativeAdvanceAd.load(codeId,  this);
        YyManager.getYy(m_activity).addAction(30);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void showAd(int random) {
        Log.e(TAG, "展示插屏广告" + (mINativeAdData != null));

        // With a close at 50000 ms, a call at 70000 ms gives 20000, which is within 30000, so the
        // ad is not shown.
        if(System.currentTimeMillis() - closeTime <= 30000) {
            Log.e(TAG, "插屏广告应该间隔30秒");
            return;
        }

        if (mINativeAdData != null) {
            // Ads without images are not shown at all, even though setAdData on its own would only
            // skip the picture.
            if (mINativeAdData.getImageList().isEmpty()) {
                return;
            } else {
                LayoutInflater inflater = (LayoutInflater) m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Math.random() is below 1, so index runs from 0 to layouts.length - 1, here 0 to
                // 4.
                int index = (int)(Math.random() * layouts.length);
                final View view = inflater.inflate(layouts[index], null, false);
                mAQuery = new AQuery(view);
                mframeLayout.addView(view);
                setAdData(mINativeAdData, view);
                Log.e(TAG, random +  "showAd");
                // A random value of 0 hides native_close; any other value leaves it as the layout
                // defines it.
                if(random == 0) {
                    view.findViewById(R.id.native_close).setVisibility(View.INVISIBLE);
                }
                // right_close_button starts hidden, and the timer in setAdData reveals it two
                // seconds later.
                view.findViewById(R.id.right_close_button).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fills the inflated view from the ad data: the first image goes to native_icon, title and
     * description fall back to empty text when null, and the button text is set. It then sets up
     * the delayed close button and registers the container with the SDK. mAQuery must already wrap
     * this view.
     */
    private void setAdData(final NativeAdData mINativeAdData, final View view) {
        if (mINativeAdData.getImageList() != null && mINativeAdData.getImageList().size() > 0) {
            String url = mINativeAdData.getImageList().get(0);
            ImageView imageView = view.findViewById(R.id.native_icon);
            showImage(url, imageView);
        }
        mAQuery.id(R.id.apptitle).text(
                mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");

        mAQuery.id(R.id.appdesc).text(
                mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");

        mAQuery.id(R.id.native_but).text(mINativeAdData.getButtonText());
        // Timer tasks run off the UI thread, so the visibility change is posted back with
        // runOnUiThread. The one-shot timer is cancelled in its task, so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                m_activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.findViewById(R.id.right_close_button).setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 2000);

        mAQuery.id(R.id.right_close_button).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the view and stamping closeTime starts the 30-second block that showAd
                // checks.
                mframeLayout.removeView(view);
                closeTime = System.currentTimeMillis();
                AdHelper.getAdapter().onInteractionClosed();
                YyManager.getYy(m_activity).addAction(36);
            }
        });

        RelativeLayout appContainer = view.findViewById(R.id.native_ad_container);
        // Registering the container with this listener lets the SDK call onAdShow and onAdClick
        // for it.
        mNativeAdvanceAd.registerAdView(appContainer, this);
    }

    private void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }


    @Override
    public void onAdLoadSuccess(NativeAdData nativeAdData) {
        // The flag is cleared before the null check, so a null result still allows the next
        // loadAd.
        loading = false;
        if(nativeAdData == null) {
            Log.e(TAG, "onAdLoadSuccess nativeAdData is null");
            return;
        }
        Log.e(TAG, "插屏广告加载成功");
        mINativeAdData = nativeAdData;
        AdHelper.getAdapter().onInteractionLoaded();
        YyManager.getYy(m_activity).addAction(31);
    }

    @Override
    public void onAdLoadFailed(int code, String message) {
        Log.e(TAG, "插屏广告加载失败code:" + code + "msg" + message);
        loading = false;
        AdHelper.getAdapter().onInteractionError();
        YyManager.getYy(m_activity).addAction(32);
    }

    @Override
    public void onAdClick() {
        Log.e(TAG, "插屏广告点击");
        // A click is reported to the game as a close, although the view stays in the FrameLayout
        // until its close button is pressed.
        AdHelper.getAdapter().onInteractionClosed();
        YyManager.getYy(m_activity).addAction(34);

    }

    @Override
    public void onAdShow() {
        YyManager.getYy(m_activity).addAction(33);
    }


}
