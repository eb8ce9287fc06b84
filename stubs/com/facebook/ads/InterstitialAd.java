/*
 * Stand-in for the ad network's SDK: a full-screen ad. Once loaded, show() covers the screen with
 * a plain dialog naming the placement, until it is dismissed.
 */
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd extends Ad {
    private final Context context;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false, showing nothing, while the ad has not loaded.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        TextView text = new TextView(context);
        text.setText(placementId);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(text);
        // Unlike the SDK, this stub never calls onInterstitialDisplayed or
        // onInterstitialDismissed.
        dialog.show();
        return true;
    }
}
