/*
 * Holds the user record returned by a login call, read by Gson from keys such as "ID", "EmailID"
 * and "AccessToken" into private fields that each have a getter and setter. It repeats the fields
 * of SignupRequest, but types "ID" as an Integer where SignupRequest uses a String, and adds
 * AccessToken and PhotoDetail. Because the class declares no no-argument constructor, Gson creates
 * instances without running the all-arguments constructor, so every field gets its value only from
 * the JSON and stays null when the key is absent or null. No getter here replaces null with a
 * default.
 */
package com.garlavik.flyworld.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    /**
     * "ID" is read as an Integer, so a JSON value that cannot be read as an integer makes Gson
     * throw a JsonSyntaxException while parsing the whole response.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("MiddleName")
    @Expose
    private String middleName;
    @SerializedName("Address1")
    @Expose
    private String address1;
    @SerializedName("Address2")
    @Expose
    private String address2;
    /**
     * countryID, state and the other Integer fields hold numeric codes and are returned exactly as
     * received, which includes null when the server left the key out.
     */
    @SerializedName("CountryID")
    @Expose
    private Integer countryID;
    @SerializedName("State")
    @Expose
    private Integer state;
    /**
     * EmailExist is a String rather than a Boolean, so its content is kept as whatever text the
     * server sent.
     */
    @SerializedName("EmailExist")
    @Expose
    private String emailExist;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("Pincode")
    @Expose
    private String pincode;
    @SerializedName("Mobilephone")
    @Expose
    private String mobilephone;
    @SerializedName("PhotoIDType")
    @Expose
    private Integer photoIDType;
    @SerializedName("PhotoIDNumber")
    @Expose
    private String photoIDNumber;
    @SerializedName("Placeofissue")
    @Expose
    private String placeofissue;
    @SerializedName("PhotoIDAttachment")
    @Expose
    private String photoIDAttachment;
    @SerializedName("UserStatus")
    @Expose
    private Integer userStatus;
    @SerializedName("AuthCode")
    @Expose
    private Integer authCode;
    @SerializedName("UserType")
    @Expose
    private Integer userType;
    @SerializedName("DOB")
    @Expose
    private String dOB;
    @SerializedName("ProfessionID")
    @Expose
    private Integer professionID;
    @SerializedName("ProfessionOthers")
    @Expose
    private String professionOthers;
    @SerializedName("Nationality")
    @Expose
    private Integer nationality;
    /**
     * The keys "homephone", "sentmail" and "dobyear" are lower case; Gson matches keys by exact
     * spelling, so they must stay written exactly as the server sends them.
     */
    @SerializedName("homephone")
    @Expose
    private String homephone;
    /**
     * Date values such as IDexpiryDate, DOB and UsercreatedDate stay as raw strings; this class
     * never parses them, so any format check falls to the code that reads them.
     */
    @SerializedName("IDexpiryDate")
    @Expose
    private String iDexpiryDate;
    @SerializedName("Source")
    @Expose
    private String source;
    @SerializedName("sentmail")
    @Expose
    private Integer sentmail;
    @SerializedName("dobyear")
    @Expose
    private Integer dobyear;
    @SerializedName("UsercreatedDate")
    @Expose
    private String usercreatedDate;
    @SerializedName("PhotoIDAttachmentLic")
    @Expose
    private String photoIDAttachmentLic;
    /**
     * accessToken and photoDetail are the two fields absent from SignupRequest; accessToken stays
     * null when the response has no "AccessToken" key, so callers must check it before use.
     */
    @SerializedName("AccessToken")
    @Expose
    private String accessToken;
    /**
     * photoDetail is stored as a single string; any structure inside it is not parsed by this
     * class.
     */
    @SerializedName("PhotoDetail")
    @Expose
    private String photoDetail;

    /**
     * Takes all 34 fields in declaration order and assigns each directly with no null checks. Many
     * neighbouring parameters share a type (String or Integer), so passing two of them in the
     * wrong order still compiles and stores values in the wrong fields; for example, swapping
     * firstName and lastName goes unnoticed.
     */
    public LoginResponse(Integer iD, String emailID, String password, String firstName, String lastName, String middleName, String address1, String address2, Integer countryID, Integer state, String emailExist, String city, String pincode, String mobilephone, Integer photoIDType, String photoIDNumber, String placeofissue, String photoIDAttachment, Integer userStatus, Integer authCode, Integer userType, String dOB, Integer professionID, String professionOthers, Integer nationality, String homephone, String iDexpiryDate, String source, Integer sentmail, Integer dobyear, String usercreatedDate, String photoIDAttachmentLic, String accessToken, String photoDetail) {
        this.iD = iD;
        this.emailID = emailID;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.address1 = address1;
        this.address2 = address2;
        this.countryID = countryID;
        this.state = state;
        this.emailExist = emailExist;
        this.city = city;
        this.pincode = pincode;
        this.mobilephone = mobilephone;
        this.photoIDType = photoIDType;
        this.photoIDNumber = photoIDNumber;
        this.placeofissue = placeofissue;
        this.photoIDAttachment = photoIDAttachment;
        this.userStatus = userStatus;
        this.authCode = authCode;
        this.userType = userType;
        this.dOB = dOB;
        this.professionID = professionID;
        this.professionOthers = professionOthers;
        this.nationality = nationality;
        this.homephone = homephone;
        this.iDexpiryDate = iDexpiryDate;
        this.source = source;
        this.sentmail = sentmail;
        this.dobyear = dobyear;
        this.usercreatedDate = usercreatedDate;
        this.photoIDAttachmentLic = photoIDAttachmentLic;
        this.accessToken = accessToken;
        this.photoDetail=photoDetail;
    }


    /**
     * Returns the boxed Integer unchanged, unlike SourceOfIncomeResponse.getiD, which maps null to
     * 0; unboxing a null result into an int throws a NullPointerException.
     */
    public Integer getiD() {
        return iD;
    }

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

    /**
     * dOB and dobyear arrive as separate keys, and nothing here derives the year from the date
     * string or checks that they agree.
     */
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

    /**
     * dobyear may be null when the response omits it, so callers comparing it numerically must
     * check for null first.
     */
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

    /**
     * Returns the token string exactly as received, or null if the key was missing; setAccessToken
     * replaces it with no validation.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPhotoDetail() {
        return photoDetail;
    }

    public void setPhotoDetail(String photoDetail) {
        this.photoDetail = photoDetail;
    }
}
