package com.obvavex.fullscreenvideostatus.Modal;

import j.a0;
import j.o0.a;

import java.util.List;

import n.j_2;
import n.y;

public class RetrofitClient {

    public static RetrofitClient instance;

    public static Api_onlinedata getRetrofitClient(){

        a OkHttp = new a();
        OkHttp.b_3 = a.a_2.BODY;

        a0.a httpClientbuilder = new a0.a();
        httpClientbuilder.c.add(OkHttp);

        a0 client = new a0(httpClientbuilder);

        y.b retrofitBuilder = new y.b();
        retrofitBuilder.a(Api_onlinedata.Tokan);
        n.b0.a.a converterFactory = n.b0.a.a.c();
        List<j_2.a> converterFactories = retrofitBuilder.d;
        n.a0.b(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        n.a0.b(client, "client == null");
        n.a0.b(client, "factory == null");
        retrofitBuilder.b = client;
        y retrofit = retrofitBuilder.b();

        return retrofit.b(Api_onlinedata.class);
    }
}
