/*
 * Lets a signed-in user change their nickname. onCreate fills the field from App.userInfo with the
 * cursor at its end, wires close and clear to NickNameClickListener steps 0 and 1, and validates
 * on OK. A name that passes the punctuation and emoji checks is sent through AccountManager, and
 * the screen closes only when the server reports success.
 */
package com.study.dizigui.ui.Setting

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.study.dizigui.App
import com.study.dizigui.R
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.support.WeChatUtils
import com.study.dizigui.ui.BaseActivity

import java.util.regex.Pattern

class SetNickNameActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nickname_mine)

        //设置当前昵称
        findViewById<EditText>(R.id.nickname_txt).setText(App.userInfo?.data?.userNickName)
        // The !! throws when App.userInfo, its data or userNickName is null, so this screen needs
        // a loaded profile with a nickname.
        findViewById<EditText>(R.id.nickname_txt)
            .setSelection(App.userInfo?.data?.userNickName!!.length)
        findViewById<TextView>(R.id.close_txt).setOnClickListener(
            NickNameClickListener(
                0,
                this
            )
        )
        findViewById<Button>(R.id.ok_btn).setOnClickListener {
            val nickname = findViewById<EditText>(R.id.nickname_txt).text.toString()
            // Same rule as MakeUserInfoActivity: any listed ASCII or full-width punctuation,
            // space, underscore or newline/return/tab anywhere rejects the name.
            val p =
                Pattern.compile("[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t")
            val m = p.matcher(nickname)
            val b = m.find()
            if (b) {

                Toast.makeText(this@SetNickNameActivity, "名称中不可包含非法字符", Toast.LENGTH_LONG)
                    .show()

                return@setOnClickListener
            }
            if (WeChatUtils.containsEmoji(nickname)) {
                Toast.makeText(this@SetNickNameActivity, "名称中不可包含emoj表情", Toast.LENGTH_LONG)
                    .show()

                return@setOnClickListener
            }
            // An empty string is passed for sex. The callback finishes the screen on success, and
            // on failure leaves it open with the typed text intact.
            AccountManager.getInstance()
                .updateUserInfo(nickname, "", this@SetNickNameActivity,
                    object : AccountManager.QueryCallback {
                        override fun querySuccess(json: String) {
                            finish()
                        }

                        override fun queryError(msg: String) {
                            // The toast is posted through runOnUiThread so it is shown on the main
                            // thread even when the error callback arrives on another thread.
                            runOnUiThread {
                                Toast.makeText(
                                    this@SetNickNameActivity,
                                    "更新失败,请确定输入内容有效,不支持表情等非法字符",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    })
        }
        findViewById<Button>(R.id.clear_btn).setOnClickListener(
            NickNameClickListener(
                1,
                this
            )
        )

    }
}
