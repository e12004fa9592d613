/*
 * Supplies a fixed list of fragments to a view pager, with an optional title for each page.
 */
package com.torteren.secondmoveliveproject.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ArticlePagerAdapter(fm: FragmentManager, private val list: List<Fragment>, private val titles: ArrayList<String>) :
    FragmentPagerAdapter(fm) {


    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    /**
     * With no titles, falls back to the default title; otherwise titles needs an entry for every
     * position.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (titles.isEmpty()) {
            super.getPageTitle(position)
        } else {
            titles[position]
        }
    }


}
