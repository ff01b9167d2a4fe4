package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivivel.android.app.fragments.base.BaseAppFragment;

/**
 * Shows a web page (an app asset such as file:///android_asset/terms.html, or a link) under a
 * title.
 */
public class WebViewFragment extends BaseAppFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_URL = "url";
    private static final String ARG_MODAL = "modal";

    /**
     * @param modal the page is a modal step when the content is switched to it
     */
    public static WebViewFragment newInstance(String title, String url, boolean modal) {
        // Title, URL and modal flag live in the arguments, so they are restored when the fragment
        // is recreated.
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_MODAL, modal);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every onCreateView builds a new WebView and loads the URL again, so page state is not
        // carried over.
        WebView webView = new WebView(getActivity());
        webView.loadUrl(getArguments().getString(ARG_URL));
        return webView;
    }

    @Override
    public String getTitle(Context context) {
        // Whatever title newInstance got, null included, is returned unchanged.
        return getArguments().getString(ARG_TITLE);
    }

    @Override
    public boolean startInModalMode() {
        // Reads false if the key is absent.
        return getArguments().getBoolean(ARG_MODAL);
    }
}
