/*
 * Handles a skip tap: it marks the SplashScreen done, logs the flash_skip event, then jumps away.
 */
package com.vallelia.news.splashlibrary.splash

import android.view.View
import com.dotools.umlibrary.UMPostUtils

/**
 * skipClickListener
 */
internal class SkipClickListener(private val splashScreen: SplashScreen) : View.OnClickListener {

    override fun onClick(v: View) {

        splashScreen.splashDone = true


        UMPostUtils.onEvent(splashScreen.context, "flash_skip")


        // The jump runs last, after the done flag and the event are recorded.
        splashScreen.jump("SplashSkip")
    }
}
