/*
 * Shows the confirmation dialog after a money transfer. It inflates the success layout, binds its
 * views, starts the tick image's animation and fills in the reference number, the sent amount in
 * AUD and the enabled bank account's details. Those values come from the profile and utils
 * managers held by ObjectFactory, so they must be set before the dialog is created. Pressing OK
 * closes the dialog and then the hosting TransferMoneyActivity.
 */
package com.garlavik.flyworld.fragments.transferMoney;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.TransferMoneyActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.BankAccountDetailsResponse;
import com.garlavik.flyworld.utils.BaseDialogFragment;

public class SuccessDFragment extends BaseDialogFragment {
    View rootView;
    @BindView(R.id.ivDone)
    AppCompatImageView ivDone;
    @BindView(R.id.btnOK)
    AppCompatButton btnOK;
    @BindView(R.id.tvTransactionId)
    AppCompatTextView tvTransactionId;
    @BindView(R.id.msgTransferSuccess)
    AppCompatTextView msgTransferSuccess;
    @BindView(R.id.tietAccountNameFW)
    TextInputEditText tietAccountNameFW;
    @BindView(R.id.tietBsbFW)
    TextInputEditText tietBsbFW;
    @BindView(R.id.tietAccountNoFW)
    TextInputEditText tietAccountNoFW;
    @BindView(R.id.tietBankNameFW)
    TextInputEditText tietBankNameFW;
    /**
     * Set in init from the utils manager and may be null; in that case the four bank fields keep
     * whatever the layout gives them.
     */
    private BankAccountDetailsResponse bankAccountDetails;

    public SuccessDFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_success, container, false);
        // Binding must come before init and setData because both read the bound views. init must
        // also run before setData, since it loads bankAccountDetails.
        ButterKnife.bind(this, rootView);
        init();
        setData();
        return rootView;
    }


    private void init() {
        Drawable drawable = ivDone.getDrawable();
        // Only drawables that implement Animatable, such as animated vectors, can be started; any
        // other drawable is shown as it is.
        if (drawable instanceof Animatable)
            ((Animatable) drawable).start();
        bankAccountDetails = ObjectFactory.getInstance().getUtilsManager(getActivity()).getEnabledBankAccount();
    }


    private void setData() {
        String referenceNo = ObjectFactory.getInstance().getProfileManager(getActivity()).getTransactionId();
        double amount= ObjectFactory.getInstance().getProfileManager(getActivity()).getAddTransactionDetailRequest().getSubTotal();
        // Keeps two decimal places: a subtotal of 1234.5 becomes "1234.50 AUD" once the suffix is
        // added. The decimal separator follows the device's default locale.
        String amt= String.format("%.2f", amount);
        amt+=" AUD";
        tvTransactionId.setText(getString(R.string.ref_no) + ":" + referenceNo);
        msgTransferSuccess.setText(getString(R.string.msg_transfer_success1)+" "+amt+" "+getString(R.string.msg_transfer_success2));
        if (bankAccountDetails!=null){
            tietAccountNameFW.setText(bankAccountDetails.getAccountName());
            tietBsbFW.setText(bankAccountDetails.getbSB());
            tietAccountNoFW.setText(bankAccountDetails.getAccNumber());
            tietBankNameFW.setText(bankAccountDetails.getBankName());
        }

    }



    @OnClick(R.id.btnOK)
    public void clickBtnCloseSuccessD() {
        getDialog().dismiss();
        // Skips finishing when the fragment is already detached. The cast assumes the host is a
        // TransferMoneyActivity and throws for any other activity.
        if (getActivity() != null) {
            ((TransferMoneyActivity) getActivity()).finish();
        }
    }
}
