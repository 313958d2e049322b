/*
 * Keeps the signed-in account in step across the account server, the global fields on App,
 * PrefsStore and the Room account table. Most server calls go through request, which enqueues an
 * OkHttp call and hands the raw body to onOk only when the parsed statusCode is 200. Login and
 * profile updates first write App.userInfo and then persist copies built by accountBean, because
 * those copies read the current App state. Clipboard auto-redemption reads a code with clipCode
 * and posts it through convertVIP or convertCoupon.
 */
package com.study.dizigui.manager

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.study.dizigui.App
import com.study.dizigui.CourseStore
import com.study.dizigui.bean.UserInfoEntity
import com.study.dizigui.db.database.PicturebookDatabase
import com.study.dizigui.db.entity.PermissionUserEntitiy
import com.study.dizigui.db.entity.ResponseData
import com.study.dizigui.dialog.HomePromptDialog
import com.study.dizigui.support.PrefsStore
import com.study.dizigui.support.WeChatUtils
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class AccountManager {
    companion object {
        private const val API = "https://api.dizigui.example"
        /**
         * Fifty years in milliseconds, 1,576,800,000,000; the leading 50L keeps the product in
         * long arithmetic.
         */
        private const val LIFETIME = 50L * 365 * 24 * 3600 * 1000
        /**
         * Gives the property getter a different JVM name so it does not clash with the getInstance
         * function below.
         */
        @get:JvmName("instanceRef")
        val instance by lazy { AccountManager() }
        fun getInstance() = instance
    }

    enum class LoginStateEnum { NOLOGIN, LOGIN, VIP }

    enum class AccountAuthEnum { NOTHING }

    interface QueryCallback {
        fun querySuccess(json: String)
        fun queryError(msg: String)
    }

    interface QueryCodeCallback {
        fun querySuccess(json: String)
        fun queryError(msg: String, code: Int)
    }

    interface ConvertCodeCallback {
        fun Success()
        fun Error(msg: String, code: Int)
    }

    interface ExcuteCallback {
        fun error(msg: String)
        fun success(json: String)
    }

    val mGson = Gson()
    private val client = OkHttpClient()

    /**
     * Not logged in gives NOLOGIN; logged in with a validity time still ahead gives VIP; otherwise
     * the result is LOGIN.
     */
    val loginState: LoginStateEnum
        get() = if (!App.loggedIn) LoginStateEnum.NOLOGIN
        else if (App.userInfo.isVip) LoginStateEnum.VIP else LoginStateEnum.LOGIN

    /**
     * isVip has already checked data for null, so the second operand can read it. The result is
     * true only when the validity time lies more than LIFETIME ahead: 60 years ahead gives true, 1
     * year gives false.
     */
    val isAllOneVip: Boolean
        get() = App.userInfo.isVip && App.userInfo.data.userValidityTime - System.currentTimeMillis() > LIFETIME

    fun initUserInfo() {
        // quitLogin stores an empty id, so an empty value means there is no account to restore.
        val userId = PrefsStore.get("userId", "") as String
        if (userId.isNotEmpty()) queryAccountFromDB(userId)
    }

    /**
     * Callbacks run on OkHttp's background thread. A network failure, an HTTP code of 500 or
     * above, and a body that Gson parses to null all become onError("502", 502). Any other
     * statusCode than 200 passes its errorMsg, or empty text, along with that code.
     */
    fun request(path: String, params: Map<String, String>?, onError: (String, Int) -> Unit, onOk: (String) -> Unit) {
        call(path, params).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = onError("502", 502)

            override fun onResponse(call: Call, response: Response) {
                val body = response.body!!.string()
                val data = if (response.code < 500) mGson.fromJson(body, ResponseData::class.java) else null
                if (data == null) onError("502", 502)
                else if (data.statusCode == 200) onOk(body)
                else onError(data.errorMsg ?: "", data.statusCode)
            }
        })
    }

    private fun call(path: String, params: Map<String, String>?): Call {
        // path is appended to API and passed through App.serverUrl; with params the request
        // becomes a form POST, otherwise it stays a GET.
        val builder = Request.Builder().url(App.serverUrl(API + path))
        if (params != null) builder.post(FormBody.Builder().apply { params.forEach { add(it.key, it.value) } }.build())
        return client.newCall(builder.build())
    }

    fun sendCaptcha(phone: String, cb: QueryCallback?) {
        // Bypasses request, so AccountManagerSendCaptchaClosure handles the response itself.
        call("/user/sendCaptcha", mapOf("phone" to phone)).enqueue(AccountManagerSendCaptchaClosure(cb))
    }

    fun phoneLogin(phone: String, captcha: String, cb: QueryCallback) {
        request("/user/phoneLogin", mapOf("phone" to phone, "captcha" to captcha), { msg, _ -> cb.queryError(msg) }) {
            // Reads data.userDo from the body. setAccount must run before saveUserInfo, because
            // saveUserInfo reads the new userId from App.
            val userDo = JsonParser.parseString(it).asJsonObject["data"].asJsonObject["userDo"]
            setAccount(mGson.fromJson(userDo, PermissionUserEntitiy::class.java))
            saveUserInfo()
            cb.querySuccess(it)
        }
    }

    fun saveUserInfo() {
        // The insert and the update each get a fresh bean built from the current App state and run
        // on the io scheduler separately.
        PrefsStore.put("userId", App.userInfo.data.userId)
        inserAccountToDB(accountBean())
        updateAccountToDB(accountBean())
    }

    private fun setUserInfo(json: String) {
        // Replaces the whole entity but refreshes only the database row; prefs and loggedIn keep
        // their values.
        App.userInfo = mGson.fromJson(json, UserInfoEntity::class.java)
        updateAccountToDB(accountBean())
    }

    /**
     * Copies matching fields across types by serializing to JSON and back, then adds the two
     * conversion flags, which DataBean lacks.
     */
    private fun accountBean() = mGson.fromJson(mGson.toJson(App.userInfo.data), PermissionUserEntitiy::class.java).also {
        it.isConvertVip = App.isConvertVip
        it.isConvertCoupon = App.isConvertCoupon
    }

    private fun setAccount(bean: PermissionUserEntitiy) {
        // The reverse of accountBean; setting loggedIn makes loginState report a login.
        App.userInfo.data = mGson.fromJson(mGson.toJson(bean), UserInfoEntity.DataBean::class.java)
        App.isConvertVip = bean.isConvertVip
        App.isConvertCoupon = bean.isConvertCoupon
        App.loggedIn = true
    }

    private fun inserAccountToDB(bean: PermissionUserEntitiy) {
        PicturebookDatabase.getDatabase(App.appContext).accountDao().insertAccount(bean)
            .subscribeOn(Schedulers.io()).subscribe(AccountManagerInserAccountToDBClosure())
    }

    private fun updateAccountToDB(bean: PermissionUserEntitiy) {
        PicturebookDatabase.getDatabase(App.appContext).accountDao().updateAccount(bean)
            .subscribeOn(Schedulers.io()).subscribe(AccountManagerUpdateAccountToDBClosure(bean))
    }

    private fun queryAccountFromDB(userId: String) {
        // Blocks the caller until the read finishes; any exception leaves App untouched, so the
        // user stays logged out.
        try {
            setAccount(PicturebookDatabase.getDatabase(App.appContext).accountDao().queryUserInfo(userId)
                .subscribeOn(Schedulers.io()).blockingGet())
        } catch (e: Exception) {
        }
    }

    fun queryUserInfo(ctx: Context, cb: QueryCallback) {
        // Returns without calling cb when nobody is logged in.
        if (!App.loggedIn) return
        request("/user/info?userId=" + App.userInfo.data.userId, null, { msg, _ -> cb.queryError(msg) }) {
            setUserInfo(it)
            cb.querySuccess(it)
        }
    }

    fun updateUserInfo(nickName: String, sex: String, activity: Activity, cb: QueryCallback?) {
        val params = mapOf("userId" to App.userInfo.data.userId, "nickName" to nickName, "sex" to sex)
        request("/user/update", params, { msg, _ -> cb?.queryError(msg) }) {
            setUserInfo(it)
            // Sent after setUserInfo, so receivers read the updated App.userInfo.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("ACTION_UPDATE_USER"))
            cb?.querySuccess(it)
        }
    }

    fun quitLogin() {
        // Resets the session flag, the user entity, the saved id and the cached course history.
        App.loggedIn = false
        App.userInfo = UserInfoEntity()
        PrefsStore.put("userId", "")
        CourseStore.getCourses().clear()
    }

    fun delUser(userId: String, cb: ExcuteCallback) {
        request("/user/delete", mapOf("userId" to userId), { msg, _ -> cb.error(msg) }) {
            // The local logout happens only after the server confirms the deletion.
            quitLogin()
            cb.success(it)
        }
    }

    fun queryWXQRcode(cb: QueryCallback) {
        request("/app/qrcode", null, { msg, _ -> cb.queryError(msg) }, cb::querySuccess)
    }

    fun convertVIP(activity: Activity, code: String, userId: String, cb: QueryCodeCallback) {
        // Server error codes pass straight to queryError, so callers can tell kinds of failure
        // apart.
        request("/code/convertVip", mapOf("userId" to userId, "code" to code), cb::queryError, cb::querySuccess)
    }

    fun convertCoupon(activity: Activity, code: String, userId: String, cb: QueryCodeCallback) {
        request("/code/convertCoupon", mapOf("userId" to userId, "code" to code), cb::queryError, cb::querySuccess)
    }

    private fun clipCode(activity: Activity, length: Int): String? {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Takes the first clip item, trimmed, or null when there is none.
        val text = clipboard.primaryClip?.getItemAt(0)?.text?.toString()?.trim()
        if (!WeChatUtils.isAlphanumericOfLength(text, length)) return null
        // A well-formed code found while logged out shows HomePromptDialog instead of being
        // returned.
        if (!App.loggedIn) {
            HomePromptDialog(activity).show()
            return null
        }
        return text
    }

    fun checkAutoVipCode(activity: Activity, cb: ConvertCodeCallback) {
        // Membership codes have nine characters, and checkAutoCoupon uses six; nothing happens
        // when no usable code is found.
        val code = clipCode(activity, 9) ?: return
        convertVIP(activity, code, App.userInfo.data.userId, AccountManagerLogicConvertVipClosure(this, activity, cb))
    }

    fun checkAutoCoupon(activity: Activity, cb: ConvertCodeCallback) {
        val code = clipCode(activity, 6) ?: return
        convertCoupon(activity, code, App.userInfo.data.userId, AccountManagerLogicConvertCouponClosure(this, activity, cb))
    }

    fun clearClipValue(activity: Activity) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // An empty clip fails the length check in clipCode, so the same code is not picked up
        // again.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""))
    }
}
