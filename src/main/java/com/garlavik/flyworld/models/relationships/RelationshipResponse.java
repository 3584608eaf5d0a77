package com.garlavik.flyworld.models.relationships;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Relationship entry. A missing ID reads as 0 and a missing description as "".
 */
public class RelationshipResponse {
    @SerializedName("ID")
    @Expose
    public Integer iD;
    @SerializedName("MasterDesc")
    @Expose
    public String masterDesc;

    public Integer getID() {
        return iD!=null?iD:0;
    }

    public String getMasterDesc() {
        return masterDesc!=null?masterDesc:"";
    }

    public void setMasterDesc(String masterDesc) {
        this.masterDesc = masterDesc;
    }
}
