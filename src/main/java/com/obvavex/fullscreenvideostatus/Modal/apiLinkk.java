package com.obvavex.fullscreenvideostatus.Modal;

import e.f.e.b0.b;

public class apiLinkk
{
    @b("VideoStatusAPI")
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
