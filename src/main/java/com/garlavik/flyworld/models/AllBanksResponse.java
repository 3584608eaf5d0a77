/*
 * An entry of a bank list that Gson fills from the ID, Description and status JSON keys. Each
 * getter swaps a missing value for 0, an empty string or false, so callers never receive null from
 * it.
 */
package com.garlavik.flyworld.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllBanksResponse {
    @SerializedName("ID")
    @Expose
     public Integer iD;
    @SerializedName("Description")
    @Expose
     public String description;
    @SerializedName("status")
    @Expose
     public Boolean status;

    public Integer getiD() {
        return iD!=null?iD:0;
    }

    public void setiD(Integer iD) {
        this.iD = iD;
    }

    public String getDescription() {
        return description!=null?description:"";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getStatus() {
        return status!=null?status:false;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
