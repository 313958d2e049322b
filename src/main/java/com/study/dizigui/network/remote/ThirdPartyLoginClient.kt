/*
 * Posts the given code to the /user/wxLogin endpoint through AccountManager, passing a failure
 * message to queryError and the success result to querySuccess.
 */
package com.study.dizigui.network.remote

import android.content.Context
import com.study.dizigui.manager.AccountManager

class ThirdPartyLoginClient(cxt: Context) {

    fun loginWithCode(cxt: Context, code: String, cb: AccountManager.QueryCallback) {
        AccountManager.getInstance().request("/user/wxLogin", mapOf("code" to code), { msg, _ -> cb.queryError(msg) }, cb::querySuccess)
    }
}
