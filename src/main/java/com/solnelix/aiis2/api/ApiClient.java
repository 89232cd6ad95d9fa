/*
 * Builds the Retrofit instance that every API call goes through, with JSON bodies handled by Gson
 * and results returned as RxJava 2 types. Each call builds a new instance instead of reusing one.
 */
package com.solnelix.aiis2.api;

import com.solnelix.aiis2.Initializer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Built on the server URL that Initializer read when the process started.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Initializer.getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
