/*
 * Click handler for SetSexActivity chosen by step: 0 closes the screen. Steps 1 and 2 store "男" or
 * "女" in the activity's sex and show only the matching button, hiding the other. Any other step
 * throws NullPointerException.
 */
package com.study.dizigui.ui.Setting

import android.view.View
import android.widget.Button

import com.study.dizigui.R

class SexClickListener(private val step: Int, private val activity: SetSexActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (step) {
            0 -> activity.finish()

            1 -> {
                activity.sex = "男"
                activity.findViewById<Button>(R.id.boy_btn).visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.girl_btn).visibility = View.GONE
            }

            2 -> {
                activity.sex = "女"
                activity.findViewById<Button>(R.id.girl_btn).visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.boy_btn).visibility = View.GONE
            }

            else -> throw NullPointerException()
        }
    }
}
