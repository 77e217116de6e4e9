/*
 * Gson model pairing a category name with its index number, read from the "Category" and "Index
 * Number" keys.
 */
package com.obvavex.fullscreenvideostatus.Modal;

import com.google.gson.annotations.SerializedName;

public class Datum{
    @SerializedName("Category")
    public String category;
    /**
     * Integer here, so a non-numeric value under this key makes Gson fail the parse.
     */
    @SerializedName("Index Number")
    public Integer indexNumber;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getIndexNumber() {
        return indexNumber;
    }

    public void setIndexNumber(Integer indexNumber) {
        this.indexNumber = indexNumber;
    }
}
