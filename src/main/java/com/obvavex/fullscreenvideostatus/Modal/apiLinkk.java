/*
 * Gson model of one API link entry, holding the address read from the VideoStatusAPI key;
 * newexample carries a list of them.
 */
package com.obvavex.fullscreenvideostatus.Modal;

import com.google.gson.annotations.SerializedName;

public class apiLinkk
{
    @SerializedName("VideoStatusAPI")
    public String videoStatusAPI;

    public String getVideoStatusAPI()
    {
        return videoStatusAPI;
    }

    public void setVideoStatusAPI(String videoStatusAPI)
    {
        this.videoStatusAPI = videoStatusAPI;
    }
}
