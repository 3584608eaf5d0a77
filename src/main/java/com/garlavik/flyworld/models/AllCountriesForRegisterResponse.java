/*
 * A country entry filled from the ID and CountryName JSON keys. Both getters replace a value
 * absent from the JSON with 0 or an empty string, so neither returns null.
 */
package com.garlavik.flyworld.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCountriesForRegisterResponse {
    @SerializedName("ID")
    @Expose
     public Integer iD;
    @SerializedName("CountryName")
    @Expose
     public String countryName;

    public Integer getiD() {
        return iD!=null?iD:0;
    }

    public void setiD(Integer iD) {
        this.iD = iD;
    }

    public String getCountryName() {
        return countryName!=null?countryName:"";
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
