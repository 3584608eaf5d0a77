/*
 * Wires TransferMoneyFragment's fields to the views of its layout and routes three clickable views
 * to the fragment's handlers: the more-payee link to clickMorePayee, Next to clickNext and the
 * coupon apply button to applyCouponCode. All lookups happen in the constructor. unbind clears
 * every field and listener, so the fragment holds no views after its view is torn down. unbind may
 * run only once.
 */
package com.garlavik.flyworld.fragments.transferMoney;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.garlavik.flyworld.R;

public class TransferMoneyFragment_ViewBinding implements Unbinder {
  private TransferMoneyFragment target;

  /**
   * Each clickable view is held here as well as in the fragment's field, because unbind nulls the
   * fields before it detaches the listeners.
   */
  private View tvMorePayeeListView;

  private View btnNextView;

  private View btnCouponCodeApplyView;

  /**
   * source is the root of the fragment's inflated layout, and every lookup searches under it, so
   * only views inside that hierarchy can be bound.
   */
  public TransferMoneyFragment_ViewBinding(final TransferMoneyFragment target, View source) {
    this.target = target;

    View view;
    // Lookups run in order. The first missing or mistyped view throws IllegalStateException and
    // leaves the fields before it already assigned.
    target.tvOneAudAmountSel = Utils.findRequiredViewAsType(source, R.id.tvOneAudAmountSel, "field 'tvOneAudAmountSel'", AppCompatTextView.class);
    target.tvOneAudInrAmountSel = Utils.findRequiredViewAsType(source, R.id.tvOneAudInrAmountSel, "field 'tvOneAudInrAmountSel'", AppCompatTextView.class);
    target.tvSpotValue = Utils.findRequiredViewAsType(source, R.id.tvSpotValue, "field 'tvSpotValue'", AppCompatTextView.class);
    target.ivCompareCurrency = Utils.findRequiredViewAsType(source, R.id.ivCompareCurrency, "field 'ivCompareCurrency'", AppCompatImageView.class);
    target.tvCurrencyCodeAud = Utils.findRequiredViewAsType(source, R.id.tvCurrencyCodeAud, "field 'tvCurrencyCodeAud'", AppCompatTextView.class);
    target.etAmountAud = Utils.findRequiredViewAsType(source, R.id.etAmountAud, "field 'etAmountAud'", AppCompatEditText.class);
    target.tvCurrencyCodeInr = Utils.findRequiredViewAsType(source, R.id.tvCurrencyCodeInr, "field 'tvCurrencyCodeInr'", AppCompatTextView.class);
    target.etAmountInr = Utils.findRequiredViewAsType(source, R.id.etAmountInr, "field 'etAmountInr'", AppCompatEditText.class);
    // Several layout ids use underscores while the fields use camel case; for example,
    // spinner_country binds spinnerCountry and rv_payee binds recyclerViewPayee. Renaming either
    // side means changing the pair here.
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinner_country, "field 'spinnerCountry'", Spinner.class);
    target.spinnerDepositMethod = Utils.findRequiredViewAsType(source, R.id.spinner_deposit_method, "field 'spinnerDepositMethod'", Spinner.class);
    target.tvCountryDest = Utils.findRequiredViewAsType(source, R.id.tvCountryDest, "field 'tvCountryDest'", AppCompatTextView.class);
    target.tvDepositMethod = Utils.findRequiredViewAsType(source, R.id.tvDepositMethod, "field 'tvDepositMethod'", AppCompatTextView.class);
    target.recyclerViewPayee = Utils.findRequiredViewAsType(source, R.id.rv_payee, "field 'recyclerViewPayee'", RecyclerView.class);
    // Clickable views use findRequiredView and then castView, so the untyped View can be kept for
    // listener removal while the field gets the typed reference.
    view = Utils.findRequiredView(source, R.id.tvMorePayeeList, "field 'tvMorePayeeList' and method 'clickMorePayee'");
    target.tvMorePayeeList = Utils.castView(view, R.id.tvMorePayeeList, "field 'tvMorePayeeList'", AppCompatTextView.class);
    tvMorePayeeListView = view;
    // All three listeners debounce. After one click, further clicks on any debounced view are
    // ignored until the main thread runs the re-enable step queued by that click, which keeps
    // clickNext or applyCouponCode from firing twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMorePayee();
      }
    });
    target.tvSentAmount = Utils.findRequiredViewAsType(source, R.id.tvSentAmount, "field 'tvSentAmount'", AppCompatTextView.class);
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tvSubTotal, "field 'tvSubTotal'", AppCompatTextView.class);
    target.tvFees = Utils.findRequiredViewAsType(source, R.id.tvFees, "field 'tvFees'", AppCompatTextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", AppCompatTextView.class);
    target.spinnerSourceOfIncome = Utils.findRequiredViewAsType(source, R.id.spinnerSourceOfIncome, "field 'spinnerSourceOfIncome'", Spinner.class);
    target.spinnerPurposeOfTransfer = Utils.findRequiredViewAsType(source, R.id.spinnerPurposeOfTransfer, "field 'spinnerPurposeOfTransfer'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'clickNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
    target.tietCouponCode = Utils.findRequiredViewAsType(source, R.id.tiet_couponCode, "field 'tietCouponCode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_couponCodeApply, "field 'btnCouponCodeApply' and method 'applyCouponCode'");
    target.btnCouponCodeApply = Utils.castView(view, R.id.btn_couponCodeApply, "field 'btnCouponCodeApply'", AppCompatButton.class);
    btnCouponCodeApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyCouponCode();
      }
    });
    target.tvCouponDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tvCouponDiscountAmount, "field 'tvCouponDiscountAmount'", AppCompatTextView.class);
    target.tvCouponCodeApplied = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code_applied, "field 'tvCouponCodeApplied'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TransferMoneyFragment target = this.target;
    // A second call throws here, because this.target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view hierarchy be garbage-collected while the
    // fragment instance lives on, for example on the back stack.
    target.tvOneAudAmountSel = null;
    target.tvOneAudInrAmountSel = null;
    target.tvSpotValue = null;
    target.ivCompareCurrency = null;
    target.tvCurrencyCodeAud = null;
    target.etAmountAud = null;
    target.tvCurrencyCodeInr = null;
    target.etAmountInr = null;
    target.spinnerCountry = null;
    target.spinnerDepositMethod = null;
    target.tvCountryDest = null;
    target.tvDepositMethod = null;
    target.recyclerViewPayee = null;
    target.tvMorePayeeList = null;
    target.tvSentAmount = null;
    target.tvSubTotal = null;
    target.tvFees = null;
    target.tvTotalAmount = null;
    target.spinnerSourceOfIncome = null;
    target.spinnerPurposeOfTransfer = null;
    target.btnNext = null;
    target.tietCouponCode = null;
    target.btnCouponCodeApply = null;
    target.tvCouponDiscountAmount = null;
    target.tvCouponCodeApplied = null;

    // Listeners are removed through the saved View references after the fields are nulled, so a
    // stray click cannot reach the fragment after unbind.
    tvMorePayeeListView.setOnClickListener(null);
    tvMorePayeeListView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnCouponCodeApplyView.setOnClickListener(null);
    btnCouponCodeApplyView = null;
  }
}
