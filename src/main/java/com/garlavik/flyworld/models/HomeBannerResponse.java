/*
 * A home banner entry bound by Gson from the JSON keys in each @SerializedName. Only getImagesrc
 * and getImagetype guard against null, returning an empty string. The ID, header, description and
 * rank getters return whatever Gson left, which is null when a key is absent.
 */
package com.garlavik.flyworld.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeBannerResponse {
    @SerializedName("ID")
    @Expose
     public Integer iD;
    @SerializedName("imagedescription")
    @Expose
     public String imagedescription;
    @SerializedName("imageheader")
    @Expose
     public String imageheader;
    @SerializedName("imagesrc")
    @Expose
     public String imagesrc;
    @SerializedName("imagetype")
    @Expose
     public String imagetype;
    @SerializedName("rankID")
    @Expose
     public Integer rankID;

    public Integer getiD() {
        return iD;
    }

    public void setiD(Integer iD) {
        this.iD = iD;
    }

    public String getImageheader() {
        return imageheader;
    }

    public void setImageheader(String imageheader) {
        this.imageheader = imageheader;
    }

    public String getImagedescription() {
        return imagedescription;
    }

    public void setImagedescription(String imagedescription) {
        this.imagedescription = imagedescription;
    }

    /**
     * An empty string here means the JSON had no imagesrc, so callers can test isEmpty() instead
     * of checking for null.
     */
    public String getImagesrc() {
        return imagesrc!=null?imagesrc:"";
    }

    public void setImagesrc(String imagesrc) {
        this.imagesrc = imagesrc;
    }

    public String getImagetype() {
        return imagetype!=null?imagetype:"";
    }

    public void setImagetype(String imagetype) {
        this.imagetype = imagetype;
    }

    /**
     * Returns null when rankID is missing, so any comparison that unboxes it must handle that case
     * first.
     */
    public Integer getRankID() {
        return rankID;
    }

    public void setRankID(Integer rankID) {
        this.rankID = rankID;
    }
}
