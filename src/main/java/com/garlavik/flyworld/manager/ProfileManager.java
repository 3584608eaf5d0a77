/*
 * Wraps five authenticated backend calls (load profile, update profile, list transactions, add a
 * transaction, look up a coupon amount) behind one object that shows a blocking progress dialog
 * while each call runs. Each api method builds its request, enqueues it through the REST client
 * from ObjectFactory, and parses the reply as a JSON envelope whose "status" equals 1 on success
 * and whose "data" holds the payload. On success the parsed payload is cached in a field. A local
 * broadcast then carries a boolean status extra, after which receivers read the result through the
 * matching getter. Transport failures show a toast instead of broadcasting.
 */
package com.garlavik.flyworld.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.models.AddTransactionDetailRequest;
import com.garlavik.flyworld.models.Coupon.CouponCodeAmountResponse;
import com.garlavik.flyworld.models.Coupon.GetCouponAmountRequest;
import com.garlavik.flyworld.models.login.LoginResponse;
import com.garlavik.flyworld.models.user.TransactionListResponse;
import com.garlavik.flyworld.models.user.UpdateUserRequest;
import com.garlavik.flyworld.models.user.UserProfileResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileManager {
    /**
     * Constants come in pairs: the plain name is the Intent action sent through
     * LocalBroadcastManager, and the matching _STATUS name is the key of the boolean extra on that
     * Intent, true only when the reply was parsed and cached.
     */
    public static final String BROADCAST_GET_USER_PROFILE = "BROADCAST_GET_USER_PROFILE";
    public static final String BROADCAST_GET_USER_PROFILE_STATUS = "BROADCAST_GET_USER_PROFILE_STATUS";
    public static final String BROADCAST_GET_UPDATE_PROFILE = "BROADCAST_GET_UPDATE_PROFILE";
    public static final String BROADCAST_GET_UPDATE_PROFILE_STATUS = "BROADCAST_GET_UPDATE_PROFILE_STATUS";
    public static final String BROADCAST_GET_TRANSACTION_LIST = "BROADCAST_GET_TRANSACTION_LIST";
    public static final String BROADCAST_GET_TRANSACTION_LIST_STATUS = "BROADCAST_GET_TRANSACTION_LIST_STATUS";
    public static final String BROADCAST_ADD_TRANSACTION_REQUEST = "BROADCAST_ADD_TRANSACTION_REQUEST";
    public static final String BROADCAST_ADD_TRANSACTION_REQUEST_STATUS = "BROADCAST_ADD_TRANSACTION_REQUEST_STATUS";
    public static final String BROADCAST_GET_COUPON_AMOUNT_REQUEST = "BROADCAST_GET_COUPON_AMOUNT_REQUEST";
    public static final String BROADCAST_GET_COUPON_AMOUNT_REQUEST_STATUS = "BROADCAST_GET_COUPON_AMOUNT_REQUEST_STATUS";

    /**
     * Holds the application context when one exists, so the manager can outlive the screen that
     * created it; it is used for toasts, broadcasts and ObjectFactory lookups.
     */
    private Context context;
    private Dialog progressDialog;
    /**
     * Results cached by the response callbacks and read back through getters once a receiver sees
     * a true status; each new successful call overwrites the previous value.
     */
    private UserProfileResponse userProfileResponse;
    private ArrayList<TransactionListResponse> transactionListResponses;
    private CouponCodeAmountResponse couponAmountResponse;
    private UpdateUserRequest updateUserRequest;
    private AddTransactionDetailRequest addTransactionDetailRequest;
    private Gson gson;
    private LoginResponse loginResponse;
    private String transactionId;
    private Float couponAmount;


    /**
     * A null context leaves both the context and the dialog unset, so later api calls cannot show
     * the dialog or reach the REST client.
     */
    public ProfileManager(Context context) {
        if (context != null) {
            if (context.getApplicationContext() == null) {
                this.context = context;
            } else {
                this.context = context.getApplicationContext();
            }
            try {
                // The dialog is built from the caller's context rather than the stored application
                // context, because a Dialog needs an activity window to attach to; any failure
                // here is printed and leaves progressDialog null.
                progressDialog = new Dialog(context);
                progressDialog.setContentView(R.layout.progress_dialog);
                progressDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebinds the manager to a new screen: stores the new context the same way as the constructor,
     * closes a dialog still showing on the old screen, then builds a fresh one for the new
     * context.
     */
    public void updateContext(Context context) {
        if (context != null) {
            if (context.getApplicationContext() == null) {
                this.context = context;
            } else {
                this.context = context.getApplicationContext();
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                progressDialog = new Dialog(context);
                progressDialog.setContentView(R.layout.progress_dialog);
                progressDialog.setCancelable(false);
                // Unlike the constructor, this dialog also gets a transparent window background,
                // so only the progress_dialog layout is visible.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Method to show the progress dialog
     */
    public void showProgessDialog() {
        try {
            // When progressDialog is null or its window is gone, the exception is caught and
            // printed, so the api call still proceeds without a visible dialog.
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to hide the progress dialog
     */
    public void hideProgessDialog() {
        // Safe to call when no dialog exists or it is already hidden, which lets every callback
        // call it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * @param access_token
     * @param id           Api to get user profile detail according to user id
     */
    public void apiGetUserProfile(final String access_token, final String id) {
        showProgessDialog();
        // Sends the id as a one-key JSON object, so an id of "42" becomes the body {"ID":"42"}
        // posted with a UTF-8 JSON content type.
        HashMap<String, String> params = new HashMap<>();
        params.put("ID", id);
        JSONObject reqBody = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqBody.toString());
        // Retrofit runs the request off the main thread and, on Android, delivers onResponse and
        // onFailure on the main thread, which is why the callbacks can touch the dialog, toasts
        // and broadcasts directly.
        ObjectFactory.getInstance().getRestClient(context).getApiService().getUserProfile(access_token, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hiding first means the dialog closes on every response path, including those
                // that end in a caught exception.
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        // The body stream can only be read once, so it is turned into a String
                        // here and reused; a missing body leaves the empty string, which the next
                        // check treats as failure.
                        responseString = new String(response.body().bytes());
                    }
                    Intent in = new Intent(BROADCAST_GET_USER_PROFILE);
                    // Status is true only when the body is non-empty, has a "status" key equal to
                    // 1 and a non-null parsed "data"; for example {"status":0} reaches the inner
                    // else and broadcasts false.
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject infoObject = new JSONObject(responseString);
                        int status = 0;
                        if (infoObject.has("status")) {
                            status = infoObject.optInt("status");
                            if (status == 1) {
                                // get("data") throws when the key is absent; a JSON null value
                                // becomes the text "null", which Gson turns into a null object, so
                                // that case broadcasts false.
                                userProfileResponse = gson.fromJson(infoObject.get("data").toString(), UserProfileResponse.class);
                                if (userProfileResponse != null) {
                                    setUserProfileResponse(userProfileResponse);
                                    in.putExtra(BROADCAST_GET_USER_PROFILE_STATUS, true);
                                } else {
                                    in.putExtra(BROADCAST_GET_USER_PROFILE_STATUS, false);
                                }
                            } else {
                                in.putExtra(BROADCAST_GET_USER_PROFILE_STATUS, false);
                            }
                        } else {
                            in.putExtra(BROADCAST_GET_USER_PROFILE_STATUS, false);
                        }
                    } else {
                        in.putExtra(BROADCAST_GET_USER_PROFILE_STATUS, false);
                    }
                    // Sent once on every parsed path; an IOException or JSONException above skips
                    // it, so receivers then get no broadcast at all.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgessDialog();
                // A transport failure only shows a toast; no broadcast is sent, so receivers stay
                // waiting.
                Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public UserProfileResponse getUserProfileResponse() {
        return userProfileResponse;
    }

    public void setUserProfileResponse(UserProfileResponse userProfileResponse) {
        this.userProfileResponse = userProfileResponse;
    }

    /**
     * When nothing has been stored, a new empty request is returned without being saved, so
     * callers must pass it to setUpdateUserRequest for their edits to persist.
     */
    public UpdateUserRequest getUpdateUserRequest() {
        if (updateUserRequest == null) {
            return new UpdateUserRequest();
        }
        return updateUserRequest;
    }

    public void setUpdateUserRequest(UpdateUserRequest updateUserRequest) {
        this.updateUserRequest = updateUserRequest;
    }

    /**
     * @param access_token
     * @param updateUserRequest Api to update user profile
     */
    public void apiUpdateUserProfile(final String access_token, UpdateUserRequest updateUserRequest) {
        showProgessDialog();
        // The UpdateUserRequest object is serialized to JSON by the Gson converter configured in
        // RestClient, unlike the hand-built bodies of the two lookup calls.
        ObjectFactory.getInstance().getRestClient(context).getApiService().updateUserProfile(access_token, updateUserRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent in = new Intent(BROADCAST_GET_UPDATE_PROFILE);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject infoObject = new JSONObject(responseString);
                        int status = 0;
                        if (infoObject.has("status")) {
                            status = infoObject.optInt("status");
                            if (status == 1) {
                                // The true flag is set before "data" is parsed; if "data" is
                                // missing or not an object, getJSONObject throws and no broadcast
                                // is sent.
                                in.putExtra(BROADCAST_GET_UPDATE_PROFILE_STATUS, true);
                                loginResponse = gson.fromJson(infoObject.getJSONObject("data").toString(), LoginResponse.class);
                                if (loginResponse != null) {
                                    // The server returns a fresh login payload, which replaces the
                                    // saved user data and the stored access token so later calls
                                    // use the new token.
                                    ObjectFactory.getInstance().getAppPreference(context).saveUserData(loginResponse);
                                    ObjectFactory.getInstance().getAppPreference(context).setAccessToken(loginResponse.getAccessToken());
                                }
                            } else {
                                in.putExtra(BROADCAST_GET_UPDATE_PROFILE_STATUS, false);
                            }
                        } else {
                            in.putExtra(BROADCAST_GET_UPDATE_PROFILE_STATUS, false);
                        }
                    } else {
                        in.putExtra(BROADCAST_GET_UPDATE_PROFILE_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgessDialog();
                Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * @param access_token
     * @param id           Api to get transaction list
     */
    public void apiGetTransactionList(final String access_token, final String id) {
        showProgessDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("ID", id);
        // Same {"ID": id} body as the profile request.
        JSONObject reqBody = new JSONObject(params);
        Log.i("body", "reqBody " + reqBody.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqBody.toString());
        ObjectFactory.getInstance().getRestClient(context).getApiService().getTransactionList(access_token, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent in = new Intent(BROADCAST_GET_TRANSACTION_LIST);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject infoObject = new JSONObject(responseString);
                        int status = 0;
                        if (infoObject.has("status")) {
                            status = infoObject.optInt("status");
                            if (status == 1) {
                                // A TypeToken is needed because a plain class literal cannot
                                // express List<TransactionListResponse>; Gson fills a List type
                                // with an ArrayList, which matches the field type.
                                Type type = new TypeToken<List<TransactionListResponse>>() {
                                }.getType();
                                // getJSONArray throws a JSONException when "data" is missing or
                                // not an array, which ends the callback without a broadcast.
                                transactionListResponses = gson.fromJson(infoObject.getJSONArray("data").toString(), type);
                                if (transactionListResponses != null) {
                                    setTransactionListResponses(transactionListResponses);
                                    in.putExtra(BROADCAST_GET_TRANSACTION_LIST_STATUS, true);
                                } else {
                                    in.putExtra(BROADCAST_GET_TRANSACTION_LIST_STATUS, false);
                                }
                            } else {
                                in.putExtra(BROADCAST_GET_TRANSACTION_LIST_STATUS, false);
                            }
                        } else {
                            in.putExtra(BROADCAST_GET_TRANSACTION_LIST_STATUS, false);
                        }
                    } else {
                        in.putExtra(BROADCAST_GET_TRANSACTION_LIST_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgessDialog();
                Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public ArrayList<TransactionListResponse> getTransactionListResponses() {
        return transactionListResponses;
    }

    public void setTransactionListResponses(ArrayList<TransactionListResponse> transactionListResponses) {
        this.transactionListResponses = transactionListResponses;
    }

    /**
     * Same lazy rule as getUpdateUserRequest: a fresh empty request is returned and not stored.
     */
    public AddTransactionDetailRequest getAddTransactionDetailRequest() {
        if (addTransactionDetailRequest == null) {
            return new AddTransactionDetailRequest();
        }
        return addTransactionDetailRequest;
    }

    public void setAddTransactionDetailRequest(AddTransactionDetailRequest addTransactionDetailRequest) {
        this.addTransactionDetailRequest = addTransactionDetailRequest;
    }

    /**
     * @param access_token
     * @param addTransactionDetailRequest Api to add transaction
     */
    public void apiAddTransactionRequest(final String access_token, AddTransactionDetailRequest addTransactionDetailRequest) {
        showProgessDialog();
        ObjectFactory.getInstance().getRestClient(context).getApiService().addTransactionDetailRequest(access_token, addTransactionDetailRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent in = new Intent(BROADCAST_ADD_TRANSACTION_REQUEST);
                    if (!responseString.isEmpty()) {
                        JSONObject infoObject = new JSONObject(responseString);
                        int status = 0;
                        if (infoObject.has("status")) {
                            status = infoObject.optInt("status");
                            if (status == 1) {
                                // optJSONObject returns null instead of throwing when "data" is
                                // missing or not an object, so that case broadcasts false rather
                                // than ending in the catch.
                                if (infoObject.optJSONObject("data") != null) {

                                    // optString yields the empty string when "ID" is absent, and
                                    // the status is still true in that case.
                                    String id = infoObject.getJSONObject("data").optString("ID");
                                    setTransactionId(id);
                                    in.putExtra(BROADCAST_ADD_TRANSACTION_REQUEST_STATUS, true);
                                } else {
                                    in.putExtra(BROADCAST_ADD_TRANSACTION_REQUEST_STATUS, false);
                                }
                            } else {
                                in.putExtra(BROADCAST_ADD_TRANSACTION_REQUEST_STATUS, false);
                            }
                        } else {
                            in.putExtra(BROADCAST_ADD_TRANSACTION_REQUEST_STATUS, false);
                        }
                    } else {
                        in.putExtra(BROADCAST_ADD_TRANSACTION_REQUEST_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgessDialog();
                Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Never returns null: before any successful add, or after one without an "ID", callers get the
     * empty string.
     */
    public String getTransactionId() {
        if (transactionId != null) {
            return transactionId;
        }
        return "";
    }


    /**
     * @param access_token
     * @param getCouponAmountRequest Api to get coupon code amount
     */
    public void apiGetCouponCodeAmount(final String access_token, GetCouponAmountRequest getCouponAmountRequest) {
        showProgessDialog();
        ObjectFactory.getInstance().getRestClient(context).getApiService().getCouponAmount(access_token, getCouponAmountRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                // Only this call checks the HTTP status code before reading the body; the other
                // calls parse whatever body arrives.
                if (response.isSuccessful()) {
                    try {
                        String responseString = "";
                        if (response.body() != null) {
                            responseString = new String(response.body().bytes());
                        }
                        Intent in = new Intent(BROADCAST_GET_COUPON_AMOUNT_REQUEST);
                        if (!responseString.isEmpty()) {
                            gson = new Gson();
                            JSONObject infoObject = new JSONObject(responseString);
                            // optInt returns 0 when "status" is missing, so a reply without it
                            // takes the failure branch.
                            if (infoObject.optInt("status") == 1) {
                                couponAmountResponse = gson.fromJson(infoObject.get("data").toString(), CouponCodeAmountResponse.class);
                                setCouponAmountResponse(couponAmountResponse);
                                in.putExtra(BROADCAST_GET_COUPON_AMOUNT_REQUEST_STATUS, true);
                            } else {
                                // Shows the server's "message" text, which is empty when that key
                                // is absent.
                                Toast.makeText(context, infoObject.optString("message"), Toast.LENGTH_SHORT).show();
                                in.putExtra(BROADCAST_GET_COUPON_AMOUNT_REQUEST_STATUS, false);
                            }
                        } else {
                            in.putExtra(BROADCAST_GET_COUPON_AMOUNT_REQUEST_STATUS, false);
                        }
                        LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception, including a parse failure of "data", still sends a false
                        // broadcast, so coupon receivers always hear back after a successful HTTP
                        // status.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BROADCAST_GET_COUPON_AMOUNT_REQUEST).putExtra(BROADCAST_GET_COUPON_AMOUNT_REQUEST_STATUS, false));
                    }
                } else {
                    // A non-2xx reply only shows the generic error toast and sends no broadcast.
                    Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgessDialog();
                Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public CouponCodeAmountResponse getCouponAmountResponse() {
        return couponAmountResponse;
    }

    public void setCouponAmountResponse(CouponCodeAmountResponse couponAmountResponse) {
        this.couponAmountResponse = couponAmountResponse;
    }
}
