/*
 * Prompt saying that a redemption code was found and that logging in will redeem it.
 */
package com.study.dizigui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.study.dizigui.R

class HomePromptDialog(context: Context) :
    PromptDialog(context, "检测到兑换码，登录后即可兑换", true, {}), LoginConvertDialog.LoginConvertListener {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Opens LoginConvertDialog with this dialog as the listener, so onConvertLogin closes this
        // dialog.
        findViewById<TextView>(R.id.ok_txt).setOnClickListener { LoginConvertDialog(context, this).show() }
    }

    override fun onConvertLogin() = dismiss()
}
