/*
 * Shows a rate-us dialog with two buttons. Rate opens the store page for this app's package, and
 * later just closes the dialog. Each handler dismisses the dialog itself, and onCreateView only
 * inflates the layout and binds the two buttons with ButterKnife.
 */
package com.garlavik.flyworld.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlavik.flyworld.R;
import com.garlavik.flyworld.utils.BaseDialogFragment;

public class RateUsDFragment extends BaseDialogFragment
{
    private View rootView;
    @BindView(R.id.btn_later)
    AppCompatButton btnLater;
    @BindView(R.id.btn_rate)
    AppCompatButton btnRate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.dialog_frag_rate_us, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.btn_rate)
    public void clickRate()
    {
        // Opens the store listing for this app's own package through a market: URI. If no app
        // handles that scheme, a try-again toast shows instead and the dialog is still dismissed.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
        try
        {
            startActivity(rateIntent);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(getActivity(), R.string.try_again, Toast.LENGTH_SHORT).show();
        }
        getDialog().dismiss();
    }

    @OnClick(R.id.btn_later)
    public void clickLater()
    {
        getDialog().dismiss();
    }
}
