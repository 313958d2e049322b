// Stand-in for the aboomy banner (com.to.aboomy.banner.Banner): a ViewPager of pages made by a HolderCreator, with an indicator.
package com.to.aboomy.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class Banner extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private final ViewPager pager;
    private final List<Object> pages = new ArrayList<>();
    private IndicatorView indicator;
    private HolderCreator holderCreator;
    private ViewPager.OnPageChangeListener outer;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setClipToPadding(false);
        pager.addOnPageChangeListener(this);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setIndicator(IndicatorView indicatorView) {
        if (indicator != null) removeView(indicator);
        indicator = indicatorView;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicatorView, lp);
        return this;
    }

    public Banner setHolderCreator(HolderCreator creator) {
        holderCreator = creator;
        return this;
    }

    public Banner setPageMargin(int multiWidth, int pageMargin) {
        pager.setPageMargin(pageMargin);
        pager.setPadding(multiWidth + pageMargin, 0, multiWidth + pageMargin, 0);
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setOuterPageChangeListener(ViewPager.OnPageChangeListener listener) {
        outer = listener;
        return this;
    }

    /**
     * Pages neither loop nor turn on their own in this stub; the aboomy Banner loops and
     * auto-plays by default.
     */
    public void setPages(List<?> items) {
        pages.clear();
        pages.addAll(items);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = holderCreator.createView(getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (indicator != null) indicator.show(pages.size(), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (outer != null) outer.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (indicator != null) indicator.show(pages.size(), position);
        if (outer != null) outer.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (outer != null) outer.onPageScrollStateChanged(state);
    }
}
