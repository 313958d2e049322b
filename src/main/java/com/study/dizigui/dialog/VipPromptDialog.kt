/*
 * Shows a VIP prompt dialog with three controls that share one click-listener class, told apart by
 * index: get_vip is 0, buy_txt is 1 and close_img is 2. Each control dismisses the dialog. Only
 * index 0 then calls onGetVipClick on the optional listener. Tapping outside does not close the
 * dialog.
 */
package com.study.dizigui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.study.dizigui.R
import com.study.dizigui.ui.pay.BuyActivity

class VipPromptDialog(context: Context, listener: VipPromptListener?) : Dialog(context) {
    /**
     * The listener may be null; the get_vip button then only dismisses.
     */
    val listener: VipPromptListener? = listener

    interface VipPromptListener {
        fun onGetVipClick()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.vip_prompt_dialog)
        setCanceledOnTouchOutside(false)
        findViewById<Button>(R.id.get_vip).setOnClickListener(
            VipPromptClickListener(0, this)
        )
        findViewById<TextView>(R.id.buy_txt).setOnClickListener(
            VipPromptClickListener(1, this)
        )
        findViewById<ImageView>(R.id.close_img).setOnClickListener(
            VipPromptClickListener(2, this)
        )
    }


    /**
     * Indexes outside 0 to 2 throw NullPointerException on click, and a dialog that is not a
     * VipPromptDialog throws ClassCastException.
     */
    class VipPromptClickListener(private val index: Int, private val dialog: Any) :
        View.OnClickListener  {
        override fun onClick(view: View) {
            when (index) {
                // Dismisses before calling back, so the listener runs with the dialog already
                // closed.
                0 -> {
                    (dialog as VipPromptDialog).dismiss()
                    dialog.listener?.let { listener ->
                        listener.onGetVipClick()
                    }
                }
                // Indexes 1 and 2 act alike: they dismiss without calling the listener, so the buy
                // text starts no purchase itself.
                1 -> {
                    (dialog as VipPromptDialog).dismiss()
                }
                2 ->{
                    (dialog as VipPromptDialog).dismiss()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

}
