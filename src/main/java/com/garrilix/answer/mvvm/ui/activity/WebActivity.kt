/*
 * Opens a full-screen WebView on the URL in the web_url extra; if the extra is absent, the view
 * stays blank.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows the page named by the web_url extra. */
class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting a WebViewClient keeps link navigation inside this WebView.
        val web = WebView(this).apply { webViewClient = WebViewClient() }
        setContentView(web)
        intent.getStringExtra("web_url")?.let { web.loadUrl(it) }
    }
}
