/*
 * Connects OffersActivity's three annotated view fields to their views by id, and nulls them again
 * on unbind.
 */
package com.garlavik.flyworld.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class OffersActivity_ViewBinding implements Unbinder {
  private OffersActivity target;

  public OffersActivity_ViewBinding(OffersActivity target) {
    // The decor view serves as the search root, so this constructor works only after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public OffersActivity_ViewBinding(OffersActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description when the id is absent or the view is of
    // another type.
    target.mToolbarOffers = Utils.findRequiredViewAsType(source, R.id.toolbar_offers, "field 'mToolbarOffers'", Toolbar.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title_offers, "field 'actionBarTitle'", AppCompatTextView.class);
    target.containerViewOffers = Utils.findRequiredViewAsType(source, R.id.containerViewOffers, "field 'containerViewOffers'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    OffersActivity target = this.target;
    // A repeated unbind throws. The target is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarOffers = null;
    target.actionBarTitle = null;
    target.containerViewOffers = null;
  }
}
