/*
 * Stand-in for the ad network's SDK: an ad whose parts the app lays out itself. Its texts name the
 * placement, and its images are plain coloured placeholders; nothing is downloaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends Ad {
    static final int ICON_COLOR = 0xFFFF9800;
    static final int COVER_COLOR = 0xFF3F51B5;

    private final List<View> registeredViews = new ArrayList<View>();

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public String getAdTitle() {
        return placementId;
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public String getAdBody() {
        return "Ad for placement " + placementId;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public Image getAdIcon() {
        return new Image(ICON_COLOR);
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(image.color));
    }

    /**
     * Clicks on the given views are reported to the listener as clicks on this ad.
     */
    public void registerViewForInteraction(View container, List<View> clickableViews) {
        // container is ignored and onLoggingImpression is never called, whereas the SDK tracks
        // impressions on the registered container.
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
            registeredViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public static class Image {
        private final int color;

        Image(int color) {
            this.color = color;
        }
    }
}
