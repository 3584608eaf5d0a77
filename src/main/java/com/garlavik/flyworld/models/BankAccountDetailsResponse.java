/*
 * A bank account record bound by Gson to the BankID, AccNumber, BSB, AccountName, isEnabled,
 * createdDate and BankName keys. Most getters replace a missing value with an empty string or
 * false. getBankID and getCreatedDate return the raw field instead and can yield null.
 */
package com.garlavik.flyworld.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccountDetailsResponse {
    @SerializedName("BankID")
    @Expose
     public Integer bankID;
    @SerializedName("AccNumber")
    @Expose
     public String accNumber;
    @SerializedName("BSB")
    @Expose
     public String bSB;
    @SerializedName("AccountName")
    @Expose
     public String accountName;
    @SerializedName("isEnabled")
    @Expose
     public Boolean isEnabled;
    @SerializedName("createdDate")
    @Expose
     public String createdDate;
    @SerializedName("BankName")
    @Expose
     public String bankName;

    /**
     * Unboxing this result to int throws a NullPointerException when the JSON had no BankID.
     */
    public Integer getBankID() {
        return bankID;
    }

    public void setBankID(Integer bankID) {
        this.bankID = bankID;
    }

    public String getAccNumber() {
        return accNumber!=null?accNumber:"";
    }

    public void setAccNumber(String accNumber) {
        this.accNumber = accNumber;
    }

    public String getbSB() {
        return bSB!=null?bSB:"";
    }

    public void setbSB(String bSB) {
        this.bSB = bSB;
    }

    public String getAccountName() {
        return accountName!=null?accountName:"";
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * getEnabled and setEnabled read and write the isEnabled field; a record without that key
     * reads as false.
     */
    public Boolean getEnabled() {
        return isEnabled!=null?isEnabled:false;
    }

    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getBankName() {
        return bankName!=null?bankName:"";
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
