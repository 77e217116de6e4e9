/*
 * Holds a category-list response mapped by Gson: a "Data" list of Datum entries, a "Message"
 * string and a "Total Category" count, each reachable through its public field or a getter and
 * setter.
 */
package com.obvavex.fullscreenvideostatus.Modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryList {

    /**
     * Starts as null, so callers must check it before iterating.
     */
    @SerializedName("Data")
    public List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
    @SerializedName("Message")
    public String message;
    /**
     * The JSON key contains a space, so it must be mapped explicitly; as an Integer it may be
     * null.
     */
    @SerializedName("Total Category")
    public Integer totalCategory;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getTotalCategory() {
        return totalCategory;
    }

    public void setTotalCategory(Integer totalCategory) {
        this.totalCategory = totalCategory;
    }

}
