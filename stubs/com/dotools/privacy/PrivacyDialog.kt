// Stand-in for the maker's privacy dialog (com.dotools.privacy.PrivacyDialog): shows the text, agree / disagree (disagree closes the screen).
package com.dotools.privacy

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

class PrivacyDialog(context: Context, content: String) : AlertDialog(context) {
    private var callback: PrivacyCallback? = null

    init {
        setTitle("隐私政策")
        setMessage(content)
        setCancelable(false)
        setButton(BUTTON_POSITIVE, "同意") { _, _ -> callback?.onAgree() }
        setButton(BUTTON_NEGATIVE, "不同意") { _, _ ->
            callback?.onDisagree()
            (context as? Activity)?.finish()
        }
    }

    fun setCallback(callback: PrivacyCallback) {
        this.callback = callback
    }

    interface PrivacyCallback {
        fun onDisagree()
        fun onAgree()
    }
}
