/*
 * Prompt announcing a successful membership redemption; its action calls ConfirmOkCallback.onOk.
 */
package com.study.dizigui.dialog

import android.app.Activity

class ConfirmOkDialog(activity: Activity, callback: ConfirmOkCallback) :
    PromptDialog(activity, "会员兑换成功", false, callback::onOk) {
    interface ConfirmOkCallback {
        fun onOk()
    }
}
