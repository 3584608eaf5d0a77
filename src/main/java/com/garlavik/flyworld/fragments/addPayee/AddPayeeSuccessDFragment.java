/*
 * A dialog fragment whose one button closes the dialog and also finishes the activity hosting it;
 * ButterKnife binds the button on inflation.
 */
package com.garlavik.flyworld.fragments.addPayee;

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

public class AddPayeeSuccessDFragment extends BaseDialogFragment {

    @BindView(R.id.btnCloseSuccessD)
    AppCompatButton btnCloseSuccessD;
    View rootView;
    public AddPayeeSuccessDFragment() {
        //Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.dialog_fragment_add_payee_success, container, false);
        // Binding attaches btnCloseSuccessD's click handler, which calls clickClose.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnClick(R.id.btnCloseSuccessD)
    public void clickClose() {
        // The dialog is dismissed first and then the host activity is finished, so one tap ends
        // both; getDialog and getActivity must be non-null at that point.
        getDialog().dismiss();
        getActivity().finish();
    }
}
