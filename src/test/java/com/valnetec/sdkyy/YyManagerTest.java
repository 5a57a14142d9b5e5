/*
 * Checks how foreground time is added to today's total in coco_onlineTimes.xml and reported as
 * duration. A 2-second stay leaves the total unchanged, and a later 2.1-second stay raises it to
 * 124.
 */
package com.valnetec.sdkyy;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnetec.comm.DateUtil;

import org.junit.Test;

import demo.LaunchedApp;

public class YyManagerTest extends LaunchedApp {

    @Test
    public void foregroundSecondsAreAddedToTodayOnlyOncePastThreeSeconds() throws Exception {
        SharedPreferences times = activity.getSharedPreferences("coco_onlineTimes.xml", Context.MODE_PRIVATE);
        String today = DateUtil.getYYMMdd();
        // Seeding 120 lets the test tell an added amount from a fresh total.
        times.edit().putLong(today, 120).commit();
        Thread.sleep(2000);
        controller.pause().stop();
        assertEquals(120, times.getLong(today, 0));
        controller.restart();
        Thread.sleep(2100);
        controller.pause().stop();
        // 124 is 120 plus 4, which counts both stays (2 s and 2.1 s), so the short first stay was
        // held over rather than dropped.
        assertEquals(124, times.getLong(today, 0));
        assertReported("duration", "124");
    }
}
