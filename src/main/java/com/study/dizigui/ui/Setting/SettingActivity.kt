/*
 * Shows the signed-in user's nickname and sex and lets the user open the editors for them, log
 * out, or delete the account. loadUserInfo copies values from App.userInfo into two fields, and
 * bindViews then writes them to the views and attaches every click handler; both run in onCreate
 * and again in onResume. Account deletion goes from the delete button to a confirmation dialog
 * built in showDeleteDialog, then to AccountManager.delUser, whose callback switches to the UI
 * thread. The delete button is made unclickable while that flow is open, and each way out of it
 * makes the button clickable again.
 */
package com.study.dizigui.ui.Setting

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.dotools.umlibrary.UMPostUtils
import com.study.dizigui.App
import com.study.dizigui.R
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.ui.BaseActivity
import com.study.dizigui.ui.main.MainActivity

/**
 * 设置页面
 */
class SettingActivity : BaseActivity() {

    /**
     * Filled only by loadUserInfo and read only by bindViews. When the user is not logged in they
     * keep their defaults, so the default userSex of 0 is shown as the female label.
     */
    private var nickname: String = ""
    private var userSex: Int = 0

    /**
     * loadUserInfo has to run before bindViews so that the views show the cached values rather
     * than the defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        loadUserInfo()
        bindViews();
    }

    /**
     * Reloads after SetNickNameActivity or SetSexActivity return, so edits made there appear here;
     * calling setOnClickListener again replaces the listeners attached earlier.
     */
    override fun onResume() {
        super.onResume()
        loadUserInfo()
        bindViews()

    }

    private fun bindViews() {
        val nickname_txt = findViewById<View>(R.id.nickname_txt) as TextView
        nickname_txt.text = nickname
        val sex_txt = findViewById<View>(R.id.sex_txt) as TextView
        // Maps the sex code to a label: 1 gives "男", 0 or 2 gives "女", and -1 or any other value
        // gives an empty string.
        sex_txt.text = if (userSex == -1) {
            ""
        } else if (userSex == 1) {
            "男"
        } else if (userSex == 0 || userSex == 2) {
            "女"
        } else {
            ""
        }
        val back_img = findViewById<View>(R.id.back_img) as ImageView
        val nickname_layout = findViewById<View>(R.id.nickname_layout) as RelativeLayout
        val sex_layout = findViewById<View>(R.id.sex_layout) as RelativeLayout
        val quit_btn = findViewById<View>(R.id.quit_btn) as Button
        val deluser_btn = findViewById<View>(R.id.deluser_btn) as Button
        back_img.setOnClickListener { finish() }
        nickname_layout.setOnClickListener {
            startActivity(Intent(this@SettingActivity, SetNickNameActivity::class.java))
        }
        sex_layout.setOnClickListener {
            startActivity(Intent(this@SettingActivity, SetSexActivity::class.java))
        }
        // Clears the login through AccountManager, then starts MainActivity with the clear-task
        // flag and finishes this screen.
        quit_btn.setOnClickListener {
            AccountManager.getInstance().quitLogin()
            val intent = Intent(this@SettingActivity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
        // The event is logged on every tap, but the dialog opens only when user data exists, and
        // its userId is passed on to the delete request.
        deluser_btn.setOnClickListener {
            UMPostUtils.onEvent(this@SettingActivity, "delete_account_click")
            val userInfo = App.userInfo
            if (userInfo != null && userInfo.data != null) {
                // 防止重复点击，对话框关闭或请求结束后恢复
                deluser_btn.isClickable = false
                showDeleteDialog(userInfo.data.userId)
            }
        }

    }


    private fun loadUserInfo() {
        if (App.loggedIn) {
            val userInfo = App.userInfo;
            if (userInfo != null && userInfo.data != null) {
                nickname = userInfo.data.userNickName
                userSex = userInfo.data.userSex
            }
        }
    }


    /**
     * Builds a custom-layout dialog that cannot be dismissed by touching outside it; its confirm
     * button sends the delete request for userId.
     */
    private fun showDeleteDialog(userId: String) {
        // 准备布局
        val view = View.inflate(
                this,
                R.layout.del_user_dialog, null)
        val del_user_dialog_close: ImageView = view.findViewById(R.id.del_user_dialog_close)
        val del_user_dialog_sure: Button = view.findViewById(R.id.del_user_dialog_sure)
        val dialog = AlertDialog.Builder(
                this, R.style.MyDialog)
                .setView(view).create()
        dialog.setCanceledOnTouchOutside(false)
        // A cancel, such as the back key, makes the delete button clickable again right away.
        dialog.setOnCancelListener { (findViewById<View>(R.id.deluser_btn) as Button).isClickable = true }
        // dismiss() does not call the cancel listener, so this path restores the button itself
        // after a 500 ms delay.
        del_user_dialog_close.setOnClickListener {
            dialog.dismiss()
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    val deluser_btn = findViewById<View>(R.id.deluser_btn) as Button
                    deluser_btn.isClickable = true;
                }
            }, 500)
        }
        val view_click = object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss();
                UMPostUtils.onEvent(this@SettingActivity, "sure_delete")
                // Both callback branches use runOnUiThread before they touch views or show toasts.
                AccountManager.getInstance().delUser(userId, object : AccountManager.ExcuteCallback {
                    override fun error(msg: String) {
                        this@SettingActivity.runOnUiThread(object : Runnable {
                            override fun run() {
                                // The message "502" is shown as the network-busy string resource,
                                // and any other message is shown as it arrives. The button becomes
                                // clickable again 1000 ms later.
                                if (msg == "502") {
                                    Toast.makeText(this@SettingActivity, R.string.recharge_network_busy, Toast.LENGTH_LONG).show()
                                } else {
                                    Toast.makeText(this@SettingActivity, msg, Toast.LENGTH_LONG).show()
                                }
                                Handler().postDelayed(object : Runnable {
                                    override fun run() {
                                        val deluser_btn = findViewById<View>(R.id.deluser_btn) as Button
                                        deluser_btn.isClickable = true;
                                    }
                                }, 1000)
                            }
                        });
                    }

                    override fun success(json: String) {
                        this@SettingActivity.runOnUiThread(object : Runnable {
                            override fun run() {
                                // After a 1000 ms delay, re-enables the button, shows the deleted
                                // toast and restarts MainActivity with the clear-task flag, as
                                // logout does.
                                Handler().postDelayed(object : Runnable {
                                    override fun run() {
                                        val deluser_btn = findViewById<View>(R.id.deluser_btn) as Button
                                        deluser_btn.isClickable = true;
                                        Toast.makeText(this@SettingActivity, "用户已注销", Toast.LENGTH_LONG).show()
                                        val intent = Intent(this@SettingActivity, MainActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        startActivity(intent)
                                        finish()
                                    }
                                }, 1000)
                            }
                        });
                    }
                });

            }
        }
        del_user_dialog_sure.setOnClickListener(view_click)
        // Makes the dialog window wrap its content and center it on screen; the !! fails at once
        // if the dialog has no window.
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        if (!dialog.isShowing) dialog.show()
    }
}
