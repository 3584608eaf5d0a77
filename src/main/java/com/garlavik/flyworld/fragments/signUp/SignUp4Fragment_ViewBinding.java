/*
 * Connects SignUp4Fragment's annotated fields and click handlers to the inflated layout. The
 * constructor finds each required view by id, casts it into the matching fragment field and
 * attaches click listeners to four views, each forwarding to the fragment method of the same
 * binding. It keeps its own references to those four clickable views so unbind can detach their
 * listeners. Unbind then clears every bound field and may run only once per binding.
 */
package com.garlavik.flyworld.fragments.signUp;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;

public class SignUp4Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private SignUp4Fragment target;

  /**
   * These four fields exist only so unbind can remove their click listeners.
   */
  private View dateOfBirthView;

  private View privacyPolicyView;

  private View cancelView;

  private View registerView;

  public SignUp4Fragment_ViewBinding(final SignUp4Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method affected.
    view = Utils.findRequiredView(source, R.id.tiet_date_of_birth, "field 'inputDateOfBirth' and method 'clickDateOfBirth'");
    target.inputDateOfBirth = Utils.castView(view, R.id.tiet_date_of_birth, "field 'inputDateOfBirth'", TextInputEditText.class);
    dateOfBirthView = view;
    // DebouncingOnClickListener drops clicks that come right after an earlier one, so a quick
    // double tap does not open the date picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDateOfBirth();
      }
    });
    // The checkbox is bound without a click listener, because the fragment registers its own
    // checked-change listener in onViewCreated.
    target.checkBoxPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.cb_privacy_policy, "field 'checkBoxPrivacyPolicy'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'clickPrivacyPolicy'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", AppCompatTextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_sign_up, "field 'buttonCancel' and method 'clickButtonCancel'");
    target.buttonCancel = Utils.castView(view, R.id.btn_cancel_sign_up, "field 'buttonCancel'", AppCompatButton.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtonCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_sign_up, "field 'buttonRegister' and method 'clickbuttonRegister'");
    target.buttonRegister = Utils.castView(view, R.id.btn_register_sign_up, "field 'buttonRegister'", AppCompatButton.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbuttonRegister();
      }
    });
    // These three views are looked up and cast in a single step because they need no click
    // listener.
    target.tilDateOfBirth = Utils.findRequiredViewAsType(source, R.id.til_date_of_birth, "field 'tilDateOfBirth'", TextInputLayout.class);
    target.spinnerProfession = Utils.findRequiredViewAsType(source, R.id.spinner_profession, "field 'spinnerProfession'", Spinner.class);
    target.etProfessionOther = Utils.findRequiredViewAsType(source, R.id.etProfessionOther, "field 'etProfessionOther'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    SignUp4Fragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputDateOfBirth = null;
    target.checkBoxPrivacyPolicy = null;
    target.tvPrivacyPolicy = null;
    target.buttonCancel = null;
    target.buttonRegister = null;
    target.tilDateOfBirth = null;
    target.spinnerProfession = null;
    target.etProfessionOther = null;

    // Removing the listeners ensures the views no longer call into the fragment after unbind.
    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
