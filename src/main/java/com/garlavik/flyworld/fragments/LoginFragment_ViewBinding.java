/*
 * Connects LoginFragment's seven annotated fields to views in the login layout. Clicks on the
 * sign-in button and the forgot-password text go to clickButtonSignIn and clickForgotPassword. The
 * constructor finds each view by id and casts it to the field's type, and fails with a message
 * naming the field if the layout lacks that view or its type differs. unbind may run once: it
 * nulls every bound field, detaches the two listeners held in view7f080095 and view7f080373, and
 * throws if called again.
 */
package com.garlavik.flyworld.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private android.view.View view7f080095;

  private android.view.View view7f080373;

  public LoginFragment_ViewBinding(final LoginFragment target, android.view.View source) {
    this.target = target;

    View view;
    target.input_username = Utils.findRequiredViewAsType(source, R.id.tiet_input_username, "field 'input_username'", TextInputEditText.class);
    target.input_password = Utils.findRequiredViewAsType(source, R.id.tiet_input_password, "field 'input_password'", TextInputEditText.class);
    // The sign-in button is found as a plain View so that one lookup serves both the field cast
    // and the listener; the forgot-password text below follows the same steps.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'buttonSignIn' and method 'clickButtonSignIn'");
    target.buttonSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'buttonSignIn'", AppCompatButton.class);
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.clickButtonSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tv_forgot_password' and method 'clickForgotPassword'");
    target.tv_forgot_password = Utils.castView(view, R.id.tv_forgot_password, "field 'tv_forgot_password'", AppCompatTextView.class);
    view7f080373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.clickForgotPassword();
      }
    });
    target.tilUserName = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'tilUserName'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    // tvContactUs is bound without a listener here; LoginFragment sets its click handler itself
    // after binding.
    target.tvContactUs = Utils.findRequiredViewAsType(source, R.id.tvContactUs, "field 'tvContactUs'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means any later unbind call hits the check
    // above and throws.
    this.target = null;

    target.input_username = null;
    target.input_password = null;
    target.buttonSignIn = null;
    target.tv_forgot_password = null;
    target.tilUserName = null;
    target.tilPassword = null;
    target.tvContactUs = null;

    view7f080095.setOnClickListener(null);
    view7f080095 = null;
    view7f080373.setOnClickListener(null);
    view7f080373 = null;
  }
}
