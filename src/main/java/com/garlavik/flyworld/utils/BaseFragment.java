/*
 * Tracks the receivers each subclass registers through addBroadcastListener and unregisters them
 * all in onDestroyView. A receiver therefore lives only as long as the fragment's view.
 */
package com.garlavik.flyworld.utils;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the fragments. Receivers are added from onCreateView, so they are removed when the
 * view is destroyed.
 */
public class BaseFragment extends Fragment {
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    /**
     * requireContext() throws IllegalStateException when the fragment is not attached, so this
     * must be called while it is, for example from onCreateView.
     */
    public void addBroadcastListener(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter);
        receivers.add(receiver);
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while requireContext() still returns the fragment's
        // context.
        for (BroadcastReceiver receiver : receivers) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        }
        receivers.clear();
        super.onDestroyView();
    }
}
