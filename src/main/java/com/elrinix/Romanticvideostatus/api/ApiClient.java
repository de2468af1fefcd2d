/*
 * Builds a Retrofit client that decodes JSON replies with Gson; each call builds anew and reads
 * Confige.BaseUrl at that moment.
 */
package com.elrinix.Romanticvideostatus.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Confige.BaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
