/*
 * Request body for editing an existing payee, serialized by Gson under the @SerializedName keys.
 * It names the payee by ID and the owner by UserID. It carries only names, email, mobile number,
 * country and basic bank details. Unlike the add request it has EmailID, and it has no address,
 * state, birth or relationship fields.
 */
package com.garlavik.flyworld.models.payeeManagement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditPayeeRequest {
    /**
     * An Integer, while PayeeProfileResponse holds the same key as a String, so a caller copying
     * it across must convert it.
     */
    @SerializedName("ID")
    @Expose
    public Integer iD;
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
    @SerializedName("CountryID")
    @Expose
    public Integer countryID;
    @SerializedName("BankName")
    @Expose
    public String bankName;
    @SerializedName("AccountNumber")
    @Expose
    public String accountNumber;
    @SerializedName("IFSCCode")
    @Expose
    public String iFSCCode;

    /**
     * Plain assignment; a null leaves the ID out under Gson's default settings.
     */
    public void setiD(Integer iD) {
        this.iD = iD;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setCountryID(Integer countryID) {
        this.countryID = countryID;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setiFSCCode(String iFSCCode) {
        this.iFSCCode = iFSCCode;
    }
}
