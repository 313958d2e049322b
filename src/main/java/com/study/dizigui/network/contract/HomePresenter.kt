/*
 * Contract for the home screen's presenter: it loads banners and courses, handles banner taps and
 * playback, and records history.
 */
package com.study.dizigui.network.contract

import android.app.Activity
import com.study.dizigui.bean.CourseDo

interface HomePresenter {
    fun loadBanners()
    fun loadCourseList()
    fun onBannerClick(act: Activity, i: Int)
    fun loadBannerCourse()
    fun playBannerCourse(act: Activity)
    fun addToHistory(course: CourseDo)
}
