/*
 * Drives BannerManager's singleton in a launched app and watches banner_container. Showing makes
 * the container visible, while hiding makes it GONE and swaps in a newly loaded banner. After the
 * user closes a banner, showing keeps it GONE, and a load within forty seconds places nothing.
 * Also checks that the privacy link lays the closable policy over the game.
 */
package com.jaltelix.qysdk.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.view.ViewGroup;

import com.caoque.cqsdk.R;

import org.junit.Test;

import java.util.ArrayList;

import demo.LaunchedApp;
import demo.MainActivity;

public class BannerManagerTest extends LaunchedApp {

    /**
     * Lets the launch-time load place its banner, then clicks that banner's close control, which
     * carries the tag close.
     */
    private ViewGroup dismissLoadedBanner() {
        ViewGroup container = activity.findViewById(R.id.banner_container);
        idle();
        container.getChildAt(0).findViewWithTag("close").performClick();
        return container;
    }

    @Test
    public void bannerShowsHidesLoadsNextAndStaysHiddenAfterDismissal() {
        BannerManager banner = BannerManager.getInstance();
        ViewGroup container = activity.findViewById(R.id.banner_container);
        idle();
        View first = container.getChildAt(0);
        // An empty code id still makes the container visible, so showing does not depend on the
        // id.
        banner.showAdAndRefresh("");
        assertEquals(View.VISIBLE, container.getVisibility());
        banner.hideAdAndLoadNext(MainActivity.BANNER_CODE_ID);
        idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        // The load started by hiding replaced the old banner view instead of adding a second one.
        assertNotSame(first, container.getChildAt(0));
        dismissLoadedBanner();
        banner.showAdAndRefresh("");
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void bannerLoadedWithinFortySecondsOfDismissalIsNotPlaced() {
        ViewGroup container = dismissLoadedBanner();
        // This load comes right after the dismissal, well inside forty seconds, so its banner must
        // not be added.
        BannerManager.getInstance().loadAd(MainActivity.BANNER_CODE_ID);
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void privacyLinkShowsPolicyOverGameThatItsCloseRemoves() {
        int before = game.getChildCount();
        // Clicking ysxy must add exactly one view to the game FrameLayout, the policy, as its last
        // child.
        activity.findViewById(R.id.ysxy).performClick();
        assertEquals(before + 1, game.getChildCount());
        View policy = game.getChildAt(before);
        ArrayList<View> texts = new ArrayList<>();
        // The policy's text must appear exactly once inside the added view.
        policy.findViewsWithText(texts, activity.getString(R.string.privacy_policy), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, texts.size());
        // The policy was shown closable, so its close control removes it again.
        policy.findViewById(R.id.privacy_close).performClick();
        assertEquals(before, game.getChildCount());
    }
}
