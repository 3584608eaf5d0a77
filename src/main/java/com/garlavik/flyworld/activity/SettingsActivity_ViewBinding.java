/*
 * Assigns SettingsActivity's toolbar, title view and coordinator layout from a root view, and
 * clears those fields on unbind.
 */
package com.garlavik.flyworld.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class SettingsActivity_ViewBinding implements Unbinder {

    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // The one-argument form searches the window's decor view, so it is only usable once the
        // activity's content is set.
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing or the found view cannot be cast to the class
        // given; the quoted field name appears in that error.
        target.mToolbarSettings = Utils.findRequiredViewAsType(source, R.id.toolbar_settings, "field 'mToolbarSettings'", Toolbar.class);
        target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.ab_title_settings, "field 'actionBarTitle'", AppCompatTextView.class);
        target.containerViewSettings = Utils.findRequiredViewAsType(source, R.id.containerViewSettings, "field 'containerViewSettings'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A null target means unbind already ran; the reference is nulled before the fields, so a
        // repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbarSettings = null;
        target.actionBarTitle = null;
        target.containerViewSettings = null;
    }
}
