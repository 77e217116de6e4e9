/*
 * Builds an Api_onlinedata proxy whose OkHttp client logs every request and response. Each call to
 * getRetrofitClient creates a fresh OkHttpClient and Retrofit, so nothing is shared between
 * callers.
 */
package com.obvavex.fullscreenvideostatus.Modal;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class RetrofitClient {

    public static RetrofitClient instance;

    public static Api_onlinedata getRetrofitClient(){

        HttpLoggingInterceptor OkHttp = new HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of every exchange.
        OkHttp.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClientbuilder = new OkHttpClient.Builder();
        httpClientbuilder.addInterceptor(OkHttp);

        OkHttpClient client = httpClientbuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The api.server property, when set, replaces Tokan as the base URL.
        retrofitBuilder.baseUrl(APIClient_data.serverUrl(Api_onlinedata.Tokan));
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();

        return retrofit.create(Api_onlinedata.class);
    }
}
