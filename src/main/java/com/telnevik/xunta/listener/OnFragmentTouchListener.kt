/*
 * Callback handing a MotionEvent to a fragment and getting a Boolean result back.
 */
package com.telnevik.xunta.listener

import android.view.MotionEvent

interface OnFragmentTouchListener {
    fun onTouch(ev: MotionEvent): Boolean
}
