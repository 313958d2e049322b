/*
 * Robolectric end-to-end tests of sign-in and account flows against the TestEnv fake server. They
 * cover WeChat and phone sign-in, where the user lands afterwards depending on App.loginFrom,
 * profile edits, logout, account deletion, a user the server no longer knows, and restoring a
 * saved user on restart. Each test starts signed out with loginFrom reset to "home". Async results
 * are awaited with TestEnv.until. Started activities are popped from the shadow application's
 * queue, which signIn clears so earlier starts don't leak into assertions.
 */
package com.study.dizigui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.study.dizigui.bean.CourseDo
import com.study.dizigui.bean.UserInfoEntity
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.manager.StudyManager
import com.study.dizigui.manager.WXManager
import com.study.dizigui.support.PrefsStore
import com.study.dizigui.support.WeChatUtils
import com.study.dizigui.ui.LoginPhoneActivity
import com.study.dizigui.ui.LoginWXActivity
import com.study.dizigui.ui.Setting.MakeUserInfoActivity
import com.study.dizigui.ui.Setting.SetNickNameActivity
import com.study.dizigui.ui.Setting.SetSexActivity
import com.study.dizigui.ui.Setting.SettingActivity
import com.study.dizigui.ui.main.MainActivity
import com.study.dizigui.ui.pay.BuyActivity
import com.study.dizigui.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Getters rather than stored values, so each use reads the live application and AccountManager
     * instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val am get() = AccountManager.getInstance()

    @Before fun reset() {
        // Evaluated only for its side effect of making the fake server available before any
        // request.
        TestEnv.server
        am.quitLogin()
        // loginFrom decides where a finished sign-in goes, so resetting it keeps one test's route
        // from leaking into the next.
        App.loginFrom = "home"
    }

    /**
     * setup() drives the activity through create, start and resume before returning the
     * controller.
     */
    private fun <T : Activity> start(c: Class<T>, i: Intent? = null) = Robolectric.buildActivity(c, i).setup()
    /**
     * Pops the next start recorded for that activity, or null when none is queued.
     */
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    /**
     * Clears pending starts, so later next() calls only see starts caused after this sign-in.
     */
    private fun signIn(name: String) = TestEnv.signIn(name).also { shadowOf(app).clearNextStartedActivities() }
    /**
     * Waits until the latest toast text equals s and reports whether that happened.
     */
    private fun toasted(s: String) = TestEnv.until { ShadowToast.getTextOfLatestToast() == s }
    /**
     * Clicks the confirm button of the most recently shown delete-account AlertDialog.
     */
    private fun confirmDelete() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.del_user_dialog_sure).performClick()
    /**
     * Reads the nickname text shown on MainActivity's my tab.
     */
    private fun nick(main: MainActivity) = main.myFragment!!.nicknameText!!.text.toString()

    /** WeChat answers the auth request as it does: an intent through the SDK's channel to .wxapi.WXEntryActivity. */
    private fun wxAnswer(code: String, err: Int = BaseResp.ErrCode.ERR_OK): Activity {
        // Serialises a SendAuth response with the given code and error into the bundle.
        val b = Bundle().also { SendAuth.Resp().apply { this.code = code; errCode = err }.toBundle(it) }
        b.putString("wx_token_key", "com.tencent.mm.openapi.token")
        // Clears earlier starts, so the nextStartedActivity read below is the one produced by the
        // send.
        shadowOf(app).clearNextStartedActivities()
        // The sendresp content with this app's APP_ID, aimed at this app's own package, routes the
        // message to WXEntryActivity.
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; content = "weixin://sendresp?appid=" + WXManager.APP_ID; bundle = b })
        // Builds WXEntryActivity from the forwarded intent, so its handler processes the response.
        return start(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).get()
    }

    @Test fun weChatSignInFromMyShowsNicknameAndLoadsHistory() {
        signIn("acann")
        StudyManager.getInstance().saveHistory(CourseDo().apply { courseId = "c7"; courseName = "入则孝" })
        // Saving history is asynchronous, so this waits until the JSON stored under historylist
        // for this user contains c7.
        assertTrue(TestEnv.until { read(db().JsonDao().getJsonByUserId("historylist", App.userInfo.data.userId), "").contains("c7") })
        // Signing out before opening MainActivity makes the nickname tap lead to the WeChat login
        // screen.
        am.quitLogin()
        val main = start(MainActivity::class.java).get()
        main.myFragment!!.nicknameText!!.performClick()
        val login = Robolectric.buildActivity(LoginWXActivity::class.java, next(main)).setup()
        login.get().click(R.id.login_wx_layout)
        // Without the WeChat package installed, the tap only shows this toast.
        assertEquals("手机中未安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast())
        // Installing a package named com.tencent.mm lets the second tap get past that check.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("00")) })
        login.get().click(R.id.login_wx_layout)
        // A cancelled auth response starts nothing from WXEntryActivity.
        assertNull(next(wxAnswer("wx-acann", BaseResp.ErrCode.ERR_USER_CANCEL)))
        // A successful response is forwarded and delivered to the existing login activity through
        // newIntent.
        login.newIntent(next(wxAnswer("wx-acann")))
        // Signing in also reloads the server's history into CourseStore, so c7 comes back after
        // the earlier logout.
        assertTrue(TestEnv.until { App.loggedIn && CourseStore.getCourses().any { it.courseId == "c7" } })
        // Because loginFrom is "home", the login continues to MainActivity, which then shows the
        // new nickname.
        val home = next(login.get())
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("acann", nick(start(MainActivity::class.java, home).get()))
    }

    @Test fun weChatSignInFromBuyReturnsToBuy() {
        val buy = start(BuyActivity::class.java).get()
        // Opening BuyActivity while signed out toasts, finishes it and queues the start of the
        // login screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertTrue(buy.isFinishing)
        val login = start(LoginWXActivity::class.java, next(buy))
        // Codes are delivered straight to the login activity. An unknown code leads to the failure
        // toast and no sign-in.
        login.newIntent(Intent().putExtra("code", "nope"))
        assertTrue(toasted("微信登录失败"))
        assertFalse(App.loggedIn)
        // In these tests a "wx-" code signs in as the name after the prefix, so the nickname here
        // is "acbea".
        login.newIntent(Intent().putExtra("code", "wx-acbea"))
        assertTrue(TestEnv.until { App.loggedIn })
        assertEquals("acbea", App.userInfo.data.userNickName)
        // A sign-in begun from BuyActivity returns there instead of to MainActivity.
        assertEquals(BuyActivity::class.java.name, next(login.get()).component!!.className)
    }

    @Test fun signInFromMyAfterLeavingBuyOpensMain() {
        // Backing out of a login that was started from Buy must not leave Buy as the return
        // target; the later sign-in from the my tab still goes to MainActivity.
        start(LoginWXActivity::class.java, next(start(BuyActivity::class.java).get())).get().onBackPressed()
        val main = start(MainActivity::class.java).get()
        main.myFragment!!.nicknameText!!.performClick()
        val login = start(LoginWXActivity::class.java, next(main))
        login.newIntent(Intent().putExtra("code", "wx-acgil"))
        assertTrue(TestEnv.until { App.loggedIn })
        assertEquals(MainActivity::class.java.name, next(login.get()).component!!.className)
    }

    @Test fun phoneSignInThenMakeUserInfoContinuesByFrom() {
        val a = start(LoginPhoneActivity::class.java, Intent().putExtra("from", "pay")).get()
        // Ten digits fail the phone-number check before any request is made.
        a.type(R.id.phone_edit, "1380013800")
        a.click(R.id.getcode_txt)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        a.type(R.id.phone_edit, "13800138000")
        a.click(R.id.getcode_txt)
        // Eleven digits pass, and the fake server issues a code.
        assertTrue(toasted("验证码已发送"))
        a.type(R.id.code_edit, "1")
        a.click(R.id.login_btn)
        assertTrue(toasted("验证码错误"))
        // captcha reads back the code the fake server issued for this number.
        a.type(R.id.code_edit, TestEnv.server.captcha("13800138000"))
        a.click(R.id.login_btn)
        var go: Intent? = null
        // go captures the first intent started after login, which must carry the phone number.
        assertTrue(TestEnv.until { next(a)?.also { go = it } != null })
        assertEquals("13800138000", go!!.getStringExtra("phone"))
        val m = start(MakeUserInfoActivity::class.java, go).get()
        // An empty nickname is refused with a toast.
        m.type(R.id.edit_name, "")
        m.click(R.id.ok_btn)
        assertEquals("昵称不可为空", ShadowToast.getTextOfLatestToast())
        m.type(R.id.edit_name, "小明")
        // Choosing txt_girl stores sex code 2, as checked below.
        m.click(R.id.txt_girl)
        m.click(R.id.ok_btn)
        assertTrue(TestEnv.until { App.userInfo.data.userNickName == "小明" && App.userInfo.data.userSex == 2 })
        // Because from was "pay", the completed profile continues to BuyActivity.
        assertEquals(BuyActivity::class.java.name, next(m).component!!.className)
    }

    @Test fun nicknameAndSexChangesShowOnMyTab() {
        signIn("accat")
        val main = start(MainActivity::class.java).get()
        main.myFragment!!.nicknameText!!.performClick()
        val set = Robolectric.buildActivity(SettingActivity::class.java, next(main)).setup()
        set.get().click(R.id.nickname_layout)
        val n = start(SetNickNameActivity::class.java, next(set.get())).get()
        // A nickname containing an emoji is refused.
        n.type(R.id.nickname_txt, "猫😀")
        n.click(R.id.ok_btn)
        assertEquals("名称中不可包含emoj表情", ShadowToast.getTextOfLatestToast())
        // A lone high surrogate without its low half is not counted as an emoji.
        assertFalse(WeChatUtils.containsEmoji("猫\uD83D"))
        // A space counts as an illegal character.
        n.type(R.id.nickname_txt, "猫 咪")
        n.click(R.id.ok_btn)
        assertEquals("名称中不可包含非法字符", ShadowToast.getTextOfLatestToast())
        n.type(R.id.nickname_txt, "喵喵")
        n.click(R.id.ok_btn)
        // Once the server accepts the name, the activity finishes and the already open my tab
        // shows the new name without being restarted.
        assertTrue(TestEnv.until { n.isFinishing })
        assertEquals("喵喵", nick(main))
        set.get().click(R.id.sex_layout)
        val s = start(SetSexActivity::class.java, next(set.get())).get()
        s.click(R.id.girl_layout)
        s.click(R.id.ok_btn)
        assertTrue(TestEnv.until { s.isFinishing })
        // The sex icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.icon_girl, shadowOf(main.myFragment!!.sexIcon!!.drawable).createdFromResId)
        // After a pause and resume, the settings screen shows the updated name and sex.
        set.pause().resume()
        assertEquals("喵喵", set.get().findViewById<TextView>(R.id.nickname_txt).text.toString())
        assertEquals("女", set.get().findViewById<TextView>(R.id.sex_txt).text.toString())
    }

    @Test fun logOutAndDeleteAccount() {
        signIn("acdan")
        val set = start(SettingActivity::class.java).get()
        set.click(R.id.quit_btn)
        assertFalse(App.loggedIn)
        // Logout stores an empty userId. A missing key would return the default "x" instead.
        assertEquals("", PrefsStore.get("userId", "x"))
        assertEquals(MainActivity::class.java.name, next(set).component!!.className)
        signIn("acdan")
        val id = App.userInfo.data.userId
        val s = start(SettingActivity::class.java).get()
        // While the delete endpoint fails, the user stays signed in and sees the busy-network
        // toast. finally restores the endpoint even if an assert fails.
        TestEnv.server.failing("/user/delete", true)
        try {
            s.click(R.id.deluser_btn)
            confirmDelete()
            assertTrue(toasted(s.getString(R.string.recharge_network_busy)))
            assertTrue(App.loggedIn)
        } finally {
            TestEnv.server.failing("/user/delete", false)
        }
        // Waits until the delete button is clickable again before retrying.
        assertTrue(TestEnv.until { s.findViewById<View>(R.id.deluser_btn).isClickable })
        s.click(R.id.deluser_btn)
        confirmDelete()
        assertTrue(toasted("用户已注销"))
        assertFalse(App.loggedIn)
        assertEquals(MainActivity::class.java.name, next(s).component!!.className)
        signIn("acdan")
        // After deletion, the same name signs in under a new user id.
        assertTrue(id != App.userInfo.data.userId)
    }

    @Test fun userUnknownToServerMustSignInAgain() {
        signIn("acfay")
        // An id unknown to the server makes the opened MainActivity sign the user out, toast, and
        // start WeChat login.
        App.userInfo.data.userId = "gone"
        val main = start(MainActivity::class.java).get()
        assertTrue(toasted("用户不存在或已过期请重新登录!"))
        assertFalse(App.loggedIn)
        assertEquals(LoginWXActivity::class.java.name, next(main).component!!.className)
    }

    @Test fun restartRestoresSignedInUser() {
        signIn("aceve")
        val id = App.userInfo.data.userId
        // Waits until the user row reaches the database. The query maps to true when a row is
        // emitted and to the default false on error.
        assertTrue(TestEnv.until { read(db().accountDao().queryUserInfo(id).map { true }, false) })
        // restart wipes the in-memory login, so being signed in afterwards can only come from
        // stored data.
        restart()
        assertTrue(App.loggedIn)
        assertEquals(id to "aceve", App.userInfo.data.let { it.userId to it.userNickName })
        assertEquals("aceve", nick(start(MainActivity::class.java).get()))
        am.quitLogin()
        // After quitLogin, restarting restores no user.
        restart()
        assertFalse(App.loggedIn)
    }

    /**
     * Subscribes on the io scheduler and blocks for the value, returning d if the Single errors.
     */
    private fun <T : Any> read(s: Single<T>, d: T) = s.subscribeOn(Schedulers.io()).onErrorReturnItem(d).blockingGet()
    private fun db() = com.study.dizigui.db.database.PicturebookDatabase.getDatabase(app)

    /**
     * Simulates a process restart: it resets the static login state, attaches a new App to the
     * real base context by reflection because attach isn't reachable from here, and then runs
     * onCreate.
     */
    private fun restart() {
        App.loggedIn = false
        App.userInfo = UserInfoEntity()
        val fresh = App()
        ReflectionHelpers.callInstanceMethod<Any>(fresh, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        fresh.onCreate()
    }
}
