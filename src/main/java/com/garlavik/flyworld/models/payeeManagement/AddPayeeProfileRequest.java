/*
 * Request body for adding a payee, filled through setters and turned into JSON by Gson under the
 * names in @SerializedName. Personal details, bank details and birth data travel as one flat
 * object. Several choices are sent as numeric ids rather than text. With Gson's default settings a
 * field left null is left out of the JSON.
 */
package com.garlavik.flyworld.models.payeeManagement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddPayeeProfileRequest {
    /**
     * The owning user's numeric id, distinct from any payee id.
     */
    @SerializedName("UserID")
    @Expose
    public Integer userID;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("LastName")
    @Expose
    public String lastName;
    @SerializedName("Address1")
    @Expose
    public String address1;
    @SerializedName("Mobilephone")
    @Expose
    public String mobilephone;
    /**
     * Sent apart from Mobilephone; neither setter joins or checks the two.
     */
    @SerializedName("PrefixPhone")
    @Expose
    public String prefixPhone;
    @SerializedName("State")
    @Expose
    public String state;
    @SerializedName("CountryID")
    @Expose
    public Integer countryID;
    @SerializedName("AccountName")
    @Expose
    public String accountName;
    @SerializedName("AccountNumber")
    @Expose
    public String accountNumber;
    @SerializedName("BankCity")
    @Expose
    public String bankCity;
    @SerializedName("BankState")
    @Expose
    public String bankState;
    /**
     * The JSON key is matched exactly, so the annotation value, not the field name, must keep the
     * server's casing.
     */
    @SerializedName("IFSCCode")
    @Expose
    public String iFSCCode;
    /**
     * Key casing differs from AccTypeDesc below ("Acctype" versus "AccType"). Both are sent as
     * spelled here, the type as a number and its description as text.
     */
    @SerializedName("Acctype")
    @Expose
    public Integer acctype;
    @SerializedName("AccTypeDesc")
    @Expose
    public String accTypeDesc;
    @SerializedName("BankName")
    @Expose
    public String bankName;
    /**
     * A numeric country id, while BankCity and BankState are free text.
     */
    @SerializedName("BankCountry")
    @Expose
    public Integer bankCountry;
    /**
     * Country of birth and nationality go as numeric ids; Placeofbirth below is free text.
     */
    @SerializedName("Countryofbirth")
    @Expose
    public Integer countryofbirth;
    @SerializedName("Nationality")
    @Expose
    public Integer nationality;
    /**
     * Numeric relationship id, with RelationshipOther carrying free text alongside it.
     */
    @SerializedName("Relationship")
    @Expose
    public Integer relationship;
    @SerializedName("RelationshipOther")
    @Expose
    public String relationshipOther;
    @SerializedName("Placeofbirth")
    @Expose
    public String placeofbirth;

    /**
     * Setters assign as given, with no trimming or checks, so any validation must happen before
     * they are called.
     */
    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setPrefixPhone(String prefixPhone) {
        this.prefixPhone = prefixPhone;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountryID(Integer countryID) {
        this.countryID = countryID;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public void setBankState(String bankState) {
        this.bankState = bankState;
    }

    public void setiFSCCode(String iFSCCode) {
        this.iFSCCode = iFSCCode;
    }

    public void setAcctype(Integer acctype) {
        this.acctype = acctype;
    }

    public void setAccTypeDesc(String accTypeDesc) {
        this.accTypeDesc = accTypeDesc;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankCountry(Integer bankCountry) {
        this.bankCountry = bankCountry;
    }

    public void setCountryofbirth(Integer countryofbirth) {
        this.countryofbirth = countryofbirth;
    }

    public void setNationality(Integer nationality) {
        this.nationality = nationality;
    }

    public void setRelationship(Integer relationship) {
        this.relationship = relationship;
    }

    public void setRelationshipOther(String relationshipOther) {
        this.relationshipOther = relationshipOther;
    }

    public void setPlaceofbirth(String placeofbirth) {
        this.placeofbirth = placeofbirth;
    }
}
