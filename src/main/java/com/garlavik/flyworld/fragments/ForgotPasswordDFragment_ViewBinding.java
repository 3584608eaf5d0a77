/*
 * Connects ForgotPasswordDFragment's fields and click methods to the views of its layout. The
 * constructor looks up each required view and stores it in the fragment. It also gives the two
 * buttons click listeners that call clickResetPass and clickClose. unbind reverses this: it clears
 * the fragment's fields and removes both listeners.
 */
package com.garlavik.flyworld.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;

public class ForgotPasswordDFragment_ViewBinding implements Unbinder {
  private ForgotPasswordDFragment target;

  /**
   * Holds the reset button view so that unbind can remove its click listener.
   */
  private View view7f080094;

  /**
   * Holds the close button view so that unbind can remove its click listener.
   */
  private View view7f08008b;

  public ForgotPasswordDFragment_ViewBinding(final ForgotPasswordDFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the ID is missing from the layout or
    // the view has a different type, so a wrong layout fails at binding time.
    target.inputForgotPass = Utils.findRequiredViewAsType(source, R.id.tiet_input_forgot_pass, "field 'inputForgotPass'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'buttonResetPass' and method 'clickResetPass'");
    target.buttonResetPass = Utils.castView(view, R.id.btn_reset_password, "field 'buttonResetPass'", AppCompatButton.class);
    view7f080094 = view;
    // DebouncingOnClickListener ignores a tap that arrives too soon after the previous one, so a
    // quick double tap triggers only one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickResetPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'buttonClose' and method 'clickClose'");
    target.buttonClose = Utils.castView(view, R.id.btn_close, "field 'buttonClose'", AppCompatButton.class);
    view7f08008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClose();
      }
    });
    target.tilForgotPass = Utils.findRequiredViewAsType(source, R.id.til_input_forgot_pass, "field 'tilForgotPass'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordDFragment target = this.target;
    // The target is cleared when unbind runs, so a second call to unbind throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputForgotPass = null;
    target.buttonResetPass = null;
    target.buttonClose = null;
    target.tilForgotPass = null;

    view7f080094.setOnClickListener(null);
    view7f080094 = null;
    view7f08008b.setOnClickListener(null);
    view7f08008b = null;
  }
}
