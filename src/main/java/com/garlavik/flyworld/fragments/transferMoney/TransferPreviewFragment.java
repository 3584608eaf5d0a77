/*
 * Shows a read-only preview of a pending money transfer, submits it, and then shows payment
 * instructions. On creation it registers a broadcast receiver and loads the transfer request and
 * selected payee from the shared managers. It also reads the rate and payment-method choices from
 * its arguments, requests bank account details, and fills the preview views. Tapping send disables
 * the button, shows a blocking progress dialog and posts the request. The outcome arrives as a
 * broadcast: success opens a payment-link or bank-transfer instructions dialog, and failure
 * re-enables the button and shows a failure dialog. Both instruction dialogs copy the
 * "FM"-prefixed reference on tap and finish the host activity on continue or close, and the bank
 * dialog can save a PNG screenshot of itself.
 */
package com.garlavik.flyworld.fragments.transferMoney;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.TransferMoneyActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.AddTransactionDetailRequest;
import com.garlavik.flyworld.models.BankAccountDetailsResponse;
import com.garlavik.flyworld.models.payeeManagement.PayeeProfileResponse;
import com.garlavik.flyworld.utils.BaseFragment;
import com.garlavik.flyworld.utils.Constants;
import com.garlavik.flyworld.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Works on state held by the ObjectFactory managers rather than its own copies. The request and
 * payee are read once in init, while the reference id, enabled bank account and subtotal are read
 * again each time an instructions dialog is built.
 */
public class TransferPreviewFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before it, so bind must run before init
     * registers the receiver that touches btnSendTransPrev.
     */
    @BindView(R.id.main)LinearLayout main;
    @BindView(R.id.btnSendTransPrev)AppCompatButton btnSendTransPrev;
    @BindView(R.id.tvPreviewExchangeRate)AppCompatTextView tvPreviewExchangeRate;
    @BindView(R.id.tvPreviewSendAmount)AppCompatTextView tvPreviewSendAmount;
    @BindView(R.id.tvPreviewSubTotal)AppCompatTextView tvPreviewSubTotal;
    @BindView(R.id.tvPreviewFees)AppCompatTextView tvPreviewFees;
    @BindView(R.id.tvPreviewTotalAmount)AppCompatTextView tvPreviewTotalAmount;
    @BindView(R.id.tvPreviewPurposeOfTransfer)AppCompatTextView tvPreviewPurposeOfTransfer;
    @BindView(R.id.tvPreviewSourceOfIncome)AppCompatTextView tvPreviewSourceOfIncome;
    @BindView(R.id.tvDiscount)AppCompatTextView tvDiscount;
    @BindView(R.id.tvPreviewPayeeAccName)AppCompatTextView tvPreviewPayeeAccName;
    @BindView(R.id.tvPreviewAccountNo)AppCompatTextView tvPreviewAccountNo;
    @BindView(R.id.tvPreviewCountry)AppCompatTextView tvPreviewCountry;
    @BindView(R.id.tvPreviewBankName)AppCompatTextView tvPreviewBankName;
    @BindView(R.id.tvPreviewIfsc)AppCompatTextView tvPreviewIfsc;
    @BindView(R.id.tvPreviewAccType)AppCompatTextView tvPreviewAccType;
    @BindView(R.id.tvPreviewState)AppCompatTextView tvPreviewState;

    /**
     * The one progress dialog this fragment tracks. showLoading replaces it, and hideLoading
     * dismisses it only while it is still showing, so repeated hides are harmless.
     */
    private Dialog mProgressDialog;
    /**
     * Both are read in init. setData fills the preview only when both are non-null, and the send
     * click posts this same request object.
     */
    private AddTransactionDetailRequest addTransactionDetailRequest;
    private PayeeProfileResponse selectedPayee;
    private ArrayList<BankAccountDetailsResponse> bankAccountDetails;
    /**
     * These stay empty strings when the fragment has no arguments. In that case none of the four
     * branches in the receiver matches, so a successful send shows no instructions dialog.
     */
    String rate="",paymentMethod="",spotDate="",refNumber = "";
    View rootView,dialogView,dialogViewBank;
    AlertDialog dialogBuilder,dialogBuilderBank;
    /**
     * Holds the bank dialog's scroll view so that onRequestPermissionsResult, which receives no
     * view, can still screenshot it. It stays null until a bank dialog has been built, and the
     * screenshot is then skipped.
     */
    ScrollView layout;
    private BankAccountDetailsResponse details;
    /**
     * Both dialog builders overwrite this field. The copy listeners read it at click time, so they
     * copy whatever value it holds then.
     */
    String transactionId ="";
    public TransferPreviewFragment() {
        // Required empty public constructor
    }

    /**
     * Handles both outcomes of the send request and the bank-details response. A successful send
     * ends in an instructions dialog, and a failed one returns the screen to a state where the
     * user can retry.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // matches() compares the whole action against a regular expression. These literal
            // action names contain no special characters, so it behaves as an exact comparison.
            if(intent.getAction()
                    .matches("BROADCAST_ADD_TRANSACTION_REQUEST")){
                if (intent.getBooleanExtra("BROADCAST_ADD_TRANSACTION_REQUEST_STATUS",
                        false)) {
                    // fetchData starts a fresh bank-details request, handled by the
                    // GET_BANK_ACCOUNT_DETAILS branch below. The list read on the next line is
                    // whatever the utils manager holds at this moment.
                    fetchData();
                    bankAccountDetails = ObjectFactory.getInstance().getUtilsManager(getActivity()).getBankAccountDetailsResponses();
                    // The progress dialog is dismissed before either instructions dialog opens, so
                    // the two never overlap.
                    hideLoading();
                    // rate and paymentMethod are "0" or "1" (onCreateView reads rate "-1", none
                    // chosen, as "0"). paymentMethod "1" shows the payment-link dialog and "0"
                    // shows the bank-transfer dialog. rate "1" adds the SPOT-rate text.
                    if(rate.equals("1")&&paymentMethod.equals("1")){
                        setAlertDialoguePoli("sp");
                    }else
                    if(rate.equals("0")&&paymentMethod.equals("1")){
                        setAlertDialoguePoli("np");
                    }else
                    if(rate.equals("1")&&paymentMethod.equals("0")){
                        setAlertDialogueBank("sb");
                    }
                    else
                    if(rate.equals("0")&&paymentMethod.equals("0")){
                        setAlertDialogueBank("nb");
                    }

                } else {
                    // The catch keeps a failure with the button (for example, views no longer
                    // bound) from stopping the failure dialog and the progress dismissal that
                    // follow.
                    try{
                        btnSendTransPrev.setEnabled(true);
                        btnSendTransPrev.setVisibility(View.VISIBLE);
                    }
                    catch (Exception e){
                        System.out.print(e.toString());
                    }

                    showFailureDialog();
                    hideLoading();
                }
            }else if(intent.getAction().matches("BROADCAST_GET_BANK_ACCOUNT_DETAILS")) {
                if (intent.getBooleanExtra("BROADCAST_GET_BANK_ACCOUNT_DETAILS_STATUS",
                        false)) {
                    bankAccountDetails = ObjectFactory.getInstance().getUtilsManager(getActivity()).getBankAccountDetailsResponses();
                    setBankAccountDetail();
                }
            }
        }
    };

    /**
     * Stores every enabled account in turn, so with several enabled the last one in list order is
     * the one kept. A null list, an empty list, or no enabled entry leaves the stored account
     * unchanged.
     */
    private void setBankAccountDetail() {
        if (bankAccountDetails != null) {
            for (int i = 0; i < bankAccountDetails.size(); i++) {
                if (bankAccountDetails.get(i).getEnabled()) {
                    ObjectFactory.getInstance().getUtilsManager(getActivity()).setEnabledBankAccount(bankAccountDetails.get(i));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_transfer_preview, container, false);
        // The host must be TransferMoneyActivity: any other non-null activity makes this cast
        // throw ClassCastException.
        if (getActivity() != null)
            ((TransferMoneyActivity) getActivity()).setActionBarTitle(getString(R.string.transaction_preview));
        // Binding precedes init and setData because the receiver and setData both write to the
        // bound views.
        ButterKnife.bind(this, rootView);
        init();

        // Arguments are read after init but before setData. The rate and payment choices only
        // affect the dialogs shown after a successful send, not the preview itself.
        Bundle bundle = getArguments();
        btnSendTransPrev.setVisibility(View.VISIBLE);
        if(bundle!=null){
            rate = bundle.getString("rate");
            if (rate.equals("-1")) rate = "0";
            paymentMethod = bundle.getString("paymentMethod");
            spotDate = bundle.getString("spotDate");
        }
        // Requests the bank details up front so an enabled account is likely stored before a
        // bank-transfer dialog needs it.
        fetchData();
        setData();

        return rootView;
    }

    /**
     * The bitmap has the view's current width and height, so only that area is drawn. An
     * unlaid-out view with a zero size makes createBitmap throw, which takeScreenShot catches. At
     * ARGB_8888, a 1080x1920 view takes 1080*1920*4 = 8,294,400 bytes.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }
    /**
     * Writes the bitmap as a PNG, then asks the media scanner to index it so it appears in the
     * gallery. Write failures are caught here and reported with a toast.
     */
    public void store(Bitmap bm, String fileName){
        File file;
        // The app's external files directory serves only as a check that external storage is
        // available. The file itself goes under the shared external storage root, and nothing is
        // written or shown when that check returns null.
        if (requireActivity().getExternalFilesDir(null) != null){
            final String dirPath = Environment.getExternalStorageDirectory()+"/flyworld/screenshots";
            File dir = new File(dirPath);
            if(!dir.exists())
                dir.mkdirs();
            file = new File(dir, fileName);
            try {
                FileOutputStream fOut = new FileOutputStream(file);
                // PNG is lossless, so Bitmap.compress ignores the quality value of 85 for this
                // format.
                bm.compress(Bitmap.CompressFormat.PNG, 85, fOut);
                fOut.flush();
                fOut.close();
                // Scanning runs asynchronously. The success toast is shown right after the file is
                // closed, without waiting for the scan callback, which only logs the path and URI.
                MediaScannerConnection.scanFile(requireContext(),
                        new String[] {file.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                Toast.makeText(getContext(),"Downloaded to gallery", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(getContext(),"Failed to download", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }
    }
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * Dismissing first matters because the field is overwritten next. Otherwise a dialog that is
     * still showing would lose its only reference and could never be dismissed.
     */
    public void showLoading() {
        hideLoading();
        mProgressDialog = showLoadingDialog(getContext());
    }
    /**
     * Builds a non-cancelable, indeterminate progress dialog with a custom layout over a
     * transparent window background.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();

        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        // The content view is set after show(), replacing the dialog's default progress layout
        // with the custom one.
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * Payment-link instructions dialog. "sp" shows the SPOT date and SPOT description, and "np"
     * hides both; any other value leaves them as the layout defines them.
     */
    private void setAlertDialoguePoli(String rate) {
        dialogBuilder = new AlertDialog.Builder(getContext()).create();
        dialogView = getLayoutInflater().inflate(R.layout.layout_alert_poli_payment, null);
        View viewClose = dialogView.findViewById(R.id.view_close_alert);
        AppCompatButton buttonContinue = dialogView.findViewById(R.id.button_continue_alert);
        AppCompatTextView textViewRate_des = dialogView.findViewById(R.id.text_spot_des);
        AppCompatTextView textViewBankDes = dialogView.findViewById(R.id.text_view_des_bottom);
        AppCompatTextView textViewSpotDate = dialogView.findViewById(R.id.text_spot_date);
        View viewTop = dialogView.findViewById(R.id.view_top);
        AppCompatTextView textViewRef = dialogView.findViewById(R.id.text_ref_no);

        // The reference id is read when the dialog is built, after the send succeeded. The shown
        // and copied reference is "FM" followed by this value.
        transactionId = ObjectFactory.getInstance().getProfileManager(getActivity()).getTransactionId();

        // The text shows the "FM" prefix, and the copy listeners below put the same reference on
        // the clipboard.
        textViewRef.setText(getString(R.string.ref_no)+": FM" + transactionId);
        if(rate.equals("sp")){
            textViewSpotDate.setVisibility(View.VISIBLE);
            textViewRate_des.setVisibility(View.VISIBLE);
            textViewSpotDate.setText("SPOT Date :" + spotDate);
            textViewRate_des.setText("You have opted for \n SPOT rate-based transfer,\n the amount will be credited to \n beneficiaries account after 48 hours");

        }else if(rate.equals("np")){
            textViewSpotDate.setVisibility(View.GONE);
            textViewRate_des.setVisibility(View.GONE);
        }
        textViewBankDes.setText("Transfer the money through the \n" +
                "link provided in the SMS");

        dialogBuilder.setView(dialogView);
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        if (dialogBuilder.getWindow() != null) {
            dialogBuilder.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }

        viewTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Reference Number", "FM" + transactionId);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                    Toast.makeText(getContext(), "Reference number copied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        textViewRef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Reference Number", "FM" + transactionId);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }

                    Toast.makeText(getContext(), "Reference number copied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Continue and close both finish the host activity and dismiss the dialog, so the user
        // cannot return to this preview after a successful send.
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null)
                getActivity().finish();
                dialogBuilder.dismiss();

            }
        });
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null)
                    getActivity().finish();
                dialogBuilder.dismiss();
            }
        });

        // Cancel flags are applied after show(). Back presses and outside touches then do nothing,
        // leaving continue and close as the only ways out.
        dialogBuilder.show();
        dialogBuilder.setCancelable(false);
        dialogBuilder.setCanceledOnTouchOutside(false);
        }
    private static void savePic(Bitmap b, String strFileName) {
        try {
            FileOutputStream fos = new FileOutputStream(strFileName);
            b.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        }
        catch (FileNotFoundException e) { e.printStackTrace();}
        catch (IOException e) {e.printStackTrace();}
    }
    /**
     * Bank-transfer instructions dialog. It shows the enabled bank account, the amount and
     * reference to use, a SPOT note for "sb", and a download action that saves a screenshot of the
     * dialog.
     */
    private void setAlertDialogueBank(String rate) {
        dialogBuilderBank = new AlertDialog.Builder(getContext()).create();
        dialogViewBank = getLayoutInflater().inflate(R.layout.layout_alert_bank, null);
        View viewClose = dialogViewBank.findViewById(R.id.view_close_alert);
        View viewDownload = dialogViewBank.findViewById(R.id.view_round_bottom);

        AppCompatButton buttonContinue = dialogViewBank.findViewById(R.id.button_continue_alert);
        AppCompatTextView textViewRate_des = dialogViewBank.findViewById(R.id.text_spot_des);
        AppCompatTextView textViewBankDes = dialogViewBank.findViewById(R.id.text_due_des);
        AppCompatTextView textViewDownload = dialogViewBank.findViewById(R.id.text_download);
        View viewTop = dialogViewBank.findViewById(R.id.view_top);
        AppCompatTextView textViewRef = dialogViewBank.findViewById(R.id.text_ref_no);
        Group group = dialogViewBank.findViewById(R.id.group_ref);
        layout = dialogViewBank.findViewById(R.id.layout_main_dialog_bank);

        // The enabled account comes from what setBankAccountDetail last stored, not from the list
        // the receiver just read.
        details = ObjectFactory.getInstance().getUtilsManager(getActivity()).getEnabledBankAccount();
        transactionId = ObjectFactory.getInstance().getProfileManager(getActivity()).getTransactionId();
        // The subtotal is formatted to two places with the default locale. For example, 250.5
        // becomes "250.50", giving the amount "250.50 AUD".
        String subTotal = String.format("%.2f",ObjectFactory.getInstance().getProfileManager(getActivity()).getAddTransactionDetailRequest().getSubTotal());
        String amount = subTotal + " AUD";
        textViewRef.setText(getString(R.string.ref_no)+": FM" + transactionId);
        // The message combines the amount to pay and the "FM" reference from the same
        // transactionId shown above, so the text and the copied value agree.
        textViewBankDes.setText(getString(R.string.msg_transfer_success1)+ " " + amount + " " +getString(R.string.msg_transfer_success2)+ " FM" + transactionId + " as reference in the online transfer from your bank and " +getString(R.string.msg_transfer_success3));

        AppCompatTextView accountName = dialogViewBank.findViewById(R.id.account_name);
        AppCompatTextView accountBSB = dialogViewBank.findViewById(R.id.bsb);
        AppCompatTextView accountNumber= dialogViewBank.findViewById(R.id.account_number);
        AppCompatTextView bankName = dialogViewBank.findViewById(R.id.bank_name);
            // The displayed account is the enabled one that setBankAccountDetail stored. If none
            // is stored, the layout's default texts remain.
            if (details != null) {
                accountName.setText(details.getAccountName());
                accountBSB.setText(details.getbSB());
                accountNumber.setText(details.getAccNumber());
                bankName.setText(details.getBankName());
    }
        // "sb" shows the SPOT note and "nb" hides it; any other value keeps the layout's default
        // visibility.
        if (rate.equals("sb")) {
            textViewRate_des.setVisibility(View.VISIBLE);
            textViewRate_des.setText("You have opted for \n SPOT rate-based transfer,\n the amount will be credited to \n beneficiaries account after 48 hours");
        } else if (rate.equals("nb")) {
            textViewRate_des.setVisibility(View.GONE);
        }
        dialogBuilderBank.setView(dialogViewBank);

        if (dialogBuilderBank.getWindow() != null) {
            dialogBuilderBank.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }

        viewTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Reference Number", "FM" + transactionId);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                    Toast.makeText(getContext(), "Reference number copied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        textViewRef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Reference Number", "FM" + transactionId);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                    Toast.makeText(getContext(), "Reference number copied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null)
                    getActivity().finish();
                dialogBuilderBank.dismiss();

            }
        });

        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null)
                    getActivity().finish();
                dialogBuilderBank.dismiss();
            }
        });

        // Both download targets go through requestPermission with the stored scroll view.
        viewDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission(layout);
            }
        });

        textViewDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission(layout);

            }
        });

        dialogBuilderBank.show();
        dialogBuilderBank.setCancelable(false);
        dialogBuilderBank.setCanceledOnTouchOutside(false);
    }

    /**
     * On Android M and later the permission is requested on every tap, and the screenshot is taken
     * only in onRequestPermissionsResult. Older versions grant permissions at install, so the
     * screenshot is taken at once.
     */
    private void requestPermission(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            takeScreenShot(view);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the code used in requestPermission. Only the first result is
        // checked because only one permission is requested, and an empty result array (a cancelled
        // request) takes no screenshot.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (layout != null) {
                takeScreenShot(layout);
            }
        }
    }

    /**
     * The file name is the current millisecond time plus ".png", so downloads at different
     * milliseconds never overwrite each other.
     */
    private void takeScreenShot(View v) {
        final Bitmap b = getBitmapFromView(v);
        try {
            store(b,System.currentTimeMillis()+".png");
        } catch (Exception e) {
            Toast.makeText(getContext(),"Failed to download", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Makes no request when offline, leaving the stored bank details unchanged.
     */
    private void fetchData() {
        if (ObjectFactory.getInstance().getNetworkManager(getActivity()).isDataAvailable()) {
            ObjectFactory.getInstance().getUtilsManager(getActivity()).apiGetBankAccountDetails();
        }
    }

    /**
     * Fills the preview only when both the request and the payee exist; otherwise the layout's
     * default texts remain. The fees line shows Constants.FEES_FLYWORLD rather than a value from
     * the request.
     */
    private void setData() {
        if (addTransactionDetailRequest != null && selectedPayee != null) {
            String payeeName = Utils.getFullName(selectedPayee);
            refNumber = addTransactionDetailRequest.getBankReciptNumber();
            tvPreviewExchangeRate.setText("INR " + addTransactionDetailRequest.getExchangeAmount());
            // For example, an amount of 100 is shown as "AUD 100.00". Amounts are formatted to two
            // decimals with the default locale, while the exchange amount is shown unformatted.
            tvPreviewSendAmount.setText("AUD " + String.format("%.2f", addTransactionDetailRequest.getAmount()));
            tvPreviewSubTotal.setText("AUD " + String.format("%.2f", addTransactionDetailRequest.getSubTotal()));
            tvPreviewFees.setText("AUD " + Constants.FEES_FLYWORLD);
            tvPreviewTotalAmount.setText("INR " + String.format("%.2f", addTransactionDetailRequest.getTotalAmount()));
            tvPreviewPurposeOfTransfer.setText(addTransactionDetailRequest.getPurpose());
            tvPreviewSourceOfIncome.setText(addTransactionDetailRequest.getSource());
            tvDiscount.setText("AUD " + String.format("%.2f", addTransactionDetailRequest.getCouponAUDAmount()));
            tvPreviewPayeeAccName.setText(payeeName);
            tvPreviewAccountNo.setText(this.selectedPayee.getAccountNumber());
            tvPreviewBankName.setText(this.selectedPayee.getBankName());
            tvPreviewIfsc.setText(this.selectedPayee.getiFSCCode());
            tvPreviewCountry.setText(this.selectedPayee.getBankCountryName());
            tvPreviewAccType.setText(this.selectedPayee.getAccTypeDesc());
            tvPreviewState.setText(this.selectedPayee.getState());

        }
    }

    /**
     * Registers for the transaction, payee-profile and bank-details actions. It then snapshots the
     * current request and selected payee, which setData and the send click rely on.
     */
    private void init() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ADD_TRANSACTION_REQUEST");
        intentFilter.addAction("BROADCAST_PAYEE_PROFILE_RESPONSE");
        intentFilter.addAction("BROADCAST_GET_BANK_ACCOUNT_DETAILS");

            addBroadcastListener(receiver, intentFilter);


        addTransactionDetailRequest = ObjectFactory.getInstance().getProfileManager(getActivity()).getAddTransactionDetailRequest();
        selectedPayee = ObjectFactory.getInstance().getPayeeManager(getActivity()).getSelectedPayee();
    }

    /**
     * The access token and the request snapshot from init are sent together. The outcome is
     * reported only through the receiver's BROADCAST_ADD_TRANSACTION_REQUEST branch.
     */
    @OnClick(R.id.btnSendTransPrev)
    public void clickSendTransPrev() {
        String token = ObjectFactory.getInstance().getAppPreference(getActivity()).getAccessToken();
        //Add transaction call
        if (ObjectFactory.getInstance().getNetworkManager(getActivity()).isDataAvailable()) {
            // Disabling the button blocks a second tap from sending a duplicate transaction. The
            // receiver re-enables it only when the request fails. Offline nothing is sent, and the
            // button stays as it is.
            btnSendTransPrev.setEnabled(false);
            showLoading();
            Log.d("transaction_request","transaction_request"+addTransactionDetailRequest.toString());
            ObjectFactory.getInstance().getProfileManager(getActivity())
                    .apiAddTransactionRequest(token, addTransactionDetailRequest);
        }
    }

    private void showSuccessDialog(){
        DialogFragment successDFragment = new SuccessDFragment();
        successDFragment.show(getChildFragmentManager(), Utils.getTagForFragment(successDFragment));
    }

    /**
     * Shown through the child fragment manager, so the dialog's lifecycle is tied to this
     * fragment.
     */
    private void showFailureDialog(){
        DialogFragment failureDFragment = new FailureDFragment();
        failureDFragment.show(getChildFragmentManager(), Utils.getTagForFragment(failureDFragment));
    }

    /**
     * Refreshes the network manager's availability check on each resume. fetchData and
     * clickSendTransPrev send requests only while isDataAvailable reports true.
     */
    @Override
    public void onResume() {
        super.onResume();
        ObjectFactory.getInstance().getNetworkManager(getActivity()).checkDataAvailability();
    }
}
