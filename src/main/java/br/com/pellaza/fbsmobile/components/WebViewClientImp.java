/*
 * Keeps link navigation inside the WebView: returning false lets it load each requested URL
 * itself.
 */
package br.com.pellaza.fbsmobile.components;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientImp extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
}
