/*
 * Lists the user's liked videos from the local database. Tapping a row opens VideoDisplayActivity
 * and then tries to show a Facebook interstitial. A Facebook native banner is also loaded into a
 * container in the layout. onCreate stores the activity context that the banner needs, and
 * onCreateView inflates the layout, starts the banner load and creates the interstitial. onResume
 * and onReset rebuild the list from the database each time. The interstitial is requested once at
 * view creation and requested again after each dismissal.
 */
package com.elrinix.Romanticvideostatus.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.elrinix.Romanticvideostatus.database_helper.database;
import com.elrinix.Romanticvideostatus.fragment_adapter.FavirateAdapter;
import com.elrinix.Romanticvideostatus.model.LikedVideo;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Favirate extends Fragment {

    private RecyclerView recylerview__favirate_video;
    private LinearLayout adView;
    private FavirateAdapter favirateAdapter;
    private database db;
    /**
     * Click handlers index into this list by adapter position, so it must stay the same list that
     * was handed to the current adapter.
     */
    private ArrayList<LikedVideo> likedVideos;
    private TextView txt_no_video_found;
    private InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    private RelativeLayout nativeBannerAdContainer;
    /**
     * Set in onCreate and read by NativeBanner and its load callback.
     */
    private Context mcontext;
    NativeAdsManager nativeAdsManager;
    LinearLayout native_ad_container;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Capturing the activity here, before onCreateView runs, gives NativeBanner a context when
        // it builds the ad.
        mcontext=getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view=  inflater.inflate(R.layout.fragment__menu, container, false);
        db = new database(getActivity());
       // NativeBanner is called before nativeBannerAdContainer is assigned on the next line, but
       // that field is only read inside onAdLoaded, which runs when the load completes.
       NativeBanner();
       nativeBannerAdContainer = view.findViewById(R.id.banner_container2);
        recylerview__favirate_video=view.findViewById(R.id.recylerview__favirate_video);
       txt_no_video_found=view.findViewById(R.id.txt_no_video_found);
       native_ad_container=view.findViewById(R.id.native_ad_container);

        // The ad must be created before loadFBInterstitial, which does nothing while
        // interstitialAd is null.
        initFBInterstitial(getActivity());
        loadFBInterstitial();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the database on every resume makes likes changed on another screen appear when
        // the user comes back.
        likedVideos=db.onGetLikeVideoData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recylerview__favirate_video.setLayoutManager(linearLayoutManager);
        recylerview__favirate_video.setNestedScrollingEnabled(true);
        recylerview__favirate_video.setItemAnimator(new DefaultItemAnimator());
        // With no liked videos only the message is made visible, and no new adapter is set.
        if(likedVideos.size()==0){
            txt_no_video_found.setVisibility(View.VISIBLE);
        }else {
            txt_no_video_found.setVisibility(View.GONE);
            favirateAdapter = new FavirateAdapter(getActivity(),likedVideos, new FavirateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int item) {
                    Intent visit_intent = new Intent(Fragment_Favirate.this.getActivity(), VideoDisplayActivity.class);
                    // The item position indexes likedVideos, so the URL, ID and image extras all
                    // come from the tapped row.
                    visit_intent.putExtra("VideoUrl",likedVideos.get(item).getVideoURL());
                    visit_intent.putExtra("VideoID",likedVideos.get(item).getVideoID());
                    visit_intent.putExtra("ImageUrl",likedVideos.get(item).getImageURL());
                    startActivity(visit_intent);
                    // Runs after the video screen is started, and shows nothing if no ad has
                    // finished loading yet.
                    Fragment_Favirate.this.showFBInterstitial();
                }
            });
            recylerview__favirate_video.setAdapter(favirateAdapter);
        }
    }
    /**
     * Public counterpart of onResume for refreshing the list on demand; unlike onResume it turns
     * nested scrolling off.
     */
    public void onReset(){
          likedVideos=db.onGetLikeVideoData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recylerview__favirate_video.setLayoutManager(linearLayoutManager);
        recylerview__favirate_video.setNestedScrollingEnabled(false);
        recylerview__favirate_video.setItemAnimator(new DefaultItemAnimator());
        if(likedVideos.size()==0){
            txt_no_video_found.setVisibility(View.VISIBLE);
        }else {
            txt_no_video_found.setVisibility(View.GONE);
            favirateAdapter = new FavirateAdapter(getActivity(),likedVideos, new FavirateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int item) {
                    Intent visit_intent = new Intent(Fragment_Favirate.this.getActivity(), VideoDisplayActivity.class);
                    visit_intent.putExtra("VideoUrl",likedVideos.get(item).getVideoURL());
                    visit_intent.putExtra("VideoID",likedVideos.get(item).getVideoID());
                    visit_intent.putExtra("ImageUrl",likedVideos.get(item).getImageURL());
                    startActivity(visit_intent);
                    Fragment_Favirate.this.showFBInterstitial();
                }
            });
            recylerview__favirate_video.setAdapter(favirateAdapter);
        }
    }
    /**
     * Builds the interstitial from the placement ID in string resources; of the listener
     * callbacks, only dismissal has any effect.
     */
    private void initFBInterstitial(Context mContext) {
        interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.MainACtivity_InterstitialAd));
        interstitialAd.setAdListener(new InterstitialAdListener() {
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
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Requesting a new ad right after dismissal means a later tap can show one without
                // waiting.
                loadFBInterstitial();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }
    /**
     * Both guards make this a no-op before initFBInterstitial has run or while an ad is already
     * loaded, so a loaded ad is not requested again.
     */
    private void loadFBInterstitial() {
        if (interstitialAd != null) {
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    /**
     * Shows the ad only when one is loaded; otherwise the call has no effect.
     */
    public void showFBInterstitial() {
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }
    /**
     * Creates the native banner and requests it; all view building happens in onAdLoaded once the
     * ad data has arrived.
     */
    private void NativeBanner() {
        nativeBannerAd = new NativeBannerAd(mcontext, getResources().getString(R.string.MainACtivityNativeBanner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Banner Ad into Container
                nativeBannerAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(mcontext);
                // Add the Ad view into the ad container.
                adView = (LinearLayout) inflater.inflate(R.layout.nativebanner, nativeBannerAdContainer, false);
                nativeBannerAdContainer.addView(adView);
                // Add the AdChoicesView
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(mcontext, nativeBannerAd, true);
                // Index 0 puts the AdChoices view first in its container.
                adChoicesContainer.addView(adChoicesView, 0);
                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE keeps the button's space in the layout when the ad has no call to
                // action.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Register the Title and CTA button to listen for clicks.
                nativeBannerAd.registerViewForInteraction(
                        adView, nativeAdIconView, clickableViews);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        // Starts the load; the listener above fills the banner only when it succeeds.
        nativeBannerAd.loadAd();
    }


}
