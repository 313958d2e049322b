// Stand-in for the maker's rating prompt (com.dotools.privacy.MarketDialog): rate (opens the store), feedback, cancel, "don't ask again".
package com.dotools.privacy

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.CheckBox

class MarketDialog(context: Context, listener: Listener) : AlertDialog(context) {
    init {
        setMessage("喜欢这个应用吗？给我们评个分吧")
        setView(CheckBox(context).apply {
            text = "不再提示"
            setOnCheckedChangeListener { _, checked -> listener.onNeverShowAgain(checked) }
        })
        setButton(BUTTON_POSITIVE, "去评分") { _, _ ->
            listener.onRate()
            runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        setButton(BUTTON_NEUTRAL, "意见反馈") { _, _ -> listener.onFeedback() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> listener.onCancel() }
    }

    interface Listener {
        fun onCancel()
        fun onNeverShowAgain(checked: Boolean)
        fun onFeedback()
        fun onRate()
    }
}
