/*
 * Activity that opens the address passed in the WEB_URL intent extra in a single WebView with
 * JavaScript turned on.
 */
package com.taltanix.lib.ui.base;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltanix.lib.core.R;

public class WebviewJava extends Activity {

    /**
     * Intent extra key under which callers put the address to open.
     */
    public static final String WEB_URL="web_url";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout);

        // The layout must contain a WebView with id web, or findViewById returns null here.
        WebView webView = findViewById(R.id.web);

        String url = getIntent().getStringExtra(WEB_URL);

        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Any SSL certificate error cancels the load, so such a page is not shown.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时不加载页面
            }
        });
    }
}
