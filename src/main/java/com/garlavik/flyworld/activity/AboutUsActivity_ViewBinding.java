/*
 * Connects AboutUsActivity's three bound fields to views found under a root view, and releases
 * them again. The one-argument constructor uses the activity window's decor view as that root.
 * unbind may run only once.
 */
package com.garlavik.flyworld.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // The decor view is the top of the window, so views anywhere in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    // The field text is used only in the error thrown when the id is missing or the view is not a
    // Toolbar.
    target.mToolbarAboutUs = Utils.findRequiredViewAsType(source, R.id.toolbar_about_us, "field 'mToolbarAboutUs'", Toolbar.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title_about_us, "field 'actionBarTitle'", AppCompatTextView.class);
    target.containerViewAboutUs = Utils.findRequiredViewAsType(source, R.id.containerViewAboutUs, "field 'containerViewAboutUs'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // target is nulled right after being read, so a second unbind reaches this check and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarAboutUs = null;
    target.actionBarTitle = null;
    target.containerViewAboutUs = null;
  }
}
