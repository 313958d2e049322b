package com.vallelia.news.splashlibrary.callback

/**
 * 网络请求回调
 */
interface ResponseCallback {
}
