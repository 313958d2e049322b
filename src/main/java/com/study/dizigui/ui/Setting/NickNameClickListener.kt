/*
 * Click handler for SetNickNameActivity chosen by step: 0 closes the screen, 1 empties the
 * nickname field, and any other step throws NullPointerException.
 */
package com.study.dizigui.ui.Setting

import android.view.View
import android.widget.EditText

import com.study.dizigui.R

class NickNameClickListener(private val step: Int, private val activity: SetNickNameActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (step) {
            0 -> activity.finish()

            1 -> activity.findViewById<EditText>(R.id.nickname_txt).setText("")

            else -> throw NullPointerException()
        }
    }
}
