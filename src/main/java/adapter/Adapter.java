/*
 * Bridges native ad and login callbacks into the game's JavaScript: each IAdAdapter callback picks
 * a ready-made script from ZSGameAdapter and runs it through ConchJNI.RunJS. Callbacks that carry
 * strings pass them through escapeJs first, because the scripts embed them in single-quoted JS
 * literals. getMainActivity returns the demo MainActivity class to its callers.
 */
package adapter;

import com.jaltelix.qysdk.ad.IAdAdapter;

import demo.MainActivity;

import layaair.game.browser.ConchJNI;

public class Adapter implements IAdAdapter {
    @Override
    public void onInteractionLoaded() {
        ConchJNI.RunJS(ZSGameAdapter.AdFun.INSERT_AD_ON_READY);
    }

    @Override
    public void onInteractionError() {
        ConchJNI.RunJS(ZSGameAdapter.AdFun.INSERT_AD_ON_FAILED);
    }

    @Override
    public void onInteractionClosed() {
        ConchJNI.RunJS(ZSGameAdapter.AdFun.INSERT_AD_ON_CLOSE);
    }

    @Override
    public void onVideoLoadedHandler() {
        ConchJNI.RunJS(ZSGameAdapter.AdFun.VIDEO_AD_ON_READY);
    }

    @Override
    public void onVideoErrorHandler() {
        ConchJNI.RunJS(ZSGameAdapter.AdFun.VIDEO_AD_ON_FAILED);
    }

    @Override
    public void onVideoCloseHandler(Boolean isEnded) {
        // Both branches call the same JS handler and differ only in the isEnded flag that the
        // script passes to it.
        if (isEnded) {
            ConchJNI.RunJS(ZSGameAdapter.AdFun.VIDEO_AD_ON_FINISH);
        } else {
            ConchJNI.RunJS(ZSGameAdapter.AdFun.VIDEO_AD_ON_CLOSED);
        }
    }

    @Override
    public Class getMainActivity() {
        return MainActivity.class;
    }


    @Override
    public void onWxLoginSuccess(String response) {
        // String.format fills the quoted '%s' slot, and escaping stops a value such as O'Neil from
        // ending the literal early: it becomes O\'Neil.
        ConchJNI.RunJS(String.format(ZSGameAdapter.WxFun.WX_LOGIN_SUCCESS, escapeJs(response)));
    }

    @Override
    public void onWxLoginFailed() {
        ConchJNI.RunJS(ZSGameAdapter.WxFun.WX_LOGIN_FAILED);
    }

    @Override
    public void onLoginSuccess(String userId, String nickName) {
        // The two slots are filled in order, user id first and nickname second, each escaped
        // separately.
        ConchJNI.RunJS(String.format(ZSGameAdapter.Auth.SUCCESS, escapeJs(userId), escapeJs(nickName)));
    }

    @Override
    public void onLoginFailed() {
        ConchJNI.RunJS(ZSGameAdapter.Auth.FAILED);
    }

    // Escapes a value for use inside a single-quoted JS string literal.
    private static String escapeJs(String value) {
        // A null value is passed through, and String.format then writes the text null inside the
        // quotes.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }
}
