/*
 * Base class for the app's Robolectric tests. Before each test it serves the host, port and path
 * of yy_server_url, queueing each request's query, and builds MainActivity through setup. Tests
 * read the game's scripts with scripts() and wait for statistics with assertReported. After each
 * test it drains HttpYy's executor, stops the server and resets the singletons by reflection, so
 * nothing carries into the next test.
 */
package demo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caoque.cqsdk.R;
import com.jaltelix.qysdk.mi.BannerManager;
import com.jaltelix.qysdk.mi.InteractionManager;
import com.jaltelix.qysdk.mi.NativeInteractionManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;
import com.valnetec.sdkyy.HttpYy;
import com.valnetec.sdkyy.YyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Launches MainActivity for each test, with a statistics server of its own at the setting's
 * address. What the game receives is the ConchJNI log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected FrameLayout game;
    /**
     * Filled on the server's thread and taken on the test thread, hence a blocking queue.
     */
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    /**
     * Holds reports taken from the queue but not yet matched; each match removes one, so a report
     * that arrives twice must be asserted twice.
     */
    private final List<String> received = new ArrayList<>();
    private HttpServer server;

    @Before
    public void launch() throws Exception {
        URI address = URI.create(RuntimeEnvironment.getApplication().getString(R.string.yy_server_url));
        // Backlog 0 leaves the queue length to the system default; binding fails if something else
        // already holds the address, such as a StatServer left running.
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext(address.getPath(), exchange -> {
            reports.add(exchange.getRequestURI().getQuery());
            // A length of -1 means no body, and the status 200 keeps HttpYy from logging an error.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // setup runs create, start and resume, so onCreate has asked for its ads by now; answers
        // posted to the main looper wait until a test calls idle.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The first child of android.R.id.content is the FrameLayout that onCreate set as the
        // content view.
        game = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // The app keeps its managers and statistics client for the life of the process: each test
    // starts with new ones, once the last reports have reached this test's server.
    @After
    public void endProcess() throws Exception {
        // Stays null unless something asked HttpYy for its instance during the test.
        Object yy = field(HttpYy.class, "m_instance").get(null);
        if (yy != null) {
            ExecutorService executor = (ExecutorService) field(HttpYy.class, "executor").get(yy);
            executor.shutdown();
            // shutdown lets queued reports finish, and the wait of up to 10 seconds keeps them
            // from reaching the next test's server.
            executor.awaitTermination(10, TimeUnit.SECONDS);
        }
        server.stop(0);
        for (Class<?> type : new Class<?>[] {HttpYy.class, BannerManager.class, InteractionManager.class, NativeInteractionManager.class}) {
            // With m_instance null, the next getInstance builds a new object instead of returning
            // this test's one.
            field(type, "m_instance").set(null, null);
        }
        // YyManager$1 is the first anonymous class in YyManager; a new instance goes into
        // activityLifecycleCallbacks, dropping whatever the old one held.
        Constructor<?> callbacks = Class.forName(YyManager.class.getName() + "$1").getDeclaredConstructor();
        callbacks.setAccessible(true);
        field(YyManager.class, "activityLifecycleCallbacks").set(null, callbacks.newInstance());
        // ImageLoader is a process-wide singleton too, and destroy lets the next launch configure
        // it again.
        ImageLoader.getInstance().destroy();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    protected static void idle() {
        // Runs every task due on the main looper, such as ad load answers posted there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> scripts() {
        // Gives the messages only, in the order they were logged since the last ShadowLog.clear.
        return ShadowLog.getLogsForTag("ConchJNI").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Waits for one more report of this event and value, with the app's id. */
    protected void assertReported(String event, String value) throws InterruptedException {
        // For example, event action with value 10 expects appid=cq-demo&event=action&value=10.
        String expected = "appid=" + MainActivity.APP_ID + "&event=" + event + "&value=" + value;
        long deadline = System.currentTimeMillis() + 5000;
        // Reports already seen but unmatched are checked first, so reports need not arrive in the
        // order they are asserted.
        while (!received.remove(expected)) {
            // The timeout shrinks as time passes, so all polls share one 5-second limit.
            String report = reports.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (report == null) {
                // poll gave null because the limit ran out before a matching report arrived.
                fail("no report " + expected + " among " + received);
            }
            received.add(report);
        }
    }
}
