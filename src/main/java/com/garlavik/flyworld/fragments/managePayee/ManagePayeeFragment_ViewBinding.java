/*
 * Looks up the fragment's list, refresh layout and search box by id in the inflated view, assigns
 * them to its fields, and clears those fields again on unbind().
 */
package com.garlavik.flyworld.fragments.managePayee;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class ManagePayeeFragment_ViewBinding implements Unbinder {
    private ManagePayeeFragment target;

    public ManagePayeeFragment_ViewBinding(ManagePayeeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type,
        // with the quoted field name in the message.
        target.rvManagePayee = Utils.findRequiredViewAsType(source, R.id.rv_manage_payee, "field 'rvManagePayee'", RecyclerView.class);
        target.swipeRefreshManagePayee = Utils.findRequiredViewAsType(source, R.id.srl_manage_payee, "field 'swipeRefreshManagePayee'", SwipeRefreshLayout.class);
        target.searchViewManagePayee = Utils.findRequiredViewAsType(source, R.id.sv_manage_payee, "field 'searchViewManagePayee'", SearchView.class);
    }

    @Override
    public void unbind() {
        ManagePayeeFragment target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvManagePayee = null;
        target.swipeRefreshManagePayee = null;
        target.searchViewManagePayee = null;
    }
}
