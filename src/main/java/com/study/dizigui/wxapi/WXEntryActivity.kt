/*
 * Activity the WeChat SDK calls back into: it hands its intent to the SDK with itself as event
 * handler, then finishes at once. A successful SendAuth response forwards its code to
 * LoginWXActivity, where CLEAR_TOP with SINGLE_TOP lets an instance already in the task receive it
 * through onNewIntent; requests, failed responses and other response types are dropped.
 */
package com.study.dizigui.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.study.dizigui.manager.WXManager
import com.study.dizigui.ui.LoginWXActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WXManager.APP_ID, true).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            startActivity(Intent(this, LoginWXActivity::class.java).putExtra("code", resp.code)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
    }
}
