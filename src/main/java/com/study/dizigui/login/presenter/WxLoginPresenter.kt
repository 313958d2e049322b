/*
 * Runs WeChat login for a login screen: it checks that the WeChat client is installed before
 * starting login through WXManager, then trades an auth code for a ticket through
 * ThirdPartyLoginClient. A successful response is parsed twice, once as the ticket and once for
 * the conversion flags. The ticket and the converted user info are stored in App fields and saved
 * through CommonUtils.saveObject, the user is marked logged in, study history is initialised, and
 * the view is told which screen to return to. A failed query or a ticket without data reports a
 * login error to the view.
 */
package com.study.dizigui.login.presenter

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.common.utils.CommonUtils
import com.google.gson.Gson
import com.study.dizigui.App
import com.study.dizigui.support.WeChatUtils
import com.study.dizigui.bean.ThirdUserTicket
import com.study.dizigui.bean.ThirdUserTicketTest
import com.study.dizigui.bean.UserDoBean
import com.study.dizigui.bean.UserInfoEntity
import vendor.logging.core.Logger
import com.study.dizigui.network.contract.LoginView
import com.study.dizigui.network.contract.LoginPresenter
import com.study.dizigui.network.remote.ThirdPartyLoginClient
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.manager.StudyManager
import com.study.dizigui.manager.WXManager

class WxLoginPresenter(view: LoginView, cxt: Context) :
       LoginPresenter {

    private val gson: Gson = Gson()
    private var view: LoginView? = view
    private var context: Context? = cxt
    /**
     * Built from the constructor context, while loginWithCode passes its own per-call context into
     * each request.
     */
    private var client: ThirdPartyLoginClient? = ThirdPartyLoginClient(cxt)

    override fun loginWithWeChat() {
        // When the client is missing, a long toast is shown and no login is started.
        if (!WeChatUtils.isWeChatInstalled(context)) {
            Toast.makeText(context, "手机中未安装微信，请先安装微信客户端", Toast.LENGTH_LONG).show()
        }else{
            WXManager.getInstance().login(context!!)
        }
    }

    override fun registerWithWeChat() {
        WXManager.getInstance().regToWx(context!!)
    }


     override fun loginWithCode(cxt: Context, code: String) {
        client!!.loginWithCode(cxt, code, object : AccountManager.QueryCallback {
            override fun querySuccess(json: String) {
                var thirdUserTicket = gson.fromJson<ThirdUserTicket>(json, ThirdUserTicket::class.java)
                // A ticket whose data is null counts as a failure, just like queryError.
                if(thirdUserTicket?.data!=null){
                    // parseTestTicket reads the same JSON and catches its own exceptions, so a
                    // failure there cannot abort the login.
                    parseTestTicket(json)
                    App.thirdUserTicket = thirdUserTicket
                    // cache the ticket and the user info under their storage keys
                    CommonUtils.saveObject(thirdUserTicket, "login_third")
                    // App.thirdUserTicket must be assigned before this line, because the user data
                    // and timestamp are read back from it.
                    App.userInfo.setData(convertUser(App.thirdUserTicket.data.userDo))
                    App.userInfo.setTimeStamp(App.thirdUserTicket.timeStamp)
                    CommonUtils.saveObject(App.userInfo, "userinfo")
                    App.loggedIn = true
                    StudyManager.getInstance().initHistoryList()
                    // loginFrom is used once and then reset; for example, "vip" gives
                    // LoginSuccess("vip", ...) and then loginFrom becomes "home", while an empty
                    // value goes straight to "home".
                    if (!TextUtils.isEmpty(App.loginFrom)) {
                        view?.LoginSuccess(App.loginFrom, "loginByWxCode")
                        App.loginFrom = "home"
                    } else {
                        view?.LoginSuccess("home", "loginByWxCode")
                    }
                }else{
                    Logger.log("thirdUserTicket is null")
                    view?.LoginError("微信登录失败")
                }
            }

            override fun queryError(msg: String) {
                view?.LoginError("微信登录失败")
            }
        })
    }

    fun parseTestTicket(json: String){
        try {
            var thirdUserTicketTest = gson.fromJson<ThirdUserTicketTest>(json, ThirdUserTicketTest::class.java)
            // If data or userDo is missing, the exception is printed and both flags keep their
            // earlier values.
            if(thirdUserTicketTest!=null){
                App.isConvertVip = thirdUserTicketTest.data.userDo.isConvertVip
                App.isConvertCoupon = thirdUserTicketTest.data.userDo.isConvertCoupon
                Logger.log("是否兑换过:" + App.isConvertVip)
                Logger.log("是否兑换过抵扣券:" + App.isConvertCoupon)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Copies ten fields one by one into a new DataBean; no other DataBean field is set here.
     */
    fun convertUser(userNew: UserDoBean): UserInfoEntity.DataBean{
        val bean = UserInfoEntity.DataBean()
        bean.userId = userNew.userId
        bean.userPortraitUrl = userNew.userPortraitUrl
        bean .userPhone= userNew.userPhone
        bean.userApplicationId = userNew.userApplicationId
        bean.setUserIsDeleted(userNew.isUserIsDeleted)
        bean.userNickName = userNew.userNickName
        bean.userSex=userNew.userSex
        bean.userSchoolYear = userNew.userSchoolYear
        bean.userValidityTime = userNew.userValidityTime
        bean.userCreateTime =userNew.userCreateTime
        return bean
    }
}
