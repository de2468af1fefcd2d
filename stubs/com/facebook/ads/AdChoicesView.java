/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: it serves placeholder test ads,
 * with no network, so that the app's ad code runs.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
