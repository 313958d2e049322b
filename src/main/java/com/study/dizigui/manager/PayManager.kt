/*
 * Calls the pay endpoints through OkGo and reports results to QueryCallback through
 * PictureBookClient.Result, which turns any failure into the text 502. queryPriceList is a plain
 * GET. payCustomPriceOrder posts the current user's id with the product, the price and the enum
 * name of the pay type.
 */
package com.study.dizigui.manager

import android.app.Activity
import com.lzy.okgo.OkGo
import com.study.dizigui.App
import com.study.dizigui.PayType
import com.study.dizigui.network.remote.PictureBookClient.Companion.API
import com.study.dizigui.network.remote.PictureBookClient.Result

class PayManager {
    companion object {
        @get:JvmName("instanceRef")
        val instance by lazy { PayManager() }
        fun getInstance() = instance
    }

    interface QueryCallback {
        fun querySuccess(json: String)
        fun queryError(msg: String)
    }

    fun queryPriceList(activity: Activity, callback: QueryCallback) {
        OkGo.get<String>(App.serverUrl("$API/pay/prices")).execute(Result(callback::querySuccess, callback::queryError))
    }

    fun payCustomPriceOrder(activity: Activity, payType: PayType, price: String, productId: String, callback: QueryCallback) {
        // Reads App.userInfo.data.userId, so the user record must be loaded before this call.
        OkGo.post<String>(App.serverUrl("$API/pay/wxOrder"))
            .params("userId", App.userInfo.data.userId)
            .params("productId", productId)
            .params("price", price)
            .params("payType", payType.name)
            .execute(Result(callback::querySuccess, callback::queryError))
    }
}
