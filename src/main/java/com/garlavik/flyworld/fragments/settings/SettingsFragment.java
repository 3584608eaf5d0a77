/*
 * Keeps two switches in step with AppPreference. onCreateView binds the layout and then calls
 * setSwitches, which reads both stored flags once and sets the switch states. Only then does it
 * attach listeners that write every toggle straight back to the preference, with no separate save
 * step.
 */
package com.garlavik.flyworld.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.SettingsActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.utils.AppPreference;
import com.garlavik.flyworld.utils.BaseFragment;

/**
 * Two switches for the preferences MainActivity reads when it resumes: the subscription to push
 * notifications and the notifications icon in its toolbar.
 */
public class SettingsFragment extends BaseFragment {

    @BindView(R.id.switch_push_notifications)
    SwitchCompat switchPushNotifications;
    @BindView(R.id.switch_notification_icon)
    SwitchCompat switchNotificationIcon;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // The cast expects a SettingsActivity host; any other activity throws ClassCastException
        // here.
        if (getActivity() != null) {
            ((SettingsActivity) getActivity()).setActionBarTitle(getString(R.string.settings));
        }
        // setSwitches uses both switch fields, which stay null until this bind.
        ButterKnife.bind(this, rootView);
        setSwitches();
        return rootView;
    }

    private void setSwitches() {
        // One preference instance serves the reads below and, captured as final, the writes in
        // both listeners.
        final AppPreference appPreference = ObjectFactory.getInstance().getAppPreference(getActivity());
        // The switches show the stored values before their listeners are set, so showing them
        // writes nothing.
        switchPushNotifications.setChecked(appPreference.isPushNotificationEnabled());
        switchNotificationIcon.setChecked(appPreference.isNotificationVisible());
        switchPushNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is stored at once, so leaving the screen needs no extra save.
                appPreference.setPushNotificationEnabled(isChecked);
            }
        });
        switchNotificationIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern for the toolbar icon flag; the two switches write independent
                // values.
                appPreference.setNotificationVisible(isChecked);
            }
        });
    }
}
