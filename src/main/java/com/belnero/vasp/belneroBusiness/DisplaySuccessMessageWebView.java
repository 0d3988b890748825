/*
 * Loads the page at the URL passed in the intent's "url" extra inside an in-app WebView.
 */
package com.belnero.vasp.belneroBusiness;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DisplaySuccessMessageWebView extends AppCompatActivity {
    WebView webView_success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_success_message_web_view);

        String url = getIntent().getExtras().getString("url");
        webView_success = (WebView) findViewById(R.id.webView_success);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView_success.setWebViewClient(new WebViewClient());
        webView_success.loadUrl(url);
    }
}
