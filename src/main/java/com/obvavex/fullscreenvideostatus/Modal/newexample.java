package com.obvavex.fullscreenvideostatus.Modal;

import e.f.e.b0.b;

import java.util.ArrayList;

public class newexample
{

    @b("APIlinks")
    public ArrayList<apiLinkk> aPIlinks = null;
    public ArrayList<apiLinkk> getAPIlinks()
    {
        return aPIlinks;
    }

    public void setAPIlinks(ArrayList<apiLinkk> aPIlinks)
    {
        this.aPIlinks = aPIlinks;
    }
}
