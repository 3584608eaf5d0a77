/*
 * Gson model of a payee read from the server. Every getter returns its field raw, so a key missing
 * from the JSON reads as null and callers need their own checks. Besides the ids it carries
 * display text such as CountryName and BankCountryName, which neither request model sends.
 */
package com.garlavik.flyworld.models.payeeManagement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payee as the server returns it. ID is a String here, unlike the other models.
 */
public class PayeeProfileResponse {
    @SerializedName("ID")
    @Expose
    public String iD;
    @SerializedName("UserID")
    @Expose
    public Integer userID;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("LastName")
    @Expose
    public String lastName;
    @SerializedName("EmailID")
    @Expose
    public String emailID;
    @SerializedName("Mobilephone")
    @Expose
    public String mobilephone;
    @SerializedName("State")
    @Expose
    public String state;
    /**
     * Country comes both as an id and, below, as its name; only the id has a matching field in the
     * requests.
     */
    @SerializedName("CountryID")
    @Expose
    public Integer countryID;
    @SerializedName("CountryName")
    @Expose
    public String countryName;
    @SerializedName("AccountName")
    @Expose
    public String accountName;
    @SerializedName("AccountNumber")
    @Expose
    public String accountNumber;
    @SerializedName("BankName")
    @Expose
    public String bankName;
    @SerializedName("IFSCCode")
    @Expose
    public String iFSCCode;
    /**
     * No request model here sets a SWIFT code; it is only read.
     */
    @SerializedName("SWIFTCode")
    @Expose
    public String sWIFTCode;
    @SerializedName("BankCountryName")
    @Expose
    public String bankCountryName;
    @SerializedName("AccTypeDesc")
    @Expose
    public String accTypeDesc;

    public String getiD() {
        return iD;
    }

    /**
     * Returns Integer, so unboxing a missing UserID into an int throws NullPointerException.
     */
    public Integer getUserID() {
        return userID;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getState() {
        return state;
    }

    public Integer getCountryID() {
        return countryID;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getiFSCCode() {
        return iFSCCode;
    }

    /**
     * The getter name keeps the field's lowercase first letter, as getiD and getiFSCCode do.
     */
    public String getsWIFTCode() {
        return sWIFTCode;
    }

    public String getBankCountryName() {
        return bankCountryName;
    }

    public String getAccTypeDesc() {
        return accTypeDesc;
    }
}
