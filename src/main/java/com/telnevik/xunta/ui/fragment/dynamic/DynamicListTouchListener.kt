/*
 * Reuses RecyclerTouchListener unchanged for the feed RecyclerView, passing the view and event
 * view model straight through.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import androidx.recyclerview.widget.RecyclerView

import com.telnevik.xunta.app.base.model.EventViewModel
import com.telnevik.xunta.listener.RecyclerTouchListener

class DynamicListTouchListener(view: RecyclerView, eventViewModel: EventViewModel) :
    RecyclerTouchListener(view, eventViewModel) {
}
