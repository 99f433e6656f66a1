/*
 * Watches a RecyclerView's vertical scrolling and drives the shared EventViewModel's bottomState.
 * A scroll step of more than 2 pixels sets it to 0, and the next finger-up sets it back to 1. The
 * moveDx flag carries that state from the scroll listener to the touch interceptor, and touches
 * are never consumed.
 */
package com.telnevik.xunta.listener

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.xunta.app.base.model.EventViewModel

/**
 * @描述 RecyclerView的手势监听器
 */
open class RecyclerTouchListener(
    recyclerView: RecyclerView,
    meventViewModel: EventViewModel
) : RecyclerView.OnItemTouchListener {

    var moveDx = false

    lateinit var recycler: RecyclerView
    lateinit var eventViewModel: EventViewModel

    init {
        this.eventViewModel = meventViewModel
        this.recycler = recyclerView
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A dy of 3 or -3 counts as a scroll, while a dy between -2 and 2 is ignored as
                // jitter.
                if (dy > 2 || dy < -2) {
                    this@RecyclerTouchListener.eventViewModel.bottomState.value = 0
                    moveDx = true
                }
            }
        })
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_UP && moveDx) {
            eventViewModel.bottomState.value = 1
            moveDx = false
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
