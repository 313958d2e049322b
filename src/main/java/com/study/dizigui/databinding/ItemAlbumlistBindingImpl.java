/*
 * Concrete album item binding that tracks changes with dirty bits: bit 0x1 marks a new album and
 * bit 0x2 marks a full invalidation. setAlbumList and invalidateAll raise their bits and request a
 * rebind. executeBindings then clears the bits without touching any view.
 */
package com.study.dizigui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.study.dizigui.BR;
import com.study.dizigui.bean.CourseAlbumEntity;

public class ItemAlbumlistBindingImpl extends ItemAlbumlistBinding {
  /**
   * Starts as all ones, but the constructor's call to invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemAlbumlistBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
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
    // Only BR.albumList is accepted; any other id returns false so the caller knows it was
    // ignored.
    if (BR.albumList == variableId) {
      setAlbumList((CourseAlbumEntity.DataBeanX.DataBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setAlbumList(CourseAlbumEntity.DataBeanX.DataBean albumList) {
    this.mAlbumList = albumList;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.albumList);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
