/*
 * Runnable that starts an automatic VIP code check for a ConvertVipActivity, using the same
 * AccountManager call as AutoVipCodeCheckTask.
 */
package com.study.dizigui.ui.my

import com.study.dizigui.manager.AccountManager

/**
 * 自动检查VIP兑换码的任务
 */
internal class ConvertVipCheckTask(val activity: ConvertVipActivity): Runnable{

    override fun run() {
        // Each run creates a new callback and passes the stored activity through unchanged.
        AccountManager.getInstance().checkAutoVipCode(activity,ConvertVipCallback())
    }

    class ConvertVipCallback : AccountManager.ConvertCodeCallback{
        override fun Error(msg: String, code: Int) {
        }
        override fun Success() {
        }
    }
}
