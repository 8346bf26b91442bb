/*
 * WebView that configures itself in both constructors. It sets a plain WebViewClient so pages load
 * inside the view, enables JavaScript and DOM storage, fits wide pages to the screen and allows
 * network images. On API 21 and later it also uses compatibility mode for mixed content. The two
 * constructors hold the same setup, so a change must be made in both.
 */
package com.pelretra.yuejianghu.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class ClientWebView : WebView {
    constructor(context: Context) : super(context) {
        webViewClient = WebViewClient()
        settings.run {
            loadWithOverviewMode = true
            javaScriptEnabled = true
            domStorageEnabled = true
            // mixedContentMode only exists from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            blockNetworkImage = false
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        webViewClient = WebViewClient()
        settings.run {
            loadWithOverviewMode = true
            javaScriptEnabled = true
            domStorageEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            blockNetworkImage = false
        }
    }

}
