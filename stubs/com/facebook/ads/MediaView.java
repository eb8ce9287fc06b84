/*
 * Stand-in for the ad network's SDK: the view that shows a native ad's cover, here a plain
 * coloured block.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setBackgroundColor(NativeAd.COVER_COLOR);
    }
}
