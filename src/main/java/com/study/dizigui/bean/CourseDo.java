/*
 * Serializable holder for one lesson: its album id and name, cover image, duration, id, name,
 * number, video URL, free and finished flags, and playback progress. Two getters derive values:
 * the video URL is normalized to a playlist path, and the duration is rendered as text by
 * TimeUtil. All other members read or write fields directly.
 */
package com.study.dizigui.bean;

import java.io.Serializable;

import app.util.time.TimeUtil;

/**
 * Description : 单节目课信息
 */

public class CourseDo implements Serializable {


    private String courseCourseAlbumId;
    private String courseCourseAlbumName;
    private String courseCoverImageUrl;
    private long courseDuratio;
    private String courseId;
    private String courseName;
    private int courseNo;
    private String courseVideoUrl;
    private boolean isFinish;
    private long processTimeMs;
    private boolean isFree;

    public String getCourseCourseAlbumId() {
        return courseCourseAlbumId;
    }

    public String getCourseCourseAlbumName() {
        return courseCourseAlbumName;
    }

    public String getCourseCoverImageUrl() {
        return courseCoverImageUrl;
    }

    public long getCourseDuratio() {
        return courseDuratio;
    }

    public String getCourseDuratioHHmmss() {
        // Passes the raw duration unchanged to TimeUtil.INSTANCE.formatDuration, so the text
        // depends on the unit that method expects and on the value set through setCourseDuratio.
        return TimeUtil.INSTANCE.formatDuration(courseDuratio);
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseNo() {
        return courseNo;
    }

    public String getCourseVideoUrl() {

        // Unlike the banner getter, this appends "/master.m3u8" to every non-null URL that lacks
        // it, with no type condition: "a/b" yields "a/b/master.m3u8", and null stays null. The
        // stored field is never changed.
        if(courseVideoUrl!=null&&courseVideoUrl.indexOf("/master.m3u8")==-1){
            return courseVideoUrl+"/master.m3u8";
        }
        return courseVideoUrl;
    }

    public long getProcessTimeMs() {
        return processTimeMs;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setCourseCourseAlbumId(String courseCourseAlbumId) {
        this.courseCourseAlbumId = courseCourseAlbumId;
    }

    public void setCourseCourseAlbumName(String courseCourseAlbumName) {
        this.courseCourseAlbumName = courseCourseAlbumName;
    }

    public void setCourseCoverImageUrl(String courseCoverImageUrl) {
        this.courseCoverImageUrl = courseCoverImageUrl;
    }

    public void setCourseDuratio(long courseDuratio) {
        this.courseDuratio = courseDuratio;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseNo(int courseNo) {
        this.courseNo = courseNo;
    }

    public void setCourseVideoUrl(String courseVideoUrl) {
        this.courseVideoUrl = courseVideoUrl;
    }

    /**
     * Both boolean fields are read through the is-prefixed getters above, while their setters drop
     * the prefix.
     */
    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setProcessTimeMs(long processTimeMs) {
        this.processTimeMs = processTimeMs;
    }


}
