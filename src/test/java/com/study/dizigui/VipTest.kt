/*
 * Checks buying and redeeming VIP under Robolectric, and the pages around them. Each test first
 * calls user(), which resets the account, the App flags and the start queue and may sign a user in
 * through TestEnv. The shared StubServer issues orders, codes and QR images, and failing() turns a
 * path's error on or off. Dialogs are found by their message text through ShadowDialog, and codes
 * are fed in by setting the clipboard, then pausing and resuming the screen. wechat() registers a
 * WeChat package the SDK accepts, and wxAnswer replays its pay result into WXPayEntryActivity.
 */
package com.study.dizigui

import android.Manifest.permission.*
import android.app.*
import android.content.*
import android.content.pm.*
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.*
import androidx.viewpager.widget.ViewPager
import com.dotools.privacy.*
import com.study.dizigui.dialog.*
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.support.PrefsStore
import com.study.dizigui.ui.*
import com.study.dizigui.ui.Setting.SettingActivity
import com.study.dizigui.ui.main.MainActivity
import com.study.dizigui.ui.my.*
import com.study.dizigui.ui.pay.BuyActivity
import com.study.dizigui.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VipTest {
    /**
     * These are getters, so each read fetches the current test's application and clipboard again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = TestEnv.server
    private val clip get() = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    private val WX = "com.tencent.mm"
    private val LIFE = "抵扣券兑换成功，立即以9.9元购买终身会员？"

    /**
     * Resets login, the conversion and foreground flags, the QR path and the no-alert preference.
     * It then drains every queued start, so goes() and started() see only starts made afterwards.
     */
    private fun user(name: String?) {
        server; App.loggedIn = false; AccountManager.getInstance().quitLogin()
        App.isConvertVip = false; App.isConvertCoupon = false; App.foreground = false; App.sWxQrcodeImgPath = ""
        PrefsStore.put("alloned_nobuy_noalert", false)
        if (name != null) TestEnv.signIn(name)
        while (started() != null) Unit
    }

    /**
     * Runs after every test, so a saved QR path or the foreground flag does not carry into the
     * next one.
     */
    @After fun tidy() { App.sWxQrcodeImgPath = ""; App.foreground = false }

    /**
     * Reads starts from the application's shadow, so this one queue sees starts from every screen.
     */
    private fun started() = shadowOf(app).nextStartedActivity
    private fun wait(done: () -> Boolean) = assertTrue(TestEnv.until(done = done))
    private fun goes(c: Class<*>) = assertEquals(c.name, started().component!!.className)
    private inline fun <reified T : Activity> open(i: Intent? = null) = Robolectric.buildActivity(T::class.java, i).setup()
    private fun v(a: Activity, id: Int): View = a.findViewById(id)
    private fun click(a: Activity, id: Int) = assertTrue(v(a, id).performClick())
    private fun text(a: Activity, id: Int) = (v(a, id) as TextView).text.toString()
    private fun shown() = ShadowDialog.getShownDialogs().filter { it.isShowing }
    /**
     * Waits up to 10 s for the latest still-showing dialog whose message equals m. The assertion
     * fails the test if none appears.
     */
    private fun msg(m: String): Dialog { var d: Dialog? = null; wait { d = shown().lastOrNull { it.findViewById<TextView>(R.id.msg_txt)?.text == m }; d != null }; return d!! }
    private fun ok(m: String) = msg(m).findViewById<View>(R.id.ok_txt).performClick()
    /**
     * Sets the code, waits 1.1 s of real time, then clicks convert and asserts the click was
     * handled.
     */
    private fun type(a: Activity, code: String) { (v(a, R.id.code_edit) as EditText).setText(code); Thread.sleep(1100); click(a, R.id.convert_btn) }
    /**
     * A new clipboard text followed by pause and resume is what makes a screen pick up and redeem
     * a code.
     */
    private fun comeBack(c: ActivityController<*>, text: String) { clip.setPrimaryClip(ClipData.newPlainText(null, text)); c.pause().resume() }
    /**
     * Every start taken while polling is dropped unless it targets the WeChat package.
     */
    private fun toWx(): Intent { var i: Intent? = null; wait { i = started(); i?.component?.packageName == WX }; return i!! }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Handling a clipboard code leaves an empty text in the clipboard.
     */
    private fun cleared() = assertEquals("", clip.primaryClip!!.getItemAt(0).text)

    // WeChat as its SDK checks it: certificate (from the SDK), pay entry, launcher
    private fun wechat() {
        // Reads the SDK's class file as ISO-8859-1, so each byte becomes one character, and takes
        // the first matching hex run as the installed package's signature.
        val sig = Regex("308202eb[0-9a-f]+").find(IWXAPI::class.java.getResourceAsStream("WXApiImplComm.class")!!.readBytes().toString(Charsets.ISO_8859_1))!!.value
        val ui = ComponentName(WX, "$WX.ui.LauncherUI")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply {
                packageName = ui.packageName; signatures = arrayOf(Signature(sig))
                // The metadata names PayUI as the pay entry class.
                applicationInfo = ApplicationInfo().apply { packageName = ui.packageName; metaData = Bundle().apply { putString("$WX.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "PayUI") } }
            })
            addActivityIfNotPresent(ui)
            // Registers LauncherUI with a MAIN/LAUNCHER filter, so intents that open WeChat
            // resolve to it.
            addIntentFilterForActivity(ui, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    /**
     * Builds the intent WeChat would send back. It carries a PayResp bundle with errCode, and the
     * remaining extras name the sender, SDK version, checksum and command type 5.
     */
    private fun wxAnswer(code: Int) = open<WXPayEntryActivity>(Intent().putExtras(Bundle().also { PayResp().apply { errCode = code }.toBundle(it) })
        .putExtra("wx_token_key", "$WX.openapi.token").putExtra("_mmessage_appPackage", WX).putExtra("_mmessage_sdkVersion", 1)
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 1, WX)).putExtra("_wxapi_command_type", 5)).get()

    @Test fun buyVip() {
        user("buyer"); wechat()
        val a = open<BuyActivity>().get()
        // Opening the buy screen shows a VipPromptDialog, and its get_vip button leads to
        // VipHelpActivity.
        shown().single { it is VipPromptDialog }.findViewById<View>(R.id.get_vip).performClick()
        goes(VipHelpActivity::class.java)
        // The default choice is 99.0 with lifetime validity. Option 0 is listed at ￥19.9.
        wait { text(a, R.id.price_txt) == "99.0" }
        assertEquals("有效期终身", text(a, R.id.long_txt)); assertEquals("￥19.9", text(a, R.id.price_0_txt))
        wait { shown().any { it is NoBuyTipDialog } }
        click(a, R.id.price_0_layout)
        assertEquals("19.9", text(a, R.id.price_txt)); assertEquals("有效期31天", text(a, R.id.long_txt))
        // Option 0 gives 19.9 for 31 days, and the convert-coupon button is not clickable with it.
        assertFalse(v(a, R.id.btn_covert_coupon).isClickable)
        click(a, R.id.price_1_layout)
        assertEquals("49.9", text(a, R.id.price_txt)); assertEquals("有效期90天", text(a, R.id.long_txt))
        // Option 2 makes the get-coupon button clickable.
        click(a, R.id.price_2_layout); assertTrue(v(a, R.id.btn_get_coupon).isClickable)
        click(a, R.id.pay_btn)
        // The prepay id passed to WeChat must be the order id the server issued last.
        val req = toWx().getStringExtra("_wxapi_payreq_prepayid"); assertEquals(server.lastOrderId(), req)
        // errCode -2 finishes the pay entry screen, starts nothing and leaves the user without
        // VIP.
        assertTrue(wxAnswer(-2).isFinishing); assertNull(started()); assertFalse(App.userInfo.isVip)
    }

    @Test fun buyRules() {
        user("payer")
        // wechat() is not called here, so paying stops at a toast saying WeChat is missing.
        click(open<BuyActivity>().get(), R.id.pay_btn)
        assertEquals("手机中未安装微信无法支付，请先安装微信客户端", toast())
        wait { shown().any { it is NoBuyTipDialog } }
        shown().last().findViewById<View>(R.id.no_alert).performClick()
        // With isConvertVip true and the no-alert option chosen, reopening the buy screen must
        // show no dialog within 2 s.
        App.isConvertVip = true; shown().forEach { it.dismiss() }
        open<BuyActivity>(); TestEnv.until(2) { false }
        assertTrue(shown().isEmpty())
        user(null)
        // Logged out, the buy screen finishes at once, shows a login toast and starts the login
        // screen with loginFrom set to pay.
        assertTrue(open<BuyActivity>().get().isFinishing); assertEquals("请先登录", toast())
        goes(LoginWXActivity::class.java); assertEquals("pay", App.loginFrom)
        // errCode 0 starts a screen with isBuyOk true.
        wxAnswer(0); assertTrue(started().getBooleanExtra("isBuyOk", false))
    }

    @Test fun redeemTypedVipCode() {
        user("coder"); server.addVipCode("VIPCODE01", 31)
        val a = open<ConvertVipActivity>().get()
        // The 5-character code is rejected before any request. NOSUCH999 reaches the server and is
        // reported as missing.
        type(a, "ABC12"); assertEquals("请输入正确的兑换码！", toast())
        type(a, "NOSUCH999"); wait { toast() == "兑换码不存在" }
        // While convertVip fails, the screen shows the not_coupon string.
        server.failing("/code/convertVip", true); type(a, "VIPCODE01"); wait { toast() == a.getString(R.string.not_coupon) }
        server.failing("/code/convertVip", false)
        val before = App.userInfo.data.userValidityTime
        type(a, "VIPCODE01"); ok("会员兑换成功"); assertTrue(a.isFinishing)
        // A successful redeem extends userValidityTime and sets App.isConvertVip.
        assertTrue(App.userInfo.data.userValidityTime > before); assertTrue(App.isConvertVip)
    }

    @Test fun redeemTypedCoupon() {
        user("couponer"); server.addCoupon("CPN123")
        val a = open<ConvertCouponActivity>().get()
        // A coupon ends at the lifetime offer. Confirming it finishes the screen and starts
        // BuyActivity.
        type(a, "CPN123"); ok(LIFE); assertTrue(a.isFinishing); goes(BuyActivity::class.java)
        val b = open<BuyActivity>().get()
        wait { text(b, R.id.price_2_txt) == "￥9.9" }
        // With the coupon, option 2 costs ￥9.9 and the coupon row is hidden.
        assertEquals("9.9", text(b, R.id.price_txt)); assertEquals(View.GONE, v(b, R.id.coupon_layout).visibility)
    }

    @Test fun clipboardCodeOnComeBack() {
        user("clipper")
        for ((c, code) in listOf(MainActivity::class.java to "VIPCODE11", VipHelpActivity::class.java to "VIPCODE12",
                ConvertVipActivity::class.java to "VIPCODE13", ConvertCouponActivity::class.java to "CPN011", CouponHelpActivity::class.java to "CPN012")) {
            // Length decides the kind: 9 characters, as in "VIPCODE11", is a VIP code; 6, as in
            // "CPN011", is a coupon.
            if (code.length == 9) server.addVipCode(code, 31) else server.addCoupon(code)
            // Each listed screen must redeem a clipboard code when it comes back to the
            // foreground.
            comeBack(Robolectric.buildActivity(c).setup(), code)
            msg(if (code.length == 9) "会员兑换成功" else LIFE)
            cleared(); shown().forEach { it.dismiss() }
        }
    }

    @Test fun clipboardCodeErrors() {
        user("clipfail"); server.addVipCode("USEDCODE1", 31); server.addVipCode("OLDCODE01", 31); server.expire("OLDCODE01")
        val c = open<VipHelpActivity>()
        // The first redeem of USEDCODE1 succeeds, so the second attempt in the loop reports it as
        // used.
        comeBack(c, "USEDCODE1"); ok("会员兑换成功")
        for ((code, m) in listOf("USEDCODE1" to "该兑换码已被使用", "OLDCODE01" to "该兑换码已过期", "NOSUCH999" to "兑换码不存在，请核对后重新输入")) {
            comeBack(c, code); ok(m); cleared()
        }
        server.failing("/code/convertVip", true)
        // On failure the dialog offers manual entry, and confirming it starts ConvertVipActivity.
        comeBack(c, "VIPCODE21"); ok("服务繁忙，自动兑换失败，是否手动输入兑换？")
        server.failing("/code/convertVip", false)
        goes(ConvertVipActivity::class.java)
        // "VIPCODE2" has 8 characters, so it is ignored and no dialog appears within 2 s.
        comeBack(c, "VIPCODE2"); TestEnv.until(2) { false }; assertTrue(shown().isEmpty())
        App.loggedIn = false
        // With App.loggedIn false, a clipboard code brings up a HomePromptDialog.
        comeBack(c, "VIPCODE21"); wait { shown().any { it is HomePromptDialog } }
    }

    @Test fun qrHelpPages() {
        user("helper"); wechat()
        val dcim = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        // Content queries get an empty cursor.
        shadowOf(app.contentResolver).setCursor(object : BaseCursor() { override fun moveToFirst() = false; override fun isAfterLast() = true })
        server.failing("/app/qrcode", true)
        val a = open<VipHelpActivity>().get()
        // While the QR request fails, the retry row shows.
        wait { v(a, R.id.retry_layout).visibility == View.VISIBLE }
        click(a, R.id.save_and_openwx)
        // The first save asks for WRITE_EXTERNAL_STORAGE. Both storage permissions are granted
        // only afterwards.
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(a).lastRequestedPermission.requestedPermissions.last())
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        server.failing("/app/qrcode", false)
        click(a, R.id.retry_layout)
        // Retry stores the QR image at App.sWxQrcodeImgPath and hides the retry row.
        wait { File(App.sWxQrcodeImgPath).exists() && v(a, R.id.retry_layout).visibility == View.GONE }
        wait { (v(a, R.id.qcode) as ImageView).drawable != null }
        click(a, R.id.save_and_openwx)
        assertEquals("二维码保存成功,请从相册选取二维码进行关注", toast())
        // The saved image is handed to the media scanner, then WeChat is opened.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(App.sWxQrcodeImgPath))
        toWx()
        File(App.sWxQrcodeImgPath).delete()
        // With the saved file deleted, the save button must still end in opening WeChat.
        click(a, R.id.save_and_openwx)
        toWx()
        click(open<CouponHelpActivity>().get(), R.id.save_and_openwx)
        // The coupon help page saves its image under DCIM/jiaofu.
        assertTrue(File(dcim, "jiaofu/dizi_coupon_qywx.png").exists())
        toWx()
    }

    @Test fun myTab() {
        // The user is named by a phone number. Codes for 31 and 36500 days are registered for the
        // status checks below.
        user("13912345678"); server.addVipCode("MONTHCODE", 31); server.addVipCode("LIFECODE1", 36500)
        server.failing("/app/qrcode", true)
        val c = open<MainActivity>()
        val m = c.get().myFragment!!.requireView()
        fun f(id: Int): View = m.findViewById(id)
        fun t(id: Int) = (f(id) as TextView).text.toString()
        // Returns the resource id the sex icon was created from, so it can be compared with
        // R.drawable ids.
        fun sex() = shadowOf((f(R.id.iv_user_sex) as ImageView).drawable).createdFromResId
        wait { f(R.id.ll_my_wx_qrcode).visibility == View.VISIBLE }
        // The phone number is masked in the middle: 13912345678 shows as 139****5678.
        assertEquals("139****5678", t(R.id.tv_user_nickname)); assertEquals("购买会员解锁全部视频", t(R.id.tv_user_vip_status))
        assertEquals(R.drawable.icon_boy, sex())
        // Setting the sex to "女" must switch the icon to icon_girl.
        AccountManager.getInstance().updateUserInfo("", "女", c.get(), null)
        wait { sex() == R.drawable.icon_girl }
        comeBack(c, "MONTHCODE"); ok("会员兑换成功")
        // A 31-day code shows a dated expiry, and the 36500-day code shows lifetime membership.
        assertTrue(t(R.id.tv_user_vip_status).matches(Regex("会员 \\d{4}-\\d\\d-\\d\\d 到期")))
        comeBack(c, "LIFECODE1"); ok("会员兑换成功")
        assertEquals("终身会员", t(R.id.tv_user_vip_status))
        server.failing("/app/qrcode", false)
        f(R.id.ll_my_wx_qrcode).performClick()
        // Once the QR request works, clicking the QR row hides it.
        wait { f(R.id.ll_my_wx_qrcode).visibility == View.GONE }
        // Drains queued starts so each row click below is matched to its own start.
        while (started() != null) Unit
        for ((id, s) in listOf(R.id.rl_buy_vip to BuyActivity::class.java, R.id.rl_about to AboutActivity::class.java, R.id.rl_convert_vip to ConvertVipActivity::class.java,
                R.id.rl_vip_help_get to VipHelpActivity::class.java, R.id.rl_feedback to WebFeedBackActivity::class.java, R.id.rl_privacy to PrivacyPolicyActivity::class.java,
                R.id.rl_agreement to AgreementActivity::class.java, R.id.tv_user_nickname to SettingActivity::class.java)) {
            f(id).performClick(); goes(s)
        }
        f(R.id.rl_update_info).performClick()
        // rl_update_info switches MainActivity's pager to page 1.
        wait { (v(c.get(), R.id.home_vp) as ViewPager).currentItem == 1 }
    }
}
