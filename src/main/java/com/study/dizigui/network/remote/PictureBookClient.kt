/*
 * Issues course and history requests with OkGo, all under the shared API base passed through
 * App.serverUrl. Each request reports through Result, which adapts OkGo's StringCallback to two
 * plain functions.
 */
package com.study.dizigui.network.remote

import android.content.Context
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.study.dizigui.App

class PictureBookClient(cxt: Context) {

    interface QueryCallback {
        fun queryError(msg: String)
        fun querySuccess(json: String)
    }

    fun loadCourseList(id: String, cb: QueryCallback) {
        OkGo.get<String>(App.serverUrl("$API/course/list")).params("albumId", id)
            .execute(Result(cb::querySuccess, cb::queryError))
    }

    fun loadDayFreeCourses(id: String, cb: QueryCallback) {
        OkGo.get<String>(App.serverUrl("$API/course/dayFree")).params("albumId", id)
            .execute(Result(cb::querySuccess, cb::queryError))
    }

    /**
     * Posts the full history JSON for the user; both result handlers are empty, so the outcome is
     * ignored.
     */
    fun saveHistory(json: String, userId: String) {
        OkGo.post<String>(App.serverUrl("$API/history/save")).params("userId", userId).params("json", json)
            .execute(Result({}, {}))
    }

    class Result(private val ok: (String) -> Unit, private val error: (String) -> Unit) : StringCallback() {
        /**
         * A null response or body becomes empty text; every error, whatever its cause, reports
         * "502".
         */
        override fun onSuccess(response: Response<String>?) = ok(response?.body() ?: "")

        override fun onError(response: Response<String>?) = error("502")
    }

    companion object {
        const val API = "https://api.dizigui.example"
    }
}
