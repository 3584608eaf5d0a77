/*
 * Binds SignUpActivity's toolbar, title view and coordinator layout from a root view and nulls
 * them on unbind.
 */
package com.garlavik.flyworld.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class SignUpActivity_ViewBinding implements Unbinder {

    private SignUpActivity target;

    public SignUpActivity_ViewBinding(SignUpActivity target) {
        // Defaults the search root to the window's decor view, which holds the content set in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
        this.target = target;
        // Each lookup throws, quoting the field name, if the id is absent or the view is of
        // another type.
        target.mToolbarSignUp = Utils.findRequiredViewAsType(source, R.id.toolbar_sign_up, "field 'mToolbarSignUp'", Toolbar.class);
        target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title_sign_up, "field 'actionBarTitle'", AppCompatTextView.class);
        target.containerViewSignUp = Utils.findRequiredViewAsType(source, R.id.containerViewSignUp, "field 'containerViewSignUp'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        SignUpActivity target = this.target;
        // The target field tracks whether bindings are live; once nulled, any further unbind
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbarSignUp = null;
        target.actionBarTitle = null;
        target.containerViewSignUp = null;
    }
}
