/*
 * Fills the three view fields of ProfileActivity from a root view and sets them back to null on
 * unbind.
 */
package com.garlavik.flyworld.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class ProfileActivity_ViewBinding implements Unbinder {

    private ProfileActivity target;

    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // With no explicit source, the window's decor view is the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field in its message, if the id is absent
        // under the root or the view is not of the given class.
        target.mToolbarProfile = Utils.findRequiredViewAsType(source, R.id.toolbar_profile, "field 'mToolbarProfile'", Toolbar.class);
        target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title_profile, "field 'actionBarTitle'", AppCompatTextView.class);
        target.containerViewProfile = Utils.findRequiredViewAsType(source, R.id.containerViewProfile, "field 'containerViewProfile'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // The target reference doubles as the bound flag: the first unbind nulls it, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbarProfile = null;
        target.actionBarTitle = null;
        target.containerViewProfile = null;
    }
}
