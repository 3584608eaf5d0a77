/*
 * Assigns GetInTouchActivity's toolbar, title view and coordinator from the views under a root,
 * and clears those fields in unbind. The one-argument constructor uses the window's decor view as
 * the root. unbind works once and throws after that.
 */
package com.garlavik.flyworld.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class GetInTouchActivity_ViewBinding implements Unbinder {
  private GetInTouchActivity target;

  public GetInTouchActivity_ViewBinding(GetInTouchActivity target) {
    // Searching from the decor view covers everything setContentView inflated.
    this(target, target.getWindow().getDecorView());
  }

  public GetInTouchActivity_ViewBinding(GetInTouchActivity target, View source) {
    this.target = target;

    // If the id is missing or is not a Toolbar, this throws an error that names
    // mToolbarGetInTouch.
    target.mToolbarGetInTouch = Utils.findRequiredViewAsType(source, R.id.toolbar_get_in_touch, "field 'mToolbarGetInTouch'", Toolbar.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title_get_in_touch, "field 'actionBarTitle'", AppCompatTextView.class);
    target.containerViewGetInTouch = Utils.findRequiredViewAsType(source, R.id.containerViewGetInTouch, "field 'containerViewGetInTouch'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    GetInTouchActivity target = this.target;
    // Because target is set to null on the first call, any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarGetInTouch = null;
    target.actionBarTitle = null;
    target.containerViewGetInTouch = null;
  }
}
