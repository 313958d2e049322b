/*
 * Prompt reporting a redeemed voucher and offering the lifetime membership for 9.9; confirming
 * calls PayConfirmCallback.onOk.
 */
package com.study.dizigui.dialog

import android.app.Activity

class PayConfirmDialog(activity: Activity, callback: PayConfirmCallback) :
    PromptDialog(activity, "抵扣券兑换成功，立即以9.9元购买终身会员？", true, callback::onOk) {
    interface PayConfirmCallback {
        fun onOk()
    }
}
