/*
 * Phone-number login screen with two actions: one asks AccountManager to send a verification code
 * to the typed number, the other submits the number and code through phoneLogin. A successful
 * login opens MakeUserInfoActivity with the launch origin and the phone as extras, then finishes.
 * Every toast and navigation started from a callback goes through runOnUiThread, so the callbacks
 * can be invoked from any thread.
 */
package com.study.dizigui.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.study.dizigui.App
import com.study.dizigui.R
import com.study.dizigui.bean.SendCodeEntity
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.support.WeChatUtils
import com.study.dizigui.ui.Setting.MakeUserInfoActivity

class LoginPhoneActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_phone)
        // A missing "from" extra defaults to "home"; it is read once here and only forwarded after
        // a successful login.
        val from = intent.getStringExtra("from") ?: "home"
        val phoneEdit = findViewById<EditText>(R.id.phone_edit)
        findViewById<View>(R.id.getcode_txt).setOnClickListener {
            // Only the code request checks the number; the login button submits whatever text is
            // in the field.
            if (!WeChatUtils.isPhoneNumber(phoneEdit.text.toString())) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            AccountManager.getInstance().sendCaptcha(phoneEdit.text.toString(), object : AccountManager.QueryCallback {
                override fun querySuccess(json: String) {
                    val entity = AccountManager.getInstance().mGson.fromJson(json, SendCodeEntity::class.java)
                    // A delivered response can still be a refusal: only statusCode 200 counts as
                    // sent, otherwise the server's errorMsg is shown.
                    toast(if (entity.statusCode == 200) "验证码已发送" else entity.errorMsg.toString())
                }

                // The failure message is dropped in favour of a fixed text.
                override fun queryError(msg: String) = toast("验证码发送失败")
            })
        }
        findViewById<View>(R.id.login_btn).setOnClickListener {
            val phone = phoneEdit.text.toString()
            val captcha = findViewById<EditText>(R.id.code_edit).text.toString()
            AccountManager.getInstance().phoneLogin(phone, captcha, object : AccountManager.QueryCallback {
                override fun querySuccess(json: String) = runOnUiThread {
                    // App.loginFrom is set to "home" whatever the origin was; the real origin
                    // travels on in the "from" extra.
                    App.loginFrom = "home"
                    startActivity(Intent(this@LoginPhoneActivity, MakeUserInfoActivity::class.java)
                        .putExtra("from", from).putExtra("phone", phone))
                    finish()
                }

                override fun queryError(msg: String) = toast(msg)
            })
        }
    }

    private fun toast(msg: String) = runOnUiThread { Toast.makeText(this, msg, Toast.LENGTH_LONG).show() }
}
