/*
 * Shows a recommendation page in an X5 web view. On view creation it styles the toolbar from
 * AppWallConfig and, if the network is up, sends a GET carrying the package name, app version and
 * device manufacturer. A JSON reply with status 1 supplies the URL the web view loads; any other
 * outcome shows a toast and reveals the refresh button, which repeats the same request. The web
 * view pauses, resumes and is destroyed along with the fragment. Back presses step through web
 * history before finishing the activity, and "market:" links are handed to an external activity
 * and reported as an analytics event.
 */
package com.bratalia.appwall

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.common.utils.AppUtils
import com.common.utils.CommonUtils
import com.dotools.umlibrary.UMPostUtils
import com.dotools.webview.x5.X5WebView
import com.google.gson.Gson
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.GetRequest
import com.bratalia.appwall.bean.AppWallBean
import com.study.dizigui.App
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.UnsupportedEncodingException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * 推荐列表页面：按包名、版本号和厂商请求推荐接口，并在 X5WebView 中加载返回的页面地址。
 */
class AppWallFragment : Fragment() {

    /**
     * Query parameters are appended straight after the trailing "?", so the string must keep
     * ending with it.
     */
    private val apiUrl = "https://recommend-api.example/api/Recommendation/getinfo?"

    /**
     * These lateinit views are assigned only in onViewCreated; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: X5WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var toolbarLayout: RelativeLayout
    private lateinit var backButton: ImageView
    private lateinit var settingButton: ImageView
    private lateinit var refreshButton: TextView
    private lateinit var titleView: TextView

    /**
     * One Gson instance is reused to parse each response body.
     */
    private val gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_app_wall, container, false)
    }

    override fun onDestroy() {
        // Releases the web view's resources before the fragment's own teardown.
        webView.destroy()
        super.onDestroy()
    }
    
    override fun onPause() {
        // Forwarding pause and resume keeps the web view's activity in step with the fragment's
        // visibility.
        webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        webView.onResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireActivity throws if the fragment is not attached; the activity serves as the
        // context for the version lookup, network check and toasts.
        val context = requireActivity()
        val packageName = context.packageName
        // Sent as the "edition" parameter.
        val version = AppUtils.getAppVersion(context).toString()
        webView = view.findViewById(R.id.app_wall_x5)
        progressBar = view.findViewById(R.id.webview_progressbar)
        backButton = view.findViewById(R.id.app_wall_back)
        settingButton = view.findViewById(R.id.app_wall_setting)
        toolbarLayout = view.findViewById(R.id.app_wall_toolbar)
        // Color.parseColor throws IllegalArgumentException if the configured string is not a
        // colour such as "#3F51B5".
        toolbarLayout.setBackgroundColor(Color.parseColor(AppWallConfig.getInstance().getToolbarColor()))
        refreshButton = view.findViewById(R.id.app_wall_refresh)
        // Retries reuse the values captured here and skip the network check.
        refreshButton.setOnClickListener {
            requestAppWall(Build.MANUFACTURER, version, packageName)
        }
        titleView = view.findViewById(R.id.app_wall_title)
        titleView.setTextColor(Color.parseColor(AppWallConfig.getInstance().getTitleColor()))
        titleView.text = AppWallConfig.getInstance().getTitle()
        // INVISIBLE rather than GONE keeps the hidden button's space in the layout.
        if (AppWallConfig.getInstance().isShowBackButton()) {
            backButton.visibility = View.VISIBLE
            backButton.setImageResource(AppWallConfig.getInstance().getBackIconRes())
            backButton.setOnClickListener { goBackOrFinish() }
        } else {
            backButton.visibility = View.INVISIBLE
        }
        if (AppWallConfig.getInstance().isShowSettingButton()) {
            settingButton.visibility = View.VISIBLE
            settingButton.setImageResource(AppWallConfig.getInstance().getSettingIconRes())
            settingButton.setOnClickListener {
                try {
                    // This explicit intent targets a fixed class name inside this app's package;
                    // if no such activity exists, startActivity throws and the catch only prints
                    // the trace.
                    val intent = Intent()
                    intent.setClassName(packageName, "com.idoabout.body.AboutActivity")
                    startActivity(intent)
                } catch (ee: Exception) {
                    ee.printStackTrace()
                }
            }
        } else {
            settingButton.visibility = View.INVISIBLE
        }

        // Without a network connection, no request is sent and only the toast appears.
        if (CommonUtils.isNetworkAvailable(context)) {
            requestAppWall(Build.MANUFACTURER, version, packageName)
        } else {
            Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show()
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed; it
        // is created enabled, so it takes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBackOrFinish()
            }
        })
    }

    /**
     * Shared by the toolbar back button and the system back press.
     */
    private fun goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            requireActivity().finish()
        }
    }

    private fun loadWebPage(item: AppWallBean) {
        // The clients are set before loadUrl, so the first navigation already passes through them.
        webView.webViewClient = AppWallWebClient()
        webView.webChromeClient = AppWallChromeClient()
        webView.loadUrl(item.data.url)
    }

    // 从服务器请求推荐列表页面的数据
    private fun requestAppWall(cname: String, version: String, packageName: String) {
        try {
            // Builds a new client with 20-second read, connect and write timeouts for every
            // request.
            val builder = OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
            // Values are not URL-encoded; for example, package "com.example.app", version "12" and
            // manufacturer "maker" give "bname=com.example.app&edition=12&cname=maker".
            val params = "bname=$packageName&edition=$version&cname=$cname"
            Log.e("AppWall", "cname:$cname version:$version packageName:$packageName")
            val url = "${App.serverUrl(apiUrl)}$params"
            // NO_CACHE with retryCount 0 means each call makes exactly one network attempt and
            // never answers from a cache.
            GetRequest<String>(url)
                .cacheMode(CacheMode.NO_CACHE)
                .retryCount(0)
                .client(builder.build())
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // The reply can arrive after the fragment has detached, when
                        // requireActivity would throw, so it is dropped.
                        if (!isAdded) return
                        try {
                            val data = response?.body()
                            if (data != null) {
                                // Malformed JSON, or a body that parses to null, throws here and
                                // lands in the catch below, which shows the same busy toast.
                                val item = gson.fromJson(data, AppWallBean::class.java)
                                // Only status 1 counts as success; any other value shows the
                                // server's msg text and offers a refresh.
                                if (item.status == 1) {
                                    refreshButton.visibility = View.GONE
                                    loadWebPage(item)
                                } else {
                                    refreshButton.visibility = View.VISIBLE
                                    Toast.makeText(requireActivity(), item.msg, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                refreshButton.visibility = View.VISIBLE
                                Toast.makeText(requireActivity(), "服务繁忙 请稍后再试", Toast.LENGTH_SHORT).show()
                            }
                        } catch (ex: Exception) {
                            refreshButton.visibility = View.VISIBLE
                            Toast.makeText(requireActivity(), "服务繁忙 请稍后再试", Toast.LENGTH_SHORT).show()
                            ex.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        // The guard comes after super so the library's own error handling still
                        // runs for a detached fragment.
                        super.onError(response)
                        if (!isAdded) return
                        refreshButton.visibility = View.VISIBLE
                        Toast.makeText(requireActivity(), "服务繁忙 请稍后再试", Toast.LENGTH_SHORT).show()
                    }
                })
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    inner class AppWallChromeClient : WebChromeClient() {
        /**
         * Any value below 100 shows the bar at that value, e.g. 40 draws it 40 percent full; 100
         * hides it.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100) {
                progressBar.visibility = View.GONE
            } else {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = newProgress
            }
        }
    }

    inner class AppWallWebClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                // "market:" links open through ACTION_VIEW in a new task instead of loading in the
                // web view.
                if (url.startsWith("market:")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }

                    // The click is reported even when no activity could handle the link, because
                    // the report runs after the try/catch.
                    val map: MutableMap<String, String> = HashMap()
                    map["url"] = url
                    UMPostUtils.onEventMap(requireActivity().applicationContext, "in_app_wall_click", map)
                    // Returning true stops the web view from trying to load the market URL itself;
                    // other URLs fall through to the default handling.
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            view.canGoBack()
        }
    }

}
