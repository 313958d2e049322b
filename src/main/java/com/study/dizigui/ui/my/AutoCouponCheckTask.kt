/*
 * Runnable that starts an automatic coupon check for a ConvertCouponActivity through the shared
 * AccountManager instance.
 */
package com.study.dizigui.ui.my

import com.study.dizigui.manager.AccountManager

/**
 * 自动检查优惠券的任务
 */
internal class AutoCouponCheckTask(val activity: ConvertCouponActivity): Runnable{

    override fun run() {
        // Each run creates a new callback and passes the stored activity through unchanged.
        AccountManager.getInstance().checkAutoCoupon(activity,AutoCouponCallback())
    }

    class AutoCouponCallback : AccountManager.ConvertCodeCallback{
        override fun Error(msg: String, code: Int) {
        }
        override fun Success() {
        }
    }
}
