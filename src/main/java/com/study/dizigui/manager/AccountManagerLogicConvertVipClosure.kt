/*
 * Handles the result of a code query on the VIP path. The reply is parsed into a UserInfoEntity.
 * The redemption only counts if it extends the cached validity time in App.userInfo; then the
 * class sets App.isConvertVip, clears the clip value, copies the new time and reports an automatic
 * exchange event. Errors pick a dialog by code, and every dialog is created on the UI thread via
 * runOnUiThread.
 */
package com.study.dizigui.manager

import android.app.Activity
import android.content.Intent
import com.dotools.umlibrary.UMPostUtils
import com.study.dizigui.App
import com.study.dizigui.bean.UserInfoEntity
import com.study.dizigui.dialog.ClipCodeDialog
import com.study.dizigui.dialog.ConfirmOkDialog
import com.study.dizigui.dialog.RedeemCodeResultDialog
import com.study.dizigui.ui.my.ConvertVipActivity

class AccountManagerLogicConvertVipClosure (private val manager: AccountManager,
                               private val activity: Activity,
                               private val callback: AccountManager.ConvertCodeCallback?): AccountManager.QueryCodeCallback {

    /**
     * msg is ignored; codes outside 502, 2404, 2401 and 2402 produce no dialog.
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
                                val intent =
                                    Intent(activity, ConvertVipActivity::class.java)
                                // Reuses an existing ConvertVipActivity in the task by finishing
                                // the activities above it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                activity.startActivity(intent)
                            }
                        })
                        .show()
                }
                2404, 2401, 2402 -> {
                    manager.clearClipValue(activity)
                    // The dialog receives the raw code, so it can vary its message by code.
                    RedeemCodeResultDialog(activity, code, "兑换码", object :
                        RedeemCodeResultDialog.RedeemCodeResultCallback {
                        override fun onOk() {
                        }
                    }).show()
                }
            }
        }
    }

    override fun querySuccess(json: String) {
        val entity = manager.mGson.fromJson(json, UserInfoEntity::class.java)
        if (entity != null && entity.data != null) {
            // Only a strictly later time counts: with a cached time of 100 and a returned 150 the
            // update proceeds, while a returned 100 or 90 does nothing at all, not even clearing
            // the clip value.
            if (entity.data.userValidityTime > App.userInfo.data.userValidityTime) {
                App.isConvertVip = true
                manager.clearClipValue(activity)
                // Updates the shared cached user so later comparisons use the new time.
                App.userInfo.data.userValidityTime = entity.data.userValidityTime
                val map = HashMap<String, String>()
                // Marks this success as the automatic path in the analytics event.
                map.put("type", "auto")
                UMPostUtils.onEventMap(activity, "vip_exchange_succeed", map)
                activity.runOnUiThread {
                    val dialog = ConfirmOkDialog(activity, object : ConfirmOkDialog
                    .ConfirmOkCallback {
                        override fun onOk() {
                            // The optional callback fires only when the user confirms.
                            callback?.Success()
                        }
                    })
                    dialog.show()
                }
            }
        }
    }
}
