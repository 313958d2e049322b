/*
 * Shows a screen that loads a remote page into a transparent WebView fitted to its width, with a
 * back image that closes the activity. Views are found once through getCachedView and kept in a
 * map for later calls.
 */
package com.study.dizigui.ui.my

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import com.study.dizigui.App
import com.study.dizigui.R
import com.study.dizigui.ui.BaseActivity

/**
 * 隐私声明界面
 */
class PrivateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.private_activity)
        val webSettings = (getCachedView(R.id.webview) as WebView).settings
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.defaultZoom = WebSettings.ZoomDensity.FAR
        //使Webview背景透明
        (getCachedView(R.id.webview) as WebView).setBackgroundColor(Color.TRANSPARENT)
        //远程url
        (getCachedView(R.id.webview) as WebView).loadUrl(App.serverUrl("http://docs.example/隐私声明-75"))
        (getCachedView(R.id.back_img) as ImageView).setOnClickListener { finish() }
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Creates the map on first use, then returns the stored view for id, or looks it up with
     * findViewById and stores it; a null result is stored too, and since a null entry reads as
     * missing, the lookup runs again on the next call.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
