/*
 * Fills WebViewActivity's toolbar, title view, coordinator and WebView fields from views under a
 * root, and nulls all four on unbind. The one-argument constructor searches from the window's
 * decor view. unbind can succeed only once.
 */
package com.garlavik.flyworld.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The decor view encloses everything inflated by setContentView, including the WebView.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mToolbarWebView = Utils.findRequiredViewAsType(source, R.id.toolbar_web_view, "field 'mToolbarWebView'", Toolbar.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title_web_view, "field 'actionBarTitle'", AppCompatTextView.class);
    target.containerViewWebView = Utils.findRequiredViewAsType(source, R.id.containerViewWebView, "field 'containerViewWebView'", CoordinatorLayout.class);
    // Throws if wv_web_view is absent or is not a WebView, so onCreate can call loadUrl without a
    // null check.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // After the first unbind target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarWebView = null;
    target.actionBarTitle = null;
    target.containerViewWebView = null;
    target.webView = null;
  }
}
