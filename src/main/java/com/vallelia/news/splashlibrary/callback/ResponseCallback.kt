/*
 * Reports a network request's result: a failure message or the response JSON.
 */
package com.vallelia.news.splashlibrary.callback

/**
 * 网络请求回调
 */
interface ResponseCallback {
    fun onFail(msg: String)
    fun onSuccess(responseJson: String)
}
