/*
 * Lays out RecyclerView items in an endless loop. The first layout pass places items side by side
 * from the left edge until the view width is filled. Each scroll call then does three things in
 * order: it recycles children that would leave the visible span, adds wrapped-around neighbours at
 * the leading edge, and shifts all children. Every scroll consumes the full delta, so scrolling
 * never reaches an end in either direction. The direction string only decides which axis accepts
 * scroll gestures.
 */
package com.zentevel.utillibrary.utils.layoutmanager

import android.graphics.PointF
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.ScrollVectorProvider

class LooperLayoutManager : RecyclerView.LayoutManager(), ScrollVectorProvider {

    companion object {
        val DIRECTION_VERTICALLY = "DIRECTION_VERTICALLY"
        val DIRECTION_HORIZONTALLY = "DIRECTION_HORIZONTALLY"
    }

    /**
     * Compared by string equality in canScrollHorizontally and canScrollVertically, so any other
     * string disables scrolling on both axes.
     */
    private var direction = DIRECTION_HORIZONTALLY

    /**
     * Gives smooth scrollers only a sign: x is -1 when the target lies before the first attached
     * child's adapter position, otherwise +1. It returns null when nothing is attached.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) {
            return null
        }
        val firstChildPosition = getPosition(getChildAt(0)!!)
        val direction = if (targetPosition < firstChildPosition) -1 else 1
        return PointF(direction.toFloat(), 0f)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Scraps every attached view first, so a relayout always rebuilds from adapter position 0 at
     * the left edge.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // 如果没有item，直接返回
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            return
        }

        /**
         * 当前占用的像素
         */
        var currentWidth = 0
        /**
         * 初始化时只放置一屏的数据
         */
        for (i in 0 until itemCount) {
            //从缓存中获取View
            val child = recycler.getViewForPosition(i)
            addView(child)

            measureChildWithMargins(child, 0, 0)
            val width = getDecoratedMeasuredWidth(child)
            val height = getDecoratedMeasuredHeight(child)
            // Items go left to right in one row at top 0, each starting where the previous one
            // ended, whatever scroll direction is set.
            layoutDecorated(child, currentWidth, 0, currentWidth + width, height)
            currentWidth += width
            // Stops once the row passes the RecyclerView width, so one item reaching past the
            // right edge is laid out. For example, with width 1080 and items 400 wide, three items
            // are placed, ending at 1200.
            if (currentWidth > this.width) {
                break
            }
        }
    }

    fun setScrollDirection(direction: String) {
        this.direction = direction
    }

    override fun canScrollHorizontally(): Boolean = direction == DIRECTION_HORIZONTALLY

    override fun canScrollVertically(): Boolean = direction == DIRECTION_VERTICALLY

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Recycling and filling test edges shifted by dx before the offset is applied, so the
        // offset then moves kept and new children together.
        recycleViews(dx, recycler)
        //  这里就是选取下一个itemView然后将其放置到合适位置的主要逻辑
        fill(dx, recycler)
        this.offsetChildrenHorizontal(-1 * dx)
        // Returning the whole dx means RecyclerView never detects an edge; together with the
        // wrap-around in fill, this keeps scrolling endless.
        return dx
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        recycleViews(dy, recycler)
        //  这里就是选取下一个itemView然后将其放置到合适位置的主要逻辑
        fill(dy, recycler)
        this.offsetChildrenVertical(-1 * dy)
        return dy
    }

    /**
     * 将下一帧的view添加到recyclerView中
     */
    private fun fill(dx: Int, recycler: RecyclerView.Recycler) {
        // A positive delta appends after the last child; a zero or negative delta prepends before
        // the first child.
        if (dx > 0) {
            //向左滑动
            var lastView: View
            var position: Int
            var view: View
            while (true) {
                // 在左滑时，我们将View添加到最后一项

                // 当前处于最后一项
                lastView = getChildAt(childCount - 1) ?: return
                // Keeps appending while the last child's right edge, moved by dx, stays within the
                // width. For example, with width 1080, right edge 1000 and dx 100, the moved edge
                // is 900, so another item is added.
                if (lastView.right - dx > width) {
                    return
                }
                position = getPosition(lastView)
                // After the last adapter position the next item is position 0, which closes the
                // loop.
                view = if (position == itemCount - 1) {
                    //拿到第一个元素
                    recycler.getViewForPosition(0)
                } else {
                    recycler.getViewForPosition(position + 1)
                }
                addView(view)
                measureChildWithMargins(view, 0, 0)
                val width = getDecoratedMeasuredWidth(view)
                val height = getDecoratedMeasuredHeight(view)
                layoutDecorated(view, lastView.right, 0, lastView.right + width, height)
            }
        } else {
            //向右滑动

            // 要向第一个元素之前添加
            var firstView: View
            var position: Int
            var view: View
            while (true) {
                // 左侧View已经看不到了，不需要添加
                firstView = getChildAt(0) ?: return
                // Keeps prepending while the first child's left edge, moved by dx, stays at or
                // above 0. For example, with left edge 0 and dx -50, the moved edge is 50, so the
                // previous item is added.
                if (firstView.left - dx < 0) {
                    break
                }
                position = getPosition(firstView)
                // Before position 0 the previous item wraps to the last adapter position.
                view = if (position == 0) {
                    // 当前是第一项，我们添加最后一项
                    recycler.getViewForPosition(itemCount - 1)
                } else {
                    recycler.getViewForPosition(position - 1)
                }
                // Inserting at index 0 keeps getChildAt(0) the leftmost view for the next loop
                // pass.
                addView(view, 0)
                measureChildWithMargins(view, 0, 0)
                val width = getDecoratedMeasuredWidth(view)
                val height = getDecoratedMeasuredHeight(view)
                layoutDecorated(view, firstView.left - width, 0, firstView.left, height)
            }
        }
    }

    /**
     * Removes children that will lie wholly outside 0..width after the shift. Moving forward, that
     * means children whose right edge drops below 0; otherwise, children whose left edge passes
     * the width.
     */
    private fun recycleViews(dx: Int, recycler: RecyclerView.Recycler) {
        val count = itemCount
        if (count > 0) {
            for (i in 0 until count) {
                val itemView: View = getChildAt(i) ?: return
                if (dx > 0) {
                    //如果将要滚出屏幕
                    if (itemView.right - dx < 0) {
                        removeAndRecycleViewAt(i, recycler)
                    }
                } else {
                    if (itemView.left - dx > width) {
                        removeAndRecycleViewAt(i, recycler)
                    }
                }
            }
        }
    }

}
