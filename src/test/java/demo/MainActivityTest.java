/*
 * Checks the launch: the banner container sits two levels below the game FrameLayout and starts
 * GONE, and the launch's statistics reports all arrive.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.caoque.cqsdk.R;

import org.junit.Test;

public class MainActivityTest extends LaunchedApp {

    @Test
    public void startPlacesHiddenBannerSlotAsksForEachAdAndReports() throws Exception {
        View bannerContainer = activity.findViewById(R.id.banner_container);
        assertSame(game, bannerContainer.getParent().getParent());
        assertEquals(View.GONE, bannerContainer.getVisibility());
        // assertReported doesn't need these in order; action 30 is awaited twice, so two separate
        // such reports must come.
        assertReported("register", "");
        assertReported("action", "10");
        assertReported("action", "30");
        assertReported("action", "30");
        assertReported("run", "");
    }
}
