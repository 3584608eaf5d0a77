/*
 * Connects AmountSelectionFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the matching field and attaches click handlers that call clickSend and
 * clickRefresh. unbind undoes all of it and may run only once.
 */
package com.garlavik.flyworld.fragments.transferMoney;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class AmountSelectionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private AmountSelectionFragment target;

  /**
   * Send button kept so unbind can detach its click listener.
   */
  private View view7f080087;

  /**
   * Refresh image, kept for the same reason.
   */
  private View view7f080175;

  public AmountSelectionFragment_ViewBinding(final AmountSelectionFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so layout changes must keep these ids and classes.
    target.tvOneAudAmountSel = Utils.findRequiredViewAsType(source, R.id.tvOneAudAmountSel, "field 'tvOneAudAmountSel'", AppCompatTextView.class);
    target.tvOneAudInrAmountSel = Utils.findRequiredViewAsType(source, R.id.tvOneAudInrAmountSel, "field 'tvOneAudInrAmountSel'", AppCompatTextView.class);
    target.tvCurrencyCodeAud = Utils.findRequiredViewAsType(source, R.id.tvCurrencyCodeAud, "field 'tvCurrencyCodeAud'", AppCompatTextView.class);
    target.tvAmountAud = Utils.findRequiredViewAsType(source, R.id.tvAmountAud, "field 'tvAmountAud'", AppCompatTextView.class);
    target.tvCurrencyCodeInr = Utils.findRequiredViewAsType(source, R.id.tvCurrencyCodeInr, "field 'tvCurrencyCodeInr'", AppCompatTextView.class);
    target.tvAmountInr = Utils.findRequiredViewAsType(source, R.id.tvAmountInr, "field 'tvAmountInr'", AppCompatTextView.class);
    target.tvSentAmount = Utils.findRequiredViewAsType(source, R.id.tvSentAmount, "field 'tvSentAmount'", AppCompatTextView.class);
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tvSubTotal, "field 'tvSubTotal'", AppCompatTextView.class);
    target.tvFees = Utils.findRequiredViewAsType(source, R.id.tvFees, "field 'tvFees'", AppCompatTextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", AppCompatTextView.class);
    target.spinnerSourceOfIncome = Utils.findRequiredViewAsType(source, R.id.spinnerSourceOfIncome, "field 'spinnerSourceOfIncome'", Spinner.class);
    target.spinnerPurposeOfTransfer = Utils.findRequiredViewAsType(source, R.id.spinnerPurposeOfTransfer, "field 'spinnerPurposeOfTransfer'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnSendAmountSel, "field 'btnSend' and method 'clickSend'");
    target.btnSend = Utils.castView(view, R.id.btnSendAmountSel, "field 'btnSend'", AppCompatButton.class);
    view7f080087 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap calls clickSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'clickRefresh'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", AppCompatImageView.class);
    view7f080175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    AmountSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout.
    target.tvOneAudAmountSel = null;
    target.tvOneAudInrAmountSel = null;
    target.tvCurrencyCodeAud = null;
    target.tvAmountAud = null;
    target.tvCurrencyCodeInr = null;
    target.tvAmountInr = null;
    target.tvSentAmount = null;
    target.tvSubTotal = null;
    target.tvFees = null;
    target.tvTotalAmount = null;
    target.spinnerSourceOfIncome = null;
    target.spinnerPurposeOfTransfer = null;
    target.btnSend = null;
    target.ivRefresh = null;

    // Removing the listeners stops the views from calling back into the fragment.
    view7f080087.setOnClickListener(null);
    view7f080087 = null;
    view7f080175.setOnClickListener(null);
    view7f080175 = null;
  }
}
