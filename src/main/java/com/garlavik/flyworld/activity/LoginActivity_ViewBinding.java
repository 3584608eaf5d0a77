/*
 * Connects LoginActivity's three view fields to views in its layout by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. unbind may run only
 * once, because a second call finds the target already null and throws.
 */
package com.garlavik.flyworld.activity;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garlavik.flyworld.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout change shows up here and not as a later null.
    target.tabLayoutLogin = Utils.findRequiredViewAsType(source, R.id.tl_login_activity, "field 'tabLayoutLogin'", TabLayout.class);
    target.viewPagerLogin = Utils.findRequiredViewAsType(source, R.id.vp_login_activity, "field 'viewPagerLogin'", ViewPager.class);
    target.containerAuth = Utils.findRequiredViewAsType(source, R.id.containerAuth, "field 'containerAuth'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutLogin = null;
    target.viewPagerLogin = null;
    target.containerAuth = null;
  }
}
