/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: it serves placeholder test ads,
 * with no network, so that the app's ad code runs.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF43A047);
    }
}
