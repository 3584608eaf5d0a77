/*
 * Dialog showing the failure layout; its only button closes the dialog and then finishes the
 * activity that hosts it.
 */
package com.garlavik.flyworld.fragments.transferMoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlavik.flyworld.R;
import com.garlavik.flyworld.utils.BaseDialogFragment;

public class FailureDFragment extends BaseDialogFragment {

    View rootView;

    @BindView(R.id.btnCloseSuccessD)
    AppCompatButton btnCloseSuccessD;

    public FailureDFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.dialog_fragment_failure, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.btnCloseSuccessD)
    public void clickBtnCloseSuccessD() {
        // Dismissal comes first so the dialog is gone before its activity finishes.
        getDialog().dismiss();
        getActivity().finish();
    }

}
