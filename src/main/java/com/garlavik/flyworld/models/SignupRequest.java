/*
 * Holds a user's account, address, identity-document and profile details for Gson, mapping each
 * Java field to a JSON key through @SerializedName so that names such as dOB or iDexpiryDate
 * travel as "DOB" and "IDexpiryDate". Most fields are public and also have getter and setter
 * pairs, so callers may fill the object either way, while iD and userId are private and reachable
 * only through their accessors or through Gson. Every field is a reference type, so any value
 * never set stays null, and Gson by default leaves null fields out of the JSON it writes. Dates,
 * phone numbers and the pincode are plain strings with no format checks here.
 */
package com.garlavik.flyworld.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupRequest {

    /**
     * "ID" and the "UserId" key on userId below are separate JSON keys, so setting one never fills
     * the other; both are strings here, whereas LoginResponse reads "ID" as an Integer.
     */
    @SerializedName("ID")
    @Expose
   private String iD;
    @SerializedName("EmailID")
    @Expose
    public String emailID;
    @SerializedName("Password")
    @Expose
    public String password;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("LastName")
    @Expose
    public String lastName;
    @SerializedName("MiddleName")
    @Expose
    public String middleName;
    @SerializedName("Address1")
    @Expose
    public String address1;
    @SerializedName("Address2")
    @Expose
    public String address2;
    /**
     * Country, state and the other Integer fields are numeric codes held in boxed Integers, so an
     * unset code stays null and is omitted from the JSON instead of being sent as 0.
     */
    @SerializedName("CountryID")
    @Expose
    public Integer countryID;
    @SerializedName("State")
    @Expose
    public Integer state;
    /**
     * EmailExist is typed as a String, not a Boolean, so whatever text the caller sets is carried
     * unchanged under that key.
     */
    @SerializedName("EmailExist")
    @Expose
    public String emailExist;
    @SerializedName("City")
    @Expose
    public String city;
    @SerializedName("Pincode")
    @Expose
    public String pincode;
    @SerializedName("Mobilephone")
    @Expose
    public String mobilephone;
    @SerializedName("PhotoIDType")
    @Expose
    public Integer photoIDType;
    @SerializedName("PhotoIDNumber")
    @Expose
    public String photoIDNumber;
    @SerializedName("Placeofissue")
    @Expose
    public String placeofissue;
    @SerializedName("PhotoIDAttachment")
    @Expose
    public String photoIDAttachment;
    @SerializedName("UserStatus")
    @Expose
    public Integer userStatus;
    @SerializedName("AuthCode")
    @Expose
    public Integer authCode;
    @SerializedName("UserType")
    @Expose
    public Integer userType;
    /**
     * dOB holds the birth date as free text while dobyear holds a separate Integer year; nothing
     * in this class keeps the two consistent, so a caller setting one must set the other itself.
     */
    @SerializedName("DOB")
    @Expose
    public String dOB;
    @SerializedName("ProfessionID")
    @Expose
    public Integer professionID;
    @SerializedName("ProfessionOthers")
    @Expose
    public String professionOthers;
    @SerializedName("Nationality")
    @Expose
    public Integer nationality;
    /**
     * The keys "homephone", "sentmail" and "dobyear" are lower case unlike most others; Gson
     * matches keys by exact spelling, so changing their case would stop them mapping.
     */
    @SerializedName("homephone")
    @Expose
    public String homephone;
    /**
     * IDexpiryDate and UsercreatedDate are strings, so the date format is whatever the caller
     * writes; no parsing or validation happens in this class.
     */
    @SerializedName("IDexpiryDate")
    @Expose
    public String iDexpiryDate;
    @SerializedName("Source")
    @Expose
    public String source;
    @SerializedName("sentmail")
    @Expose
    public Integer sentmail;
    @SerializedName("dobyear")
    @Expose
    public Integer dobyear;
    @SerializedName("UsercreatedDate")
    @Expose
    public String usercreatedDate;
    /**
     * PhotoIDAttachmentLic is a second attachment string beside PhotoIDAttachment, and each is
     * sent under its own key independently of the other.
     */
    @SerializedName("PhotoIDAttachmentLic")
    @Expose
    public String photoIDAttachmentLic;
    @Expose
    @SerializedName("UserId")
    private String userId;

    /**
     * Gson reads and writes iD directly through the field by reflection, not through this
     * accessor, so renaming getiD or setiD does not change the JSON key.
     */
    public String getiD() {
        return iD;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    /**
     * Because emailID and the other public fields can be assigned directly, these setters are
     * optional; they do no validation, so both paths store the same value.
     */
    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public Integer getCountryID() {
        return countryID;
    }

    public void setCountryID(Integer countryID) {
        this.countryID = countryID;
    }

    /**
     * state is a boxed Integer that may be null; unboxing the result of getState into an int would
     * throw a NullPointerException.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getEmailExist() {
        return emailExist;
    }

    public void setEmailExist(String emailExist) {
        this.emailExist = emailExist;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public Integer getPhotoIDType() {
        return photoIDType;
    }

    public void setPhotoIDType(Integer photoIDType) {
        this.photoIDType = photoIDType;
    }

    public String getPhotoIDNumber() {
        return photoIDNumber;
    }

    public void setPhotoIDNumber(String photoIDNumber) {
        this.photoIDNumber = photoIDNumber;
    }

    public String getPlaceofissue() {
        return placeofissue;
    }

    public void setPlaceofissue(String placeofissue) {
        this.placeofissue = placeofissue;
    }

    public String getPhotoIDAttachment() {
        return photoIDAttachment;
    }

    public void setPhotoIDAttachment(String photoIDAttachment) {
        this.photoIDAttachment = photoIDAttachment;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }

    public Integer getAuthCode() {
        return authCode;
    }

    public void setAuthCode(Integer authCode) {
        this.authCode = authCode;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getdOB() {
        return dOB;
    }

    public void setdOB(String dOB) {
        this.dOB = dOB;
    }

    public Integer getProfessionID() {
        return professionID;
    }

    public void setProfessionID(Integer professionID) {
        this.professionID = professionID;
    }

    public String getProfessionOthers() {
        return professionOthers;
    }

    public void setProfessionOthers(String professionOthers) {
        this.professionOthers = professionOthers;
    }

    public Integer getNationality() {
        return nationality;
    }

    public void setNationality(Integer nationality) {
        this.nationality = nationality;
    }

    public String getHomephone() {
        return homephone;
    }

    public void setHomephone(String homephone) {
        this.homephone = homephone;
    }

    public String getiDexpiryDate() {
        return iDexpiryDate;
    }

    public void setiDexpiryDate(String iDexpiryDate) {
        this.iDexpiryDate = iDexpiryDate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getSentmail() {
        return sentmail;
    }

    public void setSentmail(Integer sentmail) {
        this.sentmail = sentmail;
    }

    public Integer getDobyear() {
        return dobyear;
    }

    public void setDobyear(Integer dobyear) {
        this.dobyear = dobyear;
    }

    public String getUsercreatedDate() {
        return usercreatedDate;
    }

    public void setUsercreatedDate(String usercreatedDate) {
        this.usercreatedDate = usercreatedDate;
    }

    public String getPhotoIDAttachmentLic() {
        return photoIDAttachmentLic;
    }

    public void setPhotoIDAttachmentLic(String photoIDAttachmentLic) {
        this.photoIDAttachmentLic = photoIDAttachmentLic;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
