/*
 * Shows a notice to non-buyers that tapping outside cannot close, with two buttons served by one
 * click-listener class keyed by an index. Index 0 only dismisses. Index 1 first stores true under
 * the "alloned_nobuy_noalert" key through PrefsStore, then dismisses.
 */
package com.study.dizigui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.study.dizigui.R
import com.study.dizigui.support.PrefsStore

//非购买用户提示窗
class NoBuyTipDialog(context: Context) : Dialog(context) {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.no_buyer_tips_popup)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.btn_know).setOnClickListener(
            NoBuyTipClickListener(0, this)
        )
        findViewById<TextView>(R.id.no_alert).setOnClickListener(
            NoBuyTipClickListener(1, this)
        )
    }


    /**
     * The index chooses the action (0 dismiss, 1 store flag and dismiss); other values throw
     * NullPointerException, and the dialog is cast on every click.
     */
    class NoBuyTipClickListener(private val index: Int, private val dialog: Any) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    (dialog as NoBuyTipDialog).dismiss()
                }
                1 -> {
                    // Only this button writes the flag; closing through index 0 or the back key
                    // leaves the stored preference unchanged.
                    PrefsStore.put("alloned_nobuy_noalert", true)
                    (dialog as NoBuyTipDialog).dismiss()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

}
