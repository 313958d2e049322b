/*
 * Handles every tap on MakeUserInfoActivity except OK, chosen by step. Steps 0 and 1 record the
 * sex on the activity and swap the pink and grey styles so only the chosen button is highlighted.
 * Step 2 just closes the screen. Step 3 skips the rest of sign-up without saving and routes by the
 * activity's from value. Any other step throws NullPointerException.
 */
package com.study.dizigui.ui.Setting

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.study.dizigui.App
import com.study.dizigui.R
import com.study.dizigui.ui.main.MainActivity
import com.study.dizigui.ui.my.ConvertVipActivity
import com.study.dizigui.ui.pay.BuyActivity

class SexChoiceClickListener(private val step: Int, private val activity: MakeUserInfoActivity) :
    View.OnClickListener {


    override fun onClick(view: View) {
        when (step) {
            // Boy selected: it gets the pink background and white text, while girl gets the grey
            // background and #999999 text. Step 1 mirrors this.
            0 -> {
                activity.sex = "男"
                activity.findViewById<TextView>(R.id.txt_boy)
                    .setBackgroundResource(R.drawable.round_pink_item)
                activity.findViewById<TextView>(R.id.txt_boy)
                    .setTextColor(Color.parseColor("#ffffff"))
                activity.findViewById<TextView>(R.id.txt_girl)
                    .setBackgroundResource(R.drawable.round_grey_item)
                activity.findViewById<TextView>(R.id.txt_girl)
                    .setTextColor(Color.parseColor("#999999"))

            }

            1 -> {
                activity.sex = "女"
                activity.findViewById<TextView>(R.id.txt_boy)
                    .setBackgroundResource(R.drawable.round_grey_item)
                activity.findViewById<TextView>(R.id.txt_boy)
                    .setTextColor(Color.parseColor("#999999"))
                activity.findViewById<TextView>(R.id.txt_girl)
                    .setBackgroundResource(R.drawable.round_pink_item)
                activity.findViewById<TextView>(R.id.txt_girl)
                    .setTextColor(Color.parseColor("#ffffff"))
            }
            2 -> activity.finish()

            // Skipping saves no sex, because only the phone nickname saved in onCreate is kept. It
            // still sets App.needRefresh before any branch runs.
            3 -> {
                App.needRefresh = true
                // The routing matches PostSignUpRunnable step 1, except the fallback also forwards
                // from to MainActivity.
                when (activity.from) {
                    "course" -> {
                        activity.finish()
                    }

                    "pay" -> {
                        activity.startActivity(Intent(activity, BuyActivity::class.java))
                        activity.finish()
                    }

                    "vip" -> {
                        activity.startActivity(Intent(activity, ConvertVipActivity::class.java))
                        activity.finish()
                    }

                    else -> {
                        val intent = Intent(activity, MainActivity::class.java)
                        // from is sent on as well, so MainActivity receives "home", "null" or
                        // whatever other value led here.
                        intent.putExtra("from", activity.from)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }

            }
            else -> throw NullPointerException()
        }
    }
}
