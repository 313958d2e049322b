/*
 * Base activity that reports each resume and pause to UMPostUtils, always after the framework's
 * own lifecycle call.
 */
package com.study.dizigui.ui

import androidx.appcompat.app.AppCompatActivity
import com.dotools.umlibrary.UMPostUtils

open class BaseActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }
}
