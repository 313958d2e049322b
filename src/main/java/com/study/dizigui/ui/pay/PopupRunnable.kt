/*
 * Runnable that shows NoBuyTipDialog over BuyActivity; onCreate posts it after 500 ms.
 */
package com.study.dizigui.ui.pay

import com.study.dizigui.dialog.NoBuyTipDialog

internal class PopupRunnable(private val activity: BuyActivity) : Runnable {
    override fun run() {
        NoBuyTipDialog(activity).show()
    }

}
