/*
 * Implements Yy as a process-wide singleton that getInstance builds once from the application
 * context. Every event method goes through send, which builds the query URL on the caller's thread
 * and then queues the request on a single-thread executor. runDuration reads today's total from
 * the SharedPreferences file that YyManager writes, keyed by DateUtil's yyMMdd. Tests reach
 * m_instance and executor by reflection to drain and reset them.
 */
package com.valnetec.sdkyy;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.caoque.cqsdk.R;
import com.valnetec.comm.DateUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each event as one GET request to the statistics server set in R.string.yy_server_url,
 * with the app id, the event and its value. Requests go out one at a time off the main thread,
 * and a failed one is only logged.
 */
public class HttpYy implements Yy {

    private static final String TAG = "sdkyy";
    /**
     * Set by the first getInstance call; later calls ignore their context and appId and return
     * this instance.
     */
    private static HttpYy m_instance = null;

    private final Context context;
    private final String appId;
    private final String serverUrl;
    /**
     * With one worker thread, reports reach the server in the order send queued them, and a slow
     * request holds back all later ones for up to its 5-second timeouts.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized Yy getInstance(Context context, String appId) {
        if (m_instance == null) {
            // Keeping the application context rather than the caller's means the singleton does
            // not keep an Activity alive.
            m_instance = new HttpYy(context.getApplicationContext(), appId);
        }
        return m_instance;
    }

    private HttpYy(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        // The server address is read only once, so a changed setting takes effect only for a new
        // instance.
        this.serverUrl = context.getString(R.string.yy_server_url);
    }

    @Override
    public void register() {
        // An event without a value still sends value with nothing after it, as in
        // appid=cq-demo&event=register&value=.
        send("register", "");
    }

    @Override
    public void runTimes() {
        send("run", "");
    }

    @Override
    public void runDuration() {
        // Today's total, as YyManager stored it.
        long total = context.getSharedPreferences("coco_onlineTimes.xml", Context.MODE_PRIVATE)
                .getLong(DateUtil.getYYMMdd(), 0);
        // A day with no stored total reports 0; a stored 124 is sent as value=124.
        send("duration", String.valueOf(total));
    }

    @Override
    public void addAction(int action) {
        send("action", String.valueOf(action));
    }

    private void send(final String event, String value) {
        // appendQueryParameter percent-encodes each value, so an & or a space in appId or value
        // cannot split the query.
        final String url = Uri.parse(serverUrl).buildUpon()
                .appendQueryParameter("appid", appId)
                .appendQueryParameter("event", event)
                .appendQueryParameter("value", value)
                .build().toString();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // getResponseCode sends the request and waits for the status; only a status
                    // other than 200 is logged, and the body is never read.
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        Log.e(TAG, "report " + event + " answered " + code);
                    }
                } catch (IOException e) {
                    // Timeouts and refused connections end up here, and the event is dropped
                    // without a retry.
                    Log.e(TAG, "report " + event + " failed: " + e);
                } finally {
                    if (connection != null) {
                        // This runs on every path, including when the request failed after
                        // openConnection.
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
