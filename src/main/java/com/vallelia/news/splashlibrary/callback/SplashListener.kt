/*
 * Notifies a host of splash screen events: shown, finished, clicked and skipped.
 */
package com.vallelia.news.splashlibrary.callback

interface SplashListener {
    fun onShow()
    fun onFinish()

    //点击事件
    fun onClick()
    fun onSkip()
}
