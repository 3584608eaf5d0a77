/*
 * Declares every backend endpoint the app calls as a Retrofit interface and builds a client for it
 * on demand. getApiService creates a Retrofit instance with a Gson converter and a base URL taken
 * from a system property, then returns an implementation of WebServiceApi. Each interface method
 * maps a relative path and HTTP verb to a call returning the raw ResponseBody, leaving JSON
 * parsing to callers such as ProfileManager. Authenticated endpoints take the token as an
 * Authorization header value.
 */
package com.garlavik.flyworld.manager;

import android.content.Context;

import com.garlavik.flyworld.models.AddTransactionDetailRequest;
import com.garlavik.flyworld.models.Coupon.GetCouponAmountRequest;
import com.garlavik.flyworld.models.SignupRequest;
import com.garlavik.flyworld.models.payeeManagement.AddPayeeProfileRequest;
import com.garlavik.flyworld.models.payeeManagement.EditPayeeRequest;
import com.garlavik.flyworld.models.user.UpdateUserRequest;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class RestClient {
    private Context context;

    /**
     * The context argument must not be null, since getApplicationContext is called on it directly.
     */
    public RestClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A null argument is ignored and the current context is kept.
     */
    public void updateContext(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Method to get the retrofit instance
     */
    private Retrofit getAdapter() {
        // The base URL comes from the flyworld.baseUrl system property, falling back to a built-in
        // default; Retrofit requires it to end with a slash so the relative paths below resolve
        // under it. A new Retrofit instance is built on every call.
        return new Retrofit.Builder().baseUrl(System.getProperty("flyworld.baseUrl", "http://backend.example/api/")).addConverterFactory(GsonConverterFactory.create()).build();
    }

    public WebServiceApi getApiService() {
        // Each call builds a new Retrofit instance and a new interface implementation, so callers
        // may fetch a fresh service per request.
        return this.getAdapter().create(WebServiceApi.class);
    }

    /**
     * Every method returns Call<ResponseBody> so callers read the raw JSON envelope themselves;
     * parameters typed as model classes are serialized by the Gson converter, while RequestBody
     * parameters are sent exactly as built.
     */
    public interface WebServiceApi {

        @POST("Account/RegisterUser")
        Call<ResponseBody> registerUser(@Body SignupRequest signupRequest);

        @POST("Account/SecureLogin")
        Call<ResponseBody> login(@Body RequestBody params);

        @GET("Account/GetAllCountriesForRegister")
        Call<ResponseBody> getAllCountriesForRegister();

        @POST("Account/ForgotPassword")
        Call<ResponseBody> forgotPassword(@Body RequestBody forgotPasswordRequest);

        @POST("Account/CheckEmailAvailability")
        Call<ResponseBody> checkEmailAvailability(@Body RequestBody emailAvailabilityRequest);

        @POST("Account/GenerateOtp")
        Call<ResponseBody> generateOtp(@Body RequestBody otpRequest);

        @POST("Account/ValidateOTP")
        Call<ResponseBody> validateOtp(@Body RequestBody validateOTpRequest);

        @GET("Common/GetRelationsShips")
        Call<ResponseBody> getRelationShips();

        @GET("Common/GetPurposeofTransfer")
        Call<ResponseBody> getPurposesOfTransfer();

        @GET("Common/GetSourceofIncome")
        Call<ResponseBody> getSourcesOfIncome();

        @GET("Account/GetAllPhotoIds")
        Call<ResponseBody> getAllPhotoIds();

        @GET("Account/GetAllProfession")
        Call<ResponseBody> getAllProfession();

        @GET("Account/GetAllStates")
        Call<ResponseBody> getAllStates();

        @GET("Common/GetAccountType")
        Call<ResponseBody> getBankAccountTypes();

        @GET("Common/GetBankAccountDetails")
        Call<ResponseBody> getBankAccountDetails();

        @GET("Common/GetImages")
        Call<ResponseBody> getHomeBanner();

        /**
         * The accessToken string is sent unchanged as the Authorization header, so any scheme
         * prefix must already be part of it.
         */
        @POST("Account/GetProfileDetail")
        Call<ResponseBody> getUserProfile(@Header("Authorization") String accessToken, @Body RequestBody getUserProfileRequest);

        @POST("Account/UpdateUser")
        Call<ResponseBody> updateUserProfile(@Header("Authorization") String accessToken, @Body UpdateUserRequest updateUserRequest);

        @POST("Transfer/GetTranscationByUser")
        Call<ResponseBody> getTransactionList(@Header("Authorization") String accessToken, @Body RequestBody getTransactionRequest);

        @GET("Transfer/GetAllOfferList")
        Call<ResponseBody> getOffersList(@Header("Authorization") String accessToken);

        @GET("Transfer/GetNotificationDetail")
        Call<ResponseBody> getNotifications(@Header("Authorization") String accessToken);

        @POST("Transfer/GetPayeeDetailByuserId")
        Call<ResponseBody> getPayeeDetailByUserId(@Header("Authorization") String accessToken, @Body RequestBody getPayeeDetailByUserIdRequest);

        @POST("Transfer/GetPayeeProfileDetail")
        Call<ResponseBody> getPayeeProfileDetail(@Header("Authorization") String accessToken, @Body RequestBody getPayeeProfileDetailRequest);

        @POST("Transfer/EditPayeeProfile")
        Call<ResponseBody> addPayeeProfile(@Header("Authorization") String accessToken, @Body AddPayeeProfileRequest addPayeeProfileRequest);

        @POST("Transfer/UpdatePayeeProfile")
        Call<ResponseBody> editPayeeProfile(@Header("Authorization") String accessToken, @Body EditPayeeRequest editPayeeRequest);

        @POST("Transfer/Deletepayee")
        Call<ResponseBody> deletePayee(@Header("Authorization") String accessToken, @Body RequestBody getDeletePayeeRequest);

        @GET("Account/GetAllDepositMethods")
        Call<ResponseBody> getAllDepositMethods(@Header("Authorization") String accessToken);

        @GET("Account/GetAllBankList")
        Call<ResponseBody> getAllBankList(@Header("Authorization") String accessToken);

        @GET("Account/GetAllCountries")
        Call<ResponseBody> getAllCountries(@Header("Authorization") String accessToken);

        @POST("Transfer/AddTransactionDetail")
        Call<ResponseBody> addTransactionDetailRequest(@Header("Authorization") String accessToken, @Body AddTransactionDetailRequest addTransactionDetailRequest);

        @POST("Transfer/GetRecentPayees")
        Call<ResponseBody> getRecentPayee(@Header("Authorization") String accessToken, @Body RequestBody getRecentPayeeRequest);

        @GET("Account/GetLatestSpotRate")
        Call<ResponseBody> getSpotValue();

        @POST("Transfer/getCouponAmount")
        Call<ResponseBody> getCouponAmount(@Header("Authorization") String accessToken, @Body GetCouponAmountRequest getCouponAmountRequest);
    }
}
