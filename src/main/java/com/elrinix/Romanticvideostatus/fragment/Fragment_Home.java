/*
 * A fragment that fills two lists from a web API: a horizontal category strip and a vertical video
 * list, which shows the home feed or the results for the tag it was built with. Every request goes
 * through ApiClient and ApiInterface with Confige.ApiKey and is handled asynchronously by Retrofit
 * callbacks. A category click, onSearchTag or onReset later replaces the video adapter in place.
 * Video taps open VideoDisplayActivity with four extras and then try to show an interstitial ad.
 * The fragment's native ad manager is handed to each video adapter, and the progress HUD covers a
 * short pause when the adapter reports an ad item.
 */
package com.elrinix.Romanticvideostatus.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdsManager;
import com.elrinix.Romanticvideostatus.R;
import com.elrinix.Romanticvideostatus.VideoDisplayActivity;
import com.elrinix.Romanticvideostatus.api.ApiClient;
import com.elrinix.Romanticvideostatus.api.ApiInterface;
import com.elrinix.Romanticvideostatus.api.Confige;
import com.elrinix.Romanticvideostatus.fragment_adapter.CategoryAdapter;
import com.elrinix.Romanticvideostatus.fragment_adapter.HomeVideoAdapter;
import com.elrinix.Romanticvideostatus.model.CategoryResponse;
import com.elrinix.Romanticvideostatus.model.HomeVideoResponse;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lint suppression covers the extra constructor below. Android rebuilds fragments only through
 * the no-argument constructor, so after a rebuild SerachTag is null and the home feed is shown.
 */
@SuppressLint("ValidFragment")
public class Fragment_Home extends Fragment {

    /**
     * Found in onCreateView. Callbacks from onSearchTag, onReset and category clicks use these
     * views, so those methods must run only after the view exists.
     */
    private RecyclerView recyclervciew_main_category, recylerview_video;
    private ProgressBar proressbar_videoview, progressbar_category;
    /**
     * Holds the adapter built by the latest reply. Each load sets its own adapter on
     * recylerview_video, so the reply that arrives last decides what is shown, whatever order the
     * requests were sent in.
     */
    private HomeVideoAdapter homeVideoAdapter;
    List<HomeVideoResponse.VideoData> mPostItemList;
    /**
     * Set only by the one-argument constructor and read by onCreateView to pick between the home
     * and search requests.
     */
    private String SerachTag;
    /**
     * Every adapter, intent, toast and HUD in this class takes its Context from this field, not
     * from a fresh getActivity() call.
     */
    private Context mcontext;
    /**
     * One manager is made per onCreateView and passed to every video adapter built after it,
     * including those from category, search and reset loads.
     */
    NativeAdsManager mNativeAdsManager;
    //==== interstitial
    private com.facebook.ads.InterstitialAd interstitialAd;
    //=== progress bar
    KProgressHUD kProgressHUD;

    /**
     * The no-argument path leaves SerachTag null, which onCreateView treats like an empty tag and
     * loads the home feed.
     */
    public Fragment_Home() {
    }

    /**
     * searchTag must not be null, because equalsIgnoreCase is called on it at once. An empty tag
     * skips the early request.
     */
    @SuppressLint("ValidFragment")
    public Fragment_Home(String searchTag) {
        SerachTag = searchTag;
        //=== search videos for the given tag
        if (!SerachTag.equalsIgnoreCase("")) {
            // This request starts before the fragment has a context or a view, so its reply cannot
            // build anything. It only refreshes an adapter if one was already built.
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<HomeVideoResponse> loadmoreCall = apiInterface.GetsearchVideosResponse(Confige.ApiKey, SerachTag, "9");
            loadmoreCall.enqueue(new Callback<HomeVideoResponse>() {
                @Override
                public void onResponse(Call<HomeVideoResponse> call, Response<HomeVideoResponse> response) {
                    // onCreateView asks for this tag's videos in place of the home list and
                    // shows them; this reply only refreshes an adapter already built.
                    if (homeVideoAdapter != null) {
                        homeVideoAdapter.notifyDataSetChanged();
                    }
                }

                // A failure here is ignored. onCreateView sends its own request for the same tag
                // and shows the toast if that one fails.
                @Override
                public void onFailure(Call<HomeVideoResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Only writes the tag to the log. The video list is changed by onSearchTag, not by this
     * method.
     */
    public void onGetSearchTag(String searchTag) {
        Log.v("gettttt", "" + searchTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView in the fragment lifecycle, so the context is set
        // before anything here uses it.
        mcontext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment__home, container, false);
        //==== init native add
        mNativeAdsManager = new NativeAdsManager(mcontext, getResources().getString(R.string.MainActivity_Native_ad), 5);
        // Starts fetching up to 5 native ads for the placement in the string resource. Adapters
        // receive the manager whether or not these ads have arrived.
        mNativeAdsManager.loadAds();
        //===== FB interstitial
        initFBInterstitial(mcontext);
        // initFBInterstitial must run first. Without it interstitialAd is null and this load does
        // nothing because of the null check.
        loadFBInterstitial();
        //=== progress bar
        kProgressHUD = KProgressHUD.create(mcontext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        //=1 main Category set layout manager
        recyclervciew_main_category = rootView.findViewById(R.id.recyclervciew_main_category);
        recylerview_video = rootView.findViewById(R.id.recylerview_video);

        // Nested scrolling is enabled on both lists so they can work with a scrolling parent in
        // the layout.
        recyclervciew_main_category.setNestedScrollingEnabled(true);
        recylerview_video.setNestedScrollingEnabled(true);

        proressbar_videoview = rootView.findViewById(R.id.proressbar_videoview);
        progressbar_category = rootView.findViewById(R.id.progressbar_category);

        // The manager is set now so the list can lay out empty while the request is pending. The
        // reply sets a new one before it attaches the adapter.
        recylerview_video.setHasFixedSize(true);
        recylerview_video.setLayoutManager(new LinearLayoutManager(mcontext));

        // ===== show home video, or the videos of the tag this fragment was made with

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The tag picks the request. new Fragment_Home() leaves the tag null, so the home feed is
        // loaded. new Fragment_Home("") gives the home feed too. new Fragment_Home("love")
        // searches for "love".
        Call<HomeVideoResponse> homeVideocall = SerachTag == null || SerachTag.equalsIgnoreCase("")
                ? apiInterface.GetHomeVideoResponse(Confige.ApiKey, "9")
                : apiInterface.GetsearchVideosResponse(Confige.ApiKey, SerachTag, "9");
        homeVideocall.enqueue(new Callback<HomeVideoResponse>() {
            @Override
            public void onResponse(Call<HomeVideoResponse> call, final Response<HomeVideoResponse> response) {
                // An error status has no body and leaves the screen as it is. Only a success value
                // of 1 hides the spinner; the adapter is built from the body either way.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getSuccess() == 1) {
                    proressbar_videoview.setVisibility(View.GONE);
                }
                // position indexes the same video list given to the adapter, read again from the
                // captured response when the item is tapped.
                homeVideoAdapter = new HomeVideoAdapter(mcontext, response.body().getVideoData(), mNativeAdsManager, new HomeVideoAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final int position, boolean isAds) {
                        Log.v("isadss---", "" + isAds);
                        // Only the adapter's isAds flag decides whether the HUD and the delay come
                        // before the video opens.
                        if (isAds) {
                            kProgressHUD.show();
                            // onFinish runs about 1.5 s after start; the 1 s interval only drives
                            // onTick, which does nothing, so the HUD simply covers that pause
                            // before the video opens. A rotation during the pause takes this
                            // fragment out of its activity, and the video is then not opened.
                            new CountDownTimer(1500, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    // startActivity on a fragment no longer attached to an
                                    // activity throws, so the timer stops here instead.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    Intent adIntent = new Intent(mcontext, VideoDisplayActivity.class);
                                    adIntent.putExtra("VideoUrl", response.body().getVideoData().get(position).getVideoUrl());
                                    adIntent.putExtra("VideoID", response.body().getVideoData().get(position).getVideoID());
                                    adIntent.putExtra("SearchTag", response.body().getVideoData().get(position).getTag());
                                    adIntent.putExtra("ImageUrl", response.body().getVideoData().get(position).getThumbUrl());
                                    startActivity(adIntent);
                                    //==== FB interstitial
                                    loadFBInterstitial();
                                    showFBInterstitial();
                                    kProgressHUD.dismiss();
                                }
                            }.start();
                        } else {
                            // Same four extras as the ad path, sent at once with no HUD or delay.
                            Intent intent = new Intent(mcontext, VideoDisplayActivity.class);
                            intent.putExtra("VideoUrl", response.body().getVideoData().get(position).getVideoUrl());
                            intent.putExtra("VideoID", response.body().getVideoData().get(position).getVideoID());
                            intent.putExtra("SearchTag", response.body().getVideoData().get(position).getTag());
                            intent.putExtra("ImageUrl", response.body().getVideoData().get(position).getThumbUrl());
                            startActivity(intent);
                            //==== FB interstitial
                            loadFBInterstitial();
                            showFBInterstitial();
                        }
                    }
                });
                // This reply is handled once per onCreateView, so each new view gets one divider.
                // Handling it again would stack dividers.
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mcontext, DividerItemDecoration.VERTICAL);
                recylerview_video.addItemDecoration(dividerItemDecoration);
                recylerview_video.setHasFixedSize(true);
                recylerview_video.setLayoutManager(new LinearLayoutManager(mcontext));
                recylerview_video.setAdapter(homeVideoAdapter);
            }

            @Override
            public void onFailure(Call<HomeVideoResponse> call, Throwable t) {
                // The spinner is hidden even on failure so it doesn't spin forever. The toast
                // tells the user that loading failed.
                proressbar_videoview.setVisibility(View.GONE);
                Toast.makeText(mcontext, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        });

        //=== load category
        onGetCategory();
        // The view is returned while both requests are still pending. The lists fill in when their
        // callbacks run on the main thread.
        return rootView;
    }

    /*
     * On Get Category
     * Item Click
     * */
    private void onGetCategory() {
        // Sent from onCreateView and again from onReset. Each successful reply builds a new
        // category adapter and layout manager.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CategoryResponse> category = apiInterface.GetCategoryResponse(Confige.ApiKey);
        category.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(@NonNull Call<CategoryResponse> call, @NonNull final Response<CategoryResponse> response) {
                // Without a body and a success value of 1 the spinner stays and no category adapter
                // is set.
                if (response.body() != null && response.body().getSuccess() == 1) {
                    progressbar_category.setVisibility(View.GONE);
                    // Horizontal and not reversed, so categories run left to right in list order.
                    recyclervciew_main_category.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false));
                    CategoryAdapter category = new CategoryAdapter(mcontext, response.body().getCategoryData(), new CategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // These log lines read the same captured response whose list backs the
                            // category adapter, so position matches the tapped category.
                            Log.v("getdatat", "" + position);
                            Log.v("getdatat-", "" + response.body().getSuccess());
                            Log.v("getdatat--", "" + response.body().getCategoryData().get(position).getCategoryName());

                            //===== video category wise
                            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                            // The numeric category ID is sent as a string. The key and the "9"
                            // match the other video requests.
                            Call<HomeVideoResponse> homeVideocall = apiInterface.GetCategoryWiseVideo(Confige.ApiKey, String.valueOf(response.body().getCategoryData().get(position).getCategoryID()), "9");
                            homeVideocall.enqueue(new Callback<HomeVideoResponse>() {
                                @Override
                                public void onResponse(Call<HomeVideoResponse> call, final Response<HomeVideoResponse> videoResponse) {

                                    // An error status or a null list leaves the current adapter
                                    // and its videos on screen.
                                    if (videoResponse.body() != null && videoResponse.body().getVideoData() != null) {
                                        // The category list replaces whatever video adapter is
                                        // shown. proressbar_videoview is left as it was, since the
                                        // home load already handled it.
                                        homeVideoAdapter = new HomeVideoAdapter(mcontext, videoResponse.body().getVideoData(), mNativeAdsManager, new HomeVideoAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(final int position, boolean isAds) {
                                                if (isAds) {
                                                    kProgressHUD.show();
                                                    new CountDownTimer(1500, 1000) {
                                                        @Override
                                                        public void onTick(long millisUntilFinished) {

                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            // The same attach check as in the home list, for
                                                            // taps on category results.
                                                            if (!isAdded()) {
                                                                return;
                                                            }
                                                            Intent adIntent = new Intent(mcontext, VideoDisplayActivity.class);
                                                            adIntent.putExtra("VideoUrl", videoResponse.body().getVideoData().get(position).getVideoUrl());
                                                            adIntent.putExtra("VideoID", videoResponse.body().getVideoData().get(position).getVideoID());
                                                            adIntent.putExtra("SearchTag", videoResponse.body().getVideoData().get(position).getTag());
                                                            adIntent.putExtra("ImageUrl", videoResponse.body().getVideoData().get(position).getThumbUrl());
                                                            startActivity(adIntent);
                                                            //==== FB interstitial
                                                            loadFBInterstitial();
                                                            // Load then show, in the same order as the other
                                                            // lists, so an ad that is already loaded is shown
                                                            // after the video activity starts.
                                                            showFBInterstitial();
                                                            kProgressHUD.dismiss();
                                                        }
                                                    }.start();
                                                } else {
                                                    Intent intent = new Intent(mcontext, VideoDisplayActivity.class);
                                                    intent.putExtra("VideoUrl", videoResponse.body().getVideoData().get(position).getVideoUrl());
                                                    intent.putExtra("VideoID", videoResponse.body().getVideoData().get(position).getVideoID());
                                                    intent.putExtra("SearchTag", videoResponse.body().getVideoData().get(position).getTag());
                                                    intent.putExtra("ImageUrl", videoResponse.body().getVideoData().get(position).getThumbUrl());
                                                    startActivity(intent);
                                                    //==== FB interstitial
                                                    loadFBInterstitial();
                                                    showFBInterstitial();
                                                }
                                            }
                                        });
                                        // No divider or layout manager is added here. The ones set
                                        // by the home reply stay on the list.
                                        recylerview_video.setAdapter(homeVideoAdapter);
                                    }
                                }

                                @Override
                                public void onFailure(Call<HomeVideoResponse> call, Throwable t) {
                                    // The category spinner is not touched, and the old video list
                                    // stays on screen.
                                    Toast.makeText(mcontext, R.string.load_failed, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    // The adapter is set only inside the success branch, so a failed or
                    // unsuccessful reply leaves the strip empty with its spinner.
                    recyclervciew_main_category.setAdapter(category);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryResponse> call, @NonNull Throwable t) {
                // The video list's failure, from the same network, carries the message.
                progressbar_category.setVisibility(View.GONE);
            }
        });
    }

    /*
     * Load videos matching the search tag
     * */
    public void onSearchTag(String searchTag) {
        // Needs onCreateView to have run, since the reply uses recylerview_video, kProgressHUD and
        // mcontext. Unlike the constructor, this method does not check for an empty tag and sends
        // it as given.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<HomeVideoResponse> call = apiInterface.GetsearchVideosResponse(Confige.ApiKey, searchTag, "9");
        call.enqueue(new Callback<HomeVideoResponse>() {
            @Override
            public void onResponse(Call<HomeVideoResponse> call, final Response<HomeVideoResponse> response) {
                // An error status or a null list keeps whatever the video list showed before the
                // search.
                if (response.body() != null && response.body().getVideoData() != null) {
                    // Built with the shared native ad manager, like the home and category
                    // adapters, so result lists can hold ad items too.
                    homeVideoAdapter = new HomeVideoAdapter(mcontext, response.body().getVideoData(), mNativeAdsManager, new HomeVideoAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(final int position, boolean isAds) {
                            if (isAds) {
                                kProgressHUD.show();
                                new CountDownTimer(1500, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Stops the delayed open if the fragment was detached
                                        // during the 1.5 s pause.
                                        if (!isAdded()) {
                                            return;
                                        }
                                        Intent adIntent = new Intent(mcontext, VideoDisplayActivity.class);
                                        adIntent.putExtra("VideoUrl", response.body().getVideoData().get(position).getVideoUrl());
                                        adIntent.putExtra("VideoID", response.body().getVideoData().get(position).getVideoID());
                                        adIntent.putExtra("SearchTag", response.body().getVideoData().get(position).getTag());
                                        adIntent.putExtra("ImageUrl", response.body().getVideoData().get(position).getThumbUrl());
                                        startActivity(adIntent);
                                        //==== FB interstitial
                                        loadFBInterstitial();
                                        // Uses the same shared interstitial as every other list,
                                        // so one loaded ad serves whichever list is tapped first.
                                        showFBInterstitial();
                                        kProgressHUD.dismiss();
                                    }
                                }.start();
                            } else {
                                Intent intent = new Intent(mcontext, VideoDisplayActivity.class);
                                intent.putExtra("VideoUrl", response.body().getVideoData().get(position).getVideoUrl());
                                intent.putExtra("VideoID", response.body().getVideoData().get(position).getVideoID());
                                intent.putExtra("SearchTag", response.body().getVideoData().get(position).getTag());
                                intent.putExtra("ImageUrl", response.body().getVideoData().get(position).getThumbUrl());
                                startActivity(intent);
                                //==== FB interstitial
                                loadFBInterstitial();
                                showFBInterstitial();

                            }
                        }
                    });
                    // Swapping the adapter keeps the view's divider and layout manager, so results
                    // look like the home list.
                    recylerview_video.setAdapter(homeVideoAdapter);
                }
            }

            @Override
            public void onFailure(Call<HomeVideoResponse> call, Throwable t) {
                // Shown on network failure only. A reply with no body or list fails silently
                // through the check above.
                Toast.makeText(mcontext, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
     * On Reset Click Serach Tag
     * */
    public void onReset() {
        // Reloads the home feed without any tag, then, just after sending that request, reloads
        // the category strip through onGetCategory.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<HomeVideoResponse> homeVideocall = apiInterface.GetHomeVideoResponse(Confige.ApiKey, "9");
        homeVideocall.enqueue(new Callback<HomeVideoResponse>() {
            @Override
            public void onResponse(Call<HomeVideoResponse> call, final Response<HomeVideoResponse> response) {
                if (response.body() == null) {
                    return;
                }
                // As in onCreateView, only a success value of 1 hides the video spinner. The
                // adapter is still built from the body either way.
                if (response.body().getSuccess() == 1) {
                    proressbar_videoview.setVisibility(View.GONE);
                }
                homeVideoAdapter = new HomeVideoAdapter(mcontext, response.body().getVideoData(), mNativeAdsManager, new HomeVideoAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final int position, boolean isAds) {
                        Log.v("isadss", "" + isAds);
                        if (isAds) {
                            // kProgressHUD is one shared instance, so this details label stays set
                            // on it and also shows on later ad taps from the other lists.
                            kProgressHUD.setDetailsLabel("Ads Show").show();
                            new CountDownTimer(1500, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    // The same attach check as the other lists: a detached
                                    // fragment skips the intent, the interstitial and the HUD
                                    // dismissal.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    Intent adIntent = new Intent(mcontext, VideoDisplayActivity.class);
                                    adIntent.putExtra("VideoUrl", response.body().getVideoData().get(position).getVideoUrl());
                                    adIntent.putExtra("VideoID", response.body().getVideoData().get(position).getVideoID());
                                    adIntent.putExtra("SearchTag", response.body().getVideoData().get(position).getTag());
                                    adIntent.putExtra("ImageUrl", response.body().getVideoData().get(position).getThumbUrl());
                                    startActivity(adIntent);
                                    //==== FB interstitial
                                    loadFBInterstitial();
                                    showFBInterstitial();
                                    kProgressHUD.dismiss();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(mcontext, VideoDisplayActivity.class);
                            intent.putExtra("VideoUrl", response.body().getVideoData().get(position).getVideoUrl());
                            intent.putExtra("VideoID", response.body().getVideoData().get(position).getVideoID());
                            intent.putExtra("SearchTag", response.body().getVideoData().get(position).getTag());
                            intent.putExtra("ImageUrl", response.body().getVideoData().get(position).getThumbUrl());
                            startActivity(intent);
                            //==== FB interstitial
                            loadFBInterstitial();
                            showFBInterstitial();
                        }
                    }
                });
                // Only the adapter is replaced. The view keeps the divider and layout manager from
                // the first home reply.
                recylerview_video.setAdapter(homeVideoAdapter);
            }

            @Override
            public void onFailure(Call<HomeVideoResponse> call, Throwable t) {
                // The category reload at the end of onReset still runs whether or not this request
                // fails.
                Toast.makeText(mcontext, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        });
        //=== load category again
        onGetCategory();
    }

    /*
     * Fb Interstitial Init
     * */
    private void initFBInterstitial(Context context) {
        // The placement ID comes from a string resource. The listener set below reloads after each
        // dismissal.
        interstitialAd = new com.facebook.ads.InterstitialAd(mcontext, getResources().getString(R.string.MainACtivity_InterstitialAd));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A new ad is requested once the shown one is closed, so a later tap may find one
                // ready.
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
        });

    }

    /*
     * Load Fb Interstitial
     * */
    private void loadFBInterstitial() {
        // An ad that is loaded but not yet shown is kept rather than requested again.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    /*
     * Show Fb Interstitial
     * */
    public void showFBInterstitial() {
        // If no ad is loaded, nothing happens and the tap goes on with only the video activity.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }


}
