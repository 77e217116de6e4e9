/*
 * Builds the Retrofit instance for the form-post API, and lets a system property replace fixed
 * server addresses. getClient adds an OkHttp interceptor that runs getResponseString on each
 * response. That call reads the whole body into the source's buffer before the response moves on
 * to Gson. getResponseString decodes a clone of that buffer, so the body itself stays readable for
 * the converter.
 */
package com.obvavex.fullscreenvideostatus.Modal;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;

public class APIClient_data
{
    /**
     * The system property "api.server", when set, stands in for each fixed server address.
     */
    public static String serverUrl(String fixedUrl)
    {
        return System.getProperty("api.server", fixedUrl);
    }

    public static Retrofit getClient()
    {
        OkHttpClient.Builder httpClientbuilder = new OkHttpClient.Builder();
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // The response is passed on unchanged; only its body has been buffered by the call
                // below.
                Response response = chain.proceed(chain.request());
                getResponseString(response);
                return response;
            }
        };
        httpClientbuilder.addInterceptor(interceptor);
        OkHttpClient client = httpClientbuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Goes through serverUrl, so setting api.server replaces this address for every call built
        // here.
        retrofitBuilder.baseUrl(serverUrl("http://203.0.113.1/"));
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit;
    }

    public static String getResponseString(Response r) {
        ResponseBody responseBody = r.body();

        BufferedSource source = responseBody.source();
        try {
            // On an IOException the trace is printed and decoding goes on with whatever was
            // already buffered.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();

        Charset charset = Charset.forName("UTF-8");
        okhttp3.MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // A charset named in Content-Type wins; UTF-8 is used when the header names none.
            charset = contentType.charset(Charset.forName("UTF-8"));
        }

        if (charset == null) {
            return " ";

        } else {
            // Reading the clone leaves the original buffer intact, so a later reader of the body
            // still sees every byte.
            return buffer.clone().readString(charset);
        }

    }


}
