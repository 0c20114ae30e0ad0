/*
 * Loads the LINK_URL extra into a WebView with JavaScript on; the WebViewClient keeps navigation
 * inside the view and shows the progress bar when a page starts and hides it when the page
 * finishes.
 */
package com.brivevia.membershipdemo.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.brivevia.membershipdemo.R;

/**
 * Shows the web page whose address is in the LINK_URL extra (privacy policy, page links, FAQ and
 * notification links, reciprocal sites, ticket printing).
 */
public class MyWebViewActivity extends AppCompatActivity {

    /**
     * Extra key under which callers put the address to open.
     */
    public static final String LINK_URL = "link_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web_view);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bar toggles per page load, so each link followed inside the view shows it again
        // until that page finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(LINK_URL));
    }
}
