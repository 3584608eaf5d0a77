/*
 * Fills TransactionHistoryActivity's toolbar, title view and coordinator layout from a root view,
 * and resets them to null on unbind.
 */
package com.garlavik.flyworld.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class TransactionHistoryActivity_ViewBinding implements Unbinder {

    private TransactionHistoryActivity target;

    public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target) {
        // Without a given source, lookups start from the window's decor view, which contains the
        // layout set in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing under the root or the view is not of
        // the given class. The quoted field name identifies the failing binding in that message.
        target.mToolbarTransactionHistory = Utils.findRequiredViewAsType(source, R.id.toolbarTransactionHistory, "field 'mToolbarTransactionHistory'", Toolbar.class);
        target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.abTitleTransactionHistory, "field 'actionBarTitle'", AppCompatTextView.class);
        target.containerViewTransactionHistory = Utils.findRequiredViewAsType(source, R.id.containerViewTransactionHistory, "field 'containerViewTransactionHistory'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        TransactionHistoryActivity target = this.target;
        // Nulling target before the fields makes unbind a one-shot call; a second call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbarTransactionHistory = null;
        target.actionBarTitle = null;
        target.containerViewTransactionHistory = null;
    }
}
