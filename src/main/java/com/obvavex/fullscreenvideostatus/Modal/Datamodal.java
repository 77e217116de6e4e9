/*
 * Gson model of one video entry in the videostatus reply (Example.data), which code can also build
 * through its five-argument constructor. Unlike Datum and onlinedata, it keeps Index Number as a
 * String and adds like and view counts.
 */
package com.obvavex.fullscreenvideostatus.Modal;

import com.google.gson.annotations.SerializedName;

public class Datamodal {
    @SerializedName("Category")
    public String category;
    @SerializedName("ID")
    public Integer iD;
    /**
     * Typed String here, so a numeric JSON value is read as text; Datum and onlinedata read the
     * same key as Integer.
     */
    @SerializedName("Index Number")
    public String indexNumber;
    @SerializedName("Like")
    public Integer like;
    @SerializedName("Thumb")
    public String thumb;
    @SerializedName("Title")
    public String title;
    @SerializedName("Video")
    public String video;
    @SerializedName("Views")
    public Integer views;

    /**
     * Sets only ID, title, category, thumb and video; indexNumber, like and views stay null until
     * set, so callers of their getters must handle null.
     */
    public Datamodal(int id, String title,String category,String thumb,String video) {
        this.iD=id;
        this.title=title;
        this.thumb=thumb;
        this.video=video;
        this.category=category;
    }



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

    public String getIndexNumber() {
        return indexNumber;
    }

    public void setIndexNumber(String indexNumber) {
        this.indexNumber = indexNumber;
    }

    public Integer getLike() {
        return like;
    }

    public void setLike(Integer like) {
        this.like = like;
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

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }



}
