/*
 * Retrofit form POST that sends the given id as account_name and parses the reply as AppList.
 */
package com.obvavex.fullscreenvideostatus.Modal;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

    @FormUrlEncoded
    @POST("console/api/api.php")
    Call<AppList> doGetAppList(@retrofit2.http.Field("account_name") String onesignalId);
}
