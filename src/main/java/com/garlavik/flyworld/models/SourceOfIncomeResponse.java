/*
 * Maps one income-source entry from the JSON keys "ID", "Description" and "status", with getters
 * that substitute 0, "" or false for a missing value.
 */
package com.garlavik.flyworld.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SourceOfIncomeResponse {
    /**
     * The fields are public, so reading them directly skips the null defaults that the getters
     * apply.
     */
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
        // A missing or null "ID" yields 0 here, so a real ID of 0 cannot be told apart from an
        // absent one.
        if (iD!=null)
            return iD;
        return 0;
    }

    public void setiD(Integer iD) {
        this.iD = iD;
    }

    public String getDescription() {
        if (description!=null)

        return description;
        return "";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getStatus() {
        if (status!=null)
      return status;
        return false;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

}
