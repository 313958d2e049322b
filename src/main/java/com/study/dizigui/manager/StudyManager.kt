/*
 * Keeps a signed-in user's history of viewed courses in CourseStore, in the local Room JSON table
 * and on the server. initHistoryList loads the stored JSON into CourseStore on the main thread.
 * saveHistory adds a course, rewrites the local row and uploads the same JSON. Both methods return
 * early when nobody is logged in.
 */
package com.study.dizigui.manager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.dizigui.App
import com.study.dizigui.CourseStore
import com.study.dizigui.bean.CourseDo
import com.study.dizigui.db.database.PicturebookDatabase
import com.study.dizigui.db.entity.RequestPictureEntity
import com.study.dizigui.network.remote.PictureBookClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StudyManager {
    companion object {
        @get:JvmName("instanceRef")
        val instance by lazy { StudyManager() }
        fun getInstance() = instance
    }

    interface QueryCallback {
        fun querySuccess(json: String)
        fun queryError(msg: String)
    }

    private val gson = Gson()

    fun initHistoryList() {
        if (!App.loggedIn) return
        PicturebookDatabase.getDatabase(App.appContext).JsonDao()
            .getJsonByUserId("historylist", App.userInfo.data.userId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ CourseStore.setCourses(gson.fromJson(it, object : TypeToken<ArrayList<CourseDo>>() {}.type)) }, {})
    }

    fun saveHistory(course: CourseDo) {
        if (!App.loggedIn) return
        val courses = CourseStore.getCourses()
        // Courses are deduplicated by courseId: saving B into [A, B] leaves the list unchanged,
        // but the list is still written.
        if (courses.none { it.courseId == course.courseId }) courses.add(course)
        val json = gson.toJson(courses)
        val userId = App.userInfo.data.userId
        val dao = PicturebookDatabase.getDatabase(App.appContext).JsonDao()
        // andThen makes the insert wait until the delete finishes, so the old row is removed
        // before the new one is added.
        dao.delJsonByType("historylist", userId)
            .andThen(dao.insertJson(RequestPictureEntity("historylist", json, userId)))
            .subscribeOn(Schedulers.io()).subscribe()
        PictureBookClient(App.appContext).saveHistory(json, userId)
    }
}
