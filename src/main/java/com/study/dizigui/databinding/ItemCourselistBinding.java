/*
 * Abstract binding for a course list row that holds the cover image, free label and row layout
 * views plus one bindable CourseDo. ItemCourselistBindingImpl supplies the views and implements
 * setCourse. getCourse returns whatever was last set, or null.
 */
package com.study.dizigui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.study.dizigui.bean.CourseDo;

public abstract class ItemCourselistBinding extends ViewDataBinding {
  public final ImageView coverImage;

  public final TextView freeTxt;

  public final View itemLayout;

  @Bindable
  protected CourseDo mCourse;

  protected ItemCourselistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView freeTxt, View itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.freeTxt = freeTxt;
    this.itemLayout = itemLayout;
  }

  public abstract void setCourse(CourseDo course);

  public CourseDo getCourse() {
    return mCourse;
  }
}
