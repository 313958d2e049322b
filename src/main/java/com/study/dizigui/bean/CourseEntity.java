/*
 * Carries one CourseDo in its data field, on top of BaseEntity.
 */
package com.study.dizigui.bean;

public class CourseEntity  extends BaseEntity{


    private CourseDo data;

    public CourseDo getData() {
        return data;
    }

    public void setData(CourseDo data) {
        this.data = data;
    }


}
