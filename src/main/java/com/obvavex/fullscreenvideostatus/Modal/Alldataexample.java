/*
 * Gson model of one page of video records returned by Api_onlinedata.Alldatavideo, with page
 * counters beside the item list. Gson matches fields through the SerializedName keys, which
 * contain spaces and a slash. Renaming a Java field is harmless, but the key strings must match
 * the server's JSON exactly.
 */
package com.obvavex.fullscreenvideostatus.Modal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Alldataexample {
    @SerializedName("Current Page")
    public Integer currentPage;
    /**
     * Stays null when the reply has no Data key; there is no setter, so only Gson or direct field
     * access fills it.
     */
    @SerializedName("Data")
    public ArrayList<onlinedata> data = null;
    @SerializedName("Message")
    public String message;
    @SerializedName("Records/Page")
    public Integer recordsPage;
    @SerializedName("Total Pages")
    public Integer totalPages;
    @SerializedName("Total Records")
    public Integer totalRecords;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public ArrayList<onlinedata> getData() {
        return data;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getRecordsPage() {
        return recordsPage;
    }

    public void setRecordsPage(Integer recordsPage) {
        this.recordsPage = recordsPage;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }
}
