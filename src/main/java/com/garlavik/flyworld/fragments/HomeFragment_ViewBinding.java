/*
 * Connects HomeFragment's annotated fields and click handlers to views in the inflated layout,
 * using ButterKnife's helpers. The constructor looks up each required view by id and casts it, and
 * fails with a message naming the field if the view is missing or has the wrong type. The two
 * clickable views also get listeners that call clickSpotValue and clickTransferMoney. unbind can
 * run only once: it nulls the target's fields and removes both listeners, and a second call
 * throws.
 */
package com.garlavik.flyworld.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garlavik.flyworld.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the spot-value view so unbind can remove its listener; view7f080096 does the same for
   * the transfer button.
   */
  private android.view.View view7f080379;

  private android.view.View view7f080096;

  public HomeFragment_ViewBinding(final HomeFragment target, android.view.View source) {
    this.target = target;

    View view;
    target.tvOneAud = Utils.findRequiredViewAsType(source, R.id.tv_one_aud, "field 'tvOneAud'", AppCompatTextView.class);
    target.tvOneAudInr = Utils.findRequiredViewAsType(source, R.id.tv_one_aud_inr, "field 'tvOneAudInr'", AppCompatTextView.class);
    // Looked up as a plain View first, because the same instance is cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_spot_value, "field 'tvSpotValue' and method 'clickSpotValue'");
    target.tvSpotValue = Utils.castView(view, R.id.tv_spot_value, "field 'tvSpotValue'", AppCompatTextView.class);
    view7f080379 = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // handing the click to clickSpotValue.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.clickSpotValue();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer_money, "field 'buttonTransferMoney' and method 'clickTransferMoney'");
    target.buttonTransferMoney = Utils.castView(view, R.id.btn_transfer_money, "field 'buttonTransferMoney'", AppCompatButton.class);
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.clickTransferMoney();
      }
    });
    target.viewPagerBannerSlider = Utils.findRequiredViewAsType(source, R.id.vp_banner_slider, "field 'viewPagerBannerSlider'", ViewPager.class);
    target.tabLayoutBannerSlider = Utils.findRequiredViewAsType(source, R.id.tl_banner_slider, "field 'tabLayoutBannerSlider'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared just below, so a second unbind finds null here and throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOneAud = null;
    target.tvOneAudInr = null;
    target.tvSpotValue = null;
    target.buttonTransferMoney = null;
    target.viewPagerBannerSlider = null;
    target.tabLayoutBannerSlider = null;

    view7f080379.setOnClickListener(null);
    view7f080379 = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
  }
}
