/*
 * Checks that the interstitial's load, show and close, and then a load with an empty code id, each
 * reach the game as their zsSdk script, in that order.
 */
package com.jaltelix.qysdk.mi;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import demo.LaunchedApp;
import demo.MainActivity;

public class InteractionManagerTest extends LaunchedApp {

    @Test
    public void interstitialLoadShowCloseAndFailureReachTheGame() {
        InteractionManager interstitial = InteractionManager.getInstance();
        idle();
        ShadowLog.clear();
        interstitial.loadAd(MainActivity.INTERACTION_CODE_ID);
        idle();
        interstitial.showAd();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The interstitial is the last child of android.R.id.content, and its close control is
        // found by the tag close.
        content.getChildAt(content.getChildCount() - 1).findViewWithTag("close").performClick();
        interstitial.loadAd("");
        idle();
        assertEquals(List.of("zsSdk.onInteractionLoaded();", "zsSdk.onInteractionClosed();", "zsSdk.onInteractionError();"), scripts());
        // After closing, only the content view that MainActivity set remains.
        assertEquals(1, content.getChildCount());
    }
}
