/*
 * Carries the fields of a profile update out to the server as JSON. Each field is written under
 * the key in its @SerializedName. The setters fill the fields one at a time before the object is
 * serialized. Every field is a String or an Integer, so any field left unset stays null, and Gson
 * leaves null fields out of its output unless it was built with serializeNulls.
 */
package com.garlavik.flyworld.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateUserRequest {
    @SerializedName("UserID")
    @Expose
    public String userID;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("LastName")
    @Expose
    public String lastName;
    @SerializedName("EmailID")
    @Expose
    public String emailID;
    @SerializedName("Address1")
    @Expose
    public String address1;
    /**
     * DOB and IDexpiryDate go out as plain strings in whatever form the setter was given; no date
     * format is checked or applied here.
     */
    @SerializedName("DOB")
    @Expose
    public String dOB;
    @SerializedName("ProfessionID")
    @Expose
    public String professionID;
    /**
     * PhotoIDType is the only numeric field; the other identifiers, ProfessionID included, are
     * sent as strings.
     */
    @SerializedName("PhotoIDType")
    @Expose
    public Integer photoIDType;
    @SerializedName("PhotoIDNumber")
    @Expose
    public String photoIDNumber;
    @SerializedName("Placeofissue")
    @Expose
    public String placeofissue;
    @SerializedName("IDexpiryDate")
    @Expose
    public String iDexpiryDate;

    public void setUserID(String userID) {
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

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setdOB(String dOB) {
        this.dOB = dOB;
    }

    public void setProfessionID(String professionID) {
        this.professionID = professionID;
    }

    public void setPhotoIDType(Integer photoIDType) {
        this.photoIDType = photoIDType;
    }

    public void setPhotoIDNumber(String photoIDNumber) {
        this.photoIDNumber = photoIDNumber;
    }

    public void setPlaceofissue(String placeofissue) {
        this.placeofissue = placeofissue;
    }

    public void setiDexpiryDate(String iDexpiryDate) {
        this.iDexpiryDate = iDexpiryDate;
    }
}
