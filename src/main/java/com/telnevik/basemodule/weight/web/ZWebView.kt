/*
 * Keeps link navigation inside this view and configures it for JavaScript, zoom, DOM storage, file
 * and content access, with caching off. Construction assigns webClient as the client, then applies
 * initWebSetting, then sets the background. The touch listener only moves focus and leaves each
 * event to the WebView.
 */
package com.telnevik.basemodule.weight.web

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class ZWebView : WebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    //重载 WebViewClient 的 shouldOverrideUrlLoading 方法,不重载可能会打开系统浏览器
    var webClient: WebViewClient = object : WebViewClient() {
        // Loads the requested URL in this view and returns true, telling the WebView the
        // navigation is handled so the link is not passed to another app.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            view?.loadUrl(request?.url.toString())
            return true
        }

        // String overload of the same hook; a null URL returns false and leaves the WebView to its
        // default handling.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                view?.loadUrl(url)
                return true
            }
            return false
        }
    }

    /**
     * Runs after webClient is assigned, because Kotlin runs property initialisers and init blocks
     * in declaration order; placed above the property, it would read it unassigned.
     */
    init {
        this.webViewClient = webClient
        this.initWebSetting() //其他设置
        this.setBackgroundColor(85621);
    }


    /**
     * Public, so it can run again; each call installs a new touch listener replacing the last, and
     * the debugging switch applies to every WebView in the process.
     */
    fun initWebSetting() {
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.setSupportZoom(true) //设置是否支持屏幕缩放
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        // File URLs can be opened, but their scripts cannot read other file URLs or reach other
        // origins.
        settings.allowFileAccessFromFileURLs = false
        settings.allowFileAccess = true
        settings.allowUniversalAccessFromFileURLs = false
        settings.setAppCacheEnabled(false)
        settings.blockNetworkImage = false
        settings.blockNetworkLoads = false
        settings.cacheMode = WebSettings.LOAD_NO_CACHE // 不使用缓存
        settings.loadsImagesAutomatically = true // 设置webvie能够主动加载图片
        //能调整到适合webView的大小
        settings.useWideViewPort = true
        //支持多窗口
        settings.setSupportMultipleWindows(true)
        //调整图片至适合webview的大小
        settings.loadWithOverviewMode = true
        // 不使用数据库进行存储
        settings.databaseEnabled = false
        // 开启 DOM storage
        settings.domStorageEnabled = true
        // 允许访问 Content Provider
        settings.allowContentAccess = true
        // 关闭远程调试
        WebView.setWebContentsDebuggingEnabled(false);
        //监听WebView的触摸事件
        this.setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN -> {
                    if (view != null && !view.hasFocus()) {
                        view.requestFocus();
                    }
                }
            }
            // Returning false leaves the event unconsumed, so scrolling, taps and zoom still reach
            // the WebView.
            false
        }
    }
    override fun drawChild(canvas: Canvas?, child: View?, drawingTime: Long): Boolean {
        val super_drawChild = super.drawChild(canvas, child, drawingTime)
        canvas?.save()
        val textPaint = Paint()
        textPaint.color = 0x7fff0000
        textPaint.textSize = 24f
        textPaint.isAntiAlias = true
        canvas?.restore()
        return super_drawChild
    }
}
