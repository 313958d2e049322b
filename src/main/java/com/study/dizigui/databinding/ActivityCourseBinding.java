/*
 * Abstract data-binding base for the course screen with one bindable CourseListEntity variable,
 * mCourseList; a subclass must implement setCourseList.
 */
package com.study.dizigui.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.study.dizigui.bean.CourseListEntity;

public abstract class ActivityCourseBinding extends ViewDataBinding {
  @Bindable
  protected CourseListEntity mCourseList;

  protected ActivityCourseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCourseList(CourseListEntity courseList);
}
