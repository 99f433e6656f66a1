/*
 * Hosts a web page in a WebView. The page's URL and title come from the launching Intent, and the
 * title bar can swap to a second URL. initView reads the extras, registers this activity as the
 * JavaScript object "android", installs the page and Chrome clients and starts the load. When each
 * page finishes, the language and platform held in params are sent to the page through
 * sendRequestMethod. A loading window stays up until progress reaches 95, which also unlocks the
 * right-button swap. File inputs on the page open an image picker, whose result returns through
 * onActivityResult to the stored upload callback.
 */
package com.telnevik.xunta.ui.activity.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.gyf.immersionbar.ImmersionBar
import com.telnevik.basemodule.weight.web.ZWebView
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseActivity
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.ui.interface_.JsInterfaceListener
import com.telnevik.xunta.ui.third.util.JsInterfaceUtils
import com.telnevik.xunta.viewmodel.web.ExternalLinkViewModel
import com.garrerex.window.LoadingWindow
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.weight.titlebar.TitleBar

import kotlinx.android.synthetic.main.activity_external_link.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

class ExternalLinkActivity : BaseActivity<ExternalLinkViewModel>() {

    override fun showLoading(message: String) {
        LoadingWindow.showLoadingWindow(this, message, true)
    }

    override fun dismissLoading() {
        LoadingWindow.loadingHide()
    }

    /**
     * The link fields hold the current URL and title and their alternates. The right button swaps
     * each pair, but only when needChangeLink, read from the Intent, is true.
     */
    private var linkUrl: String? = null
    private var titleText: String? = null
    private var changedLinUrl: String? = null
    private var changedLinkTitle: String? = null
    private var needChangeLink = false
    private var canChangeLink = false

    override fun layoutId() = R.layout.activity_external_link

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBar()
        link_web_view.webChromeClient = fileChooserClient
        getIntentData()
        // Filled before loading starts, so the first onPageFinished already has both entries to
        // send.
        params["language"] = appViewModel.languageType.value
        params["platform"] = "android"
        // Exposes this activity's @JavascriptInterface methods, here goToOtherPage, to page
        // scripts under the name android.
        link_web_view.addJavascriptInterface(this, "android")
        initViewListener()
        // Posted to the view's queue rather than shown at once; onProgressChanged hides it again.
        link_web_view.post {
            showLoading()
        }
        link_web_view.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                view?.loadUrl(request?.url.toString())
                if ((request?.url ?: null).toString() == linkUrl) {
                    if (!titleText.isNullOrEmpty()) {
                        if (titleText.isNullOrEmpty()) {
                            title_bar.titleView.text = titleText
                        }
                        return false
                    }
                }
                title_bar.titleView.text = link_web_view.title
                return false
            }
        })
        // Replaces the chooser-only client set earlier. It forwards file requests to
        // fileChooserClient and also tracks load progress.
        link_web_view.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean = fileChooserClient.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress >= 95) {
                    dismissLoading()
                }
                // Set on every progress tick, so it falls back to false when a new load starts
                // below 95. The swap button then does nothing until that page is nearly done.
                canChangeLink = newProgress >= 95
            }
        }
        link_web_view.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The given title stays on the first page; every other page shows its own title.
                if (url != linkUrl || titleText.isNullOrEmpty()) title_bar.titleView.text = view?.title
                // Runs for every finished page, including back navigation and swapped links, so
                // each page receives the language and platform entries again.
                sendRequestMethod("language", params)
            }
        })
        title_bar.titleView.text = titleText
        // Requires the LinkUrl extra; without it this throws NullPointerException.
        link_web_view.loadUrl(linkUrl!!)
    }

    override fun onResume() {
        super.onResume()
        setStatusBar()
    }

    private fun getIntentData() {
        titleText = intent.getStringExtra("Title")
        linkUrl = intent.getStringExtra("LinkUrl")
        changedLinUrl = intent.getStringExtra("CHANGED_LINK")
        needChangeLink = intent.getBooleanExtra("NEED_CHANGE_LINK", false)
        changedLinkTitle = intent.getStringExtra("CHANGED_LINK_TITLE")
    }

    override fun initViewText() {
        if (!titleText.isNullOrEmpty()) {
            title_bar.titleView.text = titleText
            title_bar.titleView.visibility = View.VISIBLE
        }
        if (!changedLinkTitle.isNullOrEmpty()) {
            title_bar.rightView.text = changedLinkTitle
            title_bar.rightView.visibility = View.VISIBLE
        }
        // The title bar is hidden for either of the two listed URLs, and onKeyDown checks the same
        // pair.
        if (!linkUrl.isNullOrEmpty() && (linkUrl == "https://api-test.app-host.example/anonymous" || linkUrl == "https://api-hk1.app-host.example/anonymous")) {
            title_bar.visibility = View.GONE
        }
    }

    private fun initViewListener() {
        title_bar.leftView.setOnClickListener {
            finish()
        }
        title_bar.rightView.click {
            if (needChangeLink && canChangeLink) {
                showLoading()
                title_bar.titleView.text = changedLinkTitle
                title_bar.rightView.text = titleText
                // The also idiom swaps without a temporary. With titleText "A" and
                // changedLinkTitle "B", also receives "A" and its block sets titleText to "B".
                // Then "A" is assigned to changedLinkTitle, so a second press swaps back. The URL
                // pair below swaps the same way.
                changedLinkTitle = titleText.also {
                    titleText = changedLinkTitle
                }
                changedLinUrl = linkUrl.also {
                    linkUrl = changedLinUrl
                }
                linkUrl?.let {
                    link_web_view.loadUrl(it)
                }
            }
        }
    }

    override fun onDestroy() {
        link_web_view?.let {
            val parent = link_web_view?.parent
            (parent as ViewGroup).removeView(link_web_view)
            link_web_view?.stopLoading()
            link_web_view?.settings?.javaScriptEnabled = false
            link_web_view?.clearHistory()
            link_web_view?.clearView()
            link_web_view?.removeAllViews()
            link_web_view?.destroy()
        }
        // Closes the loading window in case the activity ends while a page is still loading.
        dismissLoading()
        super.onDestroy()
    }

    /**
     * Request code that links the picker result in onActivityResult back to the pending upload.
     */
    private val FILE_CHOOSER_RESULT_CODE = 1018
    /**
     * Holds the page's callback between opening the picker and its result. It is null when no
     * request is waiting, and then results are ignored.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    var fileChooserClient: WebChromeClient = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {

            // Returning true tells the WebView that this code took the request and will answer the
            // callback later.
            uploadMessageAboveL = filePathCallback
            openImageChooserActivity()
            return true
        }
    }

    private fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        // Only images are offered, whatever types the page's file input accepts.
        i.type = "image/*"
        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessageAboveL) return
            var result: Array<Uri>? = null
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    val dataString = data.dataString
                    val clipData = data.clipData
                    var results: Array<Uri>? = null
                    // Multiple picks arrive as clipData and fill one array slot per item.
                    if (clipData != null) {
                        results = Array(clipData.itemCount) { Uri.EMPTY }
                        val itemCount = clipData.itemCount
                        var i = 0
                        while (i < itemCount) {
                            val item = clipData.getItemAt(i)
                            val uri = item.uri
                            results[i++] = uri
                        }
                    }
                    // A single data URI, when present, replaces the clipData list with a
                    // one-element array.
                    if (dataString != null) {
                        val uri = Uri.parse(dataString)
                        results = arrayOf(uri)
                    }

                    result = results
                }
            }


            // The callback is answered every time, with null when the pick was cancelled or
            // returned no data. It is then cleared so the next file request starts fresh.
            uploadMessageAboveL?.onReceiveValue(result)
            uploadMessageAboveL = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first walks the WebView's history; the key only goes further once the first page is
        // reached.
        if (keyCode == KeyEvent.KEYCODE_BACK && link_web_view.canGoBack()) {
            link_web_view.goBack()
            return true
        }
        // On the two listed URLs, every key that gets here is reported as unhandled without
        // reaching the superclass, so back does not close the screen through it.
        if (linkUrl == "https://api-test.app-host.example/anonymous" || linkUrl == "https://api-hk1.app-host.example/anonymous") {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    var params = mutableMapOf<String, Any?>()

    override fun setStatusBar() {
        // Runs on the main thread after a 20 ms delay, both from initView and on every resume.
        // titleBarMarginTop moves the title bar below the status bar.
        GlobalScope.launch(Dispatchers.Main) {
            delay(20)
            ImmersionBar.with(this@ExternalLinkActivity)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .titleBarMarginTop(title_bar)
                .init()
        }
    }

    fun sendRequestMethod(key: String, map: Map<String, Any?>) {
        // For example, key "language" with map {"platform":"android"} becomes
        // javascript:sendRequestMethod('language','{"platform":"android"}'), which calls a page
        // function of that name.
        val jsonObject = JSONObject(map)
        val jsParamJsonString = jsonObject.toString()
        //jsParamJsonString目标的json字符串
        val url =
            "javascript:sendRequestMethod('" + key + "','" + jsParamJsonString + "')"
        Log.d("TAG---requestMethod", url)
        // evaluateJavascript must run on the UI thread, so this method can be called from any
        // thread. The script's return value is ignored.
        runOnUiThread {
            if (link_web_view != null) {
                link_web_view?.evaluateJavascript(url) { value ->
                    //返回js回调的数据
                }
            }
        }
    }

    @JavascriptInterface
    fun goToOtherPage(jsonString: String?) {
        Log.e("Header-webview", "goToOtherPage:$jsonString")
        // JsInterfaceUtils normalises the raw page string, and dealJson reports its key. Only the
        // key login acts: it opens the login screen and closes this one.
        val params = JsInterfaceUtils.dealH5Params(jsonString ?: "")
        JsInterfaceUtils.dealJson(params ?: "", object : JsInterfaceListener {
            override fun onValue(jsonData: String, key: String, jsonObject: JSONObject?) {
                if (!TextUtils.isEmpty(key) && key == "login") {
                    UIHelper.intentToLoginHomeActivity(this@ExternalLinkActivity)
                    finish()
                }
            }
        })
    }
}
