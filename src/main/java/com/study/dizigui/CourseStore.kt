/*
 * Holds the current course list and course-list entity in memory for the whole process, starting
 * as an empty list and a default entity. Every CourseCache call is forwarded to this one object,
 * so all CourseCache instances read and write the same state. The getters return the stored
 * objects themselves, so edits made by one caller are seen by the others.
 */
package com.study.dizigui

import com.study.dizigui.bean.CourseDo
import com.study.dizigui.bean.CourseListEntity

object CourseStore {
    private var courses: ArrayList<CourseDo> = ArrayList()
    private var courseListEntity: CourseListEntity = CourseListEntity()
    /**
     * A CourseCache created once, so callers need not build their own. Any other instance reaches
     * the same data.
     */
    val accessor = CourseCache()

    fun getCourseListEntity(): CourseListEntity {
        return courseListEntity
    }

    fun getCourses(): ArrayList<CourseDo> {
        return courses
    }

    fun setCourseListEntity(listEntity: CourseListEntity) {
        this.courseListEntity = listEntity
    }

    /**
     * Only the reference is replaced and nothing is copied. Later changes the caller makes to this
     * list show up in getCourses.
     */
    fun setCourses(courses: ArrayList<CourseDo>) {
        this.courses = courses
    }

    // The value is not kept.
    fun setText(text: String) {
    }


    class CourseCache {

        fun setCourses(courses: ArrayList<CourseDo>) {
            CourseStore.setCourses(courses)
        }

        fun getCourses(): ArrayList<CourseDo> {
            return CourseStore.getCourses()
        }

        fun getCourseListEntity(): CourseListEntity {
            return CourseStore.getCourseListEntity()
        }

        fun setCourseListEntity(listEntity: CourseListEntity) {
            CourseStore.setCourseListEntity(listEntity)
        }

        fun setText(text: String) {
            CourseStore.setText(text)
        }
    }
}
