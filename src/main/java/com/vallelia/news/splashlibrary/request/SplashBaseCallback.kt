/*
 * Subclasses attach a SplashDataCallback, request a splash, fall back to another SDK, and detach.
 */
package com.vallelia.news.splashlibrary.request

abstract class SplashBaseCallback {
    abstract fun attachView(viewBase: SplashDataCallback)
    abstract fun detach()
    abstract fun requestSplash()
    abstract fun fallbackToNextSdk()
}
