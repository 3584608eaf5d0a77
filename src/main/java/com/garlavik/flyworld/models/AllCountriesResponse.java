/*
 * A country entry with its currency data, filled by Gson from the JSON keys named in each
 * @SerializedName. Every getter replaces a missing value with 0, 0f, an empty string or false.
 * Callers can therefore compare or display the results without null checks, though the public
 * fields themselves may still be null.
 */
package com.garlavik.flyworld.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCountriesResponse {
    @SerializedName("ID")
    @Expose
     public Integer iD;
    @SerializedName("CountryName")
    @Expose
     public String countryName;
    @SerializedName("CurrencyName")
    @Expose
     public String currencyName;
    @SerializedName("INRValue")
    @Expose
     public Float iNRValue;
    @SerializedName("IsActive")
    @Expose
     public Boolean isActive;
    @SerializedName("CurrencyCode")
    @Expose
     public String currencyCode;
    @SerializedName("updatedtime")
    @Expose
     public String updatedtime;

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

    public String getCurrencyName() {
        return currencyName!=null?currencyName:"";
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    /**
     * An entry lacking INRValue reads as 0.0f rather than null; for example, 100 * getiNRValue()
     * gives 0.0 for such an entry instead of throwing.
     */
    public Float getiNRValue() {
        return iNRValue!=null?iNRValue:0f;
    }

    public void setiNRValue(Float iNRValue) {
        this.iNRValue = iNRValue;
    }

    /**
     * The accessor pair drops the "is" prefix: getActive and setActive read and write isActive,
     * which is bound to the IsActive key. A country without that key reads as inactive.
     */
    public Boolean getActive() {
        return isActive!=null?isActive:false;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public String getCurrencyCode() {
        return currencyCode!=null?currencyCode:"";
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getUpdatedtime() {
        return updatedtime!=null?updatedtime:"";
    }

    public void setUpdatedtime(String updatedtime) {
        this.updatedtime = updatedtime;
    }
}
