/*
 * Shows a web page inside the layout's NestedScrollView, below a toolbar title. newInstance stores
 * the title and URL as arguments. initLogic reads them, creates an Html5WebView in code, adds it
 * to the scroll view and loads the URL. onBackListener walks back through the page history before
 * leaving the screen.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.widget.Html5WebView;

/**
 * A web page under a title; an empty title is taken from the page.
 */
public class WebFragment extends RunBaseFragment {

    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpNeS)
    NestedScrollView lpNeS;
    private Html5WebView webView;

    public static WebFragment newInstance(String title, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initLogic() {
        // This needs arguments as set by newInstance; without them getArguments() returns null and
        // this line throws.
        String title = getArguments().getString("title");
        lpTvToolBarTitle.setText(title);
        webView = new Html5WebView(_mActivity);
        if (TextUtils.isEmpty(title)) {
            // Only when no title was given does the page's own title replace the toolbar text,
            // each time the web view reports one.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    lpTvToolBarTitle.setText(title);
                }
            });
        }
        lpNeS.addView(webView);
        webView.loadUrl(getArguments().getString("url"));
    }

    public void onBackListener() {
        // webView is null until initLogic runs, and in that case the back press goes straight to
        // the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            _mActivity.onBackPressed();
        }
    }
}
