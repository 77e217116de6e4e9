package com.obvavex.fullscreenvideostatus.Modal;

import n.b;
import n.c0.d_2;
import n.c0.l_2;

public interface APIInterface {

    @d_2
    @l_2("console/api/api.php")
    b<AppList> doGetAppList(@n.c0.b("account_name") String onesignalId);
}
