/*
 * Checks start-up and the screens next to it: the splash with its privacy dialog, self ad, skip
 * countdown and fallback to MainActivity; ad clicks; main tabs and local broadcasts; the app wall
 * deep link; the about, private and feedback pages. It also checks the SplashPresenter's
 * decisions, fed canned JSON through a swapped data layer. UI tests first read TestEnv.server so
 * the app finds the one server all tests share. Any test that makes a server path fail switches it
 * back in finally. Starts are read from each activity's shadow: nextStartedActivity consumes one,
 * peekNextStartedActivity does not.
 */
package com.study.dizigui

import android.app.Activity
import android.app.AlertDialog
import android.content.*
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.*
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentActivity
import com.bratalia.appwall.AppWallActivity
import com.bratalia.appwall.AppWallFragment
import com.study.dizigui.ui.home.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.support.PrefsStore
import com.study.dizigui.ui.LoginWXActivity
import com.study.dizigui.ui.SplashActivity
import com.study.dizigui.ui.main.MainActivity
import com.study.dizigui.ui.my.*
import com.vallelia.news.splashlibrary.cache.CacheDatabase
import com.vallelia.news.splashlibrary.callback.ResponseCallback
import com.vallelia.news.splashlibrary.network.NetworkSplashDataSource
import com.vallelia.news.splashlibrary.request.*
import com.vallelia.news.splashlibrary.splashad.SplashPresenter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import server.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val main = MainActivity::class.java.name

    /**
     * firstRun null leaves the stored agreement flag as the previous launch left it.
     * ShadowDialog.reset() makes getLatestDialog see only dialogs from this launch, which the
     * no-dialog check depends on.
     */
    private fun splash(firstRun: Boolean? = false): SplashActivity {
        TestEnv.server
        firstRun?.let { PrefsStore.put("isFirstAgreement", it) }
        ShadowDialog.reset()
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }
    /**
     * Idles the main looper after the click so the work the button posts runs before the caller
     * asserts.
     */
    private fun privacy(button: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick().also { idle() }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity
    private fun <T : View> Activity.v(id: Int) = findViewById<T>(id)
    /**
     * Polls up to 300 times, idling and sleeping 30 ms each time, so it gives up after roughly 9
     * s. It is true as soon as the ad image view holds a drawable.
     */
    private fun adShown(a: Activity) = (1..300).any { idle(); Thread.sleep(30); a.v<ImageView>(R.id.GGImg).drawable != null }
    /**
     * Events are read back from what was logged under the UMPostUtils tag, one message per entry.
     */
    private fun umEvents() = ShadowLog.getLogsForTag("UMPostUtils").map { it.msg }

    @Test
    fun firstStartAgreeShowsSelfAdThenMainAndSecondStartHasNoDialog() {
        val a = splash(true)
        // The positive button is the agreement. After it the splash loads the self ad served by
        // the shared server.
        privacy(AlertDialog.BUTTON_POSITIVE)
        assertTrue(adShown(a) && a.v<View>(R.id.skipText).isShown)
        // The skip label counts down. Waiting for the value 2 shows that the countdown is ticking
        // on the looper clock.
        assertTrue(TestEnv.until { a.v<TextView>(R.id.skipText).text == "跳过 2" })
        // Peeks rather than takes, so the start of MainActivity stays queued.
        assertTrue(TestEnv.until { shadowOf(a).peekNextStartedActivity()?.component?.className == main })
        // null keeps the flag the agreement stored, so this is a second launch. No dialog is
        // expected, and a click on skip must go straight to MainActivity.
        val b = splash(null)
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(adShown(b))
        b.v<View>(R.id.skipText).performClick()
        assertEquals(main, started(b).component!!.className)
    }

    @Test
    fun splashWithNonBitmapAppIconStillStarts() {
        // Points the installed app's icon at R.drawable.bg_coupon_btn before the splash reads it.
        // The splash must still show its ad.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.icon = R.drawable.bg_coupon_btn
        assertTrue(adShown(splash()))
    }

    @Test
    fun disagreeDoesNotStartAndAsksAgain() {
        val a = splash(true)
        // Declining must start nothing and keep the first-agreement flag true, so the next launch
        // asks again. It also logs policyGrant:false.
        privacy(AlertDialog.BUTTON_NEGATIVE)
        assertNull(started(a))
        assertTrue(PrefsStore.getBoolean("isFirstAgreement", false))
        assertTrue("policyGrant:false" in umEvents())
    }

    @Test
    fun serverErrorOrNoNetworkFallsBackToMain() {
        val path = "/SupportService/GetScreenSupports"
        // Drops the held cache database so this launch opens it afresh rather than reusing the
        // instance from an earlier test.
        CacheDatabase.instance = null
        TestEnv.server.failing(path, true)
        try {
            val a = splash()
            // With the ad request failing the splash must still reach MainActivity, within
            // TestEnv.until's default 10 s.
            assertTrue(TestEnv.until { started(a)?.component?.className == main })
        } finally {
            TestEnv.server.failing(path, false)
        }
        // Marks both mobile and wifi as disconnected. The splash then starts MainActivity at once,
        // so it is read straight after setup without waiting.
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        for (t in intArrayOf(ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI))
            cm.setNetworkInfo(t, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, t, 0, false, NetworkInfo.State.DISCONNECTED))
        assertEquals(main, started(splash())?.component?.className)
    }

    @Test
    fun adClickOpensWebPageOrDownloadsAsTheAdTypeSays() {
        var a = splash()
        assertTrue(adShown(a))
        // A click on an OPEN-type ad queues two starts in this order: first a view intent for
        // appwall.html on the server, then MainActivity.
        a.v<View>(R.id.GGImg).performClick()
        assertEquals(Uri.parse(TestEnv.server.url() + "/appwall.html"), started(a).data)
        assertEquals(main, started(a).component!!.className)
        val data = File.createTempFile("data", ".json")
        // Copies the stub data with "OPEN" replaced by "DOWNLOAD" and serves it from a second
        // StubServer. The app is pointed at that server through the property, and finally points
        // it back and stops it.
        data.writeText(File("stubs/server/data.json").readText().replace("\"OPEN\"", "\"DOWNLOAD\""))
        val other = StubServer.start(data.path)
        System.setProperty("dizigui.server", other.url())
        try {
            a = splash()
            assertTrue(adShown(a))
            a.v<View>(R.id.GGImg).performClick()
            val dir = File(Environment.getExternalStorageDirectory(), "IBOX/download")
            // A download ad writes a file under IBOX/download whose name starts with the package
            // name and an underscore. The check looks for a text from the served page in that
            // file.
            assertTrue(TestEnv.until { dir.listFiles()?.any { it.name.startsWith("com.study.dizigui_") && "推荐列表" in it.readText() } == true })
        } finally {
            System.setProperty("dizigui.server", TestEnv.server.url())
            other.stop()
        }
    }

    @Test
    fun mainTabsLoginFloatAndBroadcasts() {
        TestEnv.server
        // Logs out first, so tabs that need an account send the user to the login screen.
        AccountManager.getInstance().quitLogin()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = controller.get()
        val nav = a.v<BottomNavigationView>(R.id.bottomView)
        val vp = a.v<ViewPager>(R.id.home_vp)
        assertNull(vp.adapter!!.getPageTitle(0))
        nav.selectedItemId = R.id.navigation_my
        // The my tab maps to page 2 of the pager.
        assertEquals(2, vp.currentItem)
        nav.selectedItemId = R.id.navigation_study
        // Logged out, the study tab leaves the pager on page 2 and starts LoginWXActivity instead.
        assertEquals(2, vp.currentItem)
        assertEquals(LoginWXActivity::class.java.name, started(a).component!!.className)
        a.v<View>(R.id.img_getvip).performClick()
        assertEquals(VipHelpActivity::class.java.name, started(a).component!!.className)
        TestEnv.signIn("xiaoming")
        nav.selectedItemId = R.id.navigation_home
        assertEquals(0, vp.currentItem)
        val lbm = LocalBroadcastManager.getInstance(a)
        // ACTION_JUMP_HOME makes MainActivity switch to page 1.
        lbm.sendBroadcast(Intent("ACTION_JUMP_HOME"))
        assertTrue(TestEnv.until { vp.currentItem == 1 })
        val nick = a.v<TextView>(R.id.tv_user_nickname)
        // Signing in alone does not refresh the nickname. It changes only after ACTION_UPDATE_USER
        // is sent.
        assertNotEquals("xiaoming", nick.text.toString())
        lbm.sendBroadcast(Intent("ACTION_UPDATE_USER"))
        assertTrue(TestEnv.until { nick.text.toString() == "xiaoming" })
        // Recreating the activity must rebuild the pager with all three pages.
        val again = controller.recreate().get()
        assertEquals(3, again.v<ViewPager>(R.id.home_vp).adapter!!.count)
    }

    @Test
    fun appWallFromDeepLinkShowsRefreshOnFailureThenThePage() {
        val path = "/api/Recommendation/getinfo"
        TestEnv.server.failing(path, true)
        // The deep link must resolve to AppWallActivity through the manifest, before the activity
        // is built with it directly.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("scheme://com.study.dizigui/AppWallActivity"))
        assertEquals(AppWallActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val a = Robolectric.buildActivity(AppWallActivity::class.java, link).setup().get()
        val refresh = a.v<TextView>(R.id.app_wall_refresh)
        try {
            // While recommendations fail, the refresh view shows and a busy toast appears.
            assertTrue(TestEnv.until { refresh.isShown && ShadowToast.getTextOfLatestToast() == "服务繁忙 请稍后再试" })
        } finally {
            TestEnv.server.failing(path, false)
        }
        refresh.performClick()
        val web = a.v<com.tencent.smtt.sdk.WebView>(R.id.app_wall_x5)
        // After retry the web view loads appwall.html with bname set to the package name.
        assertTrue(TestEnv.until { !refresh.isShown && web.url == TestEnv.server.url() + "/appwall.html?bname=com.study.dizigui" })
        // Robolectric now throws when a started intent resolves to no activity, so the market link
        // below goes through that check.
        shadowOf(app).checkActivities(true)
        val wall = a.supportFragmentManager.fragments.filterIsInstance<AppWallFragment>().single()
        // shouldOverrideUrlLoading must return true for a market: link, even though no installed
        // app resolves it.
        assertTrue(wall.AppWallWebClient().shouldOverrideUrlLoading(web, "market://details?id=com.example"))
    }

    @Test
    fun screensLeftBeforeTheirAnswersArriveDoNotCrash() {
        val crashes = mutableListOf<Throwable>()
        // Records uncaught exceptions from every thread, since answers may arrive on background
        // threads after the fragment is gone.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        TestEnv.server.failing("/api/Recommendation/getinfo", true)
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
            for (f in listOf(AppWallFragment(), HomeFragment(), MyFragment())) {
                // Each fragment is added and removed at once with commitNow, so its requests are
                // still in flight when it is detached.
                host.beginTransaction().add(android.R.id.content, f).commitNow()
                host.beginTransaction().remove(f).commitNow()
            }
            // Runs the looper for 2 s so late answers and their callbacks have run before the
            // crash list is checked.
            TestEnv.until(2) { false }
        } finally {
            TestEnv.server.failing("/api/Recommendation/getinfo", false)
            // Clears the handler again so it does not outlive this test.
            Thread.setDefaultUncaughtExceptionHandler(null)
        }
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun aboutAndPrivatePages() {
        TestEnv.server
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("v 1.0", about.v<TextView>(R.id.vnTxt).text.toString())
        assertEquals(app.getString(R.string.app_name), about.v<TextView>(R.id.nameTxt).text.toString())
        val private = Robolectric.buildActivity(PrivateActivity::class.java).setup().get()
        // The private page loads the server address plus "/隐私声明-75" into its WebView.
        assertEquals(TestEnv.server.url() + "/隐私声明-75", shadowOf(private.v<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun feedbackCountsRefusesEmptyAndRecordsTheEvent() {
        val a = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // An empty submission shows a toast and keeps the screen open.
        a.v<View>(R.id.submit_btn).performClick()
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        a.v<EditText>(R.id.edit_feedback).setText("视频很好看")
        // The counter shows typed characters against a limit of 200: "视频很好看" is 5 characters,
        // which gives "5/200".
        assertEquals("5/200", a.v<TextView>(R.id.num_txt).text.toString())
        a.v<View>(R.id.submit_btn).performClick()
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // A successful submit finishes the screen and logs a feedback event whose message ends
        // with the typed text and a closing brace.
        assertTrue(a.isFinishing && umEvents().any { it.startsWith("event:feedback") && it.endsWith(":视频很好看}") })
    }

    // Splash presenter: a data layer answering [json] (null: request failed) with the real cache; SDKs have no ad.
    private class Answer(val json: String?) : SplashDataSource() {
        /**
         * Caching is delegated to a real NetworkSplashDataSource, so cache fallback runs the
         * library's own code.
         */
        val real = NetworkSplashDataSource()
        /**
         * null answers onFail with a 502 message, anything else answers onSuccess with the JSON,
         * synchronously on the caller's thread.
         */
        override fun requestSplash(context: Context, splashUrl: String, channel: String, packageName: String, version: String, callback: ResponseCallback) =
            if (json == null) callback.onFail("FaildException:code=502") else callback.onSuccess(json)
        override fun cancelRequests() {}
        override fun cacheJson(context: Context, json: String) = real.cacheJson(context, json)
        override fun getCachedResponse(context: Context) = real.getCachedResponse(context)
        override fun closeCache() = real.closeCache()
    }

    /**
     * Returns, in call order, what the presenter asked the view to do. loadSplashAd logs
     * "sdk:flag" and calls fallbackToNextSdk at once, as if each SDK had no ad.
     */
    private fun present(json: String?): List<String> {
        val log = mutableListOf<String>()
        val p = SplashPresenter()
        p.attachView(object : SplashDataCallback {
            override val context: Context = app
            override fun loadSplashAd(flag: String, height: Int, width: Int) { log += "sdk:$flag"; p.fallbackToNextSdk() }
            override fun loadAdImage(url: String, id: String) { log += "img:$url" }
            override fun bindDownloadClick(fileUrl: String, titleName: String, packageName: String, iconUrl: String, code: Int, id: String) { log += "download:$fileUrl" }
            override fun bindWebClick(url: String, code: Int, id: String) { log += "web:$url" }
            override fun failWith(msg: String) { log += "fail:$msg" }
        })
        // The private requester field is swapped by reflection after attachView and before
        // requestSplash, so the request goes to Answer.
        SplashPresenter::class.java.getDeclaredField("requester").apply { isAccessible = true }.set(p, Answer(json))
        p.requestSplash()
        return log
    }

    private fun ad(code: Int, type: String? = null, mtType: String = "OPEN", open: Boolean = true, ext: String = "{}") =
        """{"statusCode":$code,"data":[{"adVid":"ad0001","adIsOpen":$open,"adSupportType":${type?.let { "\"$it\"" }},"extendDataMap":$ext,
        "oldSelfDataMap":{"mtType":"$mtType","mtName":"n","mtPackageName":"p","mtImage":"http://h/a.png","mtIcon":"http://h/i.png","mtUrl":"http://h/$mtType"}}]}"""

    /**
     * The expected order for an OPEN self ad: the web click is bound, then the image is loaded.
     */
    private val selfAd = listOf("web:http://h/OPEN", "img:http://h/a.png")
    private val prefs get() = app.getSharedPreferences("dotools_config", Context.MODE_PRIVATE)

    @Test
    fun splashStatusCodesAndCacheFallback() {
        // The cache and prefs are cleared first, so the first two calls find nothing to fall back
        // on and must fail with NoCache.
        CacheDatabase.instance = null
        prefs.edit().clear().commit()
        val err = """{"statusCode":500,"errorMsg":"e","data":null}"""
        assertEquals(listOf("fail:NoCache"), present(err))
        assertEquals(listOf("fail:NoCache"), present(null))
        // The order below matters. This 200 answer is the first to be cached, and after it an
        // error JSON or a failed request both fall back to the cached self ad.
        assertEquals(listOf("download:http://h/DOWNLOAD", "img:http://h/a.png"), present(ad(200, mtType = "DOWNLOAD")))
        assertEquals(selfAd, present(ad(200)))
        assertEquals(selfAd, present(err))
        assertEquals(selfAd, present(null))
        // statusCode 4022044 gives AD SWITCH OFF. Once sp_version_flag is stored as 0, the same
        // answer yields the self ad instead.
        assertEquals(listOf("fail:AD SWITCH OFF"), present(ad(4022044)))
        prefs.edit().putInt("sp_version_flag", 0).commit()
        assertEquals(selfAd, present(ad(4022044)))
    }

    @Test
    fun splashAdSwitchOffAndSdkSequenceFallingBack() {
        prefs.edit().clear().commit()
        // adIsOpen false stops at "AD Switch Close"; without adVid the failure message is "null".
        assertEquals(listOf("fail:AD Switch Close"), present(ad(200, open = false)))
        assertEquals(listOf("fail:null"), present(ad(200).replace("\"adVid\":\"ad0001\",", "")))
        // A single GDT type is tried first. Falling back from it ends at the self ad.
        assertEquals(listOf("sdk:GDT") + selfAd, present(ad(200, "GDT")))
        val self = """{"mtType":"OPEN","mtImage":"http://h/s.png","mtUrl":"http://h/self"}"""
        // THREE_PARTY_SEQUENCE tries the SDKs in the listed order, then the self ad found under
        // "self" in extendDataMap.
        assertEquals(listOf("sdk:TOUTIAO", "sdk:KS", "web:http://h/self", "img:http://h/s.png"),
            present(ad(200, "THREE_PARTY_SEQUENCE", ext = """{"sequence":["TOUTIAO","KS"],"self":$self}""")))
    }
}
