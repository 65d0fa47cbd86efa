/*
 * Adapts ViewPager page changes to a lambda, passing only the index of the newly selected page.
 */
package com.fensavo.android.fram.presentation.common.pager

import androidx.viewpager.widget.ViewPager

class PageSelectedListener(private val onSelected: (Int) -> Unit) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) = onSelected(position)
}
