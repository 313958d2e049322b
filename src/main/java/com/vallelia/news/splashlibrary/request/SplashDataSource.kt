package com.vallelia.news.splashlibrary.request

import android.content.Context
import com.vallelia.news.splashlibrary.bean.BeanResponse
import com.vallelia.news.splashlibrary.callback.ResponseCallback

/**
 * 数据层
 * 抽象类 处理网络以及缓存
 */
abstract class SplashDataSource {
    /**
     * 请求广告的网络接口
     * @param splashUrl 服务器地址
     * @param callback 回调接口
     */
    abstract fun requestSplash(context: Context, splashUrl: String, channel: String,packageName:String,version:String, callback: ResponseCallback)

    /**
     * 取消广告的网络请求
     */
    abstract fun cancelRequests()

    /**
     * 保存json（先清空缓存表，再插入新的数据）
     *
     * @param context
     * @param json
     */
    abstract fun cacheJson(context: Context, json:String): Boolean

    /**
     * 读取缓存的json并解析
     *
     * @param context 上下文
     * @return 解析结果，没有缓存或读取失败时为null
     */
    abstract fun getCachedResponse(context: Context): BeanResponse?

    /**
     * 断开数据库（ 这个是判断数据库在，然后再判断数据库是否open，然后再close）
     */
    abstract fun closeCache()
}
