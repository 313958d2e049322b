/*
 * Prompt offering manual code entry after automatic redemption has failed; confirming calls
 * ClipCodeCallback.onOk.
 */
package com.study.dizigui.dialog

import android.app.Activity

class ClipCodeDialog(activity: Activity, callback: ClipCodeCallback) :
    PromptDialog(activity, "服务繁忙，自动兑换失败，是否手动输入兑换？", true, callback::onOk) {
    interface ClipCodeCallback {
        fun onOk()
    }
}
