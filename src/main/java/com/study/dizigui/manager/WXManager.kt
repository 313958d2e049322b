/*
 * Talks to the WeChat SDK: regToWx registers the app id, and login sends an authorization request
 * with the user info scope. Each call creates a new API object from the given context.
 */
package com.study.dizigui.manager

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXManager {
    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
        private val instance = WXManager()
        fun getInstance() = instance
    }

    fun regToWx(ctx: Context) {
        WXAPIFactory.createWXAPI(ctx, APP_ID, true).registerApp(APP_ID)
    }

    fun login(ctx: Context) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "dizigui_login"
        WXAPIFactory.createWXAPI(ctx, APP_ID, true).sendReq(req)
    }
}
