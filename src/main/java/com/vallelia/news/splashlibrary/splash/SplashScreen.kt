/*
 * Shows a splash screen in the builder's container and ends it with exactly one result string
 * passed to jump. The constructor inflates the layout, fills in the app icon and name, binds the
 * skip button, attaches the presenter and adds the view. After that, checkNetworkAndStart must be
 * called to request splash data and start a six-second countdown on the handler. The presenter
 * then calls back either loadSplashAd, which picks an ad SDK by flag, or loadAdImage with
 * bindDownloadClick or bindWebClick for an image ad, or failWith. The countdown, resultFlag and
 * splashDone are shared by the timer, the SDK listeners and the click handlers, and every exit
 * path funnels into jump.
 */
package com.vallelia.news.splashlibrary.splash

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import api.download.API_DownloadMgr
import api.txSplash.Splash_API_BD
import api.txSplash.Splash_API_KS
import api.txSplash.Splash_API_TT
import api.txSplash.Splash_API_TX
import api.webview.API_WebView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.common.utils.CommonUtils
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.news.splashlibrary.R
import com.vallelia.news.splashlibrary.cache.DebugConfig
import com.vallelia.news.splashlibrary.request.SplashDataCallback
import com.vallelia.news.splashlibrary.splashad.SplashPresenter

import java.io.File

/**
 * Implements SplashDataCallback, so the presenter attached in init drives the ad choice by calling
 * back into this class.
 */
class SplashScreen(private val splashBuilder: SplashBuilder) : SplashDataCallback {

    /**
     * Nullable so that jump can call detach through a safe call, but init always creates an
     * instance before anything reads it.
     */
    private var presenter: SplashPresenter? = null

    private lateinit var mInflater: LayoutInflater
    private lateinit var mSpView: View
    private lateinit var mAppIcon: ImageView
    private lateinit var mGGImg: ImageView
    private lateinit var mIdoImg: ImageView
    private lateinit var mAppName: TextView
    private lateinit var mSkipBtn: TextView
    private lateinit var mBottomLayout: LinearLayout
    private lateinit var mOtherLayout: ViewGroup

    /**
     * Every access goes through the builder's activity with !!, so a builder without an activity
     * throws here. The application context is used so that analytics and Glide calls are not tied
     * to the activity.
     */
    override val context: Context
        get() = splashBuilder.activity!!.applicationContext

    //Skip countdown
    private var countdown = 6
    //Timer interval
    private val intervalMillis = 1000
    /**
     * The no-argument Handler uses the looper of the constructing thread. The countdown task and
     * every delayed click jump run on it, so the removeCallbacksAndMessages(null) call in jump
     * cancels all of them at once.
     */
    private val handler = Handler()
    /**
     * The result that the countdown reports when it reaches zero. It stays "SplashFail" unless
     * loadAdImage's image loads, which switches it to "SplashSuccess".
     */
    private var resultFlag = "SplashFail"
    /**
     * Set only by the skip button. SDK dismiss and time-over callbacks check it, so a skip
     * followed by a dismissal does not also report success.
     */
    internal var splashDone = false

    /**
     * The order matters: views are looked up and the skip click is bound before the presenter is
     * attached, so presenter callbacks find every lateinit view already set. The view is added to
     * the container last.
     */
    init {
        if (presenter == null) {
            presenter = SplashPresenter()
        }

        mInflater = LayoutInflater.from(this.splashBuilder.activity)
        // Inflated with no parent, so the root's layout params take effect only when addView
        // attaches it at the end of init.
        mSpView = mInflater.inflate(R.layout.splash_layout, null)
        mAppIcon = mSpView.findViewById(R.id.bottom_appIcon)
        val packageName = context.packageName
        var bm: Bitmap? = null
        // A bitmap is taken only when the launcher icon is a BitmapDrawable. Adaptive or vector
        // icons give null through the safe cast, and setImageBitmap(null) then leaves the icon
        // view empty.
        try {
            val pm = context.packageManager
            val info = pm.getApplicationInfo(packageName, 0)
            val icon = info.loadIcon(pm)
            bm = (icon as? BitmapDrawable)?.bitmap
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        mAppIcon.setImageBitmap(bm)
        mGGImg = mSpView.findViewById(R.id.GGImg)
        mIdoImg = mSpView.findViewById(R.id.idoImg)
        mAppName = mSpView.findViewById(R.id.bottom_appName)
        mSkipBtn = mSpView.findViewById(R.id.skipText)
        mBottomLayout = mSpView.findViewById(R.id.bottomLayout)
        mOtherLayout = mSpView.findViewById(R.id.otherLayout)

        //click skip bind
        initSkipClick()

        // The builder's background resource stays visible behind mGGImg until an ad image is
        // loaded into it.
        mGGImg.setBackgroundResource(splashBuilder.backgroundRes)
        var appName: String? = null
        // Any failure leaves appName null and the name view empty. This includes a label with no
        // resource id, where labelRes is 0 and getString throws.
        try {
            val context = this.context
            val packageName = context.packageName
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            val labelRes = packageInfo.applicationInfo.labelRes
            appName = context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mAppName.text = appName
        // When the logo is hidden, the app name is made visible in its place. Otherwise the name
        // keeps the visibility set by the layout.
        if (splashBuilder.isShowIdoLogo == false) {
            mIdoImg.visibility = View.GONE
            mAppName.visibility = View.VISIBLE
        } else {
            mIdoImg.visibility = View.VISIBLE
        }
        presenter?.attachView(this)
        splashBuilder.container.addView(mSpView)
    }

    /**
     * Stores the value so failure callbacks can read the remaining seconds. For example, 5 formats
     * the button text to "跳过 5".
     */
    private fun showCountdown(number: Int) {
        countdown = number
        mSkipBtn.text = "跳过 %d".format(number)
    }

    /**
     * Each run checks for zero before decrementing. Started with 6 through handler.post, the first
     * run shows 5 at once, and later runs show 4 down to 0 one second apart. The run after 0 calls
     * jump(resultFlag), about six seconds after the start.
     */
    private val countdownTask = object : Runnable {
        override fun run() {
            if (countdown == 0) { //结束定时器
                jump(resultFlag)
                return
            }
            countdown--
            showCountdown(countdown)
            handler.postDelayed(this, intervalMillis.toLong())
        }
    }

    /**
     * splashDone is set before jump so that SDK dismiss callbacks arriving later do not report
     * success too. loadAdImage calls this again, which replaces the listener with an identical
     * one.
     */
    private fun initSkipClick() {
        mSkipBtn.setOnClickListener {
            splashDone = true
            jump("SplashSkip")
        }
    }

    /**
     * Hides the bottom bar only when the builder asks for it. Each ad path calls this once its ad
     * is on screen.
     */
    private fun hideBottom() {
        if (splashBuilder.isHideBottom) {
            mBottomLayout.visibility = View.GONE
        }
    }

    /**
     * The single exit path. The countdown is removed first so the timer cannot fire a second jump.
     * Each of the four known results maps to one callback on splashBuilder.ad, and any other
     * string only cleans up. Cleanup detaches the presenter, clears the SDK container and drops
     * every pending handler message, including a delayed click jump.
     */
    internal fun jump(result: String) {
        handler.removeCallbacks(countdownTask)
        when (result) {
            "SplashFail" -> splashBuilder.ad.onFinish()
            "SplashSuccess" -> splashBuilder.ad.onShow()
            "SplashClick" -> splashBuilder.ad.onClick()
            "SplashSkip" -> splashBuilder.ad.onSkip()
        }
        try {
            presenter?.detach()
            mOtherLayout.removeAllViews()
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
            // Only the top stack frame is reported, as file, line and method, under "detachError"
            // in the flash_failed event.
            val stackTraceElement = e.stackTrace[0]
            val hashMap = HashMap<String, String>()
            hashMap["detachError"] =
                "File=" + stackTraceElement.fileName + "-Line=" + stackTraceElement.lineNumber + "-Method=" + stackTraceElement.methodName
            UMPostUtils.onEventMap(context, "flash_failed", hashMap)
        }
    }

    /**
     * clickAd is local to each call and shared by that call's listener closures. A dismissal after
     * a click therefore does not report success on top of the delayed click result. In every
     * branch, a missing SDK instance falls back to the presenter's next SDK.
     */
    override fun loadSplashAd(flag: String, height: Int, width: Int) {
        var clickAd = false
        when (flag) {
            "GDT", "FIRST_GDT" -> {
                val instance = Splash_API_TX.getInstance()
                if (instance != null) {
                    if (splashBuilder.gdtPosId.isNullOrEmpty() == false) {
                        instance.SplashTx(
                            splashBuilder.activity,
                            mOtherLayout,
                            mSkipBtn,
                            splashBuilder.gdtPosId,
                            object : Splash_API_TX.SplashListener {
                                override fun onLoaded() {
                                    UMPostUtils.onEvent(context, "gdt_pullsucceed")
                                }

                                override fun onFailed(code: String, msg: String) {
                                    Log.e("DOSPLASH", "GDTFail:$code:$msg")
                                    val map = HashMap<String, String>()
                                    map["error"] = "$code:$msg"
                                    UMPostUtils.onEventMap(context, "gdt_pullfailed", map)
                                    // A failure falls back to the next SDK only while at least 2
                                    // seconds remain on the countdown, which keeps running during
                                    // the fallback. For example, countdown 3 tries the next SDK,
                                    // while countdown 1 ends through failWith with "SplashFail".
                                    if (countdown >= 2) {
                                        presenter?.fallbackToNextSdk()
                                    } else {
                                        failWith("GdtFail Time is less than 2 seconds")
                                    }
                                }

                                // Stops the countdown so the ad's own lifetime decides when the
                                // splash ends, and shows the skip button for it.
                                override fun onPresent() {
                                    handler.removeCallbacks(countdownTask)
                                    mSkipBtn.visibility = View.VISIBLE
                                    hideBottom()
                                }

                                // Reports success only if neither an ad click nor the skip button
                                // has already produced a result.
                                override fun onDismissed() {
                                    UMPostUtils.onEvent(context, "gdt_show")
                                    if (clickAd == false && splashDone == false) {
                                        jump("SplashSuccess")
                                    }
                                }

                                // clickAd is set at once so the following dismissal does not
                                // report success. The click result is posted 500 ms later, and any
                                // jump inside that window clears the handler and cancels it.
                                override fun onClick() {
                                    clickAd = true
                                    UMPostUtils.onEvent(context, "gdt_click")
                                    handler.postDelayed({
                                        Log.e("DOSPLASH", "onClick")
                                        jump("SplashClick")
                                    }, 500)
                                }
                            })
                    } else {
                        // A missing position id is treated like a missing SDK and tries the next
                        // one.
                        Log.e("DOSPLASH", "No GDT PosID")
                        presenter?.fallbackToNextSdk()
                    }
                } else {
                    Log.e("DOSPLASH", "No GDT SDK")
                    presenter?.fallbackToNextSdk()
                }
            }
            "TOUTIAO" -> {
                // Height and width from the presenter are passed through to the SDK, which returns
                // its own splash view in onLoaded.
                val instance = Splash_API_TT.getInstance()
                if (instance != null) {
                    val posId = splashBuilder.ttPosId
                    if (posId.isNullOrEmpty() == false) {
                        instance.LoadSplash(
                            splashBuilder.activity, splashBuilder.ttAppId, splashBuilder.ttPosId,
                            height, width, DebugConfig.debug,
                            object : Splash_API_TT.SplashListener {
                                // The returned view replaces anything already in the container.
                                // The own skip button and the countdown are turned off, so the
                                // view's own skip and time-over callbacks end the splash.
                                override fun onLoaded(view: View?) {
                                    UMPostUtils.onEvent(context, "jrtt_pullsucceed")
                                    mSkipBtn.visibility = View.GONE
                                    handler.removeCallbacks(countdownTask)
                                    hideBottom()
                                    mOtherLayout.removeAllViews()
                                    mOtherLayout.addView(view)
                                }

                                override fun onClicked(v: View?, code: Int) {
                                    UMPostUtils.onEvent(context, "jrtt_click")
                                    clickAd = true
                                    handler.postDelayed({
                                        jump("SplashClick")
                                    }, 500)
                                }

                                override fun onSkip() {
                                    UMPostUtils.onEvent(context, "jrtt_skip")
                                    jump("SplashSkip")
                                }

                                override fun onShow(v: View?, code: Int) {
                                    UMPostUtils.onEvent(context, "jrtt_show")
                                }

                                // A timeout ends the splash directly, without the 2-second
                                // fallback check used by onError.
                                override fun onTimeout() {
                                    UMPostUtils.onEvent(context, "jrtt_timeout")
                                    failWith("jrtt_timeout")
                                }

                                override fun onError(code: Int, msg: String?) {
                                    Log.e("DOSPLASH", "JRTTError:$code $msg")
                                    val map = HashMap<String, String>()
                                    map["error"] = "$code:$msg"
                                    UMPostUtils.onEventMap(context, "jrtt_pullfaild", map)
                                    if (countdown >= 2) {
                                        presenter?.fallbackToNextSdk()
                                    } else {
                                        failWith("JRTTFail Time is less than 2 seconds")
                                    }
                                }

                                // Plays the same role as onDismissed in the other branches:
                                // success only when not clicked or skipped.
                                override fun onTimeOver() {
                                    if (clickAd == false && splashDone == false) {
                                        jump("SplashSuccess")
                                    }
                                }
                            })
                    } else {
                        Log.e("DOSPLASH", "No JRTT PosID")
                        presenter?.fallbackToNextSdk()
                    }
                } else {
                    Log.e("DOSPLASH", "No JRTT SDK")
                    presenter?.fallbackToNextSdk()
                }
            }
            "KS" -> {
                // This branch has no position id check and no log when the SDK is missing. It
                // passes ksNativePosID straight through.
                val instance = Splash_API_KS.getInstance()
                if (instance != null) {
                    instance.loadSplashKS(
                        splashBuilder.activity, mOtherLayout, splashBuilder.ksNativePosID,
                        object : Splash_API_KS.SplashListener {
                            override fun onLoaded() {
                                // The own skip button is hidden on load, but the countdown is
                                // stopped only in onPresent, so the timer can still end the splash
                                // between the two callbacks.
                                mSkipBtn.visibility = View.GONE
                                UMPostUtils.onEvent(context, "ks_pullsucceed")
                            }

                            override fun onPresent() {
                                UMPostUtils.onEvent(context, "ks_show")
                                handler.removeCallbacks(countdownTask)
                                hideBottom()
                            }

                            override fun onFailed(code: Int, msg: String) {
                                Log.e("DOSPLASH", "KSError:$code $msg")
                                val map = HashMap<String, String>()
                                map["error"] = "$code:$msg"
                                UMPostUtils.onEventMap(context, "ks_pullfailed", map)
                                if (countdown >= 2) {
                                    presenter?.fallbackToNextSdk()
                                } else {
                                    failWith("KSFail Time is less than 2 seconds")
                                }
                            }

                            override fun onClick() {
                                clickAd = true
                                UMPostUtils.onEvent(context, "ks_click")
                                handler.postDelayed({
                                    Log.e("DOSPLASH", "onClick")
                                    jump("SplashClick")
                                }, 500)
                            }

                            override fun onDismissed() {
                                if (clickAd == false && splashDone == false) {
                                    jump("SplashSuccess")
                                }
                            }

                            override fun onSkipped() {
                                jump("SplashSkip")
                            }
                        })
                } else {
                    presenter?.fallbackToNextSdk()
                }
            }
            "BAIDU" -> {
                // This SDK gives no separate load callback, so the pull success event is sent from
                // onPresent.
                val instance = Splash_API_BD.getInstance()
                if (instance != null) {
                    instance.LoadSplash(
                        splashBuilder.activity, mOtherLayout, splashBuilder.baiduAppId,
                        splashBuilder.baiduPosId, object : Splash_API_BD.SplashListener {
                            override fun onFailed(msg: String?) {
                                val map = HashMap<String, String>()
                                // A null message becomes the string "null" through Kotlin's
                                // nullable toString.
                                map["error"] = msg.toString()
                                UMPostUtils.onEventMap(context, "bd_pullfailed", map)
                                if (countdown >= 2) {
                                    presenter?.fallbackToNextSdk()
                                } else {
                                    failWith("BDFail Time is less than 2 seconds")
                                }
                            }

                            override fun onPresent() {
                                UMPostUtils.onEvent(context, "bd_pullsucceed")
                                handler.removeCallbacks(countdownTask)
                                hideBottom()
                            }

                            override fun onClick() {
                                clickAd = true
                                UMPostUtils.onEvent(context, "bd_click")
                                handler.postDelayed({
                                    Log.e("DOSPLASH", "onClick")
                                    jump("SplashClick")
                                }, 500)
                            }

                            override fun onLpClosed() {
                                //do nothing in this callback
                            }

                            override fun onDismissed() {
                                if (clickAd == false && splashDone == false) {
                                    jump("SplashSuccess")
                                }
                            }
                        })
                } else {
                    presenter?.fallbackToNextSdk()
                }
            }
        }
    }

    /**
     * Must be called after construction, because it starts both the presenter request and the
     * countdown. If the ConnectivityManager is null or no network reports CONNECTED, the splash
     * ends at once with "SplashFail", sending the no_internet event instead of going through
     * failWith.
     */
    fun checkNetworkAndStart() {
        var hasNetwork = false
        //检测网络是否可用
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (cm != null) {
            val infoAll = cm.allNetworkInfo
            if (infoAll != null) {
                // One CONNECTED network of any type is enough to proceed.
                for (i in infoAll.indices) {
                    if (infoAll[i].state == NetworkInfo.State.CONNECTED) {
                        hasNetwork = true
                        break
                    }
                }
            }
        }
        if (hasNetwork) {
            UMPostUtils.onEvent(context, "flash_start")
            // The request is made before the timer starts. Whichever comes first, a presenter
            // callback or the countdown reaching zero, ends the splash through jump.
            presenter!!.requestSplash()
            handler.post(countdownTask)
        } else {
            UMPostUtils.onEvent(context, "no_internet")
            Log.e("DOSPLASH", "No NetWork")
            jump("SplashFail")
        }
    }

    /**
     * Handles a self-served image ad. A load failure ends through failWith. On success the
     * countdown keeps running, and once resultFlag is set, the timer reaching zero reports
     * "SplashSuccess".
     */
    override fun loadAdImage(url: String, id: String) {
        Glide.with(context).asDrawable().load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                Log.e("DOSPLASH", context.getString(R.string.loadimgerror))
                failWith("flash_ziying_failed")
                // Returning false from either listener method lets Glide carry on with its default
                // handling of the target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Shows the skip button over the image, hides the logo and re-binds the skip
                // click.
                mSkipBtn.visibility = View.VISIBLE
                mIdoImg.visibility = View.GONE
                initSkipClick()
                hideBottom()
                val hashMap = HashMap<String, String>()
                hashMap["AdId"] = id
                //广告展示
                UMPostUtils.onEventMap(context, "flash_show", hashMap)
                try {
                    // Any drawable that is not a BitmapDrawable is cast to GifDrawable and set to
                    // play once. Another drawable type throws ClassCastException, which is only
                    // logged, and resultFlag is still set below.
                    if (resource !is BitmapDrawable) {
                        val gifDrawable = resource as GifDrawable?
                        //设置循环播放的次数
                        gifDrawable?.setLoopCount(1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                //设置加载成功的标识
                resultFlag = "SplashSuccess"
                return false
            }
        }).into(mGGImg)
    }

    /**
     * The click event uses the code as its key and the id as its value. jump runs before the
     * download starts, so the splash result is reported whether or not the download can begin.
     */
    override fun bindDownloadClick(
        fileUrl: String,
        titleName: String,
        packageName: String,
        iconUrl: String,
        code: Int,
        id: String
    ) {
        mGGImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val map = HashMap<String, String>()
                map[code.toString()] = id
                UMPostUtils.onEventMap(context, "flash_click", map)
                jump("SplashClick")
                if (API_DownloadMgr.getInstance() != null) {
                    // The download goes to IBOX/download/ under external storage, named as
                    // package, underscore, epoch seconds and .apk. For example, package a.b at
                    // second 1000 gives IBOX/download/a.b_1000.apk.
                    val newDir = Environment.getExternalStorageDirectory().toString() +
                        File.separator + "IBOX/download/"
                    val aFile = File(newDir)
                    if (aFile.exists() == false) {
                        aFile.mkdirs()
                    }
                    val pathFile = StringBuilder(newDir)
                        .append(packageName).append("_")
                        .append((System.currentTimeMillis() / 1000).toString())
                        .append(".apk")
                        .toString()
                    // Queued as a Flash download type with the builder's activity. When the
                    // download manager is absent, the file URL is opened through CommonUtils
                    // instead.
                    API_DownloadMgr.getInstance().addNewDownload(
                        fileUrl, titleName,
                        pathFile,
                        packageName, iconUrl,
                        true, null,
                        API_DownloadMgr.DL_TYPE.Flash,
                        splashBuilder.activity
                    )
                } else {
                    CommonUtils.openUrl(splashBuilder.activity, fileUrl)
                }
            }
        })
    }

    /**
     * Follows the same click pattern as bindDownloadClick: report, end the splash, then open the
     * URL in the in-app web view, or through CommonUtils when that is absent.
     */
    override fun bindWebClick(url: String, code: Int, id: String) {
        mGGImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val map = HashMap<String, String>()
                map[code.toString()] = id
                UMPostUtils.onEventMap(context, "flash_click", map)
                jump("SplashClick")
                if (API_WebView.getInstance() != null) {
                    API_WebView.getInstance().startWebViewActivity(
                        splashBuilder.activity,
                        url
                    )
                } else {
                    CommonUtils.openUrl(splashBuilder.activity, url)
                }
            }
        })
    }

    /**
     * The common failure exit. It is reached from image load failure, SDK timeouts and SDK
     * failures with under 2 seconds left, and always reports "SplashFail" after sending the
     * message under "error".
     */
    override fun failWith(msg: String) {
        Log.e("DOSPLASH", msg)
        val map = HashMap<String, String>()
        map["error"] = msg
        UMPostUtils.onEventMap(context, "flash_failed", map)
        jump("SplashFail")
    }
}
