/*
 * Stand-in for the game engine's bridge into the game's JavaScript. The engine is not rebuilt
 * here: RunJS logs each script under the tag ConchJNI, so a run shows what the game would receive.
 */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {

    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
