/*
 * Shows the about-us text in a WebView. Three string resources are each wrapped in a paragraph,
 * placed in a justified HTML body and loaded over a transparent background. The fragment expects
 * AboutUsActivity as its host and sets that activity's title.
 */
package com.garlavik.flyworld.fragments.aboutUs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.AboutUsActivity;
import com.garlavik.flyworld.utils.BaseFragment;

public class AboutUsFragment extends BaseFragment {

    View rootView;
    @BindView(R.id.wv_about_us_description)
    WebView wvDescription;

    public AboutUsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Right after inflation, the host is cast to AboutUsActivity to set its title, so any
        // other host activity causes a ClassCastException.
        rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        ((AboutUsActivity) getActivity()).setActionBarTitle(getString(R.string.about_us));
        ButterKnife.bind(this, rootView);
        setData();
        return rootView;
    }

    private void setData() {
        // For example, resources "A", "B" and "C" become "<p>A</p><p>B</p><p>C</p>", which is then
        // wrapped in a body styled text-align:justify.
        String description = "<p>" + getString(R.string.about_us_1) + "</p>" +
                "<p>" + getString(R.string.about_us_2) + "</p>" +
                "<p>" + getString(R.string.about_us_3) + "</p>";
        if (description != null) {
            String wrappedHtmlContent = "<html><body style=\"text-align:justify\"> " + description + "</body></html>";
            // The transparent background lets the layout behind the WebView show through the page.
            wvDescription.setBackgroundColor(Color.TRANSPARENT);
            wvDescription.loadData(wrappedHtmlContent, "text/html", "utf-8");
            wvDescription.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
