/*
 * Lets the side showing the splash, which supplies a Context, receive request results: it loads
 * the ad or its image, binds download or web clicks with a code and id, or fails with a message.
 */
package com.vallelia.news.splashlibrary.request

import android.content.Context

/**
 * 闪屏数据请求回调
 */
interface SplashDataCallback {
    val context: Context
    fun loadSplashAd(flag: String, height: Int, width: Int)
    fun loadAdImage(url: String, id: String)
    fun bindDownloadClick(fileUrl: String, titleName: String, packageName: String, iconUrl: String, code: Int, id: String)
    fun bindWebClick(url: String, code: Int, id: String)
    fun failWith(msg: String)
}
