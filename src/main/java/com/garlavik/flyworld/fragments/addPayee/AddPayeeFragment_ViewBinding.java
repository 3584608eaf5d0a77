/*
 * Connects AddPayeeFragment's fields to the views of its layout: fourteen TextInputLayout
 * wrappers, fourteen TextInputEditText inputs, seven Spinners and the add button, whose clicks
 * call clickAddPayee. The constructor finds every view once when the fragment binds. unbind nulls
 * all thirty-six fields, detaches the click listener, and can be called only once. Every lookup is
 * required, so the layout must contain each listed id with a matching view type, or binding throws
 * before the fragment can use any field.
 */
package com.garlavik.flyworld.fragments.addPayee;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;

public class AddPayeeFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; once it is null, a repeated unbind is detected.
   */
  private AddPayeeFragment target;

  /**
   * Kept apart from the fragment's button field so the listener can still be removed after that
   * field is nulled.
   */
  private View btnAddPayeeView;

  public AddPayeeFragment_ViewBinding(final AddPayeeFragment target, View source) {
    this.target = target;

    // Used only for the button, which needs both a field assignment and a click listener.
    View view;
    // The wrappers are bound first. Each call names its field in the exception message, so a
    // missing id or wrong view type is reported with the field it belongs to. The wrappers are
    // separate views from the edit fields bound below, so each of the fourteen inputs needs both
    // ids in the layout.
    target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.til_payee_first_name, "field 'tilFirstName'", TextInputLayout.class);
    target.tilLastName = Utils.findRequiredViewAsType(source, R.id.til_payee_last_name, "field 'tilLastName'", TextInputLayout.class);
    target.tilAddress = Utils.findRequiredViewAsType(source, R.id.til_payee_address, "field 'tilAddress'", TextInputLayout.class);
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.til_payee_phone, "field 'tilPhone'", TextInputLayout.class);
    target.tilState = Utils.findRequiredViewAsType(source, R.id.til_payee_state, "field 'tilState'", TextInputLayout.class);
    target.tilBankAccountName = Utils.findRequiredViewAsType(source, R.id.til_payee_bank_account_name, "field 'tilBankAccountName'", TextInputLayout.class);
    target.tilBankAccountNo = Utils.findRequiredViewAsType(source, R.id.til_payee_bank_account_no, "field 'tilBankAccountNo'", TextInputLayout.class);
    target.tilConfirmBankAccountNo = Utils.findRequiredViewAsType(source, R.id.til_payee_confirm_bank_account_no, "field 'tilConfirmBankAccountNo'", TextInputLayout.class);
    target.tilBankBranch = Utils.findRequiredViewAsType(source, R.id.til_payee_bank_branch, "field 'tilBankBranch'", TextInputLayout.class);
    target.tilIfsc = Utils.findRequiredViewAsType(source, R.id.til_payee_ifsc, "field 'tilIfsc'", TextInputLayout.class);
    target.tilBankState = Utils.findRequiredViewAsType(source, R.id.til_payee_bank_state, "field 'tilBankState'", TextInputLayout.class);
    // This id lacks the til_payee_ prefix the other wrappers share, so ids and the layout must be
    // kept in step one by one when renaming.
    target.tilRelationWithPayeeOthers = Utils.findRequiredViewAsType(source, R.id.til_relation_with_payee_others, "field 'tilRelationWithPayeeOthers'", TextInputLayout.class);
    target.tilPayeePhoneCode = Utils.findRequiredViewAsType(source, R.id.til_payee_phone_code, "field 'tilPayeePhoneCode'", TextInputLayout.class);
    target.tilPlaceOfBirth = Utils.findRequiredViewAsType(source, R.id.til_payee_place_of_birth, "field 'tilPlaceOfBirth'", TextInputLayout.class);
    // The edit fields follow the wrappers' order except for the last three, where place of birth
    // comes before relation and phone code; order does not matter because each lookup stands
    // alone.
    target.tietFirstName = Utils.findRequiredViewAsType(source, R.id.tiet_payee_first_name, "field 'tietFirstName'", TextInputEditText.class);
    target.tietLastName = Utils.findRequiredViewAsType(source, R.id.tiet_payee_last_name, "field 'tietLastName'", TextInputEditText.class);
    target.tietAddress = Utils.findRequiredViewAsType(source, R.id.tiet_payee_address, "field 'tietAddress'", TextInputEditText.class);
    target.tietPhone = Utils.findRequiredViewAsType(source, R.id.tiet_payee_phone, "field 'tietPhone'", TextInputEditText.class);
    target.tietState = Utils.findRequiredViewAsType(source, R.id.tiet_payee_state, "field 'tietState'", TextInputEditText.class);
    target.tietBankAccountName = Utils.findRequiredViewAsType(source, R.id.tiet_payee_bank_account_name, "field 'tietBankAccountName'", TextInputEditText.class);
    target.tietBankAccountNo = Utils.findRequiredViewAsType(source, R.id.tiet_payee_bank_account_no, "field 'tietBankAccountNo'", TextInputEditText.class);
    target.tietConfirmBankAccountNo = Utils.findRequiredViewAsType(source, R.id.tiet_payee_confirm_bank_account_no, "field 'tietConfirmBankAccountNo'", TextInputEditText.class);
    target.tietBankBranch = Utils.findRequiredViewAsType(source, R.id.tiet_payee_bank_branch, "field 'tietBankBranch'", TextInputEditText.class);
    target.tietIfsc = Utils.findRequiredViewAsType(source, R.id.tiet_payee_ifsc, "field 'tietIfsc'", TextInputEditText.class);
    target.tietBankState = Utils.findRequiredViewAsType(source, R.id.tiet_payee_bank_state, "field 'tietBankState'", TextInputEditText.class);
    target.tietPlaceOfBirth = Utils.findRequiredViewAsType(source, R.id.tiet_payee_place_of_birth, "field 'tietPlaceOfBirth'", TextInputEditText.class);
    target.tietRelationWithPayeeOthers = Utils.findRequiredViewAsType(source, R.id.tiet_relation_with_payee_others, "field 'tietRelationWithPayeeOthers'", TextInputEditText.class);
    target.tietPayeePhonecode = Utils.findRequiredViewAsType(source, R.id.tiet_payee_phone_code, "field 'tietPayeePhonecode'", TextInputEditText.class);
    // Only the Spinner views are bound here; this class attaches no adapter and no selection
    // listener to them.
    target.spinnerBankCountry = Utils.findRequiredViewAsType(source, R.id.spinner_payee_bank_country, "field 'spinnerBankCountry'", Spinner.class);
    target.spinnerAccountType = Utils.findRequiredViewAsType(source, R.id.spinner_account_type, "field 'spinnerAccountType'", Spinner.class);
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinner_country_add_payee, "field 'spinnerCountry'", Spinner.class);
    target.spinnerCountryOfBornAddPayee = Utils.findRequiredViewAsType(source, R.id.spinner_countryofborn_add_payee, "field 'spinnerCountryOfBornAddPayee'", Spinner.class);
    target.spinnerBank = Utils.findRequiredViewAsType(source, R.id.spinner_bank_add_payee, "field 'spinnerBank'", Spinner.class);
    target.spinnerRelationshipWithPayee = Utils.findRequiredViewAsType(source, R.id.spinner_relation_with_payee, "field 'spinnerRelationshipWithPayee'", Spinner.class);
    target.spinnerNationalty = Utils.findRequiredViewAsType(source, R.id.spinner_nationality, "field 'spinnerNationalty'", Spinner.class);
    // The button is found once as a plain View and then cast, so the same object fills btnAddPayee
    // and receives the listener. The message names both the field and the method in case the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_add_payee, "field 'btnAddPayee' and method 'clickAddPayee'");
    target.btnAddPayee = Utils.castView(view, R.id.btn_add_payee, "field 'btnAddPayee'", AppCompatButton.class);
    btnAddPayeeView = view;
    // Debouncing drops repeat clicks in quick succession, so a fast double tap calls clickAddPayee
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickAddPayee();
      }
    });
  }

  /**
   * Nulls every field the constructor set, in the same order, so the fragment no longer refers to
   * views of a discarded layout.
   */
  @Override
  public void unbind() {
    AddPayeeFragment target = this.target;
    // A second call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilFirstName = null;
    target.tilLastName = null;
    target.tilAddress = null;
    target.tilPhone = null;
    target.tilState = null;
    target.tilBankAccountName = null;
    target.tilBankAccountNo = null;
    target.tilConfirmBankAccountNo = null;
    target.tilBankBranch = null;
    target.tilIfsc = null;
    target.tilBankState = null;
    target.tilRelationWithPayeeOthers = null;
    target.tilPayeePhoneCode = null;
    target.tilPlaceOfBirth = null;
    target.tietFirstName = null;
    target.tietLastName = null;
    target.tietAddress = null;
    target.tietPhone = null;
    target.tietState = null;
    target.tietBankAccountName = null;
    target.tietBankAccountNo = null;
    target.tietConfirmBankAccountNo = null;
    target.tietBankBranch = null;
    target.tietIfsc = null;
    target.tietBankState = null;
    target.tietPlaceOfBirth = null;
    target.tietRelationWithPayeeOthers = null;
    target.tietPayeePhonecode = null;
    target.spinnerBankCountry = null;
    target.spinnerAccountType = null;
    target.spinnerCountry = null;
    target.spinnerCountryOfBornAddPayee = null;
    target.spinnerBank = null;
    target.spinnerRelationshipWithPayee = null;
    target.spinnerNationalty = null;
    target.btnAddPayee = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment, which the
    // button view was holding.
    btnAddPayeeView.setOnClickListener(null);
    btnAddPayeeView = null;
  }
}
