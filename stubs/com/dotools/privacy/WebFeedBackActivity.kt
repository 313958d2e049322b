// Stand-in for the maker's web feedback page (com.dotools.privacy.WebFeedBackActivity): the text is sent as a "feedback" analytics event.
package com.dotools.privacy

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.dotools.umlibrary.UMPostUtils

class WebFeedBackActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val edit = EditText(this).apply { hint = "请输入您的意见或建议" }
        val submit = Button(this).apply { text = "提交" }
        submit.setOnClickListener {
            UMPostUtils.onEventMap(this, "feedback", mapOf("feedback" to edit.text.toString()))
            Toast.makeText(this, "提交成功", Toast.LENGTH_LONG).show()
            finish()
        }
        showPage("意见反馈", edit, submit)
    }
}
