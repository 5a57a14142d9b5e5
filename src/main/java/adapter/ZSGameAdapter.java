/*
 * Holds the JavaScript snippets that Adapter runs in the game engine, grouped as interface
 * constants, which are implicitly public static final. The '%s' slots sit inside single quotes, so
 * values must be escaped before formatting.
 */
package adapter;

public final class ZSGameAdapter {
    public interface Auth {
        /**
         * The two slots take the user id and then the nickname.
         */
        String SUCCESS = "zsSdk.onLoginSucc('%s', '%s')";
        String FAILED = "zsSdk.onLoginFail()";
    }

    public interface WxFun {
        String WX_LOGIN_SUCCESS = "zsSdk.onLoginSucc('%s');";
        String WX_LOGIN_FAILED = "zsSdk.onLoginFail();";
    }

    public interface AdFun {
        String INSERT_AD_ON_READY = "zsSdk.onInteractionLoaded();";
        String INSERT_AD_ON_FAILED = "zsSdk.onInteractionError();";
        String INSERT_AD_ON_CLOSE = "zsSdk.onInteractionClosed();";
        String VIDEO_AD_ON_READY = "zsSdk.onVideoLoadedHandler();";
        String VIDEO_AD_ON_FAILED = "zsSdk.onVideoErrorHandler();";
        String VIDEO_AD_ON_CLOSED = "zsSdk.onVideoCloseHandler({isEnded:false});";
        String VIDEO_AD_ON_FINISH = "zsSdk.onVideoCloseHandler({isEnded:true});";
    }
}
