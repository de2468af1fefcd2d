/*
 * Shows a list of trending videos fetched over Retrofit, with native ads mixed in by the adapter,
 * a native banner ad and an interstitial shown after some item clicks. onCreate keeps the host
 * activity as the shared context. onCreateView then binds the views, starts both native ad loads,
 * prepares the interstitial and the progress HUD, and enqueues the request. Each successful
 * response builds a new adapter whose click listener opens VideoDisplayActivity for the clicked
 * entry. onReset repeats the request and rebuilds the adapter, so it needs onCreateView to have
 * run first, because it uses the views, ad manager and HUD set there.
 */
package com.elrinix.Romanticvideostatus.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.elrinix.Romanticvideostatus.R;
import com.elrinix.Romanticvideostatus.VideoDisplayActivity;
import com.elrinix.Romanticvideostatus.api.ApiClient;
import com.elrinix.Romanticvideostatus.api.ApiInterface;
import com.elrinix.Romanticvideostatus.api.Confige;
import com.elrinix.Romanticvideostatus.fragment_adapter.TrendingVideoAdapter;
import com.elrinix.Romanticvideostatus.model.TrendingVideoResponse;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Trending extends Fragment {

    /**
     * Built once in onCreateView; shown during the pause before an ad-backed item click opens its
     * video, and dismissed when that pause ends.
     */
    KProgressHUD kProgressHUD;
    /**
     * Host activity captured in onCreate; used as the context for ads, the HUD, adapters, intents
     * and toasts.
     */
    private Context mcontext;
    private RecyclerView recylerview_trending_video;
    private TrendingVideoAdapter trendingVideoAdapter;
    private ProgressBar progressbar_trending;
    /**
     * Passed to every adapter built from a response, so the adapter from onReset reuses the ads
     * this manager already loaded.
     */
    NativeAdsManager mNativeAdsManager;

    /**
     * Kept in a field because the load listener reads it back in onAdLoaded to fill the inflated
     * banner views.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout adView;
    /**
     * Receives the inflated banner layout each time onAdLoaded runs.
     */
    private RelativeLayout nativeBannerAdContainer;
    /**
     * Created by initFBInterstitial; loadFBInterstitial and showFBInterstitial both do nothing
     * while it is null.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getActivity returns the host here.
        mcontext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment__trending, container, false);
        // The third argument asks the manager for up to 5 native ads.
        mNativeAdsManager = new NativeAdsManager(mcontext, getResources().getString(R.string.MainActivity_Native_ad), 5);
        mNativeAdsManager.loadAds();

        // The banner load is only requested here; the container field is read inside onAdLoaded,
        // not during this call.
        NativeBanner();

        nativeBannerAdContainer = view.findViewById(R.id.banner_container02);
        recylerview_trending_video = view.findViewById(R.id.recylerview_trending_video);
        progressbar_trending = view.findViewById(R.id.progressbar_trending);
        // Tells RecyclerView that its own size does not change with the adapter contents, so item
        // changes need no new layout of the list itself.
        recylerview_trending_video.setHasFixedSize(true);

        // A LinearLayoutManager with no orientation argument lays the items out as a vertical
        // list.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        recylerview_trending_video.setLayoutManager(mLayoutManager);

        // Must come before loadFBInterstitial, which skips loading while interstitialAd is still
        // null.
        initFBInterstitial(mcontext);
        loadFBInterstitial();

        // Not cancellable, so the user cannot dismiss it during the 1.5-second pause;
        // setDimAmount(0.5f) dims the screen behind it by half.
        kProgressHUD = KProgressHUD.create(mcontext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The same key and second argument are sent again by onReset.
        retrofit2.Call<TrendingVideoResponse> trendingVideoCall = apiInterface.GetTrendingVideosResponse(Confige.ApiKey, "9");
        // Retrofit runs the call in the background and, on Android, delivers both callbacks on the
        // main thread, so they can touch the views directly.
        trendingVideoCall.enqueue(new Callback<TrendingVideoResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TrendingVideoResponse> call, final Response<TrendingVideoResponse> response) {
                // Hidden on any response, whatever its HTTP status, and on a failure. An error
                // status has no body and leaves the list as it is.
                progressbar_trending.setVisibility(View.GONE);
                if (response.body() == null) {
                    return;
                }
                // The listener gets the clicked index and a showAds flag from the adapter; the
                // index is looked up in response.body().getVideoData(), the same list handed to
                // the adapter.
                trendingVideoAdapter = new TrendingVideoAdapter(mcontext, response.body().getVideoData(), mNativeAdsManager, new TrendingVideoAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final int Position, boolean showAds) {
                        // With ads, the video opens only after a short pause with the HUD visible;
                        // without ads, it opens at once in the else branch.
                        if (showAds) {

                            kProgressHUD.setDetailsLabel("Ads Show");
                            kProgressHUD.show();

                            // With 1500 ms in total and a 1000 ms tick interval, onTick does
                            // nothing and onFinish runs about 1.5 seconds after start().
                            new CountDownTimer(1500, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    // A rotation during the pause takes this fragment out of its
                                    // activity; the video is then not opened from here.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    // VideoDisplayActivity receives the URL, ID, tag and thumbnail
                                    // of the clicked entry under these four extra keys.
                                    Intent i = new Intent(mcontext, VideoDisplayActivity.class);
                                    i.putExtra("VideoUrl", response.body().getVideoData().get(Position).getVideoUrl());
                                    i.putExtra("VideoID", response.body().getVideoData().get(Position).getVideoID());
                                    i.putExtra("SearchTag", response.body().getVideoData().get(Position).getTag());
                                    i.putExtra("ImageUrl", response.body().getVideoData().get(Position).getThumbUrl());
                                    startActivity(i);
                                    // Called after startActivity, so if an interstitial is loaded
                                    // it appears as the video screen opens; if none is loaded, the
                                    // video opens alone.
                                    showFBInterstitial();
                                    kProgressHUD.dismiss();
                                }
                            }.start();

                        } else {
                            Intent i = new Intent(mcontext, VideoDisplayActivity.class);
                            i.putExtra("VideoUrl", response.body().getVideoData().get(Position).getVideoUrl());
                            i.putExtra("VideoID", response.body().getVideoData().get(Position).getVideoID());
                            i.putExtra("SearchTag", response.body().getVideoData().get(Position).getTag());
                            i.putExtra("ImageUrl", response.body().getVideoData().get(Position).getThumbUrl());
                            startActivity(i);

                        }
                    }

                });
                // Replaces any adapter set earlier.
                recylerview_trending_video.setAdapter(trendingVideoAdapter);
            }

            @Override
            public void onFailure(retrofit2.Call<TrendingVideoResponse> call, Throwable t) {
                progressbar_trending.setVisibility(View.GONE);
                // The list keeps whatever it showed before; only a toast reports the failure.
                Toast.makeText(mcontext, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    /**
     * Re-fetches the trending list and installs a fresh adapter that has the same click behaviour
     * as the one built in onCreateView.
     */
    public void onReset() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        retrofit2.Call<TrendingVideoResponse> trendingVideoCall = apiInterface.GetTrendingVideosResponse(Confige.ApiKey, "9");
        trendingVideoCall.enqueue(new Callback<TrendingVideoResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TrendingVideoResponse> call, final Response<TrendingVideoResponse> response) {
                progressbar_trending.setVisibility(View.GONE);
                if (response.body() == null) {
                    return;
                }
                trendingVideoAdapter = new TrendingVideoAdapter(mcontext, response.body().getVideoData(), mNativeAdsManager, new TrendingVideoAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final int Position, boolean showAds) {
                        if (showAds) {

                            kProgressHUD.setDetailsLabel("Ads Show");
                            kProgressHUD.show();

                            new CountDownTimer(1500, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    Intent i = new Intent(mcontext, VideoDisplayActivity.class);
                                    i.putExtra("VideoUrl", response.body().getVideoData().get(Position).getVideoUrl());
                                    i.putExtra("VideoID", response.body().getVideoData().get(Position).getVideoID());
                                    i.putExtra("SearchTag", response.body().getVideoData().get(Position).getTag());
                                    i.putExtra("ImageUrl", response.body().getVideoData().get(Position).getThumbUrl());
                                    startActivity(i);
                                    showFBInterstitial();
                                    kProgressHUD.dismiss();
                                }
                            }.start();

                        } else {
                            Intent i = new Intent(mcontext, VideoDisplayActivity.class);
                            i.putExtra("VideoUrl", response.body().getVideoData().get(Position).getVideoUrl());
                            i.putExtra("VideoID", response.body().getVideoData().get(Position).getVideoID());
                            i.putExtra("SearchTag", response.body().getVideoData().get(Position).getTag());
                            i.putExtra("ImageUrl", response.body().getVideoData().get(Position).getThumbUrl());
                            startActivity(i);
                        }
                    }

                });
                recylerview_trending_video.setAdapter(trendingVideoAdapter);
            }

            @Override
            public void onFailure(retrofit2.Call<TrendingVideoResponse> call, Throwable t) {
                // Unlike the failure path in onCreateView, this one leaves the progress bar's
                // visibility unchanged.
                Toast.makeText(mcontext, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; both hold the context passed in from
     * onCreateView.
     */
    private void initFBInterstitial(Context mcontext) {

        interstitialAd = new InterstitialAd(mcontext, getResources().getString(R.string.MainACtivity_InterstitialAd));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loading again after each dismissal means a later ad-backed click can show a new
                // interstitial.
                loadFBInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
    }

    private void loadFBInterstitial() {
        // Requests a load only when no ad is loaded yet, so repeated calls do not reload a ready
        // ad.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    public void showFBInterstitial() {
        // If the ad is not loaded yet, nothing is shown and the caller carries on.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }


    /**
     * Requests a native banner ad; when it loads, its layout is inflated into
     * nativeBannerAdContainer and its texts, icon and click targets are bound.
     */
    private void NativeBanner() {
        nativeBannerAd = new NativeBannerAd(mcontext, getResources().getString(R.string.MainACtivityNativeBanner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Clears any view registered earlier for this ad before the new layout is
                // registered below.
                nativeBannerAd.unregisterView();
                LayoutInflater inflater = LayoutInflater.from(mcontext);
                adView = (LinearLayout) inflater.inflate(R.layout.nativebanner, nativeBannerAdContainer, false);
                nativeBannerAdContainer.addView(adView);

                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // Added at index 0, so the AdChoices icon sits first in its container.
                AdChoicesView adChoicesView = new AdChoicesView(mcontext, nativeBannerAd, true);
                adChoicesContainer.addView(adChoicesView, 0);

                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Only the title and the call-to-action button respond to clicks; the icon is
                // passed to the registration call separately.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);


            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeBannerAd.setAdListener(nativeAdListener);
        // Loading is asynchronous; the views are filled in only when onAdLoaded runs.
        nativeBannerAd.loadAd();

    }

}
