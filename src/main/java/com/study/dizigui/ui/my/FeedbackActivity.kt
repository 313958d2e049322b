/*
 * Shows a feedback form that focuses its text box at once, opens the soft keyboard half a second
 * later and keeps a live character count. On submit, non-empty text is prefixed with the device
 * maker and model and sent as a "feedback" analytics event map, then the screen closes. Empty text
 * only shows a prompt.
 */
package com.study.dizigui.ui.my

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.dotools.umlibrary.UMPostUtils
import com.study.dizigui.R
import com.study.dizigui.ui.BaseActivity

class FeedbackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        this.findViewById<ImageView>(R.id.back_img).setOnClickListener {
            this.finish()
        }
        // Clearing this flag lets the window take input-method focus, so the delayed showSoftInput
        // call below can bring up the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        this.findViewById<EditText>(R.id.edit_feedback).isFocusable = true
        this.findViewById<EditText>(R.id.edit_feedback).isFocusableInTouchMode = true
        this.findViewById<EditText>(R.id.edit_feedback).requestFocus()

        val handler = Handler()
        // 获取焦点后，延后显示输入法
        handler.postDelayed(Runnable {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(findViewById<EditText>(R.id.edit_feedback), 0)
        }, 500)
        this.findViewById<EditText>(R.id.edit_feedback).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only displays the count, so 37 typed characters show as "37/200". Any cap on
                // length comes from the layout.
                this@FeedbackActivity.findViewById<TextView>(R.id.num_txt).text = "${s?.length}/200"
            }

        })
        this.findViewById<Button>(R.id.submit_btn).setOnClickListener {
            val feedbackStr = this.findViewById<EditText>(R.id.edit_feedback).text.toString()
            // TextUtils.isEmpty treats only zero length as empty, so whitespace-only text is still
            // submitted.
            if(!TextUtils.isEmpty(feedbackStr)){
                submitFeedback(feedbackStr)
                // The toast appears as soon as the event is handed to the analytics call, without
                // waiting for any result.
                Toast.makeText(this@FeedbackActivity,"提交成功", Toast.LENGTH_LONG).show()
                this.finish()
            }else{
                Toast.makeText(this@FeedbackActivity,"请输入您的意见或建议", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun submitFeedback(s:String){
        val params = HashMap<String,String>()
        // Builds the value as "Maker-Model:text", with the device part taken from getDeviceModel.
        params.put("feedback", getDeviceModel()+":"+s)
        UMPostUtils.onEventMap(this,"feedback", params)
    }

    /**
     * 设备型号
     * @return String
     */
    fun getDeviceModel(): String {
        return Build.MANUFACTURER + "-" + Build.MODEL
    }
}
