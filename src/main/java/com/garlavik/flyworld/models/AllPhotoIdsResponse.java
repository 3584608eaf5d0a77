package com.garlavik.flyworld.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Photo ID type entry. A missing ID reads as 0 and a missing description as "".
 */
public class AllPhotoIdsResponse {
    @SerializedName("ID")
    @Expose
    public Integer iD;
    @SerializedName("Description")
    @Expose
    public String description;

    public Integer getiD() {
        return iD!=null?iD:0;
    }

    public String getDescription() {
        return description!=null?description:"";
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
