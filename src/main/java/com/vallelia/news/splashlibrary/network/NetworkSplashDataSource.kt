/*
 * Fetches splash-ad JSON with a signed multipart POST and keeps the last response in the local
 * SQLite cache. requestSplash builds a fresh client with four-second timeouts on each call and
 * answers only through ResponseCallback. cacheJson and getCachedResponse open the shared
 * CacheDatabase lazily into cacheDb, and closeCache closes its database. Cache errors are caught
 * and turned into false or null.
 */
package com.vallelia.news.splashlibrary.network

import android.content.Context
import android.database.Cursor
import android.util.Log
import com.common.utils.CommonUtils
import com.google.gson.Gson
import com.vallelia.news.splashlibrary.bean.BeanResponse
import com.vallelia.news.splashlibrary.cache.CacheDatabase
import com.vallelia.news.splashlibrary.cache.DebugConfig
import com.vallelia.news.splashlibrary.callback.ResponseCallback
import com.vallelia.news.splashlibrary.request.SplashDataSource
import java.io.UnsupportedEncodingException
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.lzy.okgo.model.Response
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.request.PostRequest
import okhttp3.OkHttpClient

/**
 * 负责网络请求以及缓存
 */
class NetworkSplashDataSource : SplashDataSource() {

    /**
     * Every request is tagged with this value, and cancelRequests uses it to find them.
     */
    private val tag = "SplashResponse"

    private var cacheDb: CacheDatabase? = null


    override fun requestSplash(
        context: Context,
        splashUrl: String,
        channel: String,
        packageName: String,
        version: String,
        callback: ResponseCallback
    ) {

        try {
            val builder = OkHttpClient.Builder()
            builder.readTimeout(4, TimeUnit.SECONDS)
            builder.connectTimeout(4, TimeUnit.SECONDS)
            builder.writeTimeout(4, TimeUnit.SECONDS)
            if (DebugConfig.debug) {
                //测试
                Log.e("DOSPLASH", "channel:$channel version:$version packageName:$packageName")
                val logging: HttpLoggingInterceptor =
                    HttpLoggingInterceptor("DOSPLASH")
                logging.setColorLevel(Level.INFO)
                logging.setPrintLevel(HttpLoggingInterceptor.Level.BODY) //表示所有的网络请求和响应 log打印
                builder.addInterceptor(logging)
            }



            //以秒为单位的时间戳，参与签名
            val time = System.currentTimeMillis() / 1000
            // The signature is derived from the app id, the secret and the same seconds timestamp
            // that is sent as appTime.
            val sha256: String = CommonUtils.getSign(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                time
            )
            // The current millisecond time is appended directly to splashUrl, so every call hits a
            // different URL; the request is never cached or retried.
            PostRequest<String>(splashUrl + System.currentTimeMillis())
                .tag(tag)
                .cacheMode(CacheMode.NO_CACHE)
                .retryCount(0)
                .isMultipart(true)
                .params("appId", "YOUR_APP_ID")
                .params("appSign", sha256)
                .params("appTime", time.toString())
                .params("channel", channel)
                .params("packageName", packageName)
                .params("version", version)
                .client(builder.build())
                .execute(object : StringCallback() {
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        val error = "FaildException:code=" + response.code()
                        callback.onFail(error)

                    }
                    // A response without a body is treated as a failure rather than passed on as
                    // empty.
                    override fun onSuccess(response: Response<String?>?) {
                        val body: String? = response?.body()
                        if (body != null) {
                            callback.onSuccess(body)
                        } else {
                            callback.onFail("FaildException: response.body() is Null")
                        }
                    }
                })
        } catch (exception: UnsupportedEncodingException) {
            // Only encoding errors raised inside the try block are caught here, and they are
            // turned into an onFail message.
            exception.printStackTrace()
            val error = "UnsupportedEncodingException:msg=" + exception.message
            callback.onFail(error)
        }
    }

    /**
     * Cancels every OkGo request carrying this tag, including requests from other instances of
     * this class, since the tag text is the same.
     */
    override fun cancelRequests() {
        OkGo.getInstance().cancelTag(tag)
    }

    /**
     * Returns true once saveJson finishes, and false if any exception is thrown while opening or
     * writing the cache.
     */
    override fun cacheJson(context: Context, json: String): Boolean {
        try {

            //开启缓存数据库
            if (cacheDb == null) {
                cacheDb = CacheDatabase.getOrCreate(
                    context, CacheDatabase.DB_FILE_NAME, null,
                    CacheDatabase.DB_VERSION
                )
            }

            if (cacheDb != null) {
                cacheDb!!.saveJson(json)
                return true
            }
            //数据库未初始化时抛出空指针，由下方捕获
            throw NullPointerException()
        } catch (exception: Exception) {
            exception.printStackTrace()
            return false
        }
    }

    //获取缓存
    override fun getCachedResponse(context: Context): BeanResponse? {

        // This lookup sits outside the try block, so an exception here reaches the caller instead
        // of becoming null.
        if (cacheDb == null) {
            cacheDb = CacheDatabase.getOrCreate(
                context, CacheDatabase.DB_FILE_NAME, null,
                CacheDatabase.DB_VERSION
            )
        }


        try {//直接用gson解析缓存的json

            val gson = Gson()
            if (cacheDb != null) {
                // Every row is queried but only the first is read, which matches saveJson keeping
                // at most one row.
                val cachePlans: Cursor = cacheDb!!.getReadableDatabase().query(
                    CacheDatabase.DB_TABLE_NAME, null, null,
                    null, null, null, null
                )
                val json: String?
                if (cachePlans.count > 0) {
                    cachePlans.moveToFirst()
                    json = cachePlans.getString(cachePlans.getColumnIndex(CacheDatabase.DB_COLUMN_JSON))
                } else {
                    json = null
                }
                cachePlans.close()
                if (json !== null) {
                    // JSON that does not match BeanResponse makes Gson throw, and the catch below
                    // turns that into null.
                    return gson.fromJson(json, BeanResponse::class.java)
                } else {
                    return null
                }
            }


            //数据库未初始化时抛出空指针，由下方捕获
            throw NullPointerException()
        } catch (exception: Exception) {
            exception.printStackTrace()
            return null
        }

    }


    //关掉缓存数据库
    override fun closeCache() {
        // Only the database is closed; cacheDb keeps the helper, and a later read or write reopens
        // it through SQLiteOpenHelper.
        if (cacheDb != null) {
            if (cacheDb!!.readableDatabase != null) {
                if (cacheDb!!.getReadableDatabase().isOpen()) {
                    cacheDb!!.getReadableDatabase().close()
                }
            }
        }
    }
}
