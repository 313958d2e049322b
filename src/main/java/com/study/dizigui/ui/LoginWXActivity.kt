/*
 * Login screen that delegates to a LoginPresenter: it registers with WeChat on creation, starts a
 * login on tap, and passes any code arriving in an intent's "code" extra to the presenter. The
 * presenter answers through LoginSuccess or LoginError, and both switch to the UI thread before
 * touching the screen.
 */
package com.study.dizigui.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.study.dizigui.App
import com.study.dizigui.R
import com.study.dizigui.login.presenter.WxLoginPresenter
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.network.contract.LoginPresenter
import com.study.dizigui.network.contract.LoginView
import com.study.dizigui.ui.main.MainActivity
import com.study.dizigui.ui.my.ConvertVipActivity
import com.study.dizigui.ui.pay.BuyActivity

class LoginWXActivity : BaseActivity(), LoginView {

    private lateinit var presenter: LoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept on App rather than in a field; a missing extra means "home", and the phone link
        // forwards the same value.
        App.loginFrom = intent.getStringExtra("from") ?: "home"
        setContentView(R.layout.activity_login_wx)
        presenter = WxLoginPresenter(this, this)
        presenter.registerWithWeChat()
        findViewById<View>(R.id.login_wx_layout).setOnClickListener { presenter.loginWithWeChat() }
        findViewById<View>(R.id.phone_txt).setOnClickListener {
            startActivity(Intent(this, LoginPhoneActivity::class.java).putExtra("from", App.loginFrom))
            finish()
        }
        // Sends the launch intent down the same path, so a code present at creation is handled
        // too; presenter must be assigned before this call.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getStringExtra("code")?.let { presenter.loginWithCode(this, it) }
    }

    override fun LoginSuccess(from: String, type: String) = runOnUiThread {
        AccountManager.getInstance().saveUserInfo()
        // "course" starts nothing, so finishing returns to the screen beneath; any other value,
        // "home" included, opens MainActivity.
        when (from) {
            "pay" -> startActivity(Intent(this, BuyActivity::class.java))
            "vip" -> startActivity(Intent(this, ConvertVipActivity::class.java))
            "course" -> {}
            else -> startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun LoginError(msg: String) = runOnUiThread {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }
}
