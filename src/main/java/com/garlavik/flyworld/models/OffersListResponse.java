/*
 * Gson model of one offer, which holds only an image string.
 */
package com.garlavik.flyworld.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Offer entry. getImage defaults to "".
 */
public class OffersListResponse {
    /**
     * Left null by Gson when the key is absent.
     */
    @SerializedName("Image")
    @Expose
    public String image;

    public String getImage() {
        return image!=null?image:"";
    }
}
