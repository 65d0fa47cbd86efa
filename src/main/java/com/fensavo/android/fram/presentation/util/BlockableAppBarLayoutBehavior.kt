/*
 * Lets code freeze the collapsing app bar. The two-argument constructor lets CoordinatorLayout
 * create this behaviour from layout XML. scrollEnabled gates both ways the bar can move: dragging
 * the bar itself and nested scrolling from the lists below it.
 */
package com.fensavo.android.fram.presentation.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/** An app bar behaviour whose scrolling and dragging stop while scrollEnabled is false. */
class BlockableAppBarLayoutBehavior(context: Context, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {
    var scrollEnabled = true

    init {
        setDragCallback(object : DragCallback() {
            // Checked on every drag, so a change to scrollEnabled takes effect on the next
            // gesture.
            override fun canDrag(appBarLayout: AppBarLayout) = scrollEnabled
        })
    }

    /**
     * Returning false ignores the whole nested-scroll gesture from a child such as a clip list.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ) = scrollEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
}
