/*
 * A bank account type entry mapped from the ID and accTypeDesc keys. Missing values read as 0 or
 * an empty string, so neither getter returns null.
 */
package com.garlavik.flyworld.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccountTypesResponse {
    @SerializedName("ID")
    @Expose
     public Integer iD;
    @SerializedName("accTypeDesc")
    @Expose
     public String accTypeDesc;

    public Integer getiD() {
        return iD!=null?iD:0;
    }

    public void setiD(Integer iD) {
        this.iD = iD;
    }

    public String getAccTypeDesc() {
        return accTypeDesc!=null?accTypeDesc:"";
    }

    public void setAccTypeDesc(String accTypeDesc) {
        this.accTypeDesc = accTypeDesc;
    }
}
