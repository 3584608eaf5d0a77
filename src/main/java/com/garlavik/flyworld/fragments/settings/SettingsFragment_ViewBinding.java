/*
 * Looks up both switches by id when ButterKnife binds SettingsFragment and writes them into its
 * fields; unbind nulls both.
 */
package com.garlavik.flyworld.fragments.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlavik.flyworld.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view is not a
        // SwitchCompat, so a renamed id fails at bind time rather than on first use.
        target.switchPushNotifications = Utils.findRequiredViewAsType(source, R.id.switch_push_notifications, "field 'switchPushNotifications'", SwitchCompat.class);
        target.switchNotificationIcon = Utils.findRequiredViewAsType(source, R.id.switch_notification_icon, "field 'switchNotificationIcon'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // A repeated unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchPushNotifications = null;
        target.switchNotificationIcon = null;
    }
}
