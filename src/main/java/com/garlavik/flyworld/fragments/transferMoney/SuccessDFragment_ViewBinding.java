/*
 * Connects SuccessDFragment's annotated fields to the views in its inflated layout and routes OK
 * button clicks to clickBtnCloseSuccessD. The constructor does every lookup up front. unbind
 * reverses them by clearing the fragment's fields and the button listener, and it may be called
 * only once.
 */
package com.garlavik.flyworld.fragments.transferMoney;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.garlavik.flyworld.R;

public class SuccessDFragment_ViewBinding implements Unbinder {
  private SuccessDFragment target;

  /**
   * Kept apart from target.btnOK so unbind can still remove the listener after the fragment's
   * field has been cleared.
   */
  private View btnOKView;

  public SuccessDFragment_ViewBinding(final SuccessDFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if the id is missing from the layout or
    // the view has a different type.
    target.ivDone = Utils.findRequiredViewAsType(source, R.id.ivDone, "field 'ivDone'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'clickBtnCloseSuccessD'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", AppCompatButton.class);
    btnOKView = view;
    // After one click, a second click on this or any other debounced view is ignored until the
    // main thread runs the re-enable step queued by the first. This stops a double tap from
    // dismissing the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnCloseSuccessD();
      }
    });
    target.tvTransactionId = Utils.findRequiredViewAsType(source, R.id.tvTransactionId, "field 'tvTransactionId'", AppCompatTextView.class);
    target.msgTransferSuccess = Utils.findRequiredViewAsType(source, R.id.msgTransferSuccess, "field 'msgTransferSuccess'", AppCompatTextView.class);
    target.tietAccountNameFW = Utils.findRequiredViewAsType(source, R.id.tietAccountNameFW, "field 'tietAccountNameFW'", TextInputEditText.class);
    target.tietBsbFW = Utils.findRequiredViewAsType(source, R.id.tietBsbFW, "field 'tietBsbFW'", TextInputEditText.class);
    target.tietAccountNoFW = Utils.findRequiredViewAsType(source, R.id.tietAccountNoFW, "field 'tietAccountNoFW'", TextInputEditText.class);
    target.tietBankNameFW = Utils.findRequiredViewAsType(source, R.id.tietBankNameFW, "field 'tietBankNameFW'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    SuccessDFragment target = this.target;
    // Guards against a second unbind: this.target is cleared right after the check, so any later
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDone = null;
    target.btnOK = null;
    target.tvTransactionId = null;
    target.msgTransferSuccess = null;
    target.tietAccountNameFW = null;
    target.tietBsbFW = null;
    target.tietAccountNoFW = null;
    target.tietBankNameFW = null;

    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }
}
