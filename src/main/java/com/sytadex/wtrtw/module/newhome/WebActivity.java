/*
 * Shows the page at UrlConsts.GAME_INTRO in an embedded web view and hands back-icon taps to the
 * base activity's onBackClick.
 */
package com.sytadex.wtrtw.module.newhome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.module.newhome.zhip.BaseActivity;
import com.sytadex.wtrtw.util.UrlConsts;
import com.sytadex.wtrtw.widget.Html5WebView;

/**
 * The race entry agreement.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold moWebView as an Html5WebView and also lpIvBack. A wrong type fails
        // the cast, and a missing back icon gives a null dereference.
        setContentView(R.layout.fragment_consult_webview);
        ((Html5WebView) findViewById(R.id.moWebView)).loadUrl(UrlConsts.GAME_INTRO);
        findViewById(R.id.lpIvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });
    }
}
