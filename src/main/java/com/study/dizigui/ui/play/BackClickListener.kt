/*
 * Click handler that closes the PlayerActivity it was constructed with, calling finish on every
 * click.
 */
package com.study.dizigui.ui.play

import android.view.View

internal class BackClickListener : View.OnClickListener {
    val activity: PlayerActivity

    constructor(activity: PlayerActivity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        activity.finish()
    }
}
