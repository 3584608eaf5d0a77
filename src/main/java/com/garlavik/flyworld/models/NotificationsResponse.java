/*
 * Gson model of one notification's title, short description and creation time.
 */
package com.garlavik.flyworld.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationsResponse {
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("ShortDescription")
    @Expose
    public String shortDescription;
    @SerializedName("CreatedTime")
    @Expose
    public String createdTime;

    /**
     * Returns the raw field, so a key missing from the JSON reads as null here and in the other
     * getters.
     */
    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
