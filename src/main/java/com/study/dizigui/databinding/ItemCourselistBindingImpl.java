/*
 * Binds a CourseDo to a course row: the name and formatted duration go into two TextViews, while
 * the cover image and free label are only located. mapBindings finds the views once and places
 * them in a five-slot array. setCourse and invalidateAll mark dirty bits, and executeBindings
 * copies and clears those bits under the lock before it writes any text.
 */
package com.study.dizigui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.study.dizigui.BR;
import com.study.dizigui.R;
import com.study.dizigui.bean.CourseDo;

public class ItemCourselistBindingImpl extends ItemCourselistBinding {
  /**
   * Maps view ids to array slots 3 and 4; slot 0 is the root and slots 1 and 2 are the two bound
   * text views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cover_image, 3);
    sViewsWithIds.put(R.id.free_txt, 4);
  }

  private final TextView mboundView1;

  private final TextView mboundView2;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCourselistBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemCourselistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[4], (View) bindings[0]);
    this.itemLayout.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.course == variableId) {
      setCourse((CourseDo) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setCourse(CourseDo course) {
    this.mCourse = course;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.course);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CourseDo course = mCourse;
    // Either bit triggers the update. After setCourse the flags are 0x1, and 0x1 & 0x3 is
    // non-zero; after invalidateAll they are 0x2, and 0x2 & 0x3 is also non-zero; with flags at 0
    // nothing is written.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null course clears both texts.
      TextViewBindingAdapter.setText(mboundView1, course == null ? null : course.getCourseName());
      TextViewBindingAdapter.setText(mboundView2, course == null ? null : course.getCourseDuratioHHmmss());
    }
  }
}
