/*
 * Binds AddPayeeSuccessDFragment's close button and sends its debounced clicks to clickClose;
 * unbind clears the field and the listener and may run only once.
 */
package com.garlavik.flyworld.fragments.addPayee;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class AddPayeeSuccessDFragment_ViewBinding implements Unbinder {
  private AddPayeeSuccessDFragment target;

  /**
   * Kept separately so the listener can still be removed after the fragment's button field is
   * nulled.
   */
  private View btnCloseSuccessDView;

  public AddPayeeSuccessDFragment_ViewBinding(final AddPayeeSuccessDFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the layout has no btnCloseSuccessD view.
    view = Utils.findRequiredView(source, R.id.btnCloseSuccessD, "field 'btnCloseSuccessD' and method 'clickClose'");
    target.btnCloseSuccessD = Utils.castView(view, R.id.btnCloseSuccessD, "field 'btnCloseSuccessD'", AppCompatButton.class);
    btnCloseSuccessDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    AddPayeeSuccessDFragment target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCloseSuccessD = null;

    btnCloseSuccessDView.setOnClickListener(null);
    btnCloseSuccessDView = null;
  }
}
