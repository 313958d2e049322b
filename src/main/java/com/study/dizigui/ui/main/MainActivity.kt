/*
 * Hosts a three-page pager (home, study history, my) kept in step with a bottom navigation bar,
 * where tapping an item moves the pager and selecting a page marks the item. initView builds the
 * fragments and listeners, stores a fetched price list in App.priceInfo, loads study history and
 * registers a local receiver for jump and user-update broadcasts. onResume refreshes the
 * fragments, then after delays sets the VIP float icon's visibility and runs the automatic code
 * and coupon checks. onDestroy unregisters the receiver and ends the process unless the activity
 * is only being recreated.
 */
package com.study.dizigui.ui.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.dotools.umlibrary.UMPostUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.study.dizigui.App
import com.study.dizigui.R
import com.study.dizigui.bean.PriceEntity
import com.study.dizigui.manager.AccountManager
import com.study.dizigui.manager.PayManager
import com.study.dizigui.manager.StudyManager
import com.study.dizigui.support.MarketPrompt
import com.study.dizigui.ui.BaseActivity
import com.study.dizigui.ui.LoginWXActivity
import com.study.dizigui.ui.home.HomeFragment
import com.study.dizigui.ui.my.MyFragment
import com.study.dizigui.ui.my.VipHelpActivity
import com.study.dizigui.ui.study.StudyHistoryFragment
import com.study.dizigui.view.NoScrollViewPager
import com.tools.permissions.library.DOPermissions
import kotlin.system.exitProcess
import vendor.logging.core.Logger

class MainActivity : BaseActivity(), DOPermissions.DOPermissionsCallbacks {

    private var pagerAdapter: MainPagerAdapter? = null

    private var localBroadcastManager: LocalBroadcastManager? = null

    private var receiver: BroadcastReceiver? = null

    /**
     * Created lazily by findViewCached; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Public and nullable because receivers and callbacks reach it through safe calls; it stays
     * null until initView runs.
     */
    var myFragment: MyFragment? = null

    var homeFragment: HomeFragment? = null

    private var studyHistoryFragment: StudyHistoryFragment? = null

    /**
     * Parses the JSON string returned by the price query in initView.
     */
    val gson = Gson()

    // 注册广播接收器
    fun registerJumpReceiver() {
        // 获取实例
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Both actions share one receiver, which only hears broadcasts sent through this process's
        // LocalBroadcastManager.
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_JUMP_HOME")
        intentFilter.addAction("ACTION_UPDATE_USER")
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Logger.d("接收:" + intent?.action)
                // JUMP_HOME sets pager index 1, the study history page in initView's list,
                // directly and without the bottom bar's login check; onPageSelected then marks the
                // matching item.
                when (intent?.action) {
                    "ACTION_UPDATE_USER" -> myFragment?.refreshUserInfo()
                    // 跳到中间的fragment
                    "ACTION_JUMP_HOME" -> (findViewCached(R.id.home_vp) as NoScrollViewPager).currentItem = 1
                    else -> {
                    }
                }
            }

        }
        // receiver was assigned just above, so the assertion holds; onDestroy unregisters this
        // same instance.
        localBroadcastManager?.registerReceiver(receiver!!, intentFilter)

    }

    /**
     * 缓存view
     */
    fun findViewCached(id: Int): View? {

        // The first call for an id walks the hierarchy with findViewById and stores the result;
        // later calls return the stored view, so the cache assumes the layout set in onCreate is
        // never replaced.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 shows the market prompt, whatever resultCode is.
        if (requestCode == 1) {
            MarketPrompt.show(this)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        // initView looks up views, so it has to run after setContentView.
        initView()


    }

    /**
     * fragment adapter
     */
    fun initView() {

        homeFragment = HomeFragment()
        myFragment = MyFragment()
        studyHistoryFragment = StudyHistoryFragment()

        // 获取vip点击监听

        (findViewCached(R.id.img_getvip) as ImageView).setOnClickListener {
            startActivity(Intent(this, VipHelpActivity::class.java))
            // 点击
            UMPostUtils.onEvent(this@MainActivity, "float_box_click")
        }

        // List order fixes the page indexes: 0 home, 1 study history, 2 my; the navigation
        // listener, onPageSelected and the broadcast receiver all rely on them.
        val fragmentList = listOf(homeFragment, studyHistoryFragment, myFragment) as List<Fragment>
        pagerAdapter = MainPagerAdapter(fragmentList, supportFragmentManager)
        val homeVp = findViewCached(R.id.home_vp) as NoScrollViewPager
        // With three pages, a limit of 2 keeps the views of every page alive once created, so
        // switching tabs never tears one down.
        homeVp.offscreenPageLimit = 2
        homeVp.adapter = pagerAdapter
        // Text colors come from the selector, while a null icon tint lets icons keep their own
        // drawable colors.
        val csl = resources.getColorStateList(R.color.setting_btn_text_selector)
        (findViewCached(R.id.bottomView) as BottomNavigationView).itemTextColor = csl
        (findViewCached(R.id.bottomView) as BottomNavigationView).itemIconTintList = null


        (findViewCached(R.id.bottomView) as BottomNavigationView).setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    homeVp.currentItem = 0
                    true
                }
                R.id.navigation_study -> {
                    // checkLogin opens the login screen and returns false when logged out, so the
                    // study item stays unselected and the pager does not move.
                    if (checkLogin(this)) {
                        homeVp.currentItem = 1
                        true
                    }else{
                        false
                    }
                }

                R.id.navigation_my -> {
                    homeVp.currentItem = 2
                    true
                }
                else -> {
                    true
                }
            }
        }

        //vp监听切换bottom底部导航
        homeVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Setting selectedItemId runs the item-selected listener above, which sets the same
            // page again; for page 1 that passes through checkLogin.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        homeFragment?.notifyAdapterChanged()
                        (findViewCached(R.id.bottomView) as BottomNavigationView).selectedItemId = R.id.navigation_home
                    }

                    1 -> {
                        UMPostUtils.onEvent(this@MainActivity, "bottom_record_click")
                        (findViewCached(R.id.bottomView) as BottomNavigationView).selectedItemId = R.id.navigation_study
                    }
                    2 -> {
                        (findViewCached(R.id.bottomView) as BottomNavigationView).selectedItemId = R.id.navigation_my
                    }
                }
            }

        })

        // App.priceInfo is replaced only when parsing yields an entity with non-null data, so an
        // empty response or a failed query leaves the previous value.
        PayManager.getInstance().queryPriceList(this, object : PayManager.QueryCallback {
            override fun querySuccess(json: String) {
                val entity = gson.fromJson(json, PriceEntity::class.java)
                if (entity != null && entity.data != null) {
                    App.priceInfo = entity
                }
            }

            override fun queryError(msg: String) {
            }

        })


        StudyManager.getInstance().initHistoryList()


        // Registered last, after the fragments it calls into have been created.
        registerJumpReceiver()

        UMPostUtils.onEvent(this@MainActivity, "fp_show")
    }


    /**
     * Any state other than NOLOGIN counts as logged in; the login screen opens through this
     * activity's startActivity, using cxt only to build the intent.
     */
    fun checkLogin(cxt: Context): Boolean {
        var login = false
        //未登录跳到登录页
        if (AccountManager.getInstance().loginState == AccountManager.LoginStateEnum.NOLOGIN) {
            login = false
            startActivity(Intent(cxt, LoginWXActivity::class.java))
        } else {
            login = true
        }
        return login
    }

    /**
     * Created while the activity is constructed, so posted runnables run on the main thread's
     * looper.
     */
    private val handler = Handler()

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because the receiver exists only after registerJumpReceiver ran; afterwards the
        // process exits with status 0 unless isChangingConfigurations reports a recreation.
        if (localBroadcastManager != null) {
            localBroadcastManager?.unregisterReceiver(receiver!!)
        }
        // 强制退出整个app
        if (!isChangingConfigurations) exitProcess(0)

    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // After a purchase, the user info is reloaded through myFragment, and on success the
            // home adapter and the my page are refreshed; query errors and exceptions are dropped.
            if (intent.getBooleanExtra("isBuyOk", false)) {
                try {
                    Logger.d("isBuyOk")
                    myFragment?.loadUserInfo(object : StudyManager.QueryCallback {
                        override fun querySuccess(json: String) {
                            val userInfoEntity = App.userInfo
                            Logger.d("querySuccess:" + userInfoEntity.isVip())
                            homeFragment?.notifyAdapterOnUi()
                            myFragment?.refreshUserInfo()
                        }

                        override fun queryError(msg: String) {
                        }

                    })

                } catch (e: Exception) {
                }
            }
        }
    }

    // 页面可见，刷新用户信息
    override fun onResume() {
        super.onResume()
        // getIntent is the launching intent, and onNewIntent never calls setIntent, so an isBuyOk
        // flag on the original launch skips these refreshes on every resume.
        if (intent != null) {
            // isBuyOk
            if (!intent.getBooleanExtra("isBuyOk", false)) {
                homeFragment?.notifyAdapterOnUi()
                myFragment?.refreshUserInfo()
                // 刷新记录
                studyHistoryFragment?.refreshHistory()

            }
        }


        //延迟1s后显示浮动图标，每次显示都需要统计
        handler.postDelayed({
            // The float icon is shown when logged out, or when logged in without App.isConvertVip,
            // and each show is logged as an event; this runs 1000 ms after every resume.
            if (AccountManager.getInstance().loginState == AccountManager.LoginStateEnum.NOLOGIN) {
                UMPostUtils.onEvent(this@MainActivity, "float_box_show")
                (findViewCached(R.id.img_getvip) as ImageView).visibility = View.VISIBLE
            } else {

                if (App.isConvertVip) {
                    (findViewCached(R.id.img_getvip) as ImageView).visibility = View.GONE
                } else {
                    UMPostUtils.onEvent(this@MainActivity, "float_box_show")
                    (findViewCached(R.id.img_getvip) as ImageView).visibility = View.VISIBLE
                }
            }
        }, 1000)

        // 自动检查兑换码和优惠券
        if (App.foreground) {
            // Only while App.foreground is true, both checks start 500 ms after resume; each has
            // its own callback, so either success refreshes the my page and moves the pager to
            // index 0, and errors are ignored.
            handler.postDelayed({
                AccountManager.getInstance().checkAutoVipCode(this, object : AccountManager.ConvertCodeCallback {
                    override fun Success() {
                        myFragment?.refreshUserInfo()
                        (findViewCached(R.id.home_vp) as NoScrollViewPager).currentItem = 0
                    }

                    override fun Error(msg: String, errorCode: Int) {
                    }
                })
                AccountManager.getInstance().checkAutoCoupon(this, object : AccountManager.ConvertCodeCallback {
                    override fun Success() {
                        myFragment?.refreshUserInfo()
                        (findViewCached(R.id.home_vp) as NoScrollViewPager).currentItem = 0
                    }

                    override fun Error(msg: String, errorCode: Int) {
                    }
                })
            }, 500)

        }


    }

    // 权限
    private val permissions = arrayOf<String>(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }


}
