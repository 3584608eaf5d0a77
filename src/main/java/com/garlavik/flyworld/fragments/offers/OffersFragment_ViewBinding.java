/*
 * Fills OffersFragment's rvOffers from the view with id rv_offers when ButterKnife binds the
 * fragment, and nulls it again on unbind.
 */
package com.garlavik.flyworld.fragments.offers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class OffersFragment_ViewBinding implements Unbinder {
    private OffersFragment target;

    public OffersFragment_ViewBinding(OffersFragment target, View source) {
        this.target = target;

        target.rvOffers = Utils.findRequiredViewAsType(source, R.id.rv_offers, "field 'rvOffers'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OffersFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOffers = null;
    }
}
