package com.vallelia.news.splashlibrary.request

/**
 * 闪屏数据请求回调
 */
interface SplashDataCallback {
}
