package com.obvavex.fullscreenvideostatus.Modal;

import e.f.e.b0.b;

public class Datum{
    @b("Category")
    public String category;
    @b("Index Number")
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
