package com.obvavex.fullscreenvideostatus.Modal;

import e.f.e.b0.b;

import java.util.List;

public class ex {

    @b("Data")
    public List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
    @b("Message")
    public String message;
    @b("Total Category")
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
