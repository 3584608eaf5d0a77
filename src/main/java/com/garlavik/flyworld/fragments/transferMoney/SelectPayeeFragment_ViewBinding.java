/*
 * Binds the SelectPayeeFragment fields to views in the given root view and connects both buttons
 * to the fragment's click methods, then undoes all of this in unbind. The constructor writes into
 * the fragment's package-private fields, and unbind clears them and detaches the listeners it set.
 */
package com.garlavik.flyworld.fragments.transferMoney;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garlavik.flyworld.R;

public class SelectPayeeFragment_ViewBinding implements Unbinder {
  private SelectPayeeFragment target;

  private View btnCancelSelectPayeeView;
  private View btnContinueSelectPayeeView;

  public SelectPayeeFragment_ViewBinding(final SelectPayeeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted
    // description names the field in that error.
    target.svSelectPayee = Utils.findRequiredViewAsType(source, R.id.svSelectPayee, "field 'svSelectPayee'", SearchView.class);
    target.srlSelectPayee = Utils.findRequiredViewAsType(source, R.id.srlSelectPayee, "field 'srlSelectPayee'", SwipeRefreshLayout.class);
    target.rvSelectPayee = Utils.findRequiredViewAsType(source, R.id.rvSelectPayee, "field 'rvSelectPayee'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCancelSelectPayee, "field 'btnCancelSelectPayee' and method 'clickCancel'");
    target.btnCancelSelectPayee = Utils.castView(view, R.id.btnCancelSelectPayee, "field 'btnCancelSelectPayee'", AppCompatButton.class);
    // The button views are kept so unbind can remove their listeners later.
    btnCancelSelectPayeeView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap calls clickCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinueSelectPayee, "field 'btnContinueSelectPayee' and method 'clickContinue'");
    target.btnContinueSelectPayee = Utils.castView(view, R.id.btnContinueSelectPayee, "field 'btnContinueSelectPayee'", AppCompatButton.class);
    btnContinueSelectPayeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickContinue();
      }
    });
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_payee_list, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectPayeeFragment target = this.target;
    // A second unbind throws, because the target reference was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svSelectPayee = null;
    target.srlSelectPayee = null;
    target.rvSelectPayee = null;
    target.btnCancelSelectPayee = null;
    target.btnContinueSelectPayee = null;
    target.shimmerFrameLayout = null;
    target.layoutBottom = null;

    // Removing the listeners stops them from calling into the fragment once its fields are
    // cleared.
    btnCancelSelectPayeeView.setOnClickListener(null);
    btnCancelSelectPayeeView = null;
    btnContinueSelectPayeeView.setOnClickListener(null);
    btnContinueSelectPayeeView = null;
  }
}
