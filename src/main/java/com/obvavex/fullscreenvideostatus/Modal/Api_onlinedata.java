/*
 * Retrofit endpoints for the video-status service, which RetrofitClient builds against Tokan or
 * the api.server property.
 */
package com.obvavex.fullscreenvideostatus.Modal;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface Api_onlinedata {

    String BASE_URL1 = "http://203.0.113.2:1133/";
    /**
     * RetrofitClient.getRetrofitClient uses this as its base URL, so the relative paths below
     * resolve against it.
     */
    String Tokan="http://203.0.113.2:1452/";


    @GET("videostatus")
    Call<Example>  getstatus();


    @POST("token")
    Call<Tokanmodal> getTokan();

    @POST
    Call<Alldataexample> Alldatavideo(@Url String url, @Header("Authorization") String tokan, @Header("currentpage") String currentpage, @Header("indexnumber") String indexnumber);

    @GET("videostatusprovider")
    Call<newexample> getAPIlinks();

    @POST("catlist")
    Call<CategoryList> catlist(@Header("Authorization") String tokan);

}
