/*
 * Adapts an OkHttp callback to an optional AccountManager.QueryCallback: the response body text
 * goes to querySuccess, while network failures or any exception in onResponse are reported as
 * queryError("error").
 */
package com.study.dizigui.manager

import vendor.logging.core.Logger
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AccountManagerSendCaptchaClosure(private val queryCallback: AccountManager.QueryCallback?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        queryCallback?.queryError("error")
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // A null body makes !! throw, which the catch turns into queryError, even for non-2xx
            // statuses that still carry a body.
            val str = response.body!!.string()
            Logger.d("send code :$str")
            queryCallback?.querySuccess(str)
        } catch (e: Exception) {
            queryCallback?.queryError("error")
        }
    }
}
