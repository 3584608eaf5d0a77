/*
 * Connects ManagePayeeActivity's three annotated view fields to their views by id, and clears them
 * again on unbind.
 */
package com.garlavik.flyworld.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class ManagePayeeActivity_ViewBinding implements Unbinder {
  private ManagePayeeActivity target;

  public ManagePayeeActivity_ViewBinding(ManagePayeeActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ManagePayeeActivity_ViewBinding(ManagePayeeActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view has
    // another type.
    target.mToolbarManagePayee = Utils.findRequiredViewAsType(source, R.id.toolbar_manage_payee, "field 'mToolbarManagePayee'", Toolbar.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title_manage_payee, "field 'actionBarTitle'", AppCompatTextView.class);
    target.containerViewManagePayee = Utils.findRequiredViewAsType(source, R.id.containerViewManagePayee, "field 'containerViewManagePayee'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ManagePayeeActivity target = this.target;
    // A second unbind fails at once. The target reference is cleared before the fields, so the
    // binder stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarManagePayee = null;
    target.actionBarTitle = null;
    target.containerViewManagePayee = null;
  }
}
