/*
 * Binds FailureDFragment's close button to its field and routes debounced clicks to
 * clickBtnCloseSuccessD; unbind clears the field and listener and throws if called twice.
 */
package com.garlavik.flyworld.fragments.transferMoney;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class FailureDFragment_ViewBinding implements Unbinder {
  private FailureDFragment target;

  /**
   * Close button kept so unbind can remove its listener.
   */
  private View view7f080083;

  public FailureDFragment_ViewBinding(final FailureDFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btnCloseSuccessD, "field 'btnCloseSuccessD' and method 'clickBtnCloseSuccessD'");
    target.btnCloseSuccessD = Utils.castView(view, R.id.btnCloseSuccessD, "field 'btnCloseSuccessD'", AppCompatButton.class);
    view7f080083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnCloseSuccessD();
      }
    });
  }

  @Override
  public void unbind() {
    FailureDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCloseSuccessD = null;

    // Detaching the listener keeps a late click from reaching the cleared fragment.
    view7f080083.setOnClickListener(null);
    view7f080083 = null;
  }
}
