/*
 * Receives WeChat payment results. The SDK parses the incoming intent and calls onResp, which
 * opens MainActivity with isBuyOk only for a successful pay response and then finishes in every
 * case. Both onCreate and onNewIntent hand the intent over, so a result is handled whether this
 * activity is new or reused.
 */
package com.study.dizigui.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.study.dizigui.ui.main.MainActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent() pointing at the latest intent for later reads.
        setIntent(intent)
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            startActivity(Intent(this, MainActivity::class.java).putExtra("isBuyOk", true))
        }
        finish()
    }
}
