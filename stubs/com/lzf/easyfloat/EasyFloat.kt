// Stand-in for the EasyFloat library (not served): floats inflated from a layout and kept by tag, over the activity's decor view, or in an overlay window when shown from a non-activity context.
package com.lzf.easyfloat

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.PixelFormat
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import kotlin.math.abs

class EasyFloat {

    class Builder internal constructor(internal val context: Context) {
        internal var layoutId = 0
        internal var invokeView: ((View) -> Unit)? = null
        internal var showPattern = ShowPattern.CURRENT_ACTIVITY
        internal var sidePattern = SidePattern.DEFAULT
        internal var tag: String? = null
        internal var dragEnable = true
        internal var widthMatch = false
        internal var heightMatch = false
        internal var gravity = Gravity.START or Gravity.TOP
        internal var offsetX = 0
        internal var offsetY = 0
        internal var animator: DefaultAnimator? = null
        internal val callbacks = FloatCallbacks.Builder()

        /** [invokeView] gets the inflated layout view once the float is up. */
        fun setLayout(layoutId: Int, invokeView: ((View) -> Unit)? = null): Builder = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        /**
         * The pattern is stored but nothing in this stub reads it. Placement depends only on
         * whether the context leads to an activity: if it does, the float goes over that
         * activity's decor view, and if not, it goes in an overlay window. EasyFloat differs: it
         * shows ALL_TIME and FOREGROUND floats as system windows even when they are built from an
         * activity.
         */
        fun setShowPattern(showPattern: ShowPattern): Builder = apply { this.showPattern = showPattern }

        fun setSidePattern(sidePattern: SidePattern): Builder = apply { this.sidePattern = sidePattern }

        fun setTag(floatTag: String?): Builder = apply { this.tag = floatTag }

        fun setDragEnable(dragEnable: Boolean): Builder = apply { this.dragEnable = dragEnable }

        fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false): Builder = apply {
            this.widthMatch = widthMatch
            this.heightMatch = heightMatch
        }

        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0): Builder = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setAnimator(floatAnimator: DefaultAnimator?): Builder = apply { this.animator = floatAnimator }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit): Builder = apply { callbacks.builder() }

        /** Shows the float; a tag that is already showing is left as it is. */
        fun show() {
            FloatWindow(this).show()
        }
    }

    /** One shown float: the container holding the layout view, and where it was added. */
    private class FloatWindow(val config: Builder) {
        val tag: String = config.tag ?: DEFAULT_TAG
        var layoutView: View? = null
        lateinit var container: FloatContainer
        private var activity: Activity? = null
        private var windowManager: WindowManager? = null
        private var params: WindowManager.LayoutParams? = null
        private var removed = false

        val isAlive: Boolean
            get() = !removed && activity.let { it == null || (!it.isFinishing && !it.isDestroyed) }

        fun show() {
            if (alive(tag) != null) {
                Log.w(LOG_TAG, "float '$tag' is already showing")
                return
            }
            val context = config.context
            container = FloatContainer(context, this)
            val content = LayoutInflater.from(context).inflate(config.layoutId, container, false)
            container.addView(content)
            layoutView = content
            val width = if (config.widthMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            val height = if (config.heightMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            val host = context.findActivity()
            if (host != null) {
                activity = host
                val decor = host.window.decorView as ViewGroup
                decor.addView(container, FrameLayout.LayoutParams(width, height, config.gravity))
                container.translationX = config.offsetX.toFloat()
                container.translationY = config.offsetY.toFloat()
            } else {
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val lp = WindowManager.LayoutParams().apply {
                    type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    } else {
                        @Suppress("DEPRECATION")
                        WindowManager.LayoutParams.TYPE_PHONE
                    }
                    format = PixelFormat.RGBA_8888
                    flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    gravity = config.gravity
                    x = config.offsetX
                    y = config.offsetY
                    this.width = width
                    this.height = height
                }
                // No overlay permission is checked here; a refused add is only logged and the
                // float is not kept. EasyFloat instead checks the floating-window permission
                // before it shows a system float and asks for it.
                try {
                    wm.addView(container, lp)
                } catch (e: RuntimeException) {
                    Log.w(LOG_TAG, "float '$tag' could not be added", e)
                    return
                }
                windowManager = wm
                params = lp
            }
            floats[tag] = this
            config.invokeView?.invoke(content)
            config.animator?.enterAnim(container)
            config.callbacks.show?.invoke(content)
        }

        /**
         * Removes the container at once, and the animator's exit animation is never run. EasyFloat
         * plays that exit animation before it removes the float.
         */
        fun dismiss() {
            if (removed) return
            removed = true
            val wm = windowManager
            if (wm != null) {
                try {
                    wm.removeView(container)
                } catch (e: RuntimeException) {
                    Log.w(LOG_TAG, "float '$tag' was not in its window", e)
                }
            } else {
                (container.parent as? ViewGroup)?.removeView(container)
            }
        }

        fun moveBy(dx: Float, dy: Float) {
            val lp = params
            val wm = windowManager
            if (lp != null && wm != null) {
                // Window offsets count from the gravity's edge, so they grow leftwards/upwards at the
                // right/bottom.
                val absolute = Gravity.getAbsoluteGravity(lp.gravity, container.layoutDirection)
                val flipX = (absolute and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT
                val flipY = (absolute and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                lp.x += (if (flipX) -dx else dx).toInt()
                lp.y += (if (flipY) -dy else dy).toInt()
                wm.updateViewLayout(container, lp)
            } else {
                container.translationX += dx
                container.translationY += dy
            }
        }

        /** After a drag, moves the float to the edge its side pattern asks for. */
        fun settle() {
            val location = IntArray(2)
            container.getLocationOnScreen(location)
            val bounds = IntArray(4)
            val parent = container.parent
            if (windowManager == null && parent is View) {
                val parentLocation = IntArray(2)
                parent.getLocationOnScreen(parentLocation)
                bounds[0] = parentLocation[0]
                bounds[1] = parentLocation[1]
                bounds[2] = parent.width
                bounds[3] = parent.height
            } else {
                val metrics = container.resources.displayMetrics
                bounds[2] = metrics.widthPixels
                bounds[3] = metrics.heightPixels
            }
            when (config.sidePattern) {
                SidePattern.RESULT_SIDE -> {
                    val left = location[0]
                    val target = if (left + container.width / 2 < bounds[0] + bounds[2] / 2) {
                        bounds[0]
                    } else {
                        bounds[0] + bounds[2] - container.width
                    }
                    moveBy((target - left).toFloat(), 0f)
                }
                SidePattern.RESULT_TOP -> moveBy(0f, (bounds[1] - location[1]).toFloat())
                SidePattern.DEFAULT -> Unit
            }
        }
    }

    /** Holds the layout view: reports touches to the callbacks and, when enabled, drags the float. */
    private class FloatContainer(context: Context, private val window: FloatWindow) : FrameLayout(context) {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var lastX = 0f
        private var lastY = 0f
        private var dragging = false

        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            window.layoutView?.let { view -> window.config.callbacks.touchEvent?.invoke(view, ev) }
            return super.dispatchTouchEvent(ev)
        }

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            if (!window.config.dragEnable) return false
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> start(ev)
                MotionEvent.ACTION_MOVE -> drag(ev)
            }
            return dragging
        }

        override fun onTouchEvent(ev: MotionEvent): Boolean {
            if (!window.config.dragEnable) return super.onTouchEvent(ev)
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> start(ev)
                MotionEvent.ACTION_MOVE -> drag(ev)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging) window.settle()
                    dragging = false
                }
            }
            return true
        }

        private fun start(ev: MotionEvent) {
            downX = ev.rawX
            downY = ev.rawY
            lastX = downX
            lastY = downY
            dragging = false
        }

        private fun drag(ev: MotionEvent) {
            if (!dragging && (abs(ev.rawX - downX) > touchSlop || abs(ev.rawY - downY) > touchSlop)) {
                dragging = true
            }
            if (dragging) {
                window.moveBy(ev.rawX - lastX, ev.rawY - lastY)
                lastX = ev.rawX
                lastY = ev.rawY
            }
        }
    }

    companion object {
        private const val DEFAULT_TAG = "default"
        private const val LOG_TAG = "EasyFloat"
        private val floats = HashMap<String, FloatWindow>()

        @JvmStatic
        fun with(context: Context): Builder = Builder(context)

        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null) {
            floats.remove(tag ?: DEFAULT_TAG)?.dismiss()
        }

        @JvmStatic
        @JvmOverloads
        fun isShow(tag: String? = null): Boolean = alive(tag ?: DEFAULT_TAG)?.let { it.container.visibility == View.VISIBLE } == true

        @JvmStatic
        @JvmOverloads
        fun getFloatView(tag: String? = null): View? = alive(tag ?: DEFAULT_TAG)?.layoutView

        /** The float shown under [tag], dropping it if the activity holding it has gone. */
        private fun alive(tag: String): FloatWindow? {
            val float = floats[tag] ?: return null
            if (float.isAlive) return float
            float.dismiss()
            floats.remove(tag)
            return null
        }

        private fun Context.findActivity(): Activity? = when (this) {
            is Activity -> this
            is ContextWrapper -> baseContext?.findActivity()
            else -> null
        }
    }
}
