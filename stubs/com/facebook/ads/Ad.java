/*
 * Stand-in for the ad network's SDK (com.facebook.ads), which is not part of this project and
 * reaches no ad server. An ad "loads" a moment later on the main thread, as a network call would
 * answer: a placement id makes it load, a missing one makes it fail.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class Ad {
    protected final String placementId;
    protected AdListener listener;
    protected boolean loaded = false;

    protected Ad(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any non-empty id loads here; the real SDK can still fail, for example on no
                // fill.
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(Ad.this, new AdError());
                    return;
                }
                loaded = true;
                listener.onAdLoaded(Ad.this);
            }
        });
    }
}
