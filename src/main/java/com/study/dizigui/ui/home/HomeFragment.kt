/*
 * Shows the home screen: a course list, an image banner and a VIP prompt, all driven by a
 * presenter through the HomeView callbacks. onCreateView finds the views, and onActivityCreated
 * builds the presenter and adapter and asks for courses and banners. The presenter answers through
 * showCourse, showBanners, showEmpty, showMessage and loadData, each of which runs its UI work on
 * the main thread. Both showCourse and showBanners rebuild the banner through refreshBannerView
 * and set bannersLoaded. BannerImageLoader reads that flag when a page is tapped to pick how the
 * tap is handled.
 */
package com.study.dizigui.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.dotools.umlibrary.UMPostUtils
import com.study.dizigui.App
import com.study.dizigui.CourseStore
import com.study.dizigui.R
import com.study.dizigui.bean.BannerDo
import com.study.dizigui.bean.CourseDo
import com.study.dizigui.dialog.VipPopDialog
import com.study.dizigui.network.contract.HomePresenter
import com.study.dizigui.network.contract.HomeView
import com.study.dizigui.login.presenter.BannerPresenterImpl
import com.study.dizigui.support.AppUtils
import com.study.dizigui.support.PrefsStore
import com.study.dizigui.ui.study.CourseAdapter
import com.bratalia.appwall.AppWallConfig
import com.to.aboomy.banner.Banner
import com.to.aboomy.banner.IndicatorView
import com.to.aboomy.banner.ScaleInTransformer
import com.to.aboomy.banner.HolderCreator

class HomeFragment : Fragment(), HomeView {

    fun markEverydayBanner(i: Int) {
    }

    private val handler = Handler()
    private var courseAdapter: CourseAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var emptyLayout: LinearLayout? = null
    private var courseNameView: TextView? = null
    private var banner: Banner? = null
    /**
     * First banner page whenever showCourse builds the banner, placed ahead of the course cover.
     */
    private var defaultImageUrl: String = App.serverUrl("https://cdn.example/upload/20210121/233058b394e643f392683d01bfac2290.png")
    private var presenter: HomePresenter? = null

    val adapter: CourseAdapter?
        get() = courseAdapter

    /**
     * isAdded is checked first because requireActivity throws when the fragment is not attached.
     */
    fun notifyAdapterOnUi() {
        if (this.isAdded()) {
            requireActivity().runOnUiThread {
                courseAdapter?.notifyDataSetChanged()
            }

        }

    }

    /**
     * True when the banner pages came from showBanners and false when they came from showCourse.
     * BannerImageLoader reads it at tap time to choose between presenter.onBannerClick and the
     * fixed actions for positions 0 and 1.
     */
    var bannersLoaded: Boolean = false
    private var vipLayout: ConstraintLayout? = null
    private var actionButton: Button? = null

    @SuppressLint("CheckResult")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        recyclerView = root.findViewById(R.id.rv_course_list)
        courseNameView = root.findViewById(R.id.tv_course_name)
        banner = root.findViewById(R.id.banner)

        val imageView: ImageView = root.findViewById(R.id.iv_moer)
        vipLayout = root.findViewById(R.id.cl_banner_vip)
        actionButton = root.findViewById(R.id.btn_action)
        emptyLayout = root.findViewById(R.id.emptyLayout)


        // Both listeners get this fragment, with index 0 for the VIP layout and 1 for the action
        // button.
        vipLayout?.setOnClickListener(BannerClickListener(0, this))

        actionButton?.setOnClickListener(BannerClickListener(1, this))

        // AppWallConfig is a shared instance, so this title, colour and icon setup runs again each
        // time the view is created.
        val adConfig = AppWallConfig.getInstance()

        adConfig.setTitle("推荐列表") // 列表标题文字
        adConfig.setTitleColor("#ffffff")
        adConfig.setToolbarColor("#4684E7")
        adConfig.setBackIconRes(R.drawable.privacy_back)


        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter must exist before the adapter, which takes it cast to BannerPresenterImpl.
        // Courses are requested before banners, and both results come back through the HomeView
        // callbacks below.
        presenter = BannerPresenterImpl(this, requireContext())
        courseAdapter = CourseAdapter(requireActivity(), presenter as BannerPresenterImpl)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter =  courseAdapter
        presenter?.loadCourseList()
        presenter?.loadBanners()

        // The flag is stored right after the dialog is shown, so it appears only while the
        // preference is still false, normally the first launch. Two events are recorded each time
        // it is shown.
        if (!PrefsStore.getBoolean("isshowvipcodedialog", false)) {
            val isshowvipcodedialog = VipPopDialog(requireContext(), "home")
            isshowvipcodedialog.show()
            PrefsStore.put("isshowvipcodedialog", true)
            UMPostUtils.onEvent(requireContext(), "fp_vip_pop_show")
            UMPostUtils.onEvent(requireContext(), "vip_pop_show")
        }


    }

    /**
     * Hides the empty layout on the UI thread. The json argument is not read here.
     */
    override fun showMessage(json: String) {
        activity?.runOnUiThread {
            emptyLayout?.visibility = View.GONE
        }

    }

    /**
     * Falls back to the course list held by CourseStore and redraws the list.
     */
    override fun showEmpty() {
        activity?.runOnUiThread {
            courseAdapter?.courseList = CourseStore.getCourseListEntity()
            courseAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Makes the empty layout visible.
     */
    override fun loadData() {
        activity?.runOnUiThread {
            emptyLayout?.visibility = View.VISIBLE
        }
    }


    /**
     * Builds a two-page banner: the default image at position 0 and the course cover at position
     * 1. Clearing bannersLoaded makes taps on these pages use the fixed position-0 and position-1
     * actions in BannerImageLoader.
     */
    override fun showCourse(courseDo: CourseDo) {
        activity?.runOnUiThread {
            val pages = ArrayList<String>()
            pages.add(defaultImageUrl)

            pages.add(courseDo.courseCoverImageUrl)
            bannersLoaded = false
            refreshBannerView(pages)
            courseNameView?.text = courseDo.courseName
        }
    }

    override fun showBanners(bannerList: List<BannerDo>) {
        activity?.runOnUiThread {
            val newBannerList = ArrayList<String>()
            var i = 0
            for (bd in bannerList) {
                // i always equals the item's position in bannerList. For example, if the third
                // item has action type EVERYDAY_API, markEverydayBanner receives 2.
                newBannerList.add(i, bd.bannerImageUrl)
                if (bd.bannerActionType == "EVERYDAY_API") {
                    markEverydayBanner(i)
                }

                i++
            }

            bannersLoaded = true
            refreshBannerView(newBannerList)
        }

    }

    /**
     * Rebuilds the indicator, holder creator, 10 dp page margins and scale transformer on every
     * call, then sets the pages. The outer page-change listener does nothing on any event.
     */
    private fun refreshBannerView(netList: ArrayList<String>) {

        val indicator = IndicatorView(activity)
            .setIndicatorColor(Color.DKGRAY)
            .setIndicatorSelectorColor(Color.WHITE)
        banner
            ?.setIndicator(indicator)
            ?.setHolderCreator(BannerImageLoader())
            ?.setPageMargin(AppUtils.dpToPx(activity, 10.0), AppUtils.dpToPx(activity, 10.0))
            ?.setPageTransformer(true, ScaleInTransformer())
            ?.setPages(netList)

        banner?.setOuterPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }

    /**
     * These accessors expose private state to code outside the fragment.
     */
    fun getDefaultImageUrl(): String {
        return defaultImageUrl
    }

    fun getCourseNameView(): TextView? {
        return courseNameView
    }

    fun getEmptyLayout(): LinearLayout? {
        return emptyLayout
    }


    fun notifyAdapterChanged() {
        courseAdapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        @JvmStatic
        fun getPresenter(f: HomeFragment) = f.presenter
    }

    /**
     * Creates one ImageView per banner page, and Glide loads the page's item, a URL string, into
     * it. As an inner class it reads bannersLoaded when the page is tapped, not when the view is
     * created, so a later refresh changes how existing pages respond.
     */
    inner class BannerImageLoader : HolderCreator {
        override fun createView(context: Context, position: Int, banner: Any): View {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            Glide.with(imageView).asDrawable().load(banner).into(imageView)
            imageView.setOnClickListener {
                if (bannersLoaded) {
                    presenter?.onBannerClick(requireActivity(), position)
                } else {
                    presenter?.let {
                        val activity = requireActivity()
                        when (position) {
                            0 -> {
                                // Opens VipHelpActivity through an ACTION_VIEW intent built from
                                // the app's own package name.
                                val uri = Uri.parse("scheme://" + activity.getPackageName() + "/VipHelpActivity")

                                val intent = Intent(Intent.ACTION_VIEW, uri)

                                activity.startActivity(intent)
                                UMPostUtils.onEvent(activity, "how_get_vip_banner_click")
                            }
                            1 -> {
                                it.playBannerCourse(activity)
                                UMPostUtils.onEvent(activity, "recommend_banner_click")
                            }
                            else -> {
                            }
                        }
                    }
                }
                // This event is recorded for every tap, whichever branch ran above.
                UMPostUtils.onEvent(activity!!, "banner_click")

            }
            return imageView
        }

    }

}
