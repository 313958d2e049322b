/*
 * Fetches the banner list with a GET and hands either the body or the text 502 to
 * BannerQueryCallback through PictureBookClient.Result.
 */
package com.study.dizigui.network.remote

import android.content.Context
import com.lzy.okgo.OkGo
import com.study.dizigui.App

class BannerClient(cxt: Context) {

    interface BannerQueryCallback {
        fun onError(msg: String)
        fun onSuccess(json: String)
    }

    fun loadBanners(cb: BannerQueryCallback) {
        OkGo.get<String>(App.serverUrl(PictureBookClient.API + "/banner/list"))
            .execute(PictureBookClient.Result(cb::onSuccess, cb::onError))
    }
}
