/*
 * Holds one user profile as decoded from a JSON reply with Gson. Each public field is tied to an
 * exact JSON key by @SerializedName and marked @Expose, so it is handled even by a Gson instance
 * that only processes exposed fields. Besides personal, address, photo ID and account data, the
 * reply carries resolved lookups: names and descriptions beside the numeric country, state and
 * profession IDs, and a currency block for the country that is repeated with a Nationality prefix
 * for the nationality. Gson fills the fields directly by reflection, and the getters and setters
 * are plain pass-throughs to the same fields for other code.
 */
package com.garlavik.flyworld.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field uses a boxed or String type, so a key missing from the JSON or sent as null leaves
 * the field null instead of zero or false; callers that unbox, such as reading userStatus into an
 * int, must check for null first.
 */
public class UserProfileResponse {

    @SerializedName("ID")
    @Expose
    public Integer iD;
    @SerializedName("EmailID")
    @Expose
    public String emailID;
    /**
     * Stored exactly as received and returned unchanged by getPassword; nothing in the class
     * alters or clears it.
     */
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
     * Country and state arrive twice, as numeric IDs here and in state and as text in countryName
     * and stateDescription; the class does not check that the two agree.
     */
    @SerializedName("CountryID")
    @Expose
    public Integer countryID;
    @SerializedName("State")
    @Expose
    public Integer state;
    /**
     * Kept as a String rather than a Boolean, so callers compare the text the service sends
     * instead of testing a flag.
     */
    @SerializedName("EmailExist")
    @Expose
    public String emailExist;
    @SerializedName("City")
    @Expose
    public String city;
    /**
     * Pincode and the phone numbers are text, so a value such as "004512" keeps its leading zeros,
     * which an Integer would drop.
     */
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
    /**
     * As with every Integer field, a JSON value with a fraction or outside the int range makes
     * Gson's parse fail instead of being rounded or truncated.
     */
    @SerializedName("AuthCode")
    @Expose
    public Integer authCode;
    @SerializedName("UserType")
    @Expose
    public Integer userType;
    /**
     * The date of birth stays an unparsed String in whatever format the service sends, like
     * iDexpiryDate, usercreatedDate and the updated times, while dobyear holds the year as a
     * number; nothing here keeps the two consistent, so code that edits one must update the other
     * itself.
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
     * Key spelling mixes cases (homephone, sentmail, dobyear, updatedtime); these strings must
     * match the JSON exactly, so they must not be normalised to the capitalised style of the other
     * keys.
     */
    @SerializedName("homephone")
    @Expose
    public String homephone;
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
    @SerializedName("PhotoIDAttachmentLic")
    @Expose
    public String photoIDAttachmentLic;
    @SerializedName("PhotoDescription")
    @Expose
    public String photoDescription;
    @SerializedName("Photostatus")
    @Expose
    public String photostatus;
    @SerializedName("ProfDescription")
    @Expose
    public String profDescription;
    /**
     * Boolean rather than boolean: an absent key leaves null, and auto-unboxing such as if
     * (getProfstatus()) then throws NullPointerException; statestatus behaves the same way.
     */
    @SerializedName("Profstatus")
    @Expose
    public Boolean profstatus;
    @SerializedName("StateDescription")
    @Expose
    public String stateDescription;
    @SerializedName("Statestatus")
    @Expose
    public Boolean statestatus;
    @SerializedName("CountryName")
    @Expose
    public String countryName;
    @SerializedName("CurrencyName")
    @Expose
    public String currencyName;
    /**
     * Float keeps about seven significant digits, so a value like 0.0123456789 comes back as
     * roughly 0.012345679; convert to double or BigDecimal before arithmetic where more precision
     * matters, and nationalityINRValue has the same limit.
     */
    @SerializedName("INRValue")
    @Expose
    public Float iNRValue;
    /**
     * Text, unlike the Boolean status fields above, so it is compared as a string.
     */
    @SerializedName("IsActive")
    @Expose
    public String isActive;
    @SerializedName("CurrencyCode")
    @Expose
    public String currencyCode;
    @SerializedName("updatedtime")
    @Expose
    public String updatedtime;
    /**
     * From here the fields repeat the country's name and currency block (name, value, active flag,
     * code, update time) for the nationality ID, each key prefixed with Nationality; the two
     * blocks are filled independently and may differ.
     */
    @SerializedName("NationalityName")
    @Expose
    public String nationalityName;
    @SerializedName("NationalityCurrencyName")
    @Expose
    public String nationalityCurrencyName;
    @SerializedName("NationalityINRValue")
    @Expose
    public Float nationalityINRValue;
    @SerializedName("NationalityIsActive")
    @Expose
    public String nationalityIsActive;
    @SerializedName("NationalityCurrencyCode")
    @Expose
    public String nationalityCurrencyCode;
    @SerializedName("Nationalityupdatedtime")
    @Expose
    public String nationalityupdatedtime;

    /**
     * Accessors only read or assign the matching public field; Gson does not use them, so JSON
     * mapping is unaffected by their names, including the lower-case forms getiD, getdOB and
     * getiNRValue.
     */
    public Integer getiD() {
        return iD;
    }

    /**
     * Setters accept any value, including null, with no validation.
     */
    public void setiD(Integer iD) {
        this.iD = iD;
    }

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

    public String getPhotoDescription() {
        return photoDescription;
    }

    public void setPhotoDescription(String photoDescription) {
        this.photoDescription = photoDescription;
    }

    public String getPhotostatus() {
        return photostatus;
    }

    public void setPhotostatus(String photostatus) {
        this.photostatus = photostatus;
    }

    public String getProfDescription() {
        return profDescription;
    }

    public void setProfDescription(String profDescription) {
        this.profDescription = profDescription;
    }

    public Boolean getProfstatus() {
        return profstatus;
    }

    public void setProfstatus(Boolean profstatus) {
        this.profstatus = profstatus;
    }

    public String getStateDescription() {
        return stateDescription;
    }

    public void setStateDescription(String stateDescription) {
        this.stateDescription = stateDescription;
    }

    public Boolean getStatestatus() {
        return statestatus;
    }

    public void setStatestatus(Boolean statestatus) {
        this.statestatus = statestatus;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public Float getiNRValue() {
        return iNRValue;
    }

    public void setiNRValue(Float iNRValue) {
        this.iNRValue = iNRValue;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getUpdatedtime() {
        return updatedtime;
    }

    public void setUpdatedtime(String updatedtime) {
        this.updatedtime = updatedtime;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }

    public String getNationalityCurrencyName() {
        return nationalityCurrencyName;
    }

    public void setNationalityCurrencyName(String nationalityCurrencyName) {
        this.nationalityCurrencyName = nationalityCurrencyName;
    }

    public Float getNationalityINRValue() {
        return nationalityINRValue;
    }

    public void setNationalityINRValue(Float nationalityINRValue) {
        this.nationalityINRValue = nationalityINRValue;
    }

    public String getNationalityIsActive() {
        return nationalityIsActive;
    }

    public void setNationalityIsActive(String nationalityIsActive) {
        this.nationalityIsActive = nationalityIsActive;
    }

    public String getNationalityCurrencyCode() {
        return nationalityCurrencyCode;
    }

    public void setNationalityCurrencyCode(String nationalityCurrencyCode) {
        this.nationalityCurrencyCode = nationalityCurrencyCode;
    }

    public String getNationalityupdatedtime() {
        return nationalityupdatedtime;
    }

    /**
     * Setting a value changes only this object; nothing here sends it back to the service.
     */
    public void setNationalityupdatedtime(String nationalityupdatedtime) {
        this.nationalityupdatedtime = nationalityupdatedtime;
    }

}
