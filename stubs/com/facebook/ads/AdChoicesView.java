/*
 * Stand-in for the ad network's SDK: the AdChoices mark shown beside an ad, here plain text.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    /**
     * The ad and expandable arguments are ignored here, unlike in the SDK's view.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
