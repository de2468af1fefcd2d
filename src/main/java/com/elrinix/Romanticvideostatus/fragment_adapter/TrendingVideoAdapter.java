package com.elrinix.Romanticvideostatus.fragment_adapter;

import android.content.Context;

import com.facebook.ads.NativeAdsManager;
import com.elrinix.Romanticvideostatus.model.HomeVideoResponse;

import java.util.List;

/**
 * The trending rows are the home rows: the same layouts, ad slots, likes and clicks.
 */
public class TrendingVideoAdapter extends HomeVideoAdapter {

    public TrendingVideoAdapter(Context mcontext, List<HomeVideoResponse.VideoData> videoData
            , NativeAdsManager nativeAdsManager, OnItemClickListener onItemClickListener) {
        super(mcontext, videoData, nativeAdsManager, onItemClickListener);
    }
}
