// Stand-in for the EasyFloat library (not served): the callbacks a float reports to (shown, touched).
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

class FloatCallbacks {

    class Builder {
        internal var show: ((View) -> Unit)? = null
        internal var touchEvent: ((View, MotionEvent) -> Unit)? = null

        /** Called with the float's layout view once it is shown. */
        fun show(action: (View) -> Unit) {
            show = action
        }

        /** Called with the float's layout view for every touch event that reaches the float. */
        fun touchEvent(action: (View, MotionEvent) -> Unit) {
            touchEvent = action
        }
    }
}
