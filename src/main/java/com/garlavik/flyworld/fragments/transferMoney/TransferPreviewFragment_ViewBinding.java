/*
 * Wires TransferPreviewFragment's fields to the review layout, which shows the rate, amounts,
 * fees, discount, transfer purpose, income source and payee bank details. Clicks on the send
 * button go to clickSendTransPrev. The constructor binds everything at once, and unbind, which may
 * run only once, clears all fields and the button's listener.
 */
package com.garlavik.flyworld.fragments.transferMoney;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class TransferPreviewFragment_ViewBinding implements Unbinder {
  private TransferPreviewFragment target;

  /**
   * The only clickable view. It is kept so unbind can detach its listener after
   * target.btnSendTransPrev has been nulled.
   */
  private View btnSendTransPrevView;

  public TransferPreviewFragment_ViewBinding(final TransferPreviewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with the quoted field name in the message, if its
    // id is absent from the layout or the view is of another type; fields bound before the failure
    // stay assigned.
    target.tvPreviewExchangeRate = Utils.findRequiredViewAsType(source, R.id.tvPreviewExchangeRate, "field 'tvPreviewExchangeRate'", AppCompatTextView.class);
    target.tvPreviewSendAmount = Utils.findRequiredViewAsType(source, R.id.tvPreviewSendAmount, "field 'tvPreviewSendAmount'", AppCompatTextView.class);
    target.tvPreviewSubTotal = Utils.findRequiredViewAsType(source, R.id.tvPreviewSubTotal, "field 'tvPreviewSubTotal'", AppCompatTextView.class);
    target.tvPreviewFees = Utils.findRequiredViewAsType(source, R.id.tvPreviewFees, "field 'tvPreviewFees'", AppCompatTextView.class);
    target.tvPreviewTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvPreviewTotalAmount, "field 'tvPreviewTotalAmount'", AppCompatTextView.class);
    target.tvPreviewPurposeOfTransfer = Utils.findRequiredViewAsType(source, R.id.tvPreviewPurposeOfTransfer, "field 'tvPreviewPurposeOfTransfer'", AppCompatTextView.class);
    target.tvPreviewSourceOfIncome = Utils.findRequiredViewAsType(source, R.id.tvPreviewSourceOfIncome, "field 'tvPreviewSourceOfIncome'", AppCompatTextView.class);
    target.tvPreviewPayeeAccName = Utils.findRequiredViewAsType(source, R.id.tvPreviewPayeeAccName, "field 'tvPreviewPayeeAccName'", AppCompatTextView.class);
    target.tvPreviewAccountNo = Utils.findRequiredViewAsType(source, R.id.tvPreviewAccountNo, "field 'tvPreviewAccountNo'", AppCompatTextView.class);
    target.tvPreviewBankName = Utils.findRequiredViewAsType(source, R.id.tvPreviewBankName, "field 'tvPreviewBankName'", AppCompatTextView.class);
    target.tvPreviewIfsc = Utils.findRequiredViewAsType(source, R.id.tvPreviewIfsc, "field 'tvPreviewIfsc'", AppCompatTextView.class);
    target.tvPreviewCountry = Utils.findRequiredViewAsType(source, R.id.tvPreviewCountry, "field 'tvPreviewCountry'", AppCompatTextView.class);
    target.tvPreviewAccType = Utils.findRequiredViewAsType(source, R.id.tvPreviewAccType, "field 'tvPreviewAccType'", AppCompatTextView.class);
    target.tvPreviewState = Utils.findRequiredViewAsType(source, R.id.tvPreviewState, "field 'tvPreviewState'", AppCompatTextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", AppCompatTextView.class);
    // The view with id main must be a LinearLayout or a subclass of it, or binding fails here.
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSendTransPrev, "field 'btnSendTransPrev' and method 'clickSendTransPrev'");
    target.btnSendTransPrev = Utils.castView(view, R.id.btnSendTransPrev, "field 'btnSendTransPrev'", AppCompatButton.class);
    btnSendTransPrevView = view;
    // Debounced: repeat taps that arrive before the main thread re-enables clicks are dropped, so
    // a double tap does not call clickSendTransPrev twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendTransPrev();
      }
    });
  }

  @Override
  public void unbind() {
    TransferPreviewFragment target = this.target;
    // Fails on a repeated call, since the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the destroyed view hierarchy be garbage-collected even if
    // the fragment object itself is kept.
    target.tvPreviewExchangeRate = null;
    target.tvPreviewSendAmount = null;
    target.tvPreviewSubTotal = null;
    target.tvPreviewFees = null;
    target.tvPreviewTotalAmount = null;
    target.tvPreviewPurposeOfTransfer = null;
    target.tvPreviewSourceOfIncome = null;
    target.tvPreviewPayeeAccName = null;
    target.tvPreviewAccountNo = null;
    target.tvPreviewBankName = null;
    target.tvPreviewIfsc = null;
    target.tvPreviewCountry = null;
    target.tvPreviewAccType = null;
    target.tvPreviewState = null;
    target.tvDiscount = null;
    target.main = null;
    target.btnSendTransPrev = null;

    // Detaching the listener stops a late click from calling into a fragment whose fields are now
    // null.
    btnSendTransPrevView.setOnClickListener(null);
    btnSendTransPrevView = null;
  }
}
