/*
 * A static holder for the process's one IAdAdapter, which MainActivity sets at launch and others
 * read through getAdapter, which gives null until setAdapter has run; showPrivacyPolicy builds the
 * policy view from its layout and lays it over the given FrameLayout.
 */
package com.jaltelix.qysdk.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.caoque.cqsdk.R;

/**
 * Holds the adapter that the app hands in at its start, and shows the privacy policy.
 */
public class AdHelper {

    private static IAdAdapter adapter;

    public static void setAdapter(IAdAdapter adAdapter) {
        adapter = adAdapter;
    }

    public static IAdAdapter getAdapter() {
        return adapter;
    }

    /**
     * Adds the privacy policy over the game in frameLayout. When closable, its close control
     * removes it again.
     */
    public static void showPrivacyPolicy(Activity activity, final FrameLayout frameLayout, boolean closable) {
        // Passing attachToRoot false gives the view the FrameLayout's layout params without adding
        // it; addView at the end adds it once.
        final View view = LayoutInflater.from(activity).inflate(R.layout.privacy_policy, frameLayout, false);
        View close = view.findViewById(R.id.privacy_close);
        if (closable) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frameLayout.removeView(view);
                }
            });
        } else {
            close.setVisibility(View.GONE);
        }
        frameLayout.addView(view);
    }
}
