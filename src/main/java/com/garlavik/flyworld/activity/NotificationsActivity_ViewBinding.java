/*
 * Connects NotificationsActivity's five annotated view fields, including the list and its
 * swipe-refresh layout, to their views by id, and clears them on unbind.
 */
package com.garlavik.flyworld.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // With no explicit root, lookups search the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or wrongly typed view throws with its
    // quoted field description, so the lookups after it do not run.
    target.mToolbarNotification = Utils.findRequiredViewAsType(source, R.id.toolbar_notification, "field 'mToolbarNotification'", Toolbar.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title_notification, "field 'actionBarTitle'", AppCompatTextView.class);
    target.rvNotifications = Utils.findRequiredViewAsType(source, R.id.rv_notification, "field 'rvNotifications'", RecyclerView.class);
    target.swipeRefreshNotifications = Utils.findRequiredViewAsType(source, R.id.srl_notifications, "field 'swipeRefreshNotifications'", SwipeRefreshLayout.class);
    target.containerViewNotifications = Utils.findRequiredViewAsType(source, R.id.containerViewNotifications, "field 'containerViewNotifications'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    // Calling unbind twice throws. The binder's own reference is dropped before the activity's
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields sees null; the receiver's null check on
    // the swipe layout handles that for the refresh indicator.
    target.mToolbarNotification = null;
    target.actionBarTitle = null;
    target.rvNotifications = null;
    target.swipeRefreshNotifications = null;
    target.containerViewNotifications = null;
  }
}
