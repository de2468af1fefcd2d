/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: it serves placeholder test ads,
 * with no network, so that the app's ad code runs.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
