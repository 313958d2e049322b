/*
 * Maps layout resource ids to data binding classes for four layouts. A static table turns each
 * layout id into a small local code, and getDataBinder switches on that code, checks the root
 * view's tag against the expected "layout/<name>_0" string, and constructs the matching binding.
 * getLayoutId goes the other way, from such a tag to the resource id, and convertBrIdToString
 * turns a binding variable id into its name. collectDependencies returns the base adapters mapper
 * as its one dependency.
 */
package com.study.dizigui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.study.dizigui.databinding.ActivityCourseBindingImpl;
import com.study.dizigui.databinding.FragmentAlbumBindingImpl;
import com.study.dizigui.databinding.ItemAlbumlistBindingImpl;
import com.study.dizigui.databinding.ItemCourselistBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCOURSE = 1;

  private static final int LAYOUT_FRAGMENTALBUM = 2;

  private static final int LAYOUT_ITEMALBUMLIST = 3;

  private static final int LAYOUT_ITEMCOURSELIST = 4;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so a 0 code
   * means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.study.dizigui.R.layout.activity_course, LAYOUT_ACTIVITYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.study.dizigui.R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.study.dizigui.R.layout.item_albumlist, LAYOUT_ITEMALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.study.dizigui.R.layout.item_courselist, LAYOUT_ITEMCOURSELIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero code means layoutId is none of the four layouts, and the method falls through to
    // return null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag cannot be matched to any layout variant, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOURSE: {
          // Example: activity_course's id gives code 1, and the tag must equal
          // "layout/activity_course_0" exactly; any other tag throws IllegalArgumentException
          // naming the tag received.
          if ("layout/activity_course_0".equals(tag)) {
            return new ActivityCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUM: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUMLIST: {
          if ("layout/item_albumlist_0".equals(tag)) {
            return new ItemAlbumlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_albumlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSELIST: {
          if ("layout/item_courselist_0".equals(tag)) {
            return new ItemCourselistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_courselist is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case sits in this switch, so a known layoutId with a tagged first view still ends at
      // the null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same "not found" value the layout lookup
    // uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id other than 0, 1 or 2, since SparseArray.get returns null for an absent
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "albumList");
      sKeys.put(2, "courseList");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder accepts, so a tag turned into a layout id here
     * passes that method's tag check for the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_course_0", com.study.dizigui.R.layout.activity_course);
      sKeys.put("layout/fragment_album_0", com.study.dizigui.R.layout.fragment_album);
      sKeys.put("layout/item_albumlist_0", com.study.dizigui.R.layout.item_albumlist);
      sKeys.put("layout/item_courselist_0", com.study.dizigui.R.layout.item_courselist);
    }
  }
}
