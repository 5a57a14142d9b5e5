/*
 * Counts starts of the launch activity and measures foreground time, passing both to the object
 * that getYy returns. init stores the appId, registers one lifecycle callback object and resolves
 * the launch activity's class name. The callback counts started activities. Each start of the
 * launch activity calls runTimes, and when the count drops to zero the foreground seconds are
 * added to a per-day total in shared preferences before runDuration is called.
 */
package com.valnetec.sdkyy;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.valnetec.comm.DateUtil;

import java.util.Objects;

public class YyManager {

    private static String appId;
    private static String mainClassName;

    private static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Foreground milliseconds not yet saved. A stretch of 3 seconds or less stays here and is
        // added to the next one.
        private int onlineTimes = 0;
        private int activityStartCount = 0;
        // Set only when the count rises from 0 to 1, so moving between the app's own activities
        // does not restart the clock.
        private long startTime = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            if (activityStartCount == 1) {
                startTime = System.currentTimeMillis();
            }
            if (activity.getComponentName().getClassName().equals(mainClassName)) {
                getYy(activity).runTimes();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

            activityStartCount--;
            if (activityStartCount == 0) {
                if (startTime > 0) {
                    onlineTimes += (System.currentTimeMillis() - startTime);
                }
                if (onlineTimes > 0) {
                    // For example, 5500 ms gives 5 s, which is over 3, so 5 is added under today's
                    // DateUtil.getYYMMdd() key; 3200 ms gives 3 and is kept for later.
                    long time = onlineTimes / 1000;
                    if (time > 3) {
                        SharedPreferences s = activity.getSharedPreferences("coco_onlineTimes.xml", Context.MODE_PRIVATE);
                        String yymmdd = DateUtil.getYYMMdd();
                        long oldTime = s.getLong(yymmdd, 0);
                        long newTime = time + oldTime;
                        s.edit().putLong(yymmdd, newTime).commit();
                        onlineTimes = 0;
                        Log.d("sdkyy", "刚刚在线时长：" + time + "s,今天累计时长:" + newTime + "s");
                        getYy(activity).runDuration();
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    public static void init(Application context, String appId) {
        YyManager.appId = appId;
        // The field is set to null right after this, so only the first init registers the
        // callbacks and calls register. Later calls only update appId and the main class name.
        if(null != activityLifecycleCallbacks) {
            context.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            // getYy returns null when appId is null or empty, and requireNonNull then throws.
            Objects.requireNonNull(YyManager.getYy(context)).register();
        }
        activityLifecycleCallbacks = null;
        PackageManager pm = context.getPackageManager();
        ComponentName cn = pm.getLaunchIntentForPackage(context.getPackageName()).resolveActivity(pm);
        mainClassName = cn.getClassName();
    }


    public static Yy getYy(Context context) {
        if (appId == null || "".equals(appId)) {
            Log.e("sdkyy", "appId Undefined");
            return null;
        } else {
            return HttpYy.getInstance(context, appId);
        }
    }
}
