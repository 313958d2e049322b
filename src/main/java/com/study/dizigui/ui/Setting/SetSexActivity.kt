/*
 * Shows a screen for choosing the user's sex. It reads the stored sex code into a text label and
 * shows the marker button for that label. On confirm, it sends the label and the existing nickname
 * through AccountManager; success closes the screen and failure shows a toast.
 */
package com.study.dizigui.ui.Setting

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import com.study.dizigui.App
import com.study.dizigui.R
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.ui.BaseActivity

class SetSexActivity : BaseActivity() {
    /**
     * Holds the label sent on confirm. It keeps this default when the stored code is null or not
     * 0, 1 or 2.
     */
    var sex = "男"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sex_mine)

        //获取当前性别
        when (App.userInfo.data?.userSex) {
            // Codes 0 and 2 give the same label, so only code 1 gives the default label.
            0 -> sex = "女"
            1 -> sex = "男"
            2 -> sex = "女"
        }

        findViewById<ImageView>(R.id.back_img).setOnClickListener(SexClickListener(0, this))
        findViewById<Button>(R.id.ok_btn).setOnClickListener {
            AccountManager.getInstance()
                .updateUserInfo(
                    App.userInfo.data.userNickName,
                    sex,
                    this@SetSexActivity,
                    object : AccountManager.QueryCallback {
                        override fun querySuccess(json: String) {
                            finish()
                        }

                        override fun queryError(msg: String) {
                            // The toast goes through runOnUiThread so it can show even if the
                            // callback runs off the main thread.
                            runOnUiThread { Toast.makeText(this@SetSexActivity, "更新失败", Toast.LENGTH_LONG).show() }
                        }
                    })
        }
        if (sex == "男") {
            findViewById<Button>(R.id.boy_btn).visibility = View.VISIBLE
            findViewById<Button>(R.id.girl_btn).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.girl_btn).visibility = View.VISIBLE
            findViewById<Button>(R.id.boy_btn).visibility = View.GONE
        }
        findViewById<RelativeLayout>(R.id.boy_layout).setOnClickListener(
            SexClickListener(
                1,
                this
            )
        )
        findViewById<RelativeLayout>(R.id.girl_layout).setOnClickListener(
            SexClickListener(
                2,
                this
            )
        )

    }
}
