/*
 * Finds the launcher activity from the package manager's launch intent instead of naming
 * MainActivity, so it follows whatever the manifest declares as launcher.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, as Android would: the manifest's launcher
 * activity is created, started and resumed, then the ads load and the statistics reports go out.
 * Not a test: it runs only when named, as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null, and the next line throws a NullPointerException, if the manifest declares
        // no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume in turn, as Android would on launch.
        Robolectric.buildActivity(launcher, intent).setup();
        // Runs the ad load answers posted to the main looper, so they reach the game before the
        // wait below.
        shadowOf(Looper.getMainLooper()).idle();
        // The reports are sent off the main thread.
        Thread.sleep(1500);
    }
}
