/*
 * Stand-in for the ad network's SDK, which no registry serves: what its three ad types share.
 * Loads answer on the main thread, and shown ads are plain placeholder views.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class StandIn {

    static final int ERROR_NO_CODE_ID = -1;
    static final String NO_CODE_ID = "empty code id";

    private StandIn() {
    }

    /** Runs onSuccess, or onFailure for an empty code id, on the main thread after the caller returns. */
    static void load(final String codeId, final Runnable onSuccess, final Runnable onFailure) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (codeId == null || codeId.isEmpty()) {
                    onFailure.run();
                } else {
                    onSuccess.run();
                }
            }
        });
    }

    /** A word on a solid colour, as placeholder art. */
    static TextView label(Context context, String text, int background, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(background);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(onClick);
        return view;
    }

    /** The close control of a placeholder ad; it removes the ad, then runs onClose. */
    static TextView closeControl(Context context, final View ad, final Runnable onClose) {
        TextView close = label(context, "关闭", Color.rgb(198, 40, 40), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) ad.getParent()).removeView(ad);
                onClose.run();
            }
        });
        close.setTag("close");
        return close;
    }
}
