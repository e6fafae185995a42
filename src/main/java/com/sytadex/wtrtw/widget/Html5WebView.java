package com.sytadex.wtrtw.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sytadex.wtrtw.app.RApplication;

import okhttp3.HttpUrl;

/**
 * WebView for the app's HTML pages: JavaScript and DOM storage on, links open inside the view,
 * pages loaded from the server named by the setting api_server like the app's requests.
 */
public class Html5WebView extends WebView {

    public Html5WebView(Context context) {
        super(context);
        init();
    }

    public Html5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a client set, navigation stays in this view instead of going to a browser.
        setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadUrl(String url) {
        HttpUrl page = HttpUrl.parse(url);
        super.loadUrl(page == null ? url : RApplication.onServer(page).toString());
    }
}
