/*
 * Fetches six lists from the REST service and keeps the latest result of each in memory for
 * screens to read. Each apiGet method shows one shared, non-cancelable progress dialog and
 * enqueues an asynchronous call. Its callback hides the dialog, checks a JSON envelope with an
 * integer "status" and a "data" array, stores the decoded list and sends a local broadcast whose
 * boolean extra reports success. A receiver then reads the list through the matching getter.
 * updateContext rebuilds the dialog for a new screen, since the dialog belongs to the context it
 * was built from.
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
import com.garlavik.flyworld.models.BankAccountDetailsResponse;
import com.garlavik.flyworld.models.BankAccountTypesResponse;
import com.garlavik.flyworld.models.NotificationsResponse;
import com.garlavik.flyworld.models.OffersListResponse;
import com.garlavik.flyworld.models.PurposeOfTransferResponse;
import com.garlavik.flyworld.models.SourceOfIncomeResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilsManager {

    /**
     * Action names and extra keys come in pairs. Each request broadcasts an Intent with its action
     * string and puts one boolean under the matching _STATUS key, true only when the list was
     * decoded and stored.
     */
    public static final String BROADCAST_OFFER_LIST = "BROADCAST_OFFER_LIST";
    public static final String BROADCAST_OFFER_LIST_STATUS = "BROADCAST_OFFER_LIST_STATUS";
    public static final String BROADCAST_GET_NOTIFICATIONS = "BROADCAST_GET_NOTIFICATIONS";
    public static final String BROADCAST_GET_NOTIFICATIONS_STATUS = "BROADCAST_GET_NOTIFICATIONS_STATUS";
    public static final String BROADCAST_GET_BANK_ACCOUNT_TYPES = "BROADCAST_GET_BANK_ACCOUNT_TYPES";
    public static final String BROADCAST_GET_BANK_ACCOUNT_TYPES_STATUS = "BROADCAST_GET_BANK_ACCOUNT_TYPES_STATUS";
    public static final String BROADCAST_GET_SOURCES_OF_INCOME = "BROADCAST_GET_SOURCES_OF_INCOME";
    public static final String BROADCAST_GET_SOURCES_OF_INCOME_STATUS = "BROADCAST_GET_SOURCES_OF_INCOME_STATUS";
    public static final String BROADCAST_GET_PURPOSES_OF_TRANSFER = "BROADCAST_GET_PURPOSES_OF_TRANSFER";
    public static final String BROADCAST_GET_PURPOSES_OF_TRANSFER_STATUS = "BROADCAST_GET_PURPOSES_OF_TRANSFER_STATUS";
    public static final String BROADCAST_GET_BANK_ACCOUNT_DETAILS = "BROADCAST_GET_BANK_ACCOUNT_DETAILS";
    public static final String BROADCAST_GET_BANK_ACCOUNT_DETAILS_STATUS = "BROADCAST_GET_BANK_ACCOUNT_DETAILS_STATUS";
    /**
     * Holds the application context when one exists, so this object does not keep an activity
     * alive. It is used for the REST client, broadcasts and Toasts, and stays null if the
     * constructor got null.
     */
    private Context context;
    /**
     * Replaced by a new instance on every parsed response rather than created once.
     */
    private Gson gson;
    /**
     * One dialog shared by all requests. It is null when the constructor got a null context or
     * when building it failed. Each apiGet call shows it, and with overlapping requests whichever
     * response arrives first hides it.
     */
    private Dialog progressDialog;
    /**
     * Latest decoded list for each request. It is null until the first successful fetch and is
     * replaced as a whole, not merged, on each later one. Getters hand out these same references.
     */
    private ArrayList<OffersListResponse> offersListResponses;
    private ArrayList<NotificationsResponse> notificationsResponses;
    private ArrayList<BankAccountTypesResponse> bankAccountTypesResponses;
    private ArrayList<SourceOfIncomeResponse> sourceOfIncomeResponses;
    private ArrayList<PurposeOfTransferResponse> purposeOfTransferResponses;
    private ArrayList<BankAccountDetailsResponse> bankAccountDetailsResponses;
    /**
     * Not filled by any request in this class; only setEnabledBankAccount changes it, so it stays
     * null until a caller picks an account.
     */
    private BankAccountDetailsResponse enabledBankAccount;

    /**
     * Stores the application context, falling back to the given one when getApplicationContext
     * returns null, then builds the progress dialog. A null context leaves every field null, and
     * the apiGet calls then pass that null on to the REST client and broadcast manager.
     */
    public UtilsManager(final Context context) {
        if (context != null) {
            if (context.getApplicationContext() == null) {
                this.context = context;
            } else {
                this.context = context.getApplicationContext();
            }
            try {
                // The dialog is built from the caller's context, not the stored application
                // context, because a Dialog needs an activity window to be shown. Any exception
                // here is printed, and the dialog may be left null or only partly set up.
                progressDialog = new Dialog(context);
                progressDialog.setContentView(R.layout.progress_dialog);
                progressDialog.setCancelable(false);
                // The transparent window background drops the default dialog frame, so only the
                // progress_dialog layout is visible.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Points the manager at a new screen. It swaps the stored context the same way the constructor
     * does and rebuilds the dialog on the new context. A null argument changes nothing, leaving
     * the old dialog bound to the old context.
     */
    public void updateContext(final Context context) {
        if (context != null) {
            if (context.getApplicationContext() == null) {
                this.context = context;
            } else {
                this.context = context.getApplicationContext();
            }
            // The old dialog is dismissed first. Once progressDialog is reassigned, no reference
            // is left to hide it, and because it is not cancelable it would stay on screen and
            // block input.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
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
     * Any failure is caught and printed, including a null progressDialog or a context that can no
     * longer show windows. The request then still goes out, just without a visible dialog.
     */
    public void showProgessDialog() {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-safe, and it does nothing when the dialog is not showing. That matters because every
     * onResponse and onFailure callback in this class calls it.
     */
    public void hideProgessDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Requests the offers list, passing the authorization value through unchanged. Like
     * apiGetBankAccountDetails, it broadcasts false both for an unusable response and for a read
     * or parse exception.
     */
    public void apiGetOffersList(String authorization) {
        showProgessDialog();
        // The REST client is looked up from ObjectFactory on every call, using the stored context.
        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().getOffersList(
                authorization);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    // Retrofit leaves body() null for non-2xx responses. An HTTP error therefore
                    // arrives here as an empty string and ends in a false broadcast, not in
                    // onFailure.
                    if (response.body() != null) {
                        // bytes() reads and closes the body, so it can be read only once. The
                        // result is decoded with the platform default charset.
                        responseString = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_OFFER_LIST);
                    // An empty string, from a null or zero-length body, skips parsing and
                    // broadcasts false.
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        // Throws JSONException when the text is not a JSON object, for example an
                        // HTML error page or a top-level array, and control goes to the catch
                        // below.
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.has("status")) {
                            // optInt coerces numbers and numeric strings, so "status": 1 and
                            // "status": "1" both pass. "status": true or "ok" yields 0 and is
                            // treated as failure.
                            if (jsonObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<OffersListResponse>>() {
                                }.getType();
                                // Gson yields an ArrayList for a List type, which is what lets the
                                // result go into the ArrayList field. getJSONArray throws
                                // JSONException when "data" is missing or not an array. That lands
                                // in the catch below, which broadcasts status false. The field is
                                // overwritten here before the null check, so a null result also
                                // clears the earlier list.
                                offersListResponses = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                                if (offersListResponses != null) {
                                    setOffersListResponses(offersListResponses);
                                    intent.putExtra(BROADCAST_OFFER_LIST_STATUS, true);
                                } else {
                                    intent.putExtra(BROADCAST_OFFER_LIST_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_OFFER_LIST_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_OFFER_LIST_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_OFFER_LIST_STATUS, false);
                    }
                    // Reached on every path that did not throw, so a receiver gets one answer
                    // whether the response was usable or not.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // A read error or malformed JSON also ends in status false, so receivers
                    // waiting on this action still get an answer.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BROADCAST_OFFER_LIST).putExtra(BROADCAST_OFFER_LIST_STATUS, false));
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
     * Returns the stored reference itself, which is null before the first successful fetch.
     * Changes a caller makes to the list are seen by every other reader.
     */
    public ArrayList<OffersListResponse> getOffersListResponses() {
        return offersListResponses;
    }

    /**
     * The callback also calls this after decoding. Callers can use it to preset or clear the
     * cached list.
     */
    public void setOffersListResponses(ArrayList<OffersListResponse> offersListResponses) {
        this.offersListResponses = offersListResponses;
    }

    /**
     * Same flow as apiGetOffersList, but for notifications. A read or JSON error is only printed
     * and no broadcast is sent, so a listener for BROADCAST_GET_NOTIFICATIONS hears nothing in
     * that case.
     */
    public void apiGetNotifications(String authorization) {
        showProgessDialog();
        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().getNotifications(
                authorization);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_GET_NOTIFICATIONS);
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.has("status")) {
                            if (jsonObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<NotificationsResponse>>() {
                                }.getType();
                                notificationsResponses = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                                if (notificationsResponses != null) {
                                    setNotificationsResponses(notificationsResponses);
                                    intent.putExtra(BROADCAST_GET_NOTIFICATIONS_STATUS, true);
                                } else {
                                    intent.putExtra(BROADCAST_GET_NOTIFICATIONS_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_NOTIFICATIONS_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_NOTIFICATIONS_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_NOTIFICATIONS_STATUS, false);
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

    public ArrayList<NotificationsResponse> getNotificationsResponses() {
        return notificationsResponses;
    }

    public void setNotificationsResponses(ArrayList<NotificationsResponse> notificationsResponses) {
        this.notificationsResponses = notificationsResponses;
    }

    /**
     * Fetches bank account types with no authorization argument. The Intent is created before the
     * try, but these catch blocks do not use it: read and JSON errors are printed and no broadcast
     * goes out.
     */
    public void apiGetBankAccountTypes() {
        showProgessDialog();
        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().getBankAccountTypes();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                Intent intent = new Intent(BROADCAST_GET_BANK_ACCOUNT_TYPES);
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.has("status")) {
                            if (jsonObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<BankAccountTypesResponse>>() {
                                }.getType();
                                bankAccountTypesResponses = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                                if (bankAccountTypesResponses != null) {
                                    // The status extra is set before the list is stored. Both
                                    // happen before the broadcast below, so receivers still find
                                    // the new list through the getter.
                                    intent.putExtra(BROADCAST_GET_BANK_ACCOUNT_TYPES_STATUS, true);
                                    setBankAccountTypesResponses(bankAccountTypesResponses);
                                } else {
                                    intent.putExtra(BROADCAST_GET_BANK_ACCOUNT_TYPES_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_BANK_ACCOUNT_TYPES_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_BANK_ACCOUNT_TYPES_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_BANK_ACCOUNT_TYPES_STATUS, false);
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
                // As for offers and notifications, a network failure shows a Toast and sends no
                // broadcast.
                hideProgessDialog();
                Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public ArrayList<BankAccountTypesResponse> getBankAccountTypesResponses() {
        return bankAccountTypesResponses;
    }

    public void setBankAccountTypesResponses(ArrayList<BankAccountTypesResponse> bankAccountTypesResponses) {
        this.bankAccountTypesResponses = bankAccountTypesResponses;
    }

    /**
     * Same envelope handling as apiGetBankAccountTypes, for sources of income. Unlike the three
     * requests above it, a transport failure here only hides the dialog: no Toast and no
     * broadcast, so the screen gets no signal.
     */
    public void apiGetSourcesOfIncome() {
        showProgessDialog();
        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().getSourcesOfIncome();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                Intent intent = new Intent(BROADCAST_GET_SOURCES_OF_INCOME);
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.has("status")) {
                            if (jsonObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<SourceOfIncomeResponse>>() {
                                }.getType();
                                sourceOfIncomeResponses = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                                if (sourceOfIncomeResponses != null) {
                                    intent.putExtra(BROADCAST_GET_SOURCES_OF_INCOME_STATUS, true);
                                    setSourceOfIncomeResponses(sourceOfIncomeResponses);
                                } else {
                                    intent.putExtra(BROADCAST_GET_SOURCES_OF_INCOME_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_SOURCES_OF_INCOME_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_SOURCES_OF_INCOME_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_SOURCES_OF_INCOME_STATUS, false);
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
            }
        });
    }

    public ArrayList<SourceOfIncomeResponse> getSourceOfIncomeResponses() {
        return sourceOfIncomeResponses;
    }

    public void setSourceOfIncomeResponses(ArrayList<SourceOfIncomeResponse> sourceOfIncomeResponses) {
        this.sourceOfIncomeResponses = sourceOfIncomeResponses;
    }

    /**
     * Same flow as apiGetSourcesOfIncome, for purposes of transfer. It shares the transport
     * failure that shows nothing and the missing broadcast when reading or parsing throws.
     */
    public void apiGetPurposesOfTransfer() {
        showProgessDialog();
        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().getPurposesOfTransfer();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                Intent intent = new Intent(BROADCAST_GET_PURPOSES_OF_TRANSFER);
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.has("status")) {
                            if (jsonObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<PurposeOfTransferResponse>>() {
                                }.getType();
                                purposeOfTransferResponses = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                                if (purposeOfTransferResponses != null) {
                                    intent.putExtra(BROADCAST_GET_PURPOSES_OF_TRANSFER_STATUS, true);
                                    setPurposeOfTransferResponses(purposeOfTransferResponses);
                                } else {
                                    intent.putExtra(BROADCAST_GET_PURPOSES_OF_TRANSFER_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_PURPOSES_OF_TRANSFER_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_PURPOSES_OF_TRANSFER_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_PURPOSES_OF_TRANSFER_STATUS, false);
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
            }
        });
    }

    public ArrayList<PurposeOfTransferResponse> getPurposeOfTransferResponses() {
        return purposeOfTransferResponses;
    }

    public void setPurposeOfTransferResponses(ArrayList<PurposeOfTransferResponse> purposeOfTransferResponses) {
        this.purposeOfTransferResponses = purposeOfTransferResponses;
    }

    /**
     * Fetches bank account details with the same envelope handling. Both catch blocks reuse the
     * Intent created before the try and broadcast it with status false, so every read or parse
     * error gets an answer. A transport failure shows the error Toast.
     */
    public void apiGetBankAccountDetails() {
        showProgessDialog();
        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().getBankAccountDetails();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                Intent intent = new Intent(BROADCAST_GET_BANK_ACCOUNT_DETAILS);
                try {
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = new String(response.body().bytes());
                    }
                    if (!responseString.isEmpty()) {
                        gson = new Gson();
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.has("status")) {
                            if (jsonObject.optInt("status") == 1) {
                                Type type = new TypeToken<List<BankAccountDetailsResponse>>() {
                                }.getType();
                                bankAccountDetailsResponses = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                                if (bankAccountDetailsResponses != null) {
                                    intent.putExtra(BROADCAST_GET_BANK_ACCOUNT_DETAILS_STATUS, true);
                                    setBankAccountDetailsResponses(bankAccountDetailsResponses);
                                } else {
                                    intent.putExtra(BROADCAST_GET_BANK_ACCOUNT_DETAILS_STATUS, false);
                                }
                            } else {
                                intent.putExtra(BROADCAST_GET_BANK_ACCOUNT_DETAILS_STATUS, false);
                            }
                        } else {
                            intent.putExtra(BROADCAST_GET_BANK_ACCOUNT_DETAILS_STATUS, false);
                        }
                    } else {
                        intent.putExtra(BROADCAST_GET_BANK_ACCOUNT_DETAILS_STATUS, false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                    // putExtra returns the same Intent, so this sends the existing action with
                    // status false. No extra was set before the exception, because every step that
                    // can throw comes before any putExtra.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent.putExtra(BROADCAST_GET_BANK_ACCOUNT_DETAILS_STATUS, false));
                } catch (JSONException e) {
                    e.printStackTrace();
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent.putExtra(BROADCAST_GET_BANK_ACCOUNT_DETAILS_STATUS, false));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgessDialog();
                Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public ArrayList<BankAccountDetailsResponse> getBankAccountDetailsResponses() {
        return bankAccountDetailsResponses;
    }

    public void setBankAccountDetailsResponses(ArrayList<BankAccountDetailsResponse> bankAccountDetailsResponses) {
        this.bankAccountDetailsResponses = bankAccountDetailsResponses;
    }

    /**
     * Returns whatever was last passed to setEnabledBankAccount. Nothing checks that it is one of
     * the cached bank account details.
     */
    public BankAccountDetailsResponse getEnabledBankAccount() {
        return enabledBankAccount;
    }

    public void setEnabledBankAccount(BankAccountDetailsResponse enabledBankAccount) {
        this.enabledBankAccount = enabledBankAccount;
    }
}
