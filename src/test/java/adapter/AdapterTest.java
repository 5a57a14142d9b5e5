/*
 * Checks that each IAdAdapter callback reaches the game as an exact zsSdk script, read back from
 * the ConchJNI log, including how quotes, backslashes and newlines in login values are escaped.
 */
package adapter;

import static org.junit.Assert.assertEquals;

import com.jaltelix.qysdk.ad.AdHelper;
import com.jaltelix.qysdk.ad.IAdAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import demo.LaunchedApp;

public class AdapterTest extends LaunchedApp {

    @Test
    public void adAndLoginCallbacksSendTheirScriptsWithValuesEscaped() {
        IAdAdapter adapter = AdHelper.getAdapter();
        // Runs the ad loads queued at launch, then clears the log, so only the scripts from the
        // calls below are compared.
        idle();
        ShadowLog.clear();
        adapter.onInteractionLoaded();
        adapter.onInteractionError();
        adapter.onInteractionClosed();
        adapter.onVideoLoadedHandler();
        adapter.onVideoErrorHandler();
        adapter.onVideoCloseHandler(true);
        adapter.onVideoCloseHandler(false);
        // The literal holds {"name":"O'Neil, a backslash, a newline and "}; the expected script
        // wraps it in single quotes and sends the quote as \', the backslash as \\ and the newline
        // as \n.
        adapter.onWxLoginSuccess("{\"name\":\"O'Neil\\\n\"}");
        adapter.onWxLoginFailed();
        // Both Wx callbacks map to onLoginSucc and onLoginFail, while the two-argument login
        // scripts end without a semicolon.
        adapter.onLoginSuccess("u1", "O'Neil");
        adapter.onLoginFailed();
        assertEquals(List.of(
                "zsSdk.onInteractionLoaded();",
                "zsSdk.onInteractionError();",
                "zsSdk.onInteractionClosed();",
                "zsSdk.onVideoLoadedHandler();",
                "zsSdk.onVideoErrorHandler();",
                "zsSdk.onVideoCloseHandler({isEnded:true});",
                "zsSdk.onVideoCloseHandler({isEnded:false});",
                "zsSdk.onLoginSucc('{\"name\":\"O\\'Neil\\\\\\n\"}');",
                "zsSdk.onLoginFail();",
                "zsSdk.onLoginSucc('u1', 'O\\'Neil')",
                "zsSdk.onLoginFail()"), scripts());
    }
}
