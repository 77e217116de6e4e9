/*
 * Gson model of one video record inside an Alldataexample page. It shares keys with Datamodal but
 * reads Index Number as an Integer and has no like or view counts. The two are therefore not
 * interchangeable when parsing the same JSON.
 */
package com.obvavex.fullscreenvideostatus.Modal;

import com.google.gson.annotations.SerializedName;

public class onlinedata {
    @SerializedName("Category")
    public String category;
    /**
     * ID and index number are boxed Integers that are null whenever the key is absent, so unboxing
     * them without a check throws.
     */
    @SerializedName("ID")
    public Integer iD;
    @SerializedName("Index Number")
    public Integer indexNumber;
    @SerializedName("Thumb")
    public String thumb;
    @SerializedName("Title")
    public String title;
    @SerializedName("Video")
    public String video;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public Integer getIndexNumber() {
        return indexNumber;
    }

    public void setIndexNumber(Integer indexNumber) {
        this.indexNumber = indexNumber;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
