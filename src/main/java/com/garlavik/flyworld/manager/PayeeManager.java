/*
 * Wraps the payee HTTP endpoints for the screens that use them and holds the payee state those
 * screens share. Each api method shows one shared blocking progress dialog and sends either a
 * small JSON body or a request object. In the enqueued callback it hides the dialog, reads the
 * body text, treats "status" equal to 1 as success and sends a local broadcast: the action is one
 * constant, and a boolean extra under its paired _STATUS key carries the result. The list and
 * detail calls also parse "data" with Gson into fields, which receivers read through the getters
 * once the broadcast arrives. Draft add and edit requests and a selected payee are kept between
 * screens, and updateContext rebuilds the dialog when the hosting screen changes.
 */
package com.garlavik.flyworld.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.models.payeeManagement.AddPayeeProfileRequest;
import com.garlavik.flyworld.models.payeeManagement.EditPayeeRequest;
import com.garlavik.flyworld.models.payeeManagement.PayeeProfileResponse;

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
 * One instance keeps the last successful result of each query API, so a later success replaces the
 * earlier value. A failed call leaves the earlier value in place.
 */
public class PayeeManager {

    /**
     * Constants come in pairs. Receivers register for the first name as the intent action and read
     * a boolean extra keyed by the matching _STATUS name; the _STATUS strings are never used as
     * actions.
     */
    public static final String BROADCAST_PAYEE_PROFILE_RESPONSE = "BROADCAST_PAYEE_PROFILE_RESPONSE";
    public static final String BROADCAST_PAYEE_PROFILE_RESPONSE_STATUS = "BROADCAST_PAYEE_PROFILE_RESPONSE_STATUS";

    public static final String BROADCAST_RECENT_PAYEE_RESPONSE = "BROADCAST_RECENT_PAYEE_RESPONSE";
    public static final String BROADCAST_RECENT_PAYEE_RESPONSE_STATUS = "BROADCAST_RECENT_PAYEE_RESPONSE_STATUS";

    public static final String BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE = "BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE";
    public static final String BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE_STATUS = "BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE_STATUS";

    public static final String BROADCAST_PAYEE_PROFILE_UPDATE = "BROADCAST_PAYEE_PROFILE_UPDATE";
    public static final String BROADCAST_PAYEE_PROFILE_UPDATE_STATUS = "BROADCAST_PAYEE_PROFILE_UPDATE_STATUS";

    public static final String BROADCAST_ADD_PAYEE_PROFILE = "BROADCAST_ADD_PAYEE_PROFILE";
    public static final String BROADCAST_ADD_PAYEE_PROFILE_STATUS = "BROADCAST_ADD_PAYEE_PROFILE_STATUS";

    public static final String BROADCAST_DELETE_PAYEE = "BROADCAST_DELETE_PAYEE";
    public static final String BROADCAST_DELETE_PAYEE_STATUS = "BROADCAST_DELETE_PAYEE_STATUS";

    /**
     * The application context when one is available. It feeds the REST client lookup, every toast
     * and every LocalBroadcastManager send.
     */
    private Context context;
    /**
     * Reassigned to a new Gson inside each parsing callback just before use and read nowhere else.
     */
    private Gson gson;
    /**
     * A single dialog serves every api call. If two calls overlap, the first response to arrive
     * hides it while the other call is still running.
     */
    private Dialog progressDialog;
    /**
     * Add-payee draft, created lazily by getAddPayeeRequest so a multi-step form can fill one
     * object.
     */
    private AddPayeeProfileRequest addPayeeRequest;
    private EditPayeeRequest editPayeeRequest;
    /**
     * Last detail parsed by apiGetProfileDetail. It is only replaced when a later detail call
     * reaches the parse step.
     */
    private PayeeProfileResponse payeeProfileDetailResponse;
    /**
     * Results of apiGetProfileByUserId and apiGetRecentPayeeList respectively, each replaced whole
     * by a successful parse.
     */
    private ArrayList<PayeeProfileResponse> recentPayeeResponses, payeeProfileResponses;
    /**
     * Only changed by setSelectedPayee; no API callback reads or clears it.
     */
    private PayeeProfileResponse selectedPayee = null;

    /**
     * Keeps the application context for requests, toasts and broadcasts. It falls back to the given
     * context only when getApplicationContext() returns null. The dialog is built on the given
     * context, because a dialog window needs an Activity's token. With a null context every field
     * stays null, so later API calls run with a null context.
     */
    public PayeeManager(Context context) {
        if (context != null) {
            if (context.getApplicationContext() == null) {
                this.context = context;
            } else {
                this.context = context.getApplicationContext();
            }

            try {
                progressDialog = new Dialog(context);
                progressDialog.setContentView(R.layout.progress_dialog);
                progressDialog.setCancelable(false);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    }

    /**
     * Same context choice as the constructor, for when the manager outlives the screen it was
     * built with. A null context leaves both fields untouched.
     */
    public void updateContext(Context context) {
        if (context != null) {
            if (context.getApplicationContext() == null) {
                this.context = context;
            } else {
                this.context = context.getApplicationContext();
            }

            // The old dialog is dismissed before the field is replaced. Once the reference is
            // gone, hideProgessDialog could no longer hide it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            try {
                progressDialog = new Dialog(context);
                progressDialog.setContentView(R.layout.progress_dialog);
                progressDialog.setCancelable(false);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    }

    /**
     * When progressDialog is null (null context at construction or a failed build) or showing
     * fails, the exception is caught and printed. The API call then proceeds with no dialog.
     */
    public void showProgessDialog() {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so every callback path
     * can call it unconditionally.
     */
    public void hideProgessDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    // <editor-fold desc="---------- Get Profile by User ID API -----------">
    public void apiGetProfileByUserId(String token, String userID) {
        // Loads the user's payee list. The body is {"UserId": userID}, for example
        // {"UserId":"42"}, and the result goes to payeeProfileResponses and a
        // BROADCAST_PAYEE_PROFILE_RESPONSE broadcast.
        showProgessDialog();

        HashMap<String, String> keys = new HashMap<>();
        keys.put("UserId", userID);

        JSONObject jsonObject = new JSONObject(keys);
        // Uses the OkHttp 3 create(MediaType, String) form. The JSON text is sent as the raw
        // request body.
        RequestBody bodyRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().getPayeeDetailByUserId(token, bodyRequest);
        // Retrofit runs the call off the main thread and on Android delivers both callbacks on the
        // main thread, which is why the callbacks can touch the dialog and show toasts directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hidden before any parsing, so no branch below, including the exception path,
                // leaves the dialog on screen.
                hideProgessDialog();
                // Stays empty when body() is null, as Retrofit returns for non-2xx responses whose
                // payload sits in errorBody. That case takes the empty branch and broadcasts
                // status false.
                String responseStr = "";
                try {
                    if (response.body() != null) {
                        // Decodes with the platform default charset, which is UTF-8 on Android.
                        responseStr = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_PAYEE_PROFILE_RESPONSE);
                    if (!responseStr.isEmpty()) {
                        gson = new Gson();

                        JSONObject jsonObject = new JSONObject(responseStr);

                        // Both checks are needed because optInt returns 0 for a missing or
                        // non-numeric value. Android's org.json also coerces numeric strings, so
                        // {"status":"1"} counts as success, while {"status":true} reads as 0 and
                        // fails.
                        if (jsonObject.has("status")) {
                            if (jsonObject.optInt("status") == 1) {
                                // The anonymous TypeToken subclass keeps the generic element type
                                // that erasure would drop. Gson then builds an ArrayList for the
                                // List type, which is why the result fits the ArrayList field.
                                Type listType = new TypeToken<List<PayeeProfileResponse>>() {
                                }.getType();
                                // getJSONArray throws JSONException when "data" is absent or not
                                // an array. That jumps to the catch below, which broadcasts
                                // status false.
                                payeeProfileResponses = gson.fromJson(jsonObject.getJSONArray("data").toString(), listType);

                                if (payeeProfileResponses != null) {
                                    setPayeeProfileResponses(payeeProfileResponses);
                                    // An empty "data" array parses to an empty list and still
                                    // reports true, so receivers must handle zero payees.
                                    intent.putExtra(BROADCAST_PAYEE_PROFILE_RESPONSE_STATUS, true);
                                } else {
                                    intent.putExtra(BROADCAST_PAYEE_PROFILE_RESPONSE_STATUS, false);
                                }

                            } else {
                                intent.putExtra(BROADCAST_PAYEE_PROFILE_RESPONSE_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_PAYEE_PROFILE_RESPONSE_STATUS, false);
                        }

                    } else {
                        intent.putExtra(BROADCAST_PAYEE_PROFILE_RESPONSE_STATUS, false);
                    }
                    // One broadcast is sent after whichever branch set the status.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // Reading or parsing errors still send a false status, so a receiver of this
                    // action always hears back after an HTTP response.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BROADCAST_PAYEE_PROFILE_RESPONSE).putExtra(BROADCAST_PAYEE_PROFILE_RESPONSE_STATUS, false));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure sends no broadcast. The toast with the generic error string
                // is the only feedback.
                hideProgessDialog();
                Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    // </editor-fold>

    public ArrayList<PayeeProfileResponse> getPayeeProfileResponses() {
        // Null until the first successful apiGetProfileByUserId.
        return payeeProfileResponses;
    }

    public void setPayeeProfileResponses(ArrayList<PayeeProfileResponse> payeeProfileResponses) {
        this.payeeProfileResponses = payeeProfileResponses;
    }

    // <editor-fold desc="---------- Get Profile By Id API -----------">
    public void apiGetProfileDetail(String token, String payeeId) {
        // Fetches one payee by ID. The body is {"ID": payeeId}, and the parsed object goes to
        // payeeProfileDetailResponse and a BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE broadcast.
        showProgessDialog();

        HashMap<String, String> keys = new HashMap<>();
        keys.put("ID", payeeId);

        JSONObject jsonObject = new JSONObject(keys);
        RequestBody bodyRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().getPayeeProfileDetail(token, bodyRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                String responseStr = "";
                try {
                    if (response.body() != null) {
                        responseStr = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE);
                    if (!responseStr.isEmpty()) {
                        gson = new Gson();

                        // Same status rule as the list call: present and equal to 1 after optInt
                        // coercion.
                        JSONObject jsonObject = new JSONObject(responseStr);

                        if (jsonObject.has("status")) {
                            if (jsonObject.optInt("status") == 1) {
                                // getJSONObject throws if "data" is missing or not an object. Then
                                // the catch below broadcasts status false.
                                payeeProfileDetailResponse = gson.fromJson(jsonObject.getJSONObject("data").toString(), PayeeProfileResponse.class);
                                if (payeeProfileDetailResponse != null) {
                                    intent.putExtra(BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE_STATUS, true);
                                    setPayeeProfileDetailResponse(payeeProfileDetailResponse);
                                } else {
                                    intent.putExtra(BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE_STATUS, false);
                                }

                            } else {
                                intent.putExtra(BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE_STATUS, false);
                        }

                    } else {
                        intent.putExtra(BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE_STATUS, false);
                    }
                    // Sent once for every branch that did not throw.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // As in the list call, a parse or read error still gives receivers a false
                    // status.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE).putExtra(BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE_STATUS, false));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No broadcast here either; receivers waiting for the detail action get nothing on
                // transport failure.
                hideProgessDialog();
                Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    // </editor-fold>

    public PayeeProfileResponse getPayeeProfileDetailResponse() {
        // Holds the last parsed detail, which may belong to an earlier payee if the latest call
        // failed before the parse.
        return payeeProfileDetailResponse;
    }

    public void setPayeeProfileDetailResponse(PayeeProfileResponse payeeProfileDetailResponse) {
        this.payeeProfileDetailResponse = payeeProfileDetailResponse;
    }

    // <editor-fold desc="---------- Edit Payee Profile API -----------">

    public void apiEditPayeeProfile(String token, EditPayeeRequest request) {
        // Unlike the ID-based calls, the request object is passed to the service as is and no JSON
        // body is built here.
        showProgessDialog();

        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().editPayeeProfile(token, request);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                String responseStr = "";
                try {
                    if (response.body() != null) {
                        responseStr = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_PAYEE_PROFILE_UPDATE);
                    if (!responseStr.isEmpty()) {
                        // Only "status" and "message" are read; no payload is parsed or stored, so
                        // callers re-query to see the change.
                        JSONObject jsonObject = new JSONObject(responseStr);

                        if (jsonObject.has("status")) {
                            if (jsonObject.optInt("status") == 1) {
                                intent.putExtra(BROADCAST_PAYEE_PROFILE_UPDATE_STATUS, true);
                            } else {
                                // Shows the server's "message" on failure. optString returns an
                                // empty string when the key is missing, giving an empty toast.
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                intent.putExtra(BROADCAST_PAYEE_PROFILE_UPDATE_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_PAYEE_PROFILE_UPDATE_STATUS, false);
                        }

                    } else {
                        intent.putExtra(BROADCAST_PAYEE_PROFILE_UPDATE_STATUS, false);
                    }
                    // Receivers get the action with true only when status is 1.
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
    // </editor-fold>

    public EditPayeeRequest getEditPayeeRequest() {
        // When no draft is set, a new empty request is returned but not stored. Edits to it are
        // lost unless passed back through setEditPayeeRequest, unlike getAddPayeeRequest, which
        // keeps its draft.
        return (editPayeeRequest == null) ? new EditPayeeRequest() : editPayeeRequest;
    }

    public void setEditPayeeRequest(EditPayeeRequest editPayeeRequest) {
        // Passing null makes the next get return a fresh, unsaved request.
        this.editPayeeRequest = editPayeeRequest;
    }

    // <editor-fold desc="---------- Add new payee API -----------">
    public void apiAddPayee(String token, AddPayeeProfileRequest request) {
        // Submits the add-payee draft or any given request; the flow matches the edit call,
        // including the server message toast on a non-1 status.
        showProgessDialog();

        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().addPayeeProfile(token, request);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                String responseStr = "";
                try {
                    if (response.body() != null) {
                        responseStr = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_ADD_PAYEE_PROFILE);
                    if (!responseStr.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(responseStr);

                        if (jsonObject.has("status")) {
                            if (jsonObject.optInt("status") == 1) {
                                intent.putExtra(BROADCAST_ADD_PAYEE_PROFILE_STATUS, true);
                            } else {
                                // The toast is shown before the false broadcast is sent, so it
                                // appears even if no receiver is registered.
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                intent.putExtra(BROADCAST_ADD_PAYEE_PROFILE_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_ADD_PAYEE_PROFILE_STATUS, false);
                        }

                    } else {
                        intent.putExtra(BROADCAST_ADD_PAYEE_PROFILE_STATUS, false);
                    }

                    // Nothing is added to payeeProfileResponses on success; the list only changes
                    // when it is fetched again.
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
    // </editor-fold>

    public AddPayeeProfileRequest getAddPayeeRequest() {
        // Created once and kept, so repeated calls return the same draft until setAddPayeeRequest
        // replaces it. A null passed there makes the next call create a new one.
        if (addPayeeRequest == null) {
            addPayeeRequest = new AddPayeeProfileRequest();
        }

        return addPayeeRequest;
    }

    public void setAddPayeeRequest(AddPayeeProfileRequest addPayeeRequest) {
        this.addPayeeRequest = addPayeeRequest;
    }

    // <editor-fold desc="---------- Payee profile delete API -----------">
    public void apiDeletePayee(String token, String payeeId) {
        // Deletes by ID with the body {"ID": payeeId}. It shows no server message on failure and
        // leaves both stored lists and selectedPayee unchanged.
        showProgessDialog();

        HashMap<String, String> keys = new HashMap<>();
        keys.put("ID", payeeId);

        JSONObject jsonObject = new JSONObject(keys);
        RequestBody bodyRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().deletePayee(token, bodyRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                String responseStr = "";
                try {
                    if (response.body() != null) {
                        responseStr = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_DELETE_PAYEE);
                    if (!responseStr.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(responseStr);

                        if (jsonObject.has("status")) {
                            if (jsonObject.optInt("status") == 1) {
                                // A non-1 status gives false with no toast, unlike the add and
                                // edit calls.
                                intent.putExtra(BROADCAST_DELETE_PAYEE_STATUS, true);
                            } else {
                                intent.putExtra(BROADCAST_DELETE_PAYEE_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_DELETE_PAYEE_STATUS, false);
                        }

                    } else {
                        intent.putExtra(BROADCAST_DELETE_PAYEE_STATUS, false);
                    }
                    // Receivers of BROADCAST_DELETE_PAYEE decide whether to reload the list.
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
    // </editor-fold>

    public void setSelectedPayee(PayeeProfileResponse selectedPayee) {
        // Shares a chosen payee between screens. Nothing here checks that it is still in either
        // stored list.
        this.selectedPayee = selectedPayee;
    }

    public PayeeProfileResponse getSelectedPayee() {
        // Null until a caller sets it.
        return selectedPayee;
    }

    // <editor-fold desc="---------- Get Recent Payee API -----------">
    public void apiGetRecentPayeeList(String token, String userID) {
        // Same flow as apiGetProfileByUserId against the recent-payee endpoint. The body is
        // {"UserId": userID}, and the result goes to recentPayeeResponses and a
        // BROADCAST_RECENT_PAYEE_RESPONSE broadcast.
        showProgessDialog();

        HashMap<String, String> keys = new HashMap<>();
        keys.put("UserId", userID);

        JSONObject jsonObject = new JSONObject(keys);
        RequestBody bodyRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().getRecentPayee(token, bodyRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                String responseStr = "";
                try {
                    if (response.body() != null) {
                        responseStr = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_RECENT_PAYEE_RESPONSE);
                    if (!responseStr.isEmpty()) {
                        gson = new Gson();

                        JSONObject jsonObject = new JSONObject(responseStr);

                        if (jsonObject.has("status")) {
                            // Status 1 is required, with the same optInt coercion as the other
                            // calls.
                            if (jsonObject.optInt("status") == 1) {
                                Type listType = new TypeToken<List<PayeeProfileResponse>>() {
                                }.getType();
                                // getJSONArray throws when "data" is absent or not an array. The
                                // field then keeps its previous list.
                                recentPayeeResponses = gson.fromJson(jsonObject.getJSONArray("data").toString(), listType);
                                if (recentPayeeResponses != null) {
                                    setRecentPayeeResponses(recentPayeeResponses);
                                    // An empty array still reports true with an empty list.
                                    intent.putExtra(BROADCAST_RECENT_PAYEE_RESPONSE_STATUS, true);
                                } else {
                                    intent.putExtra(BROADCAST_RECENT_PAYEE_RESPONSE_STATUS, false);
                                }

                            } else {
                                intent.putExtra(BROADCAST_RECENT_PAYEE_RESPONSE_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_RECENT_PAYEE_RESPONSE_STATUS, false);
                        }

                    } else {
                        intent.putExtra(BROADCAST_RECENT_PAYEE_RESPONSE_STATUS, false);
                    }

                    // One send covers every branch above that did not throw.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failure only hides the dialog and shows the generic error toast.
                hideProgessDialog();
                Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    // </editor-fold>

    public ArrayList<PayeeProfileResponse> getRecentPayeeResponses() {
        // Null until the first successful apiGetRecentPayeeList.
        return recentPayeeResponses;
    }

    public void setRecentPayeeResponses(ArrayList<PayeeProfileResponse> recentPayeeResponses) {
        this.recentPayeeResponses = recentPayeeResponses;
    }

}
