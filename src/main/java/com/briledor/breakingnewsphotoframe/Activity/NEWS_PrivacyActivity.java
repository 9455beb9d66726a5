/*
 * Shows the privacy policy page, whose address comes from a string resource, in a
 * JavaScript-enabled WebView with a back button. Link taps go through PrivacyWebViewClient, which
 * keeps URLs containing one fixed host string inside the WebView and hands every other URL to an
 * outside app with ACTION_VIEW.
 */
package com.briledor.breakingnewsphotoframe.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.briledor.breakingnewsphotoframe.R;

public class NEWS_PrivacyActivity extends AppCompatActivity {

    public WebView webView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        Bundle eventParam = new Bundle();
        eventParam.putString("screen_name", "Privacy Policy Screen");
        eventParam.putString("full_text", "Privacy Policy screen opened");

        webView = (WebView) findViewById(R.id.webView);
        backButton = (ImageView) findViewById(R.id.ib_back);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PrivacyWebViewClient(NEWS_PrivacyActivity.this));
        webView.loadUrl(getString(R.string.privicy));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Keeps the activity so that it can start the outside viewer intent for links.
     */
    public class PrivacyWebViewClient extends WebViewClient {

        public Activity activity = null;

        public PrivacyWebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the page itself. The match is a substring test
            // anywhere in the URL, so the text appearing in a query parameter also keeps the link
            // inside.
            if (url.indexOf("journaldev.com") > -1)
                return false;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // When no app can handle the URL, the page simply stays.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // True is returned whether or not an app was launched, so the WebView never loads
            // these URLs itself.
            return true;
        }
    }
}
