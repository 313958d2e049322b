/*
 * Handles the result of a code query on the coupon path. A successful reply is parsed with the
 * manager's Gson into a UserInfoEntity. If it has data, the class flags App.isConvertCoupon,
 * clears the clip value and offers a dialog that opens BuyActivity. A failed query shows a dialog
 * chosen by its code. Every dialog is built inside runOnUiThread, so it lands on the UI thread
 * whichever thread delivers the callback.
 */
package com.study.dizigui.manager

import android.app.Activity
import android.content.Intent
import com.dotools.umlibrary.UMPostUtils
import com.study.dizigui.App
import com.study.dizigui.bean.UserInfoEntity
import com.study.dizigui.dialog.ClipCodeDialog
import com.study.dizigui.dialog.PayConfirmDialog
import com.study.dizigui.dialog.RedeemCodeResultDialog
import com.study.dizigui.ui.my.ConvertCouponActivity
import com.study.dizigui.ui.pay.BuyActivity

/**
 * callback may be null; it is only notified after the user confirms the success dialog.
 */
class AccountManagerLogicConvertCouponClosure(
    private val manager: AccountManager,
    private val activity: Activity,
    private val callback: AccountManager.ConvertCodeCallback?
) : AccountManager.QueryCodeCallback {

    /**
     * msg is not used; only code decides the outcome, and any code other than 502, 2404, 2401 or
     * 2402 shows nothing.
     */
    override fun queryError(msg: String, code: Int) {
        activity.runOnUiThread {
            when (code) {
                502 -> {
                    UMPostUtils.onEvent(activity, "code_servise_pop_show")
                    ClipCodeDialog(
                        activity,
                        object : ClipCodeDialog.ClipCodeCallback {
                            override fun onOk() {
                                UMPostUtils.onEvent(
                                    activity,
                                    "code_servise_pop_by_hand_click"
                                )
                                val intent = Intent(
                                    activity,
                                    ConvertCouponActivity::class.java
                                )
                                // If ConvertCouponActivity is already in the task, the activities
                                // above it are finished instead of stacking a second copy.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                activity.startActivity(intent)
                            }
                        })
                        .show()
                }
                2404, 2401, 2402 -> {
                    // The clip value is cleared for these three codes but not for 502.
                    manager.clearClipValue(activity)
                    RedeemCodeResultDialog(activity, code, "抵扣券", object :
                        RedeemCodeResultDialog.RedeemCodeResultCallback {
                        // Tapping OK triggers no further action here.
                        override fun onOk() {
                        }
                    }).show()
                }
            }
        }
    }

    override fun querySuccess(json: String) {
        // Gson returns null for empty input, and data may be absent, so both are checked before
        // acting.
        val entity = manager.mGson.fromJson(json, UserInfoEntity::class.java)
        if (entity != null && entity.data != null) {
            UMPostUtils.onEvent(activity, "discount_exchange_auto")
            // The flag is set and the clip cleared before the dialog appears, so they hold even if
            // the user never taps OK.
            App.isConvertCoupon = true
            manager.clearClipValue(activity)
            activity.runOnUiThread {
                val dialog = PayConfirmDialog(activity, object :
                    PayConfirmDialog.PayConfirmCallback {
                    override fun onOk() {
                        val intent = Intent(activity, BuyActivity::class.java)
                        activity.startActivity(intent)
                        // Runs after BuyActivity has been started.
                        callback?.Success()
                    }
                })
                dialog.show()
            }
        }
    }
}
