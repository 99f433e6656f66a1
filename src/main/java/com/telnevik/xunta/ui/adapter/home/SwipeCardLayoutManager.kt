/*
 * Lays out up to CardConfig.MAX_SHOW_COUNT of the last adapter items as a stack of cards centred
 * on top of each other. Because the final item is added last, it is drawn on top. Each card
 * beneath it is scaled down and shifted down according to its depth. Every layout pass scraps all
 * views and rebuilds the stack, and there is no scrolling.
 */
package com.telnevik.xunta.ui.adapter.home

import androidx.recyclerview.widget.RecyclerView
import com.example.laer.recyclerviewmanager.manager.CardConfig

/**
 *  自定义的CardLayoutManager，需要继承RecyclerView.LayoutManager
 */
class SwipeCardLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * 这个其实就是修改card之间的逻辑关系
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        //先detach掉所有的childView,即将当前所有的view放到一个list缓存起来
        detachAndScrapAttachedViews(recycler!!);

        //获取有效范围
        var pos = if (CardConfig.MAX_SHOW_COUNT > itemCount) {
            // With 10 items and a show count of 4, pos starts at 6, so items 6 to 9 are laid out.
            // With fewer items than the show count, all of them are laid out from 0.
            0
        } else {
            itemCount - CardConfig.MAX_SHOW_COUNT
        }
        //【核心】重点坐标逻辑计算
        while (pos <= itemCount - 1) {
            val view = recycler.getViewForPosition(pos)
            addView(view)
            //每个view都要测量
            measureChild(view, 0, 0)
            //这个是layoutManager的getWidth方法
            //根据view的宽高，重新摆放到相应位置
            val widthSpace = (width - getDecoratedMeasuredWidth(view)) / 2
            // Both gaps split the leftover space evenly, which centres the card in the
            // RecyclerView.
            val heightSpace = (height - getDecoratedMeasuredHeight(view)) / 2

            layoutDecorated(
                view,
                widthSpace,
                heightSpace,
                widthSpace + getDecoratedMeasuredWidth(view),
                heightSpace + getDecoratedMeasuredHeight(view)
            );
            //不断更改当前view的缩放和位移值
            val level = itemCount - pos - 1
            // The last item has level 0 and keeps its full size. With a show count of 4, levels 1,
            // 2 and 3 get scales of 1 minus 1, 2 and 3 gaps.
            if (level > 0) {
                view.scaleX = (1 - CardConfig.SCALE_GAP * level).toFloat()
                view.scaleY = (1 - CardConfig.SCALE_GAP * level).toFloat()
                // The deepest shown level reuses the offset of the level above it. With a show
                // count of 4, the offsets for levels 1, 2 and 3 are 1, 2 and 2 times TRANS_Y_GAP.
                if (level < CardConfig.MAX_SHOW_COUNT - 1) {
                    view.translationY = (CardConfig.TRANS_Y_GAP * level).toFloat()
                } else {
                    view.translationY = (CardConfig.TRANS_Y_GAP * (level - 1)).toFloat()
                }
            }
            pos++
        }
    }

}
