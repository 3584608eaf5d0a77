/*
 * Supplies the two tabs of a login screen. Position 0 builds a sign-in fragment and position 1 a
 * register fragment, and each tab's title is read from string resources through the stored
 * context. The count is fixed at 2, so the pager only asks for positions 0 and 1.
 */
package com.garlavik.flyworld.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garlavik.flyworld.R;
import com.garlavik.flyworld.fragments.LoginFragment;
import com.garlavik.flyworld.fragments.RegisterFragment;

/*
 * Adapter to handle Tab Integration for Login and Register
 */
public class LoginFragmentPagerAdapter extends FragmentPagerAdapter {

    //Initialization
    private Context mContext;

    public LoginFragmentPagerAdapter(Context context, @NonNull FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    //Returns fragments based on position
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. Any position other than 1 falls back to the login
        // fragment.
        switch (position) {
            case 0:
                return new LoginFragment();
            case 1:
                return new RegisterFragment();
            default:
                return new LoginFragment();
        }
    }

    //Returns total count
    @Override
    public int getCount() {
        return 2;
    }

    //Returns title for each tab
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // Titles line up with getItem: 0 gives the sign-in string, 1 gives the register string,
        // and anything else gives null.
        switch (position) {
            case 0:
                return mContext.getString(R.string.sign_in);
            case 1:
                return mContext.getString(R.string.register);
            default:
                return null;
        }
    }

}
