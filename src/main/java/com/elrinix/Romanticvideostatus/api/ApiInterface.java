/*
 * Declares the video API's GET endpoints for Retrofit. Every one sends the key, and the list
 * endpoints take limit and ids as strings. Home, search and category lists share one reply type,
 * and trending has its own subtype of it.
 */
package com.elrinix.Romanticvideostatus.api;

import com.elrinix.Romanticvideostatus.model.CategoryResponse;
import com.elrinix.Romanticvideostatus.model.HomeVideoResponse;
import com.elrinix.Romanticvideostatus.model.TrendingVideoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The video API. limit is the most videos a reply holds.
 */
public interface ApiInterface {

    @GET("api/home")
    Call<HomeVideoResponse> GetHomeVideoResponse(@Query("key") String key, @Query("limit") String limit);

    /**
     * The tag is sent exactly as typed.
     */
    @GET("api/search")
    Call<HomeVideoResponse> GetsearchVideosResponse(@Query("key") String key, @Query("tag") String tag, @Query("limit") String limit);

    @GET("api/categories")
    Call<CategoryResponse> GetCategoryResponse(@Query("key") String key);

    @GET("api/category_videos")
    Call<HomeVideoResponse> GetCategoryWiseVideo(@Query("key") String key, @Query("category_id") String categoryId, @Query("limit") String limit);

    @GET("api/trending")
    Call<TrendingVideoResponse> GetTrendingVideosResponse(@Query("key") String key, @Query("limit") String limit);
}
