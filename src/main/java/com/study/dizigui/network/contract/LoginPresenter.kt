/*
 * Contract for starting a WeChat login or registration, or for logging in with a code.
 */
package com.study.dizigui.network.contract

import android.content.Context

interface LoginPresenter {
    fun loginWithWeChat()
    fun registerWithWeChat()
    fun loginWithCode(cxt: Context, code: String)
}
