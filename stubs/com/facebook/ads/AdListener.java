/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: it serves placeholder test ads,
 * with no network, so that the app's ad code runs.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
