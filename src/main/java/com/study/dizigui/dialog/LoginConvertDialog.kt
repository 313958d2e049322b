/*
 * Shows a login prompt dialog with two choices: go to phone login, or give up and wipe the
 * clipboard. onCreate wires both controls to one click-listener class and tells them apart by an
 * index. Index 0 opens LoginPhoneActivity with the "from" extra set to "home", also sets
 * App.loginFrom, dismisses, then calls the optional listener. Index 1 clears both App.copiedText
 * and the system clipboard before dismissing. Tapping outside does not close the dialog.
 */
package com.study.dizigui.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.study.dizigui.App
import com.study.dizigui.R
import com.study.dizigui.ui.LoginPhoneActivity
import vendor.logging.core.Logger

/**
 * The listener may be null, in which case the login choice still opens the activity but sends no
 * callback.
 */
class LoginConvertDialog(context: Context, listener: LoginConvertListener?) : Dialog(context) {
    val listener: LoginConvertListener? = listener

    interface LoginConvertListener {
        fun onConvertLogin()
    }
    /**
     * Clears the app-level copied text and replaces the system primary clip with an empty
     * plain-text clip, so a later read of either source finds nothing to reuse.
     */
    fun clearClipboard() {
        App.copiedText = ""
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""))
        Logger.log("删除剪贴版")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.login_convert_dialog)
        // Only outside taps are blocked; the back key can still cancel the dialog, which skips
        // both button actions.
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.login_convert_btn).setOnClickListener(
            LoginConvertClickListener(0, this)
        )
        findViewById<TextView>(R.id.abandon_txt).setOnClickListener(
            LoginConvertClickListener(1, this)
        )
    }


    /**
     * The index chooses the action (0 login, 1 abandon); any other value throws
     * NullPointerException, and a dialog that is not a LoginConvertDialog throws
     * ClassCastException on click.
     */
    class LoginConvertClickListener(private val index: Int, private val dialog: Any) :
        View.OnClickListener  {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    val intent =
                        Intent((dialog as LoginConvertDialog).context, LoginPhoneActivity::class.java)
                    intent.putExtra("from", "home")
                    App.loginFrom="home"
                    // Starts the activity through the dialog's context before dismissing.
                    dialog.context.startActivity(intent)
                    dialog.dismiss()
                    // Runs after dismiss, so the outer caller is told only once the dialog is
                    // gone.
                    dialog.listener?.let { listener ->
                        // 通知外层弹窗已转去登录
                        listener.onConvertLogin()
                    }
                }
                1 -> {
                    (dialog as LoginConvertDialog).clearClipboard()
                    dialog.dismiss()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

}
