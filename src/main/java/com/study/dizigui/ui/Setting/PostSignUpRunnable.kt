/*
 * Finishes sign-up for MakeUserInfoActivity in two scheduled steps that the activity runs in
 * order. Step 0 shows a welcome toast built from the app name. Step 1 saves the activity's current
 * nickname and sex, then picks the next screen from the activity's from value. Every branch of
 * step 1 sets App.needRefresh and finishes the activity.
 */
package com.study.dizigui.ui.Setting

import android.content.Intent
import android.widget.Toast

import com.study.dizigui.App
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.ui.main.MainActivity
import com.study.dizigui.ui.my.ConvertVipActivity
import com.study.dizigui.ui.pay.BuyActivity
import com.study.dizigui.R

class PostSignUpRunnable(private val step: Int, private val activity: MakeUserInfoActivity) :
    Runnable {

    override fun run() {

        when (step) {
            0 -> {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.app_name) + " 欢迎您的加入!",
                    Toast.LENGTH_LONG
                ).show()
            }

            1 -> {
                // Reads nickname and sex when the delayed step runs, so a sex tapped during the
                // one-second delay is still saved.
                AccountManager.getInstance()
                    .updateUserInfo(activity.nickname, activity.sex, activity, null)
                // "course" returns to whatever screen is underneath, while "pay" and "vip" first
                // open their screens. Any other value, including "null", restarts at MainActivity.
                when (activity.from) {
                    "pay" -> {
                        val intent = Intent(activity, BuyActivity::class.java)
                        activity.startActivity(intent)
                        App.needRefresh = true
                        activity.finish()
                    }

                    "vip" -> {
                        val intent = Intent(activity, ConvertVipActivity::class.java)
                        activity.startActivity(intent)
                        App.needRefresh = true
                        activity.finish()
                    }

                    "course" -> {
                        App.needRefresh = true
                        activity.finish()
                    }

                    else -> {
                        val intent = Intent(activity, MainActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK drops the existing back stack, so
                        // MainActivity becomes the only screen and back does not return to
                        // sign-up.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                        App.needRefresh = true
                        activity.finish()
                    }
                }
            }
            else -> throw NullPointerException()
        }

    }
}
