/*
 * Binds TransferMoneyActivity's toolbar, title text view and coordinator layout to views under a
 * root view, and nulls them in unbind. The one-argument constructor takes the root from the
 * activity window's decor view. unbind may be called only once.
 */
package com.garlavik.flyworld.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class TransferMoneyActivity_ViewBinding implements Unbinder {
  private TransferMoneyActivity target;

  public TransferMoneyActivity_ViewBinding(TransferMoneyActivity target) {
    // The decor view holds the whole inflated content, so every bound id is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public TransferMoneyActivity_ViewBinding(TransferMoneyActivity target, View source) {
    this.target = target;

    // Throws if toolbar_transfer_money is missing or is not a Toolbar. The quoted field name
    // exists only for that message.
    target.mToolbarTransferMoney = Utils.findRequiredViewAsType(source, R.id.toolbar_transfer_money, "field 'mToolbarTransferMoney'", Toolbar.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title_transfer_money, "field 'actionBarTitle'", AppCompatTextView.class);
    target.containerViewTransferMoney = Utils.findRequiredViewAsType(source, R.id.containerViewTransferMoney, "field 'containerViewTransferMoney'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    TransferMoneyActivity target = this.target;
    // target is cleared before the fields, so after the first unbind this line throws on every
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTransferMoney = null;
    target.actionBarTitle = null;
    target.containerViewTransferMoney = null;
  }
}
