/*
 * Shows the market dialog at most once per day while the "show_market" flag stays true. The time
 * it was last shown is stored in seconds under "show_market_lasttime". Choosing rate or feedback
 * turns the flag off, and so does checking never-show-again.
 */
package com.study.dizigui.support

import android.content.Context
import android.content.Intent
import com.dotools.privacy.MarketDialog
import com.dotools.privacy.WebFeedBackActivity
import utils.date.compare.DateCompare

object MarketPrompt {

    // Times are compared in seconds.
    fun show(cxt: Context) {
        if (PrefsStore.getBoolean("show_market", true) &&
            !DateCompare.isSameDay(PrefsStore.getLong("show_market_lasttime", 0L), System.currentTimeMillis() / 1000)
        ) {
            MarketDialog(cxt, PromptListener(cxt)).show()

            // The time is saved when the dialog opens, not when the user answers, so cancelling
            // still uses up that day.
            PrefsStore.put("show_market_lasttime", System.currentTimeMillis() / 1000)
        }
    }

    private class PromptListener(private val context: Context) : MarketDialog.Listener {
        override fun onCancel() {
        }

        override fun onNeverShowAgain(checked: Boolean) {
            // Clearing the checkbox sets the flag back to true.
            PrefsStore.put("show_market", !checked)
        }

        override fun onFeedback() {
            PrefsStore.put("show_market", false)
            context.startActivity(Intent(context, WebFeedBackActivity::class.java))
        }

        override fun onRate() {
            PrefsStore.put("show_market", false)
        }

    }
}
