/*
 * Shows the privacy policy, stored as HTML in shared preferences, in a WebView below a toolbar
 * with an up button. onCreate binds the views and calls init, which opens the preferences and sets
 * up the toolbar before setData reads from them. Back presses step through the WebView history
 * before closing the screen.
 */
package com.elvalin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvalin.R;
import com.elvalin.utils.Constants;

public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * Static, so every instance of this activity shares it; each init call reassigns it.
     */
    private static SharedPreferences mediaPrefs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_cmsInfo)
    WebView webCmsInfo;
    private String TAG = PrivacyPolicyActivity.class.getSimpleName();
    private Activity con = this;
    /**
     * Starts true and is cleared by the first onPageStarted callback.
     */
    private boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);;
        setData();
    }

    private void setData() {
        WebSettings webSettings = webCmsInfo.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webCmsInfo.requestFocusFromTouch();
        webCmsInfo.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (loading) {
                    loading = false;
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load tapped links itself rather than passing
                // them to another app.
                return false;
            }
        });
        webCmsInfo.setWebChromeClient(new WebChromeClient());

        // Falls back to Constants.Privacy_Policy_data1 when no policy text is stored; with a null
        // base URL, relative links in the HTML have nothing to resolve against.
        webCmsInfo.loadDataWithBaseURL(null, mediaPrefs.getString(Constants.Privacy_Policy_data, Constants.Privacy_Policy_data1), "text/html", "utf-8", null);
    }

    @Override
    public void onBackPressed() {
        // Pages opened from links inside the policy are kept in history, so back returns to them
        // first.
        if (webCmsInfo.canGoBack()) {
            webCmsInfo.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen at once, skipping WebView history, and the item is still
        // passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
