package com.obvavex.fullscreenvideostatus.Modal;

import com.google.gson.annotations.SerializedName;

public class Tokanmodal {
    @SerializedName("token")
    public String token;

    public String getToken() {
        return token;
    }
}
