/*
 * Callbacks the login screen receives on success, with source and type, or on failure.
 */
package com.study.dizigui.network.contract

interface LoginView {
    fun LoginSuccess(from: String, type: String)
    fun LoginError(msg: String)
}
