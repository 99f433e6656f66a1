/*
 * Binds RecyclerTouchListener to a RecyclerView and an EventViewModel without adding or overriding
 * any behaviour.
 */
package com.telnevik.xunta.ui.fragment.home

import androidx.recyclerview.widget.RecyclerView
import com.telnevik.xunta.app.base.model.EventViewModel
import com.telnevik.xunta.listener.RecyclerTouchListener

class HomeListTouchListener(view: RecyclerView, model: EventViewModel) :
    RecyclerTouchListener(view, model) {
}
