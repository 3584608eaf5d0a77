/*
 * Connects RegisterFragment's annotated fields to the views in its inflated layout and sends
 * register-button clicks to clickButtonRegister. The constructor does every lookup once, and
 * unbind undoes it all and may be called only once.
 */
package com.garlavik.flyworld.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; unbind sets it to null to mark the bindings as
   * cleared.
   */
  private RegisterFragment target;

  /**
   * The button view is kept separately so its click listener can be removed after the fragment's
   * field is nulled.
   */
  private View btnRegisterView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // the wrong type.
    target.input_email = Utils.findRequiredViewAsType(source, R.id.tiet_email, "field 'input_email'", AppCompatEditText.class);
    target.input_password = Utils.findRequiredViewAsType(source, R.id.tiet_password, "field 'input_password'", AppCompatEditText.class);
    target.input_confirm_password = Utils.findRequiredViewAsType(source, R.id.tiet_confirm_password, "field 'input_confirm_password'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'buttonRegister' and method 'clickButtonRegister'");
    target.buttonRegister = Utils.castView(view, R.id.btn_register, "field 'buttonRegister'", AppCompatButton.class);
    btnRegisterView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a fast double
    // tap starts one availability check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickButtonRegister();
      }
    });
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.tilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.til_confirm_password, "field 'tilConfirmPassword'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_email = null;
    target.input_password = null;
    target.input_confirm_password = null;
    target.buttonRegister = null;
    target.tilEmail = null;
    target.tilPassword = null;
    target.tilConfirmPassword = null;

    // Removing the listener stops the button view from holding a reference to the fragment after
    // unbinding.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
