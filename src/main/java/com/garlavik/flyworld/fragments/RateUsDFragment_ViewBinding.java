/*
 * Binds RateUsDFragment's two buttons from the dialog layout and sends their clicks to clickLater
 * and clickRate through debouncing listeners. Each button is looked up by id, cast to
 * AppCompatButton and kept in view7f08008e or view7f080091, so unbind can detach its listener.
 * unbind works once: it nulls both button fields, removes both listeners, and throws
 * IllegalStateException on a second call.
 */
package com.garlavik.flyworld.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class RateUsDFragment_ViewBinding implements Unbinder {
  private RateUsDFragment target;

  private android.view.View view7f08008e;

  private android.view.View view7f080091;

  public RateUsDFragment_ViewBinding(final RateUsDFragment target, android.view.View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails here with a message naming both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.btn_later, "field 'btnLater' and method 'clickLater'");
    target.btnLater = Utils.castView(view, R.id.btn_later, "field 'btnLater'", AppCompatButton.class);
    view7f08008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.clickLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate, "field 'btnRate' and method 'clickRate'");
    target.btnRate = Utils.castView(view, R.id.btn_rate, "field 'btnRate'", AppCompatButton.class);
    view7f080091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.clickRate();
      }
    });
  }

  @Override
  public void unbind() {
    RateUsDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLater = null;
    target.btnRate = null;

    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
    view7f080091.setOnClickListener(null);
    view7f080091 = null;
  }
}
