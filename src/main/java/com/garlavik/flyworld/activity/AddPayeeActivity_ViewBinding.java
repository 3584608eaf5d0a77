/*
 * Fills AddPayeeActivity's toolbar, title and coordinator fields from a root view, and clears them
 * on unbind. The single-argument constructor searches from the activity's decor view. A second
 * unbind throws.
 */
package com.garlavik.flyworld.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class AddPayeeActivity_ViewBinding implements Unbinder {
  private AddPayeeActivity target;

  public AddPayeeActivity_ViewBinding(AddPayeeActivity target) {
    // Delegates with the window's decor view, which contains the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AddPayeeActivity_ViewBinding(AddPayeeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class. The
    // quoted field name appears only in that error.
    target.mToolbarAddPayee = Utils.findRequiredViewAsType(source, R.id.toolbar_add_payee, "field 'mToolbarAddPayee'", Toolbar.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title_add_payee, "field 'actionBarTitle'", AppCompatTextView.class);
    target.containerViewAddPayee = Utils.findRequiredViewAsType(source, R.id.containerViewAddPayee, "field 'containerViewAddPayee'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    AddPayeeActivity target = this.target;
    // The binding drops its target before clearing fields, so this check catches any later unbind
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarAddPayee = null;
    target.actionBarTitle = null;
    target.containerViewAddPayee = null;
  }
}
