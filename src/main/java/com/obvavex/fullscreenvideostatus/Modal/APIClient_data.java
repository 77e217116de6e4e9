package com.obvavex.fullscreenvideostatus.Modal;

import j.a0;
import j.i0;
import j.j0;
import j.x;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import l.e_2;
import l.h_2;

import n.j_2;
import n.y;

public class APIClient_data
{
    public static y getClient()
    {
        a0.a httpClientbuilder = new a0.a();
        x interceptor = new x() {
            @Override
            public i0 intercept(x.a chain) {
                i0 response = chain.e(chain.f());
                getResponseString(response);
                return response;
            }
        };
        httpClientbuilder.c.add(interceptor);
        a0 client = new a0(httpClientbuilder);
        y.b retrofitBuilder = new y.b();
        retrofitBuilder.a("http://203.0.113.1/");
        n.b0.a.a converterFactory = n.b0.a.a.c();
        List<j_2.a> converterFactories = retrofitBuilder.d;
        n.a0.b(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        n.a0.b(client, "client == null");
        n.a0.b(client, "factory == null");
        retrofitBuilder.b = client;
        y retrofit = retrofitBuilder.b();
        return retrofit;
    }

    public static String getResponseString(i0 r) {
        j0 responseBody = r.i_3;

        h_2 source = responseBody.k();
        try {
            source.p(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        e_2 buffer = source.m();

        Charset charset = Charset.forName("UTF-8");
        j.y contentType = responseBody.h();
        if (contentType != null) {
            charset = contentType.a(Charset.forName("UTF-8"));
        }

        if (charset == null) {
            return " ";

        } else {
            return buffer.clone().W(charset);
        }

    }


}
