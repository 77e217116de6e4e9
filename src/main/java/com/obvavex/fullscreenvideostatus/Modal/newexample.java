/*
 * Gson model of the getAPIlinks reply; aPIlinks stays null when the APIlinks key is missing, so
 * callers must check before iterating.
 */
package com.obvavex.fullscreenvideostatus.Modal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class newexample
{

    @SerializedName("APIlinks")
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
