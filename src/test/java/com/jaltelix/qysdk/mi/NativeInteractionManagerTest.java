/*
 * Checks the native ad laid over the game FrameLayout. Its views carry the loaded ad's texts, and
 * its close button appears only after about two seconds. Closing it removes it and tells the game,
 * and a show straight after adds nothing. A second load asked while one is pending is dropped.
 */
package com.jaltelix.qysdk.mi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.caoque.cqsdk.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import demo.LaunchedApp;
import demo.MainActivity;

public class NativeInteractionManagerTest extends LaunchedApp {

    /**
     * Reads the text of the TextView with this id inside view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void nativeAdShowsItsDataClosesAfterTwoSecondsAndWaitsBeforeShowingAgain() throws Exception {
        NativeInteractionManager nativeAd = NativeInteractionManager.getInstance();
        idle();
        ShadowLog.clear();
        int before = game.getChildCount();
        nativeAd.showAd(0);
        View ad = game.getChildAt(before);
        // These are the title, description and button texts that NativeAd.load delivers in the
        // stubs, in that order.
        assertEquals(List.of("示例广告", "广告网络替身提供的原生广告", "查看"),
                List.of(text(ad, R.id.apptitle), text(ad, R.id.appdesc), text(ad, R.id.native_but)));
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.native_close).getVisibility());
        View close = ad.findViewById(R.id.right_close_button);
        assertEquals(View.INVISIBLE, close.getVisibility());
        // The wait is real time, 300 ms beyond two seconds; idle then runs the main-thread work
        // queued meanwhile before the button is checked.
        Thread.sleep(2300);
        idle();
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(before, game.getChildCount());
        assertEquals(List.of("zsSdk.onInteractionClosed();"), scripts());
        // A show right after a close adds no view.
        nativeAd.showAd(0);
        assertEquals(before, game.getChildCount());
    }

    @Test
    public void loadAskedWhileOneIsUnderWayIsIgnored() {
        NativeInteractionManager nativeAd = NativeInteractionManager.getInstance();
        idle();
        ShadowLog.clear();
        // Both loads are asked before idle lets the first answer, so the second finds one under
        // way; a single loaded script shows it was dropped.
        nativeAd.loadAd(MainActivity.NATIVE_CODE_ID);
        nativeAd.loadAd(MainActivity.NATIVE_CODE_ID);
        idle();
        assertEquals(List.of("zsSdk.onInteractionLoaded();"), scripts());
    }
}
