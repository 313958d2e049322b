/*
 * Contract the home screen implements, so the presenter can show messages, an empty state, courses
 * and banners.
 */
package com.study.dizigui.network.contract

import com.study.dizigui.bean.BannerDo
import com.study.dizigui.bean.CourseDo

interface HomeView {
    fun showMessage(json: String)
    fun showEmpty()
    fun loadData()
    fun showCourse(courseDo: CourseDo)
    fun showBanners(bannerList: List<BannerDo>)
}
