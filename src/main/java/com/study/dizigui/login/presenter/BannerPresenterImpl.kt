/*
 * Drives the home screen's banner and course data: loadData requests the course list and the
 * banner list through the two network clients, and their callbacks push results to the HomeView.
 * When banners fail or come back empty, the presenter falls back to a single daily free course
 * held in bannerCourse. Click handlers read the cached bannerList or bannerCourse and open a
 * browser, the player or an in-app scheme. They record a played course through addToHistory, which
 * appends it to CourseStore's course list and uploads that list as JSON. bannerList is set only by
 * a successful non-empty banner response, so banner clicks before that do nothing.
 */
package com.study.dizigui.login.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.dotools.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.study.dizigui.App
import com.study.dizigui.CourseStore
import com.study.dizigui.bean.BannerDo
import com.study.dizigui.bean.CourseDo
import com.study.dizigui.bean.CourseEntity
import com.study.dizigui.bean.CourseListEntity
import com.study.dizigui.db.entity.ResponseData
import com.study.dizigui.network.contract.HomePresenter
import com.study.dizigui.network.contract.HomeView
import com.study.dizigui.network.remote.BannerClient
import com.study.dizigui.network.remote.PictureBookClient
import com.study.dizigui.ui.play.PlayerActivity
import vendor.logging.core.Logger

class BannerPresenterImpl(view: HomeView, cxt: Context) : HomePresenter{
    private val gson = Gson()
    /**
     * Holds the free course from loadBannerCourse; it starts as an empty entity, so
     * playBannerCourse can test its data without a null check on the entity itself.
     */
    private var bannerCourse = CourseEntity()
    private val courseApi: PictureBookClient
    private val bannerApi: BannerClient
    private val view: HomeView? = view
    /**
     * Cache of the last non-empty banner response; the index given to onBannerClick refers to
     * positions in this list.
     */
    private var bannerList: List<BannerDo>? = null
    init {
        this.courseApi = PictureBookClient(cxt)
        this.bannerApi = BannerClient(cxt)
    }
    override fun loadBanners() {
        // Both an error and an empty result fall through to loadBannerCourse, so the view gets
        // either the banner list or the free-course fallback request.
        this.bannerApi.loadBanners(object  : BannerClient.BannerQueryCallback{
            override fun onError(msg: String) {
                Logger.log("多功能banner接口错误:$msg")
                loadBannerCourse()
            }

            override fun onSuccess(json: String) {

                // BannerListType supplies the full generic type, because a class literal alone
                // cannot carry List<BannerDo> through erasure; res may be null, hence the safe
                // call below.
                val res = this@BannerPresenterImpl.gson.fromJson<ResponseData<List<BannerDo>>>(json, BannerListType().type)
                val list = res?.data
                if (list != null && list.isNotEmpty()) {
                    this@BannerPresenterImpl.bannerList = list
                    view?.showBanners(list)
                    return
                }

                Logger.log("多功能banner接口无数据")
                this@BannerPresenterImpl.loadBannerCourse()
            }
        })
    }
    override fun loadCourseList() {
        // On success the raw JSON is stored both as text and as a parsed CourseListEntity, so
        // later banner clicks can look courses up by video URL.
        courseApi.loadCourseList("8f162312a98411eba39598673bf10956",object :PictureBookClient.QueryCallback{
            override fun queryError(msg: String) {
                // On failure, control goes back to the view's loadData.
                view?.loadData()
            }

            override fun querySuccess(json: String) {
                CourseStore.accessor.setText(json)
                CourseStore.accessor.setCourseListEntity(gson.fromJson<CourseListEntity>(json, CourseListEntity::class.java))
                view?.showMessage(json)

                view?.showEmpty()
            }
        })
    }

    override fun onBannerClick(act: Activity, i: Int) {
        if (bannerList == null) {
            return
        }
        if (bannerList!!.isEmpty()) {
            return
        }
        // A null action type ends the click; any value other than the three handled strings
        // matches no branch and does nothing.
        val actionType = bannerList!!.get(i).bannerActionType ?: return
        when (actionType) {
            "OPEN_URL", "DOWNLOAD" -> {
                val url = bannerList!!.get(i).bannerActionUrl
                // A null or empty URL skips only the launch; the app-wall report below still runs
                // with the same URL.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        val it = Intent()
                        it.setAction(Intent.ACTION_VIEW);
                        val content_url = Uri.parse(url);
                        it.setData(content_url);
                        act.startActivity(it);
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                reportAppWallEntrance(act, bannerList!!.get(i).bannerActionUrl)
            }
            "EVERYDAY_API" -> {
                // The player opens before the URL check, so it launches even with an empty URL;
                // history is written only when a stored course has the same video URL.
                val intent = Intent(act, PlayerActivity::class.java)
                intent.putExtra("videoUrl", bannerList!!.get(i).bannerActionUrl)
                act.startActivityForResult(intent, 1)
                val url: String? = bannerList!!.get(i).bannerActionUrl
                if (TextUtils.isEmpty(url)) {
                    return
                }
                val courseListentity = CourseStore.accessor.getCourseListEntity()
                val dataList = courseListentity.dataList
                val data = dataList.data
                // Linear scan that stops at the first match, so if several courses share a URL,
                // only the first is recorded.
                for (cd in data) {
                    if (cd.courseVideoUrl == url) {
                        addToHistory(cd)
                        break
                    }
                }
            }
            "INNER_JUMP" -> {
                if (!TextUtils.isEmpty(bannerList!!.get(i).bannerActionUrl)) {
                    reportAppWallEntrance(act, bannerList!!.get(i).bannerActionUrl)
                    val f = act.packageName + bannerList!!.get(i).bannerActionUrl
                    if (!TextUtils.isEmpty(f)) {
                        try {
                            val uri = Uri.parse("scheme://$f")
                            act.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    // Logged after the launch attempt, whether or not it threw.
                    UMPostUtils.onEvent(act, "how_get_vip_banner_click")
                }
            }
        }
    }

    /**
     * Replaces the stored course list with an empty entity through CourseStore.
     */
    fun resetData() {
        CourseStore.setCourseListEntity(CourseListEntity())
    }

    /**
     * Both requests start at once without waiting on each other, so their callbacks may arrive in
     * either order.
     */
    fun loadData() {
        loadCourseList()
        loadBanners()
    }

    fun onBannerClick(act: Activity) = playBannerCourse(act)

    /**
     * Only URLs containing "AppWallActivity" produce an event, with name "fp"; all other URLs are
     * ignored.
     */
    fun reportAppWallEntrance(act: Activity, url: String) {

        var map: HashMap<String, String>
        if (url.contains("AppWallActivity")) {
            map = HashMap()
            map["name"] = "fp"
            UMPostUtils.onEventMap(act, "app_wall_entrance_click", map)
        }
    }

    override fun loadBannerCourse() {
        // A failure is only logged, so the view receives no course and bannerCourse keeps its
        // previous value.
        courseApi.loadDayFreeCourses("8f162312a98411eba39598673bf10956", object:PictureBookClient.QueryCallback{
            override fun queryError(msg: String) {
                Logger.log("单功能banner请求失败")
            }
            override fun querySuccess(json: String) {
                // Replaces any earlier course; showCourse may receive null data if the response
                // had none.
                bannerCourse = gson.fromJson<CourseEntity>(json, CourseEntity::class.java)
                view?.showCourse(bannerCourse.data)
            }
        })
    }

    /**
     * Copies six fields from the free course into a new CourseDo, so the history entry has the
     * same type as entries from the course list.
     */
    override fun playBannerCourse(act: Activity) {
        if (bannerCourse.data != null) {
            val intent = Intent(act, PlayerActivity::class.java)
            intent.putExtra("videoUrl", bannerCourse.data?.courseVideoUrl)
            intent.putExtra("isfree", true)
            act.startActivityForResult(intent, 1)
            if (bannerCourse.data != null) {
                val courseDo = CourseDo()
                courseDo.courseCoverImageUrl = bannerCourse.data!!.courseCoverImageUrl
                courseDo.courseDuratio = bannerCourse.data!!.courseDuratio
                courseDo.courseNo = bannerCourse.data!!.courseNo
                courseDo.courseVideoUrl = bannerCourse.data!!.courseVideoUrl
                courseDo.courseId = bannerCourse.data!!.courseId
                courseDo.courseName = bannerCourse.data!!.courseName
                addToHistory(courseDo)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun addToHistory(course: CourseDo) {
        // When not logged in, nothing is recorded locally or remotely.
        if(!App.loggedIn) return
        var contains = false
        // If reading the stored courses throws, contains stays false and the course is still
        // appended.
        try {
            contains = CourseStore.accessor.getCourses().any(predicate = {
               it.courseId == course.courseId
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Deduplicates by courseId: with ids 3 and 5 stored, adding 5 does nothing, while adding 7
        // appends it and uploads the whole three-item list as JSON with the user's id.
        if (!contains) {
            CourseStore.accessor.getCourses().add(course)
            val s = gson.toJson(CourseStore.accessor.getCourses())
            val userId:String = App.userInfo.data.userId
            courseApi.saveHistory( s,userId)
        }
    }
}
