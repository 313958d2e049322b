/*
 * Robolectric tests of the home screen against the TestEnv fake server, covering banners, the
 * course list, the player, the rating prompt, VIP gating and the study-history tab. user() resets
 * sign-in, the foreground flag and prompt preferences, optionally signs in and grants VIP by
 * redeeming a server-issued code, then drains queued activity starts. The helpers wait with
 * TestEnv.until for async loads, scroll rows into view before reading them, and resolve a started
 * intent to the activity it targets. tidy() re-enables the endpoints a test set to fail.
 */
package com.study.dizigui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dotools.privacy.MarketDialog
import com.dotools.privacy.WebFeedBackActivity
import com.study.dizigui.bean.BannerDo
import com.study.dizigui.db.database.PicturebookDatabase
import com.study.dizigui.login.presenter.BannerPresenterImpl
import com.study.dizigui.ui.home.HomeFragment
import com.study.dizigui.dialog.VipPopDialog
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.support.PrefsStore
import com.study.dizigui.ui.LoginWXActivity
import com.study.dizigui.ui.main.MainActivity
import com.study.dizigui.ui.my.VipHelpActivity
import com.study.dizigui.ui.pay.BuyActivity
import com.study.dizigui.ui.play.PlayerActivity
import com.to.aboomy.banner.Banner
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = TestEnv.server
    private val courses get() = CourseStore.getCourseListEntity().dataList.data
    /**
     * position is a package-level field of ViewPager.LayoutParams. Reading it by reflection finds
     * the child view holding a given page.
     */
    private val pos = ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }

    private fun user(name: String?, vip: Boolean = false) {
        // Evaluated only for its side effect of making the fake server available.
        server
        App.loggedIn = false; AccountManager.getInstance().quitLogin(); App.foreground = false
        // Re-enables the VIP-code dialog and the rating prompt, with a last-shown time of 0.
        PrefsStore.put("isshowvipcodedialog", true); PrefsStore.put("show_market", true); PrefsStore.put("show_market_lasttime", 0L)
        if (name != null) TestEnv.signIn(name)
        if (vip) {
            server.addVipCode("vip-$name", 31)
            val ctx = app; val info = object : AccountManager.QueryCallback { override fun querySuccess(json: String) {}; override fun queryError(msg: String) {} }
            // Redeems the code, then on success refreshes user info so App.userInfo.isVip turns
            // true. check fails the setup if it never does.
            AccountManager.instance.convertVIP(Robolectric.buildActivity(Activity::class.java).get(), "vip-$name", App.userInfo.data.userId, object : AccountManager.QueryCodeCallback {
                override fun querySuccess(json: String) = AccountManager.instance.queryUserInfo(ctx, info)
                override fun queryError(msg: String, code: Int) {}
            })
            check(TestEnv.until { App.userInfo.isVip })
        }
        // Pops every queued activity start, so later started() calls see only new starts.
        while (started() != null) Unit
    }

    /**
     * Runs after every test, even a failed one, so a failing endpoint never carries over.
     */
    @After fun tidy() { server.failing("/course/list", false); server.failing("/banner/list", false) }

    private fun started() = shadowOf(app).nextStartedActivity
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private fun <T : Activity> open(c: Class<T>, i: Intent) = Robolectric.buildActivity(c, i).setup().get()
    private fun home(m: MainActivity) = m.homeFragment!!.requireView()
    /**
     * Waits until more than two rows are laid out before returning the list.
     */
    private fun list(m: MainActivity) = home(m).findViewById<RecyclerView>(R.id.rv_course_list).also { check(TestEnv.until { it.childCount > 2 }) }
    /**
     * Scrolls first because off-screen rows have no view holder, then waits until the row at
     * adapter position i is bound.
     */
    private fun row(rv: RecyclerView, i: Int): View { rv.scrollToPosition(i); check(TestEnv.until { rv.findViewHolderForAdapterPosition(i) != null }); return rv.findViewHolderForAdapterPosition(i)!!.itemView }
    private fun tap(rv: RecyclerView, i: Int): Intent { row(rv, i).performClick(); return started() }
    /**
     * Depth-first list of v and all its descendants.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }
    /**
     * The banner's first child is its ViewPager. The helper waits until the adapter holds n pages.
     */
    private fun banner(m: MainActivity, n: Int) = (home(m).findViewById<Banner>(R.id.banner).getChildAt(0) as ViewPager).also { p -> check(TestEnv.until { p.adapter?.count == n }) }
    /**
     * Sets the current page, then clicks the child whose layout position is i, because child order
     * need not match page index.
     */
    private fun tapBanner(p: ViewPager, i: Int): Intent { p.currentItem = i; (0 until p.childCount).map(p::getChildAt).first { pos.getInt(it.layoutParams) == i }.performClick(); return started() }
    /**
     * An explicit intent gives its class directly. An implicit one is resolved through the package
     * manager, and the test fails if nothing matches.
     */
    private fun target(i: Intent) = i.component?.className ?: app.packageManager.resolveActivity(i, 0)!!.activityInfo.name
    /**
     * URI of the player's current media item, or null when nothing is loaded.
     */
    private fun uri(p: PlayerActivity) = PlayerActivity.getPlayer(p)!!.currentMediaItem?.playbackProperties?.uri?.toString()
    /**
     * History JSON stored for the signed-in user, or an empty string when it can't be read.
     */
    private fun stored() = PicturebookDatabase.getDatabase(app).JsonDao().getJsonByUserId("historylist", App.userInfo.data.userId).subscribeOn(Schedulers.io()).onErrorReturnItem("").blockingGet()
    /**
     * Rating prompts shown so far.
     */
    private fun prompts() = ShadowDialog.getShownDialogs().filterIsInstance<MarketDialog>()

    @Test
    fun homeShowsBannersAndCoursesWithFreeOrVipTags() {
        // Even with isshowvipcodedialog set false after user(), the home screen shows exactly one
        // VipPopDialog, whose OK opens VipHelpActivity.
        user(null); PrefsStore.put("isshowvipcodedialog", false)
        val m = main(); val rv = list(m)
        ShadowDialog.getShownDialogs().filterIsInstance<VipPopDialog>().single().findViewById<View>(R.id.ok_txt).performClick()
        assertEquals(VipHelpActivity::class.java.name, target(started()))
        assertEquals(5, banner(m, 5).adapter!!.count)
        // The fake server supplies 5 banners and 8 courses.
        assertEquals(8, rv.adapter!!.itemCount)
        val rows = (0..2).map { texts(row(rv, it)) }
        // Row texts come in view order: name, duration, tag. The first course is free and lasts 3
        // min 5 s.
        assertEquals(listOf("总叙", "3分5秒", "免费"), rows[0])
        // The tag reads 免费 for free courses and VIP会员 otherwise, following each course's isFree.
        assertEquals((0..2).map { listOf(courses[it].courseName, if (courses[it].isFree) "免费" else "VIP会员") }, rows.map { listOf(it[0], it[2]) })
        assertTrue(rows.any { it[2] == "VIP会员" })
    }

    @Test
    fun courseOrDailyBannerWithoutVideoAddressStillPlays() {
        user(null); val m = main(); val rv = list(m); val p = banner(m, 5)
        // Clearing course 1's video URL here, and banner 1's action URL below, must not stop the
        // player from opening.
        courses[1].courseVideoUrl = null
        assertEquals(courses[0].courseVideoUrl, uri(open(PlayerActivity::class.java, tap(rv, 0))))
        // The presenter's loaded banner list is read by reflection.
        val banners = BannerPresenterImpl::class.java.getDeclaredField("bannerList").apply { isAccessible = true }.get(HomeFragment.getPresenter(m.homeFragment!!)) as List<BannerDo>
        banners[1].bannerActionUrl = null
        assertEquals(PlayerActivity::class.java.name, target(tapBanner(p, 1)))
    }

    @Test
    fun failingListShowsEmptyViewWhoseRetryReloads() {
        user(null); server.failing("/course/list", true)
        val m = main(); val empty = home(m).findViewById<View>(R.id.emptyLayout); val rv = home(m).findViewById<RecyclerView>(R.id.rv_course_list)
        // With the course list failing, the empty layout appears and the adapter stays empty.
        assertTrue(TestEnv.until { empty.visibility == View.VISIBLE }); assertEquals(0, rv.adapter!!.itemCount)
        server.failing("/course/list", false)
        // The retry button reloads, and once the endpoint recovers the 8 courses appear and the
        // empty layout hides.
        home(m).findViewById<View>(R.id.btn_action).performClick()
        assertTrue(TestEnv.until { empty.visibility == View.GONE && rv.adapter!!.itemCount == 8 })
    }

    @Test
    fun bannerTapsOpenUrlPlayDailyCourseAndJumpInside() {
        user("home-banner"); val m = main(); list(m); val p = banner(m, 5)
        // Banner 3 opens the server's appwall page with ACTION_VIEW.
        assertEquals(server.url() + "/appwall.html", tapBanner(p, 3).also { assertEquals(Intent.ACTION_VIEW, it.action) }.dataString)
        // Banner 1 plays course 1 and adds it to CourseStore, and banner 0 opens VIP help.
        val play = tapBanner(p, 1)
        assertEquals(PlayerActivity::class.java.name, target(play)); assertEquals(courses[1].courseVideoUrl, play.getStringExtra("videoUrl"))
        assertTrue(CourseStore.getCourses().any { it.courseId == courses[1].courseId })
        assertEquals(VipHelpActivity::class.java.name, target(tapBanner(p, 0)))
    }

    @Test
    fun failingBannerListShowsDefaultBannerAndDailyFreeCourse() {
        user("home-default"); server.failing("/banner/list", true)
        // When banners fail, two default pages appear: VIP help, and a free daily course whose
        // name is also shown on the home screen.
        val m = main(); list(m); val p = banner(m, 2)
        assertEquals(VipHelpActivity::class.java.name, target(tapBanner(p, 0)))
        val play = tapBanner(p, 1); val course = courses.single { it.courseVideoUrl == play.getStringExtra("videoUrl") }
        assertTrue(play.getBooleanExtra("isfree", false)); assertEquals(PlayerActivity::class.java.name, target(play))
        assertEquals(course.courseName, home(m).findViewById<TextView>(R.id.tv_course_name).text)
        assertTrue(CourseStore.getCourses().any { it.courseId == course.courseId })
    }

    @Test
    fun courseTapPlaysSavesProgressPlaysNextAndPromptsRatingOnReturn() {
        user("home-player", vip = true); val m = main(); val rv = list(m)
        // VIP users don't see the free tag.
        assertEquals(View.GONE, row(rv, 0).findViewById<View>(R.id.free_txt).visibility)
        val p = open(PlayerActivity::class.java, tap(rv, 0)); val player = PlayerActivity.getPlayer(p)!!
        assertEquals(courses[0].courseVideoUrl, uri(p)); assertEquals(courses[0].courseName, p.findViewById<TextView>(R.id.name_txt).text)
        check(TestEnv.until { player.duration > 0 })
        // After seeking to 31000 ms, the test waits until that position is saved in history and
        // the player has moved on to course 1.
        player.seekTo(31000)
        assertTrue(TestEnv.until { stored().contains("processTimeMs\":31000") && uri(p) == courses[1].courseVideoUrl })
        assertEquals(courses[1].courseName, p.findViewById<TextView>(R.id.name_txt).text)
        // Both returns from the player are delivered, yet exactly one rating prompt is shown in
        // total.
        repeat(2) {
            p.findViewById<View>(R.id.back_img).performClick(); assertTrue(p.isFinishing)
            shadowOf(m).receiveResult(p.intent, shadowOf(p).resultCode, shadowOf(p).resultIntent)
            assertEquals(1, prompts().size)
        }
    }

    @Test
    fun ratingPromptRulesNeverAgainAndFeedback() {
        user(null); val m = main(); val i = tap(list(m), 0)
        // back sets the last prompt time the given number of days in the past, in seconds,
        // delivers a player result to MainActivity, and returns every prompt shown so far.
        val back = { days: Long -> PrefsStore.put("show_market_lasttime", System.currentTimeMillis() / 1000 - days * 86400); shadowOf(m).receiveResult(i, Activity.RESULT_OK, null); prompts() }
        val d = back(2).single()
        // Ticking the dialog's only checkbox and pressing negative stops prompting, so the next
        // return adds none.
        views(d.window!!.decorView).filterIsInstance<CheckBox>().single().performClick()
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals(1, back(2).size)
        // Re-enabling show_market lets the next return show a second prompt, whose neutral button
        // opens web feedback once the looper runs.
        PrefsStore.put("show_market", true)
        back(2).last().getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WebFeedBackActivity::class.java.name, target(started()))
        // After choosing feedback, a further return adds no prompt.
        assertEquals(2, back(2).size)
    }

    @Test
    fun vipCourseSendsNonVipToBuyAndGuestToSignIn() {
        // vipRow is the first of rows 1 and 2 that isn't free.
        user("home-plain"); val plain = list(main()); val vipRow = (1..2).first { !courses[it].isFree }
        var p = open(PlayerActivity::class.java, tap(plain, vipRow))
        // A signed-in non-VIP user opening a VIP course gets no media and is sent to BuyActivity.
        assertTrue(p.isFinishing); assertNull(uri(p)); assertEquals(BuyActivity::class.java.name, target(started()))
        user(null); val m = main(); val rv = list(m)
        // A guest can play free row 0, but the VIP row sends them to Buy, which toasts and
        // forwards to WeChat login.
        assertFalse(open(PlayerActivity::class.java, tap(rv, 0)).isFinishing)
        p = open(PlayerActivity::class.java, tap(rv, vipRow)); assertTrue(p.isFinishing)
        open(BuyActivity::class.java, started())
        assertEquals(LoginWXActivity::class.java.name, target(started())); assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        // The study tab also requires sign-in: it starts login and the pager stays on page 0.
        m.findViewById<View>(R.id.navigation_study).performClick()
        assertEquals(LoginWXActivity::class.java.name, target(started())); assertEquals(0, m.findViewById<ViewPager>(R.id.home_vp).currentItem)
    }

    @Test
    fun studyTabListsHistoryNewestFirstPlaysAndClears() {
        user("home-study"); val rv = list(main())
        // Plays rows 0 and then 1, waiting for each save, so course 1 becomes the newest history
        // entry.
        tap(rv, 0); check(TestEnv.until { stored().contains(courses[0].courseId) }); tap(rv, 1)
        check(TestEnv.until { stored().contains(courses[1].courseId) })
        // After emptying CourseStore, a new MainActivity reloads both history entries from
        // storage.
        CourseStore.setCourses(ArrayList()); val m = main()
        check(TestEnv.until { CourseStore.getCourses().size == 2 })
        m.findViewById<View>(R.id.navigation_study).performClick()
        val hist = m.findViewById<RecyclerView>(R.id.course_list)
        // History lists the newest entry first.
        assertEquals(listOf(courses[1].courseName, courses[0].courseName), (0..1).map { texts(row(hist, it))[0] })
        val play = tap(hist, 0)
        assertEquals(PlayerActivity::class.java.name, target(play)); assertEquals(courses[1].courseVideoUrl, play.getStringExtra("videoUrl"))
        m.findViewById<View>(R.id.clear_button).performClick()
        val d = ShadowDialog.getLatestDialog() as MaterialDialog
        // Clearing asks for confirmation, and confirming empties the list, the stored JSON and
        // CourseStore, then toasts success.
        assertEquals("确认删除", d.titleView.text); d.getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(TestEnv.until { hist.adapter!!.itemCount == 0 && m.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE })
        assertEquals("", stored()); assertTrue(CourseStore.getCourses().isEmpty()); assertEquals("清除成功！", ShadowToast.getTextOfLatestToast())
    }
}
