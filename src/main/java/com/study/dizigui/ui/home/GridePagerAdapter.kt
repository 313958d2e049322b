/*
 * Supplies a FragmentPagerAdapter with its pages and tab titles, looked up by position in two
 * parallel lists.
 */
package com.study.dizigui.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class GridePagerAdapter protected constructor(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private lateinit var fragments: List<Fragment>
    /**
     * Indexed by the same position as fragments, so it needs at least as many entries as fragments
     * has.
     */
    private lateinit var titles: List<String>

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
