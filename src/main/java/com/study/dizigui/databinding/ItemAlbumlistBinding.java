/*
 * Abstract binding for an album list item with one bindable album DataBean.
 * ItemAlbumlistBindingImpl implements setAlbumList by storing the value in mAlbumList and
 * requesting a rebind.
 */
package com.study.dizigui.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.study.dizigui.bean.CourseAlbumEntity;

public abstract class ItemAlbumlistBinding extends ViewDataBinding {
  @Bindable
  protected CourseAlbumEntity.DataBeanX.DataBean mAlbumList;

  protected ItemAlbumlistBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAlbumList(CourseAlbumEntity.DataBeanX.DataBean albumList);
}
