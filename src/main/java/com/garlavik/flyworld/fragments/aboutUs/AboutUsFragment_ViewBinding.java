/*
 * Binds AboutUsFragment's WebView field to its layout view and clears it on unbind, which may run
 * only once.
 */
package com.garlavik.flyworld.fragments.aboutUs;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    target.wvDescription = Utils.findRequiredViewAsType(source, R.id.wv_about_us_description, "field 'wvDescription'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvDescription = null;
  }
}
