/*
 * Sets the app up in onCreate in a fixed order. The content FrameLayout comes first because the
 * banner and native managers are given it. Then come statistics, the ad adapter, and finally the
 * three managers, each a process-wide singleton from getInstance.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.jaltelix.qysdk.ad.AdHelper;
import com.jaltelix.qysdk.mi.BannerManager;
import com.jaltelix.qysdk.mi.InteractionManager;
import com.jaltelix.qysdk.mi.NativeInteractionManager;
import com.valnetec.sdkyy.YyManager;

import adapter.Adapter;

/**
 * The launch activity: its FrameLayout is where the game's view sits, and it starts the
 * statistics and the three ad managers.
 */
public class MainActivity extends Activity {

    /**
     * Sent as appid in every statistics report; the code ids below are what the managers load
     * with, and the tests reuse all four.
     */
    public static final String APP_ID = "cq-demo";
    public static final String BANNER_CODE_ID = "banner-main";
    public static final String INTERACTION_CODE_ID = "interstitial-main";
    public static final String NATIVE_CODE_ID = "native-main";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This bare layout is the whole content view, so it is the first child of
        // android.R.id.content, where the tests look for it.
        FrameLayout frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        YyManager.init(getApplication(), APP_ID);
        AdHelper.setAdapter(new Adapter());
        BannerManager.getInstance().init(this, frameLayout, BANNER_CODE_ID);
        InteractionManager.getInstance().init(this, INTERACTION_CODE_ID);
        NativeInteractionManager.getInstance().init(this, frameLayout, NATIVE_CODE_ID);
    }
}
