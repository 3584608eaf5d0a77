/*
 * Runs the app's account and lookup requests over Retrofit and reports each outcome as an
 * in-process broadcast. Most calls follow one path: show the shared progress dialog, enqueue a
 * call on the API service from ObjectFactory, then in the callback hide the dialog, parse the body
 * as JSON, treat a "status" of 1 as success, cache the Gson-decoded payload in a field and
 * broadcast the call's action with a boolean extra. Screens start a call, wait for that action,
 * then read the cached value through its getter. While the stored context is an
 * UpdateExchangeRate, a Handler runnable refetches the countries every five minutes.
 */
package com.garlavik.flyworld.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.models.AllBanksResponse;
import com.garlavik.flyworld.models.AllCountriesForRegisterResponse;
import com.garlavik.flyworld.models.AllCountriesResponse;
import com.garlavik.flyworld.models.AllDepositMethodsResponse;
import com.garlavik.flyworld.models.AllPhotoIdsResponse;
import com.garlavik.flyworld.models.AllProfessionsResponse;
import com.garlavik.flyworld.models.AllStatesResponse;
import com.garlavik.flyworld.models.HomeBannerResponse;
import com.garlavik.flyworld.models.SignupRequest;
import com.garlavik.flyworld.models.SpotValue.SpotValueResponse;
import com.garlavik.flyworld.models.login.LoginResponse;
import com.garlavik.flyworld.models.login.RegisterUserResponse;
import com.garlavik.flyworld.models.relationships.RelationshipResponse;
import com.garlavik.flyworld.services.UpdateExchangeRate;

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

/**
 * Callbacks write into the shared fields and the dialog with no locking; Retrofit delivers enqueue
 * callbacks on Android's main thread, which keeps those writes on one thread. The no-argument
 * Handler binds to the Looper of the constructing thread, so an instance has to be created on a
 * thread that has one, such as the main thread.
 */
public class UserManager {

    /**
     * Refresh period in minutes; INTERVAL_MINUTE * 1000 * 60 turns it into 5 * 1000 * 60 = 300000
     * ms, the delay used by both places that post the refresh runnable.
     */
    private static final int INTERVAL_MINUTE = 5;

    /**
     * Actions and extra keys come in pairs: a call sends its action through LocalBroadcastManager,
     * and a receiver reads the outcome with getBooleanExtra under the matching _STATUS key. Some
     * paths broadcast the action without the extra (login with no status key, or a malformed login
     * or forgot-password body), so receivers fall back to the default they pass to
     * getBooleanExtra.
     */
    public static final String BROADCAST_LOGIN_RESPONSE = "BROADCAST_LOGIN_RESPONSE";
    public static final String BROADCAST_LOGIN_RESPONSE_STATUS = "BROADCAST_LOGIN_RESPONSE_STATUS";
    /**
     * True only when the server answers status 1; a missing status, an empty body or a non-2xx
     * reply gives false.
     */
    public static final String BROADCAST_EMAIL_AVAILABILITY = "BROADCAST_EMAIL_AVAILABILITY";
    public static final String BROADCAST_EMAIL_AVAILABILITY_STATUS = "BROADCAST_EMAIL_AVAILABILITY_STATUS";
    /**
     * Success also fills the cached login response, since registration decodes the same data
     * object into both types.
     */
    public static final String BROADCAST_REGISTER_USER = "BROADCAST_REGISTER_USER";
    public static final String BROADCAST_REGISTER_USER_STATUS = "BROADCAST_REGISTER_USER_STATUS";
    public static final String BROADCAST_GET_ALL_PHOTO_ID = "BROADCAST_GET_ALL_PHOTO_ID";
    public static final String BROADCAST_GET_ALL_PHOTO_ID_STATUS = "BROADCAST_GET_ALL_PHOTO_ID_STATUS";
    public static final String BROADCAST_GET_ALL_PROFESSIONS = "BROADCAST_GET_ALL_PROFESSIONS";
    public static final String BROADCAST_GET_ALL_PROFESSIONS_STATUS = "BROADCAST_GET_ALL_PROFESSIONS_STATUS";
    public static final String BROADCAST_GET_ALL_STATES = "BROADCAST_GET_ALL_STATES";
    public static final String BROADCAST_GET_ALL_STATES_STATUS = "BROADCAST_GET_ALL_STATES_STATUS";
    public static final String BROADCAST_GET_ALL_COUNTRIES_FOR_REGISTER = "BROADCAST_GET_ALL_COUNTRIES_FOR_REGISTER";
    public static final String BROADCAST_GET_ALL_COUNTRIES_FOR_REGISTER_STATUS = "BROADCAST_GET_ALL_COUNTRIES_FOR_REGISTER_STATUS";
    public static final String BROADCAST_GET_ALL_COUNTRIES = "BROADCAST_GET_ALL_COUNTRIES";
    public static final String BROADCAST_GET_ALL_COUNTRIES_STATUS = "BROADCAST_GET_ALL_COUNTRIES_STATUS";
    public static final String BROADCAST_GET_ALL_BANKS = "BROADCAST_GET_ALL_BANKS";
    public static final String BROADCAST_GET_ALL_BANKS_STATUS = "BROADCAST_GET_ALL_BANKS_STATUS";
    public static final String BROADCAST_GET_ALL_DEPOSIT_METHODS = "BROADCAST_GET_ALL_DEPOSIT_METHODS";
    public static final String BROADCAST_GET_ALL_DEPOSIT_METHODS_STATUS = "BROADCAST_GET_ALL_DEPOSIT_METHODS_STATUS";
    /**
     * A non-1 status here also raises the user-does-not-exist toast before false is broadcast.
     */
    public static final String BROADCAST_FORGOT_PASSWORD = "BROADCAST_FORGOT_PASSWORD";
    public static final String BROADCAST_FORGOT_PASSWORD_STATUS = "BROADCAST_FORGOT_PASSWORD_STATUS";
    public static final String BROADCAST_GET_HOME_BANNERS = "BROADCAST_GET_HOME_BANNERS";
    public static final String BROADCAST_GET_HOME_BANNERS_STATUS = "BROADCAST_GET_HOME_BANNERS_STATUS";
    /**
     * Success here caches a SpotValueResponse decoded from the whole response object.
     */
    public static final String BROADCAST_GET_SPOT_VALUE = "BROADCAST_GET_SPOT_VALUE";
    public static final String BROADCAST_GET_SPOT_VALUE_STATUS = "BROADCAST_GET_SPOT_VALUE_STATUS";
    public static final String BROADCAST_GET_RELATIONSHIPS = "BROADCAST_GET_RELATIONSHIPS";
    public static final String BROADCAST_GET_RELATIONSHIPS_STATUS = "BROADCAST_GET_RELATIONSHIPS_STATUS";

    /**
     * Holds the application context, or the passed context itself when there is no application
     * context or it is an UpdateExchangeRate. Toasts, preferences, the rest client and broadcasts
     * all go through it, and apiGetAllCountries tests its type to decide whether to keep
     * refreshing.
     */
    private Context context;
    /**
     * Replaced by a fresh Gson whenever a callback has a non-empty body to decode; each use
     * follows that assignment in the same callback.
     */
    private Gson gson;
    /**
     * Only setSignupRequest fills it; while it is null, getSignupRequest hands out throwaway
     * instances.
     */
    private SignupRequest signupRequest;
    /**
     * Written by a successful login and also by a successful registration, so it reflects
     * whichever of the two finished last.
     */
    private LoginResponse loginResponse;
    private RegisterUserResponse registerUserResponse;
    /**
     * Cached list payloads, one per list endpoint; each is null until its first successful fetch
     * and is replaced wholesale by later ones, so callers holding an old list keep the old
     * contents.
     */
    private ArrayList<AllPhotoIdsResponse> allPhotoIdsResponse;
    private ArrayList<AllProfessionsResponse> allProfessionsResponse;
    private ArrayList<AllCountriesResponse> allCountriesResponse;
    private ArrayList<AllStatesResponse> allStatesResponse;
    private ArrayList<AllCountriesForRegisterResponse> allCountriesForRegisterResponse;
    private ArrayList<AllBanksResponse> allBanksResponses;
    private ArrayList<AllDepositMethodsResponse> allDepositMethodsResponses;
    private ArrayList<HomeBannerResponse> homeBannerResponses;
    /**
     * Decoded from the entire response object, not from a data member as the lists are.
     */
    private SpotValueResponse spotValueResponse;
    private ArrayList<RelationshipResponse> relationshipResponses;
    /**
     * One dialog for every call on this manager. Show and hide are not counted, so when two
     * requests overlap, the first callback to finish dismisses it while the other is still
     * pending. Null if the manager was built with a null context or dialog creation threw.
     */
    private Dialog progressDialog;

    /**
     * Posts run on the Looper of the thread that built the manager, so the runnable and the
     * request it starts both begin there.
     */
    private Handler handler = new Handler();
    /**
     * Periodic refresh step. Nothing in this class posts it until a countries response is handled
     * while the context is an UpdateExchangeRate; from then on it requests the countries and
     * reposts itself, and stopExchangeRateUpdates is what ends it.
     */
    private Runnable runnableUpdateExchangeRate = new Runnable() {

        @Override
        public void run() {
            // The token is read afresh on each run instead of captured once, so a token saved by a
            // later login is used at the next refresh.
            String accessToken = ObjectFactory.getInstance().getAppPreference(context).getAccessToken();
            apiGetAllCountries(accessToken);
            // This self-repost keeps the cycle alive when the request fails, because onFailure
            // does not reschedule; when the response is handled without error, that handler
            // removes this post and adds a new one, so at most one refresh is ever queued.
            handler.postDelayed(this, INTERVAL_MINUTE * 1000 * 60);
        }
    };

    /**
     * A null context leaves the stored context and the dialog both null; showProgessDialog then
     * fails quietly and hideProgessDialog does nothing.
     */
    public UserManager(Context context) {
        if (context != null) {
            // Without an application context to fall back on, the passed context is kept.
            if (context.getApplicationContext() == null) {
                this.context = context;
            } else {
                // An UpdateExchangeRate is kept itself rather than swapped, because
                // apiGetAllCountries checks the stored context with instanceof before
                // rescheduling; storing its application context instead would keep the refresh
                // cycle from ever being started.
                if (context instanceof UpdateExchangeRate) {
                    this.context = context;
                } else {
                    // Any other context, such as an Activity, is replaced by its application
                    // context, so the stored reference does not keep that context alive.
                    this.context = context.getApplicationContext();
                }
            }
            try {
                // Exceptions while building or styling the dialog are printed and swallowed. The
                // field is then left null or holding a partly set-up dialog.
                progressDialog = new Dialog(context);
                progressDialog.setContentView(R.layout.progress_dialog);
                progressDialog.setCancelable(false);
                // A transparent window background drops the default dialog frame, so only the
                // progress_dialog layout is drawn.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the constructor's context rule to a new context and rebuilds the dialog for it.
     * Requests already in flight read the fields when their responses arrive, so they hide the new
     * dialog and toast and broadcast through the new context. A null argument changes nothing.
     */
    public void updateContext(Context context) {
        if (context != null) {
            if (context.getApplicationContext() == null) {
                this.context = context;
            } else {
                if (context instanceof UpdateExchangeRate) {
                    this.context = context;
                } else {
                    this.context = context.getApplicationContext();
                }
            }
            // The old dialog must be dismissed before the field is overwritten; afterwards nothing
            // holds a reference that could dismiss it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // As in the constructor, the dialog is built from the context exactly as passed:
                // a dialog window needs an Activity's token, which the application context lacks.
                progressDialog = new Dialog(context);
                progressDialog.setContentView(R.layout.progress_dialog);
                progressDialog.setCancelable(false);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any exception, whether from a null dialog or from a window that cannot be shown for the
     * dialog's context, is printed and ignored, so the request that follows still goes out, just
     * without the dialog.
     */
    public void showProgessDialog() {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the dialog is null or hidden, so each callback can call it
     * unconditionally, even if showing had failed.
     */
    public void hideProgessDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Ends the five-minute country refresh. UpdateExchangeRate calls it when it is destroyed; its
     * next start begins the refresh again.
     */
    public void stopExchangeRateUpdates() {
        // Clears every queued run of the refresh. A countries request already in flight can still
        // queue it again when its response arrives, if the stored context is an
        // UpdateExchangeRate.
        handler.removeCallbacks(runnableUpdateExchangeRate);
    }

    /**
     * Posts {"EmailID": email, "Password": password} as JSON. On status 1 the data object becomes
     * a LoginResponse, which is cached and written to preferences before the broadcast goes out,
     * so a receiver can read the saved token and user id at once. A null body, which Retrofit
     * gives for non-2xx replies, shows the invalid-credentials toast and broadcasts nothing.
     */
    public void apiLogin(String email, String password) {
        // Shown before the request is enqueued and hidden first in both callbacks, so it covers
        // the whole round trip.
        showProgessDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("EmailID", email);
        map.put("Password", password);
        // Serialising through JSONObject escapes quotes and backslashes inside the credentials.
        String json = new JSONObject(map).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ObjectFactory.getInstance().getRestClient(context).getApiService().login(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                // Unlike the other calls, a null body here skips the broadcast entirely; see the
                // else branch at the end.
                if (response.body() != null) {
                    String responseString = "";
                    try {
                        // bytes() drains the stream, so the body is read once; new String uses the
                        // platform charset, UTF-8 on Android. A read failure leaves the string
                        // empty, which becomes a false broadcast below.
                        responseString = new String(response.body().bytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(BROADCAST_LOGIN_RESPONSE);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        try {
                            JSONObject responseObject = new JSONObject(responseString);
                            // With no "status" key, neither branch runs and the intent is sent
                            // without a status extra.
                            if (responseObject.has("status")) {
                                // optInt accepts a number or a numeric string and gives 0 when the
                                // value is missing or not numeric, so only 1, or "1", counts as
                                // success.
                                if (responseObject.optInt("status") == 1) {
                                    // getJSONObject throws when "data" is absent or not an object;
                                    // the catch below then lets the broadcast go out with no
                                    // status extra, and nothing is saved.
                                    loginResponse = gson.fromJson(responseObject.getJSONObject("data").toString(), LoginResponse.class);
                                    if (loginResponse != null) {
                                        intent.putExtra(BROADCAST_LOGIN_RESPONSE_STATUS, true);
                                        setLoginResponse(loginResponse);
                                        // The token saved here is the one the refresh runnable
                                        // reads on its next run.
                                        ObjectFactory.getInstance().getAppPreference(context).saveUserData(loginResponse);
                                        ObjectFactory.getInstance().getAppPreference(context).setAccessToken(loginResponse.getAccessToken());
                                        ObjectFactory.getInstance().getAppPreference(context).setUserId(String.valueOf(loginResponse.getiD()));
                                    } else {
                                        // optString yields an empty string when "message" is
                                        // missing, so this toast can be blank.
                                        Toast.makeText(context, responseObject.optString("message"), Toast.LENGTH_SHORT).show();
                                        intent.putExtra(BROADCAST_LOGIN_RESPONSE_STATUS, false);
                                    }
                                } else {
                                    Toast.makeText(context, responseObject.optString("message"), Toast.LENGTH_SHORT).show();
                                    intent.putExtra(BROADCAST_LOGIN_RESPONSE_STATUS, false);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        intent.putExtra(BROADCAST_LOGIN_RESPONSE_STATUS, false);
                    }
                    // Reached for any non-null body, including after a JSON error, so a login
                    // receiver hears back unless the body was null or the call failed.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } else {
                    // No broadcast is sent here, so a screen waiting for BROADCAST_LOGIN_RESPONSE
                    // learns of the failure only through this toast.
                    Toast.makeText(context, R.string.invalid_email_password, Toast.LENGTH_SHORT).show();
                }
            }

            // Network or conversion failures get the generic error toast and no broadcast, the
            // same as every other call in this manager.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgessDialog();
                Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    /**
     * Null until a login or registration succeeds or setLoginResponse supplies one.
     */
    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    /**
     * Posts {"EmailID": email} and broadcasts true only for status 1; unlike login, a null body is
     * treated as an empty string and so reported as false.
     */
    public void apiCheckEmailAvailability(String email) {
        showProgessDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("EmailID", email);
        String json = new JSONObject(map).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ObjectFactory.getInstance().getRestClient(context).getApiService().checkEmailAvailability(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_EMAIL_AVAILABILITY);
                    if (!responseString.isEmpty()) {
                        JSONObject responseObject = new JSONObject(responseString);
                        if (responseObject.has("status")) {
                            if (responseObject.optInt("status") == 1) {
                                intent.putExtra(BROADCAST_EMAIL_AVAILABILITY_STATUS, true);
                            } else {
                                intent.putExtra(BROADCAST_EMAIL_AVAILABILITY_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_EMAIL_AVAILABILITY_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_EMAIL_AVAILABILITY_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } catch (IOException | JSONException e) {
                    // A read failure or malformed JSON lands here after skipping sendBroadcast, so
                    // the receiver gets no answer at all; the list fetchers below behave the same
                    // way.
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
     * Sends the SignupRequest object to the API service as given. On status 1 the data object is
     * decoded twice, into RegisterUserResponse and LoginResponse, so getLoginResponse then returns
     * the new account; unlike login, nothing is written to preferences.
     */
    public void apiRegisterUser(SignupRequest request) {
        showProgessDialog();
        ObjectFactory.getInstance().getRestClient(context).getApiService().registerUser(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_REGISTER_USER);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject responseObject = new JSONObject(responseString);
                        if (responseObject.has("status")) {
                            if (responseObject.optInt("status") == 1) {
                                registerUserResponse = gson.fromJson(responseObject.getJSONObject("data").toString(), RegisterUserResponse.class);
                                // This overwrites a LoginResponse left by an earlier login on the
                                // same manager.
                                loginResponse = gson.fromJson(responseObject.getJSONObject("data").toString(), LoginResponse.class);
                                intent.putExtra(BROADCAST_REGISTER_USER_STATUS, true);
                                setRegisterUserResponse(registerUserResponse);
                            } else {
                                Toast.makeText(context, responseObject.optString("message"), Toast.LENGTH_SHORT).show();
                                intent.putExtra(BROADCAST_REGISTER_USER_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_REGISTER_USER_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_REGISTER_USER_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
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

    public void setRegisterUserResponse(RegisterUserResponse registerUserResponse) {
        this.registerUserResponse = registerUserResponse;
    }

    /**
     * Null until a registration succeeds or the setter is used.
     */
    public RegisterUserResponse getRegisterUserResponse() {
        return registerUserResponse;
    }

    /**
     * While nothing was set, each call returns a new empty SignupRequest that is not stored, so
     * edits made to it are lost unless it is passed back through setSignupRequest.
     */
    public SignupRequest getSignupRequest() {
        if (signupRequest == null) {
            return new SignupRequest();
        } else {
            return signupRequest;
        }
    }

    public void setSignupRequest(SignupRequest signupRequest) {
        this.signupRequest = signupRequest;
    }

    /**
     * Pattern shared by the list fetchers below: show the dialog, decode the "data" array into a
     * list, cache it and broadcast true. A non-1 status, a missing status or an empty body
     * broadcasts false, while a read error or JSON error, including "data" that is not an array,
     * skips the broadcast.
     */
    public void apiGetAllPhotoIds() {
        showProgessDialog();
        ObjectFactory.getInstance().getRestClient(context).getApiService().getAllPhotoIds().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                // The intent exists before the try, but sendBroadcast is still inside it, so an
                // exception still means no broadcast.
                Intent intent = new Intent(BROADCAST_GET_ALL_PHOTO_ID);
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject responseObject = new JSONObject(responseString);
                        if (responseObject.has("status")) {
                            if (responseObject.optInt("status") == 1) {
                                // An anonymous TypeToken subclass keeps the List element type at
                                // runtime, which Gson needs because generic arguments are erased;
                                // for a List type Gson builds an ArrayList, which is why the
                                // result fits the ArrayList field.
                                Type type = new TypeToken<List<AllPhotoIdsResponse>>() {
                                }.getType();
                                // An empty "data" array gives an empty list, which still counts as
                                // success and is broadcast as true.
                                allPhotoIdsResponse = gson.fromJson(responseObject.getJSONArray("data").toString(), type);
                                if (allPhotoIdsResponse != null) {
                                    intent.putExtra(BROADCAST_GET_ALL_PHOTO_ID_STATUS, true);
                                    setAllPhotoIdsResponse(allPhotoIdsResponse);
                                } else {
                                    intent.putExtra(BROADCAST_GET_ALL_PHOTO_ID_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_ALL_PHOTO_ID_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_ALL_PHOTO_ID_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_ALL_PHOTO_ID_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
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

    public void setAllPhotoIdsResponse(ArrayList<AllPhotoIdsResponse> allPhotoIdsResponse) {
        this.allPhotoIdsResponse = allPhotoIdsResponse;
    }

    /**
     * Null until apiGetAllPhotoIds succeeds or the setter is used.
     */
    public ArrayList<AllPhotoIdsResponse> getAllPhotoIdsResponse() {
        return allPhotoIdsResponse;
    }

    /**
     * Same flow as apiGetAllPhotoIds, caching professions in allProfessionsResponse.
     */
    public void apiGetAllProfessions() {
        showProgessDialog();
        ObjectFactory.getInstance().getRestClient(context).getApiService().getAllProfession().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_GET_ALL_PROFESSIONS);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject responseObject = new JSONObject(responseString);
                        if (responseObject.has("status")) {
                            if (responseObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<AllProfessionsResponse>>() {
                                }.getType();
                                allProfessionsResponse = gson.fromJson(responseObject.getJSONArray("data").toString(), type);
                                if (allProfessionsResponse != null) {
                                    intent.putExtra(BROADCAST_GET_ALL_PROFESSIONS_STATUS, true);
                                    setAllProfessionsResponse(allProfessionsResponse);
                                } else {
                                    intent.putExtra(BROADCAST_GET_ALL_PROFESSIONS_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_ALL_PROFESSIONS_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_ALL_PROFESSIONS_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_ALL_PROFESSIONS_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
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

    public void setAllProfessionsResponse(ArrayList<AllProfessionsResponse> allProfessionsResponse) {
        this.allProfessionsResponse = allProfessionsResponse;
    }

    public ArrayList<AllProfessionsResponse> getAllProfessionsResponse() {
        return allProfessionsResponse;
    }

    /**
     * Same list flow for states, with no access token argument.
     */
    public void apiGetAllStates() {
        showProgessDialog();
        ObjectFactory.getInstance().getRestClient(context).getApiService().getAllStates().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_GET_ALL_STATES);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject responseObject = new JSONObject(responseString);
                        if (responseObject.has("status")) {
                            if (responseObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<AllStatesResponse>>() {
                                }.getType();
                                allStatesResponse = gson.fromJson(responseObject.getJSONArray("data").toString(), type);
                                if (allStatesResponse != null) {
                                    intent.putExtra(BROADCAST_GET_ALL_STATES_STATUS, true);
                                    setAllStatesResponse(allStatesResponse);
                                } else {
                                    intent.putExtra(BROADCAST_GET_ALL_STATES_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_ALL_STATES_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_ALL_STATES_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_ALL_STATES_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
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

    public void setAllStatesResponse(ArrayList<AllStatesResponse> allStatesResponse) {
        this.allStatesResponse = allStatesResponse;
    }

    public ArrayList<AllStatesResponse> getAllStatesResponse() {
        return allStatesResponse;
    }

    /**
     * Same list flow for the registration country list; unlike apiGetAllCountries, it shows the
     * dialog, takes no token and never touches the refresh schedule.
     */
    public void apiGetAllCountriesForRegister() {
        showProgessDialog();
        ObjectFactory.getInstance().getRestClient(context).getApiService().getAllCountriesForRegister().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_GET_ALL_COUNTRIES_FOR_REGISTER);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject responseObject = new JSONObject(responseString);
                        if (responseObject.has("status")) {
                            if (responseObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<AllCountriesForRegisterResponse>>() {
                                }.getType();
                                allCountriesForRegisterResponse = gson.fromJson(responseObject.getJSONArray("data").toString(), type);
                                if (allCountriesForRegisterResponse != null) {
                                    intent.putExtra(BROADCAST_GET_ALL_COUNTRIES_FOR_REGISTER_STATUS, true);
                                    setAllCountriesForRegisterResponse(allCountriesForRegisterResponse);
                                } else {
                                    intent.putExtra(BROADCAST_GET_ALL_COUNTRIES_FOR_REGISTER_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_ALL_COUNTRIES_FOR_REGISTER_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_ALL_COUNTRIES_FOR_REGISTER_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_ALL_COUNTRIES_FOR_REGISTER_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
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

    public void setAllCountriesForRegisterResponse(ArrayList<AllCountriesForRegisterResponse> allCountriesForRegisterResponse) {
        this.allCountriesForRegisterResponse = allCountriesForRegisterResponse;
    }

    public ArrayList<AllCountriesForRegisterResponse> getAllCountriesForRegisterResponse() {
        return allCountriesForRegisterResponse;
    }

    /**
     * Fetches countries with the given token and without the progress dialog, so the periodic
     * refresh puts no dialog on screen, though a failure still toasts. The result is broadcast
     * like the other lists, and only after that is the refresh rescheduled.
     */
    public void apiGetAllCountries(String accessToken) {
        ObjectFactory.getInstance().getRestClient(context).getApiService().getAllCountries(accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_GET_ALL_COUNTRIES);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject responseObject = new JSONObject(responseString);
                        if (responseObject.has("status")) {
                            if (responseObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<AllCountriesResponse>>() {
                                }.getType();
                                // Each refresh replaces this cached list, and receivers of
                                // BROADCAST_GET_ALL_COUNTRIES hear from every response while the
                                // cycle runs.
                                allCountriesResponse = gson.fromJson(responseObject.getJSONArray("data").toString(), type);
                                if (allCountriesResponse != null) {
                                    intent.putExtra(BROADCAST_GET_ALL_COUNTRIES_STATUS, true);
                                    setAllCountriesResponse(allCountriesResponse);
                                } else {
                                    intent.putExtra(BROADCAST_GET_ALL_COUNTRIES_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_ALL_COUNTRIES_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_ALL_COUNTRIES_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_ALL_COUNTRIES_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    // Reached whenever no exception was thrown, whatever the status. Removing
                    // before posting leaves exactly one pending refresh, 300000 ms after this
                    // response, and this is the only place outside the runnable that posts it, so
                    // it is what starts the cycle.
                    if (context instanceof UpdateExchangeRate) {
                        handler.removeCallbacks(runnableUpdateExchangeRate);
                        handler.postDelayed(runnableUpdateExchangeRate, INTERVAL_MINUTE * 1000 * 60);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            // No dialog was shown, so none is hidden. A failure does not reschedule; the cycle
            // then carries on only through the runnable's own repost, and a failed call made
            // outside the runnable adds nothing to the queue.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setAllCountriesResponse(ArrayList<AllCountriesResponse> allCountriesResponse) {
        this.allCountriesResponse = allCountriesResponse;
    }

    /**
     * Null until apiGetAllCountries succeeds; each later success swaps in a new list.
     */
    public ArrayList<AllCountriesResponse> getAllCountriesResponse() {
        return allCountriesResponse;
    }

    /**
     * Fetches the banks; accessToken is passed to the API service unchanged.
     * On status 1 with an array "data", the list is cached and true is broadcast.
     */
    public void apiGetAllBankList(String accessToken) {
        showProgessDialog();
        ObjectFactory.getInstance().getRestClient(context).getApiService().getAllBankList(accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_GET_ALL_BANKS);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject responseObject = new JSONObject(responseString);
                        if (responseObject.has("status")) {
                            if (responseObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<AllBanksResponse>>() {
                                }.getType();
                                allBanksResponses = gson.fromJson(responseObject.getJSONArray("data").toString(), type);
                                if (allBanksResponses != null) {
                                    intent.putExtra(BROADCAST_GET_ALL_BANKS_STATUS, true);
                                    setAllBanksResponses(allBanksResponses);
                                } else {
                                    intent.putExtra(BROADCAST_GET_ALL_BANKS_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_ALL_BANKS_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_ALL_BANKS_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_ALL_BANKS_STATUS, false);
                    }
                    // As in the other list fetchers, a read or JSON error skips this broadcast.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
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

    public void setAllBanksResponses(ArrayList<AllBanksResponse> allBanksResponses) {
        this.allBanksResponses = allBanksResponses;
    }

    public ArrayList<AllBanksResponse> getAllBanksResponses() {
        return allBanksResponses;
    }

    /**
     * Same list flow for deposit methods, with the token handed to the service; the cache setter
     * runs before the extra is added, which makes no difference because the broadcast follows
     * both.
     */
    public void apiGetAllDepositMethods(String accessToken) {
        showProgessDialog();
        ObjectFactory.getInstance().getRestClient(context).getApiService().getAllDepositMethods(accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_GET_ALL_DEPOSIT_METHODS);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject responseObject = new JSONObject(responseString);
                        if (responseObject.has("status")) {
                            if (responseObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<AllDepositMethodsResponse>>() {
                                }.getType();
                                allDepositMethodsResponses = gson.fromJson(responseObject.getJSONArray("data").toString(), type);
                                if (allDepositMethodsResponses != null) {
                                    setAllDepositMethodsResponses(allDepositMethodsResponses);
                                    intent.putExtra(BROADCAST_GET_ALL_DEPOSIT_METHODS_STATUS, true);
                                } else {
                                    intent.putExtra(BROADCAST_GET_ALL_DEPOSIT_METHODS_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_ALL_DEPOSIT_METHODS_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_ALL_DEPOSIT_METHODS_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_ALL_DEPOSIT_METHODS_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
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
     * Null until apiGetAllDepositMethods succeeds or the setter is used.
     */
    public ArrayList<AllDepositMethodsResponse> getAllDepositMethodsResponses() {
        return allDepositMethodsResponses;
    }

    public void setAllDepositMethodsResponses(ArrayList<AllDepositMethodsResponse> allDepositMethodsResponses) {
        this.allDepositMethodsResponses = allDepositMethodsResponses;
    }

    /**
     * Posts {"EmailID": email}. Any non-1 status shows the user-does-not-exist toast, whatever the
     * server's own message; a null body ends the callback with neither toast nor broadcast.
     */
    public void apiForgotPassword(String email) {
        showProgessDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("EmailID", email);
        String json = new JSONObject(map).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ObjectFactory.getInstance().getRestClient(context).getApiService().forgotPassword(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                // There is no else branch: for a null body, including a non-2xx reply, only the
                // dialog is hidden.
                if (response.body() != null) {
                    String responseString = "";
                    try {
                        responseString = new String(response.body().bytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(BROADCAST_FORGOT_PASSWORD);
                    if (!responseString.isEmpty()) {
                        try {
                            // A parse failure is caught inside, so the broadcast below still goes
                            // out, but without BROADCAST_FORGOT_PASSWORD_STATUS.
                            JSONObject responseObject = new JSONObject(responseString);
                            if (responseObject.has("status")) {
                                if (responseObject.optInt("status") == 1) {
                                    intent.putExtra(BROADCAST_FORGOT_PASSWORD_STATUS, true);
                                } else {
                                    Toast.makeText(context, R.string.error_user_does_not_exist, Toast.LENGTH_SHORT).show();
                                    intent.putExtra(BROADCAST_FORGOT_PASSWORD_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_FORGOT_PASSWORD_STATUS, false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        intent.putExtra(BROADCAST_FORGOT_PASSWORD_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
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
     * Same list flow for the home banners, cached in homeBannerResponses.
     */
    public void apiGetHomeBannerImages() {
        showProgessDialog();
        ObjectFactory.getInstance().getRestClient(context).getApiService().getHomeBanner().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_GET_HOME_BANNERS);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject responseObject = new JSONObject(responseString);
                        if (responseObject.has("status")) {
                            if (responseObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<HomeBannerResponse>>() {
                                }.getType();
                                homeBannerResponses = gson.fromJson(responseObject.getJSONArray("data").toString(), type);
                                if (homeBannerResponses != null) {
                                    intent.putExtra(BROADCAST_GET_HOME_BANNERS_STATUS, true);
                                    setHomeBannerResponses(homeBannerResponses);
                                } else {
                                    intent.putExtra(BROADCAST_GET_HOME_BANNERS_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_HOME_BANNERS_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_HOME_BANNERS_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_HOME_BANNERS_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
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
     * Null until apiGetHomeBannerImages succeeds or the setter is used.
     */
    public ArrayList<HomeBannerResponse> getHomeBannerResponses() {
        return homeBannerResponses;
    }

    public void setHomeBannerResponses(ArrayList<HomeBannerResponse> homeBannerResponses) {
        this.homeBannerResponses = homeBannerResponses;
    }

    /**
     * Unlike the list fetchers, decodes the whole response object, status and message included,
     * into one SpotValueResponse rather than reading a data array.
     */
    public void apiGetSpotValue() {
        showProgessDialog();
        ObjectFactory.getInstance().getRestClient(context).getApiService().getSpotValue().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_GET_SPOT_VALUE);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject responseObject = new JSONObject(responseString);
                        if (responseObject.has("status")) {
                            if (responseObject.optInt("status") == 1) {
                                // Gson skips JSON members that SpotValueResponse has no field for,
                                // so the extra top-level keys do not disturb decoding.
                                spotValueResponse = gson.fromJson(responseObject.toString(), SpotValueResponse.class);
                                if (spotValueResponse != null) {
                                    intent.putExtra(BROADCAST_GET_SPOT_VALUE_STATUS, true);
                                    setSpotValueResponse(spotValueResponse);
                                } else {
                                    intent.putExtra(BROADCAST_GET_SPOT_VALUE_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_SPOT_VALUE_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_SPOT_VALUE_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_SPOT_VALUE_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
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
     * Null until apiGetSpotValue succeeds or the setter is used.
     */
    public SpotValueResponse getSpotValueResponse() {
        return spotValueResponse;
    }

    public void setSpotValueResponse(SpotValueResponse spotValueResponse) {
        this.spotValueResponse = spotValueResponse;
    }

    /**
     * Same list flow for relationships, cached through setRelationshipResponse.
     */
    public void apiGetRelationships() {
        showProgessDialog();
        ObjectFactory.getInstance().getRestClient(context).getApiService().getRelationShips().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_GET_RELATIONSHIPS);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject responseObject = new JSONObject(responseString);
                        if (responseObject.has("status")) {
                            if (responseObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<RelationshipResponse>>() {
                                }.getType();
                                relationshipResponses = gson.fromJson(responseObject.getJSONArray("data").toString(), type);
                                if (relationshipResponses != null) {
                                    intent.putExtra(BROADCAST_GET_RELATIONSHIPS_STATUS, true);
                                    setRelationshipResponse(relationshipResponses);
                                } else {
                                    intent.putExtra(BROADCAST_GET_RELATIONSHIPS_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_RELATIONSHIPS_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_RELATIONSHIPS_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_RELATIONSHIPS_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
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
     * Stores the whole list decoded by apiGetRelationships; getRelationshipResponse returns it, or
     * null before the first success.
     */
    public void setRelationshipResponse(ArrayList<RelationshipResponse> relationshipResponses) {
        this.relationshipResponses = relationshipResponses;
    }

    public ArrayList<RelationshipResponse> getRelationshipResponse() {
        return relationshipResponses;
    }
}
