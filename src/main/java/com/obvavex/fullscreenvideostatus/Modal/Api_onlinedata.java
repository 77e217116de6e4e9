package com.obvavex.fullscreenvideostatus.Modal;

import n.b;
import n.c0.e_2;
import n.c0.h_2;
import n.c0.l_2;
import n.c0.u;

public interface Api_onlinedata {

    String BASE_URL1 = "http://203.0.113.2:1133/";
    String Tokan="http://203.0.113.2:1452/";


    @e_2("videostatus")
    b<Example>  getstatus();


    @l_2("token")
    b<Tokanmodal> getTokan();

    @l_2
    b<Alldataexample> Alldatavideo(@u String url, @h_2("Authorization") String tokan, @h_2("currentpage") String currentpage, @h_2("indexnumber") String indexnumber);

    @e_2("videostatusprovider")
    b<newexample> getAPIlinks();

    @l_2("catlist")
    b<ex> catlist(@h_2("Authorization") String tokan);

}
