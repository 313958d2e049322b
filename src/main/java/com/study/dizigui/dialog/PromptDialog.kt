/*
 * Modal message dialog with an OK button that runs a callback and an optional Cancel button. Views
 * are inflated in onCreate, so they exist only once the dialog is first shown. Touches outside
 * don't close it. OK dismisses before calling onOk, and Cancel only dismisses.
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

open class PromptDialog(
    context: Context,
    private val message: String,
    private val withCancel: Boolean,
    private val onOk: () -> Unit
) : Dialog(context) {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.prompt_dialog)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.msg_txt).text = message
        findViewById<TextView>(R.id.ok_txt).setOnClickListener {
            dismiss()
            onOk()
        }
        findViewById<TextView>(R.id.cancel_txt).apply {
            visibility = if (withCancel) View.VISIBLE else View.GONE
            setOnClickListener { dismiss() }
        }
    }
}
