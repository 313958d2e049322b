/*
 * Failure prompt whose message depends on code: 2401 says the typeName item has expired, 2402 says
 * it was already used, and any other code says it does not exist.
 */
package com.study.dizigui.dialog

import android.app.Activity

class RedeemCodeResultDialog(activity: Activity, code: Int, typeName: String, callback: RedeemCodeResultCallback) :
    PromptDialog(
        activity,
        when (code) {
            2401 -> "该${typeName}已过期"
            2402 -> "该${typeName}已被使用"
            else -> "${typeName}不存在，请核对后重新输入"
        },
        false,
        callback::onOk
    ) {
    interface RedeemCodeResultCallback {
        fun onOk()
    }
}
