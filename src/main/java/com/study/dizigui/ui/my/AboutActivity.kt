/*
 * Builds an about screen whose back icon closes the activity and whose text views show the app
 * version and the app name.
 */
package com.study.dizigui.ui.my

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.study.dizigui.R
import com.study.dizigui.support.AppUtils
import com.study.dizigui.ui.BaseActivity

class AboutActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        findViewById<ImageView>(R.id.back_img).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.vnTxt).apply {
            // Inside apply, this is the TextView, so the activity is named explicitly; a version
            // name of 1.2 displays as "v 1.2".
            text = "v ${AppUtils.getVersionName(this@AboutActivity)}"
        }
        findViewById<TextView>(R.id.nameTxt).apply {
            text = context.getString(R.string.app_name)
        }
    }
}
