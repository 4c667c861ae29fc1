/*
 * Shows a web page in a full-screen WebView, with a progress bar that tracks page load from 0 to
 * 100. The launching intent's "poly" extra chooses the page: only the value "poly" loads the fixed
 * policy address, and any other value leaves the view empty. The header back image and the system
 * back key share one path, which calls start on LanchActivity.backgroundMusic and closes the
 * screen.
 */
package com.privivel.softech;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class poly extends AppCompatActivity {

    public WebView webView;
    public ImageView backButton;
    public ProgressBar progressBar;
    public String pageType;

    @Override
    public void onBackPressed() {
        LanchActivity.backgroundMusic.start();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar. With NO_LIMITS below, the window may also draw
        // past the screen edges from API 19.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.poly);
        progressBar = findViewById(R.id.pb_website);
        progressBar.setMax(100);
        webView = findViewById(R.id.wvPrivacyPolicy);
        backButton = findViewById(R.id.imgBack);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Must be present, because equals is called on it at the end of onCreate and a null value
        // throws NullPointerException there.
        pageType = getIntent().getStringExtra("poly");

        WebSettings webSettings = webView.getSettings();
        // Scripts run in the page, and window.open may open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so that both exits restart the music in the same
                // way.
                onBackPressed();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, matching setMax above.
                progressBar.setProgress(newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @SuppressLint("WrongConstant")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load failure only shows the WebView's description as a toast. Nothing is
                // retried.
                Toast.makeText(poly.this, description, Toast.LENGTH_SHORT).show();
            }

            @SuppressLint("WrongConstant")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay in this WebView. Other schemes go to the system
                // through ACTION_VIEW. If no app handles the scheme, the link is dropped.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        if (pageType.equals("poly")) {
            webView.loadUrl("https://policy.example/p/privacy-policy-body-font-family_24.html");
        }

    }
}
