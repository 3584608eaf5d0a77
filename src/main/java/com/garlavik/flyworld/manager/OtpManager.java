/*
 * Runs a two-step one-time-code flow against the server. apiOtpGenerate asks the server to send a
 * code for an email and phone number, and apiOtpValidate submits the code the user typed. Each
 * reports its outcome as a local broadcast carrying a boolean extra. Both show a shared progress
 * dialog, enqueue the request through the factory's RestClient and hide the dialog in the
 * callbacks. The nested SmsListener turns each incoming SMS into a separate local broadcast so a
 * screen can read the code from it.
 */
package com.garlavik.flyworld.manager;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlavik.flyworld.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpManager {
    /**
     * Action names and extra keys for the local broadcasts; a receiver registers for an action and
     * reads the extra stored under the matching key.
     */
    public static final String BROADCAST_GENERATE_OTP = "BROADCAST_GENERATE_OTP";
    public static final String BROADCAST_GENERATE_OTP_STATUS = "BROADCAST_GENERATE_OTP_STATUS";
    public static final String BROADCAST_VALIDATE_OTP = "BROADCAST_VALIDATE_OTP";
    public static final String BROADCAST_VALIDATE_OTP_STATUS = "BROADCAST_VALIDATE_OTP_STATUS";
    public static final String BROADCAST_OTP_RECEIVED = "BROADCAST_OTP_RECEIVED";
    public static final String BROADCAST_OTP_RECEIVED_MESSAGE = "BROADCAST_OTP_RECEIVED_MESSAGE";
    /**
     * Application context, so the manager does not hold the screen that created it; used for
     * toasts, broadcasts and the REST client.
     */
    private Context context;
    /**
     * Built from the caller's own context, not the application context, and replaced each time
     * updateContext runs.
     */
    Dialog progressDialog;

    public OtpManager(Context context){
        if (context!=null){
            this.context = context.getApplicationContext();
            // The dialog takes the passed context, not this.context, which ties it to the caller's
            // screen.
            progressDialog = new Dialog(context);
            progressDialog.setContentView(R.layout.progress_dialog);
            progressDialog.setCancelable(true);
            try {
                // getWindow can return null, and the catch keeps construction from failing in that
                // case.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When a dialog built for the old context is still showing, it is dismissed first and a new
     * one is built. A request already in flight then hides the new dialog, not the old one.
     */
    public void updateContext(Context context) {
        if (context!=null){
            this.context = context.getApplicationContext();
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try{
                progressDialog = new Dialog(context);
                progressDialog.setContentView(R.layout.progress_dialog);
                progressDialog.setCancelable(true);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any exception from show is printed and swallowed, including a dialog that was never built,
     * so the request is still sent.
     */
    public void showProgessDialog() {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void hideProgessDialog() {
        if (progressDialog!=null){
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Posts EmailID and Mobilephone as one JSON object, with key order set by the HashMap, and
     * answers on BROADCAST_GENERATE_OTP.
     */
    public void apiOtpGenerate(String emailID, String mobilephone) {
        showProgessDialog();
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("EmailID", emailID);
        jsonParams.put("Mobilephone", mobilephone);
        String requestBody = new JSONObject(jsonParams).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().generateOtp(body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    // A missing or empty body leaves jsonData empty, and the intent below is then
                    // sent with no status extra at all, so receivers have to choose their own
                    // default.
                    String jsonData = "";
                    if (response.body()!=null){
                        jsonData = new String(response.body().bytes());
                    }
                    Intent intent = new Intent(BROADCAST_GENERATE_OTP);
                    if (!jsonData.isEmpty()){
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if (jsonObject.has("status")){
                            // Only status 1 counts as success. A 0, any other number, or a
                            // non-numeric value (which optInt reads as 0) all give false.
                            if (jsonObject.optInt("status") == 1){
                                // The code reaches the user by SMS only; the server checks it.
                                intent.putExtra(BROADCAST_GENERATE_OTP_STATUS,true);
                            }else {
                                intent.putExtra(BROADCAST_GENERATE_OTP_STATUS,false);
                            }
                        }else {
                            intent.putExtra(BROADCAST_GENERATE_OTP_STATUS,false);
                        }
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BROADCAST_GENERATE_OTP).putExtra(BROADCAST_GENERATE_OTP_STATUS,false));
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
     * Posts EmailID and AuthCode as JSON and answers on BROADCAST_VALIDATE_OTP, following the same
     * branching as apiOtpGenerate.
     */
    public void apiOtpValidate(String emailID, String authCode) {
        showProgessDialog();
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("EmailID", emailID);
        jsonParams.put("AuthCode", authCode);
        String requestBody = new JSONObject(jsonParams).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
        Call<ResponseBody> call = ObjectFactory.getInstance().getRestClient(context).getApiService().validateOtp(body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgessDialog();
                try {
                    String jsonData = "";
                    if (response.body()!=null){
                        jsonData = new String(response.body().bytes());
                    }

                    Intent intent = new Intent(BROADCAST_VALIDATE_OTP);
                    if (!jsonData.isEmpty()){
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if (jsonObject.has("status")){
                            if (jsonObject.optInt("status") == 1){
                                // getJSONObject throws when data is absent or not an object; that
                                // JSONException lands in the catch below and sends status false.
                                if (jsonObject.getJSONObject("data").has("OtpValue")){
                                    // Success needs status 1 and a data.OtpValue exactly equal to
                                    // the typed code. For example, OtpValue 4821 with authCode
                                    // 4821 gives true, while 4821 against 4820 shows the server
                                    // message and gives false. Extra spaces on either side also
                                    // make the match fail.
                                    if (jsonObject.getJSONObject("data").optString("OtpValue").equals(authCode)){
                                        intent.putExtra(BROADCAST_VALIDATE_OTP_STATUS,true);
                                    }else {
                                        // optString returns an empty string when message is
                                        // missing, so this toast can be blank.
                                        Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                        intent.putExtra(BROADCAST_VALIDATE_OTP_STATUS,false);
                                    }
                                }else {
                                    intent.putExtra(BROADCAST_VALIDATE_OTP_STATUS,false);
                                }
                            }else {
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                intent.putExtra(BROADCAST_VALIDATE_OTP_STATUS,false);
                            }
                        }else {
                            intent.putExtra(BROADCAST_VALIDATE_OTP_STATUS,false);
                        }
                    }
                    // As in apiOtpGenerate, an empty body sends this intent without any status
                    // extra.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BROADCAST_VALIDATE_OTP).putExtra(BROADCAST_VALIDATE_OTP_STATUS,false));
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
     * Joins the body parts of an incoming SMS in order, so a message split into "Your code is "
     * and "4821" arrives as one string. It then rebroadcasts that text locally under
     * BROADCAST_OTP_RECEIVED and leaves pulling out the code to the receiver. Being static, it
     * needs no OtpManager instance.
     */
    public static class SmsListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String smsMessage = "";
                for (SmsMessage smsPart : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                    smsMessage += smsPart.getMessageBody();
                }

                Intent intentData = new Intent(BROADCAST_OTP_RECEIVED);
                intentData.putExtra(BROADCAST_OTP_RECEIVED_MESSAGE,smsMessage);

                LocalBroadcastManager.getInstance(context).sendBroadcast(intentData);

            } catch (Exception e) {
                // Any failure while reading the messages is logged, and no broadcast is sent.
                Log.e("SmsReceiver", "Exception smsReceiver" +e);
            }
        }
    }

}
