/*
 * Serves a fixed list of fragments to a ViewPager, with page count and positions taken from the
 * list's order.
 */
package com.study.dizigui.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 主页适配器
 */
class MainPagerAdapter (
    private val list: List<Fragment>,
    fm: FragmentManager?
) : FragmentPagerAdapter(fm!!) {

    private var titles: Array<String>? = null

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // titles is never assigned here, so every title is null.
        return titles?.get(position)
    }
}
