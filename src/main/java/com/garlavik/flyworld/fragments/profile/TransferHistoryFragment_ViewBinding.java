/*
 * Binds the four views of the transaction history fragment from the inflated layout by resource id
 * and casts each one to its field type. unbind nulls the same four fields and may run only once,
 * since a second call finds target null and throws.
 */
package com.garlavik.flyworld.fragments.profile;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class TransferHistoryFragment_ViewBinding implements Unbinder {
    private TransferHistoryFragment target;

    /**
     * A missing id or a view of the wrong class makes findRequiredViewAsType throw, naming the
     * field in its message.
     */
    public TransferHistoryFragment_ViewBinding(TransferHistoryFragment target, View source) {
        this.target = target;

        target.rvTransferHistory = Utils.findRequiredViewAsType(source, R.id.rv_transfer_history, "field 'rvTransferHistory'", RecyclerView.class);
        target.swipeRefreshTransferHistory = Utils.findRequiredViewAsType(source, R.id.srl_transfer_history, "field 'swipeRefreshTransferHistory'", SwipeRefreshLayout.class);
        target.tvNoRecordsFound = Utils.findRequiredViewAsType(source, R.id.tvNoRecordsFound, "field 'tvNoRecordsFound'", AppCompatTextView.class);
        target.flTransferHistory = Utils.findRequiredViewAsType(source, R.id.flTransferHistory, "field 'flTransferHistory'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TransferHistoryFragment target = this.target;
        // target doubles as the bound flag; it is cleared first, so any repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTransferHistory = null;
        target.swipeRefreshTransferHistory = null;
        target.tvNoRecordsFound = null;
        target.flTransferHistory = null;
    }
}
