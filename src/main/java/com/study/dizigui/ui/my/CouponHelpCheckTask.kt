/*
 * Runnable that starts an automatic coupon check for a CouponHelpActivity, using the same
 * AccountManager call as AutoCouponCheckTask.
 */
package com.study.dizigui.ui.my

import com.study.dizigui.manager.AccountManager

/**
 * 自动检查优惠券的任务
 */
internal class CouponHelpCheckTask(val activity: CouponHelpActivity): Runnable{

    override fun run() {
        // Each run creates a new callback and passes the stored activity through unchanged.
        AccountManager.getInstance().checkAutoCoupon(activity,CouponHelpCallback())
    }

    class CouponHelpCallback : AccountManager.ConvertCodeCallback{
        override fun Error(msg: String, code: Int) {
        }
        override fun Success() {
        }
    }
}
