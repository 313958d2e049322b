/*
 * A ViewPager whose swiping is switched off while the flag is set: it neither takes touches from
 * its children nor handles them itself, so pages change only through calls from code.
 */
package com.study.dizigui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean scrollDisabled = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the child views instead of taking it over as a
        // page drag.
        if (this.scrollDisabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false reports the touch as unhandled, so ViewPager's drag logic never runs.
        if (this.scrollDisabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
