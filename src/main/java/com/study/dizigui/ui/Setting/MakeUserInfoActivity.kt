/*
 * Collects a new account's nickname and sex after sign-up, sharing its sex, nickname and from
 * fields with PostSignUpRunnable and SexChoiceClickListener. onCreate first saves the incoming
 * phone extra as the nickname and routes the sex, close and skip taps to SexChoiceClickListener
 * steps 0 to 3. On OK it validates the typed name, then schedules a welcome toast and, a second
 * later, the final save and navigation.
 */
package com.study.dizigui.ui.Setting

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast

import com.dotools.umlibrary.UMPostUtils
import com.study.dizigui.R
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.support.WeChatUtils
import com.study.dizigui.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_make_userinfo.*

import java.util.regex.Pattern

class MakeUserInfoActivity : BaseActivity() {

    /**
     * Stays "男" until a sex button is tapped, because SexChoiceClickListener steps 0 and 1
     * overwrite it.
     */
    var sex = "男"
    var nickname: String = "用户1"
    var from = "home"
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_make_userinfo)
        // If the extra is missing, toString() on null gives the text "null", which matches none of
        // the named cases and so takes the else branches in the listeners.
        from = intent?.getStringExtra("from").toString()
        nickname = intent?.getStringExtra("phone").toString()
        // Saves the phone-derived nickname with an empty sex and no callback, so the account has a
        // name even if the user skips or closes.
        AccountManager.getInstance().updateUserInfo(nickname, "", this, null)

        txt_boy.setOnClickListener(
            SexChoiceClickListener(
                0,
                this
            )
        )
        txt_girl.setOnClickListener(
            SexChoiceClickListener(
                1,
                this
            )
        )
        ok_btn.setOnClickListener {
            nickname = edit_name.text.toString()
            if (!TextUtils.isEmpty(nickname)) {
                // A single match anywhere rejects the name: any listed ASCII or full-width
                // punctuation, space, underscore, newline, return or tab. For example, "小明_1"
                // fails on the underscore.
                val p = Pattern.compile("[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t")
                val m = p.matcher(nickname)
                val b = m.find()
                if (b) {
                    Toast.makeText(this, "名称中不可包含非法字符", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                if (WeChatUtils.containsEmoji(nickname)) {
                    Toast.makeText(this, "名称中不可包含emoj表情", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                // Step 0 shows the toast at once. Step 1 saves the name and sex and navigates 1000
                // ms later, so the toast is already showing when the screen closes.
                this@MakeUserInfoActivity.runOnUiThread(PostSignUpRunnable(0, this))
                val handler = Handler()
                handler.postDelayed(PostSignUpRunnable(1, this), 1000)
            } else {
                Toast.makeText(this, "昵称不可为空", Toast.LENGTH_LONG).show()
            }
        }

        close_btn.setOnClickListener(
            SexChoiceClickListener(
                2,
                this
            )
        )

        findViewById<TextView>(R.id.skip_txt).setOnClickListener(
            SexChoiceClickListener(
                3,
                this
            )
        )

        // Logged during onCreate, so it records the default sex and the phone-derived nickname,
        // not what the user picks later.
        val map = HashMap<String, String>()
        map["sex"] = sex
        map["nickname"] = nickname
        UMPostUtils.onEventMap(this, "sign_up_succeed", map)
    }
}
