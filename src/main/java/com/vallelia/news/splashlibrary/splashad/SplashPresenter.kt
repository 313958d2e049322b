/*
 * Chooses and shows one splash ad for an attached view, using a remote config with a cached copy
 * as backup. The network answer is parsed with Gson into a BeanResponse. Only a 200 answer is
 * cached and shown; other outcomes fall back to the stored copy. attachView must run before
 * requestSplash, since most paths dereference view and requester with !!. The response and
 * sdkIndex fields are shared between the request callback, fallbackToNextSdk and
 * loadCachedResponse, so later fallbacks reuse the same response. A rotation index kept in the
 * "dotools_config" preferences moves to the next data entry on each show.
 */
package com.vallelia.news.splashlibrary.splashad

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.dotools.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.study.dizigui.App
import com.vallelia.news.splashlibrary.bean.BeanResponse
import com.vallelia.news.splashlibrary.cache.SharedPreferencesCompat
import com.vallelia.news.splashlibrary.callback.ResponseCallback
import com.vallelia.news.splashlibrary.network.NetworkSplashDataSource
import com.vallelia.news.splashlibrary.request.SplashBaseCallback
import com.vallelia.news.splashlibrary.request.SplashDataCallback
import com.vallelia.news.splashlibrary.request.SplashDataSource
import common.utils.app.AppVersionUtils

class SplashPresenter:SplashBaseCallback (){

    private var view: SplashDataCallback? = null
    private var requester:SplashDataSource? = null
    /**
     * Counts fallbackToNextSdk calls since the last requestSplash, so 0 means the first attempt.
     * It picks the entry of a THREE_PARTY_SEQUENCE list, and for single-SDK types any value above
     * 0 switches to the self ad.
     */
    private var sdkIndex = 0

    /**
     * Holds the last parsed response so that fallbacks reuse it. Non-200 paths clear it so that
     * loadCachedResponse reads the stored copy instead.
     */
    private var response: BeanResponse? = null

    override fun attachView(viewBase: SplashDataCallback) {
        view = viewBase
        // Reattaching keeps an existing requester, so only the first attach, or the first after
        // detach, builds a new one.
        if (requester == null){
            requester = NetworkSplashDataSource()
        }
    }

    override fun detach() {
        try {
            // With no requester there is nothing to cancel or close, so only the index is reset.
            if (requester == null) {
                sdkIndex = 0
                return
            }
            // Pending requests are cancelled before the cache is closed. Nulling requester
            // afterwards makes the next attachView create a fresh one.
            requester!!.cancelRequests()

            requester!!.closeCache()
            requester = null
            sdkIndex = 0
        } catch (e:Exception){
            e.printStackTrace()
            // Only the top stack frame is reported, as File=…-Line=…-Method=….
            val stack = e.stackTrace[0]
            val params = HashMap<String, String>()
            params["detachError"] = "File=" + stack.fileName + "-Line=" + stack.lineNumber + "-Method=" + stack.methodName
            UMPostUtils.onEventMap(view!!.context, "flash_failed", params)
        }
    }

    override fun requestSplash() {
        // Each new request starts again from the first SDK.
        sdkIndex = 0
        // channel comes from the UMENG_CHANNEL manifest meta-data
        val channelContext = view!!.context
        // Stays "" when the meta-data key is absent or is neither Int nor String. Lookup
        // exceptions are swallowed, so the request still goes out.
        var channel: String? = ""
        try {
            val applicationInfo = channelContext.packageManager.getApplicationInfo(channelContext.packageName, PackageManager.GET_META_DATA)
            val channelValue = applicationInfo.metaData.get("UMENG_CHANNEL")
            // An Int value is turned into text, e.g. 123 becomes "123".
            if (channelValue is Int) {
                channel = "" + applicationInfo.metaData.getInt("UMENG_CHANNEL")
            } else if (channelValue is String) {
                channel = applicationInfo.metaData.getString("UMENG_CHANNEL")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requester!!.requestSplash(view!!.context,App.serverUrl("https://screen.api.splash.example:421/SupportService/GetScreenSupports?time="),channel!!,
                view!!.context.packageName, AppVersionUtils.getVersionCode(view!!.context).toString(),object :ResponseCallback {
            override fun onFail(msg: String) {
                if (view != null) {
                    val param = HashMap<String, String>()
                    param["error"] = msg
                    UMPostUtils.onEventMap(view!!.context, "flash_pullfailed", param)
                    Log.e("DOSPLASH", msg)
                    loadCachedResponse()
                } else {
                    view!!.failWith("onFail View  Is NULL")
                }
            }

            override fun onSuccess(responseJson: String) {
                if (view != null) {
                    // An empty body counts as a failed pull and falls back to the cache.
                    if (responseJson != "") {
                        try {
                            UMPostUtils.onEvent(view!!.context, "flash_pullsucceed")
                            response = Gson().fromJson<BeanResponse>(responseJson, BeanResponse::class.java)
                            // This runs for every parsed response, not only 4022044, so on first
                            // run the current version code is stored here whatever the status is.
                            val versionChecked = checkVersionFlag()
                            if (response != null) {
                                // Only a 200 response overwrites the cached JSON, so the cache
                                // always holds the last successful answer.
                                when (response!!.statusCode) {
                                    200
                                    -> {
                                        requester!!.cacheJson(view!!.context,responseJson)
                                        handleResponse(response!!)
                                    }
                                    // For status 4022044, a build newer than the stored version
                                    // flag falls back to the cache; otherwise the view is told the
                                    // switch is off.
                                    4022044
                                    -> if (!versionChecked) {
                                        response = null
                                        loadCachedResponse()
                                    } else {
                                        view!!.failWith("AD SWITCH OFF")
                                    }
                                    else
                                    -> {
                                        val param = HashMap<String, String>()
                                        param["error"] = "Response: code:" + response!!.statusCode + " msg:" + response!!.errorMsg
                                        UMPostUtils.onEventMap(view!!.context, "flash_pullfailed", param)
                                        response = null
                                        loadCachedResponse()
                                    }
                                }
                            } else {
                                // A null parse result, e.g. the body "null", is sent to the catch
                                // so it is reported and the cache is used.
                                throw NullPointerException()
                            }
                        } catch (e: Exception) {
                            // response is not cleared here, so if it parsed before the exception,
                            // loadCachedResponse shows that response rather than reading the
                            // cache.
                            val param = HashMap<String, String>()
                            param["error"] = e.message.toString()
                            UMPostUtils.onEventMap(view!!.context, "flash_pullfailed", param)
                            Log.e("DOSPLASH", "JSONException:" + e.message)
                            loadCachedResponse()
                        }

                    } else {
                        val param = HashMap<String, String>()
                        param["error"] = " ResponseJson is NULL"
                        UMPostUtils.onEventMap(view!!.context, "flash_pullfailed", param)
                        Log.e("DOSPLASH", "ResponseJson is NULL")
                        loadCachedResponse()
                    }
                } else {
                    view!!.failWith("onSuccess View  Is NULL")
                }
            }

        })
    }

    /**
     * Returns false only when a stored flag exists and is below the current version code.
     * Examples: flag 5 with version 6 gives false; 6 with 6 or 7 with 6 gives true. With no flag
     * yet, it stores the current version and returns true.
     */
    private fun checkVersionFlag(): Boolean {
        val versionFlag = view!!.context.getSharedPreferences("dotools_config", Context.MODE_PRIVATE).getInt("sp_version_flag", -1)
        val versionCode = AppVersionUtils.getVersionCode(view!!.context)
        if (versionFlag == -1) {
            SharedPreferencesCompat.apply(view!!.context.getSharedPreferences("dotools_config", Context.MODE_PRIVATE).edit().putInt("sp_version_flag", versionCode))
            return true
        } else if (versionFlag < versionCode) {
            return false
        }
        return true
    }

    /**
     * The live path passes isCache false, so SDK shows are logged as pull-succeed rather than
     * cache.
     */
    private fun handleResponse(response: BeanResponse) {
        try {
            showSplashAd(response, false)
        } catch (e: Exception) {
            e.printStackTrace()
            view!!.failWith(e.message.toString())
        }

    }

    private fun showSplashAd(response: BeanResponse, isCache: Boolean) {
        // An empty data list ends with failWith and never touches the rotation index.
        if (response.data.size > 0) {
            var splashlunboIndex = view!!.context.getSharedPreferences("dotools_config", Context.MODE_PRIVATE).getInt("splashlunboIndex", 0)
            // a fallback to the next SDK stays on the entry that the last show advanced past
            if (sdkIndex > 0) splashlunboIndex--
            if (splashlunboIndex > response.data.size - 1) {
                splashlunboIndex = 0
            }
            // The chosen position is kept for the self-ad helpers, which read the same entry.
            val temIndex = splashlunboIndex
            val dataBean = response.data[splashlunboIndex]
            // A closed entry stops here without advancing the stored index, so the next launch
            // picks the same entry.
            if (dataBean.isAdIsOpen) {
                // The next position is stored before anything is shown, e.g. 2 is stored as 3,
                // which wraps to 0 next time with 3 entries.
                SharedPreferencesCompat.apply(view!!.context.getSharedPreferences("dotools_config", Context.MODE_PRIVATE).edit().putInt("splashlunboIndex", splashlunboIndex + 1))
                val tempSdkIndex = sdkIndex
                try {
                    // The delay is written before dispatch, so it is set even if the show below
                    // throws.
                    saveDelayedTime(response.data[splashlunboIndex].customDataMap)
                    when (response.data[splashlunboIndex].adSupportType) {
                        null -> showOldSelfAd(response, temIndex)
                        "GDT","TOUTIAO","BAIDU","KS", "FIRST_GDT" -> {
                            if (isCache) {
                                UMPostUtils.onEvent(view!!.context, "flash_cache_sdk")
                            } else {
                                UMPostUtils.onEvent(view!!.context, "flash_pullsucceedsdk")
                            }
                            // Single-SDK types load their SDK with modes 0,0 on the first attempt
                            // only; any fallback shows the old-style self ad.
                            if (tempSdkIndex > 0) {
                                showOldSelfAd(response, temIndex)
                            } else {
                                view!!.loadSplashAd( response.data[splashlunboIndex].adSupportType!!,0,0)
                            }
                        }
                        "THREE_PARTY_SEQUENCE" -> {
                            val extendDataMap = response.data[splashlunboIndex].extendDataMap
                            if (extendDataMap != null) {
                                // The sequence lists SDK names tried in order. With [A, B],
                                // sdkIndex 0 loads A, 1 loads B, and 2 shows the self ad from
                                // extendDataMap["self"].
                                if (extendDataMap!!.containsKey("sequence")) {
                                    val sequence = extendDataMap!!["sequence"] as ArrayList<String>
                                    if (tempSdkIndex < sequence.size) {
                                        if (isCache) {
                                            UMPostUtils.onEvent(view!!.context, "flash_cache_sdk")
                                        } else {
                                            UMPostUtils.onEvent(view!!.context, "flash_pullsucceedsdk")
                                        }
                                        var showMode = 0.0
                                        if (extendDataMap.containsKey("showMode")) {
                                            // Gson reads untyped JSON numbers as Double, hence the
                                            // cast before toInt. A missing key means mode 0.
                                            showMode = extendDataMap.get("showMode") as Double
                                        }
                                        var downloadMode = 0.0
                                        if (extendDataMap.containsKey("downloadMode")) {
                                            downloadMode = extendDataMap.get("downloadMode") as Double
                                        }

                                        view!!.loadSplashAd(sequence[tempSdkIndex], showMode.toInt(), downloadMode.toInt())

                                    } else {
                                        showSelfAd(response, temIndex)
                                    }
                                } else {
                                    showSelfAd(response, temIndex)
                                }

                            } else {
                                showSelfAd(response, temIndex)
                            }
                        }
                        else ->
                            showOldSelfAd(response, temIndex)
                    }

                } catch (e: Exception) {
                    // Cast failures and !! on missing keys in the helpers land here and reach the
                    // view through failWith.
                    e.printStackTrace()
                    view!!.failWith(e.message.toString())
                }

            } else {
                view!!.failWith("AD Switch Close")
            }
        } else {
            view!!.failWith("Data Size IS 0")
        }
    }


    /**
     * Reads the entry's oldSelfDataMap. Type "OPEN" binds a web click, and any other type binds a
     * download click with name, package and icon; the image loads last. vId is the first 6
     * characters of adVid, so a shorter id throws, and the caller's catch reports it.
     */
    private fun showOldSelfAd(response: BeanResponse, pos: Int) {
        val selfDataBean = response.data[pos].oldSelfDataMap

        val vId = response.data[pos].adVid!!.substring(0, 6)
        val imageUrl = selfDataBean["mtImage"]!!
        val detailUrl = selfDataBean["mtUrl"]!!
        val apkPackageName = selfDataBean["mtPackageName"]

        if (selfDataBean["mtType"] == "OPEN") {
            view!!.bindWebClick(detailUrl,pos, vId)
        } else {
            val appName = selfDataBean["mtName"]!!
            val iconUrl = selfDataBean["mtIcon"]!!
            view!!.bindDownloadClick(detailUrl, appName,apkPackageName!!, iconUrl,pos, vId)
        }
        view!!.loadAdImage(imageUrl,vId)
    }

    /**
     * Same binding as showOldSelfAd, but the fields come from extendDataMap["self"], and a
     * flash_ziying_show event is logged before the image loads.
     */
    private fun showSelfAd(response: BeanResponse, pos: Int) {
        val selfMap = response.data[pos].extendDataMap.get("self") as Map<String, String>
        val vId = response.data[pos].adVid!!.substring(0, 6)
        val imageUrl = selfMap["mtImage"]
        val detailUrl = selfMap["mtUrl"]
        val apkPackageName: String? = selfMap["mtPackageName"]

        if (selfMap["mtType"] == "OPEN") {
            view!!.bindWebClick(detailUrl!!,pos, vId)
        } else {
            val appName = selfMap["mtName"]!!
            val iconUrl = selfMap["mtIcon"]!!
            view!!.bindDownloadClick(detailUrl!!, appName,apkPackageName!!,  iconUrl,pos, vId)
        }
        UMPostUtils.onEvent(view!!.context, "flash_ziying_show")
        view!!.loadAdImage(imageUrl!!,vId)
    }

    /**
     * Re-runs selection on the held or cached response with a higher sdkIndex, so the next
     * sequence SDK or the self ad is tried without a new request.
     */
    override fun fallbackToNextSdk() {
        sdkIndex++
        loadCachedResponse()
    }

    private fun loadCachedResponse() {
        // The in-memory response wins. The stored copy is read only when none is held, and having
        // neither ends in "NoCache".
        if (null == response && view != null) {
            response = requester?.getCachedResponse(view!!.context)
        }
        if (null != response){
            showSplashAd(response!!,true)
        } else {
            view!!.failWith("NoCache")
        }
    }

    /**
     * Writes delayed_time as splashInterval cut to an Int, e.g. 3.7 becomes 3. A null or empty
     * map, or one without splashInterval, writes -1. Nothing is written while view is null.
     */
    private fun saveDelayedTime(customDataMap: HashMap<String, Any>?) {
        if (customDataMap == null || customDataMap.isEmpty()) {
            if (view != null) {
                SharedPreferencesCompat.apply(view!!.context.getSharedPreferences("dotools_config", Context.MODE_PRIVATE).edit().putInt("delayed_time", -1))
            }
        } else if (customDataMap.containsKey("splashInterval")) {
            val splashInterval = customDataMap["splashInterval"] as Double
            if (view != null) {
                SharedPreferencesCompat.apply(view!!.context.getSharedPreferences("dotools_config", Context.MODE_PRIVATE).edit().putInt("delayed_time", splashInterval.toInt()))
            }
        } else {
            if (view != null) {
                SharedPreferencesCompat.apply(view!!.context.getSharedPreferences("dotools_config", Context.MODE_PRIVATE).edit().putInt("delayed_time", -1))
            }
        }
    }
}
