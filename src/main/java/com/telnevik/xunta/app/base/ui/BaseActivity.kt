/*
 * Supplies the common base for the app's activities on top of jetpackmvvm's BaseVmActivity. It
 * gives subclasses the application-wide AppViewModel and EventViewModel, sets a transparent status
 * bar after creation, and hides the soft keyboard when a tap lands outside the focused EditText.
 * Every touch also goes to registered fragment listeners before normal dispatch, and onDestroy
 * drops the remembered EditText and all listeners.
 */
package com.telnevik.xunta.app.base.ui

import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.gyf.immersionbar.ImmersionBar
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.base.model.EventViewModel
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.listener.OnFragmentTouchListener
import com.zentevel.utillibrary.utils.blankj.KeyboardUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Activity基类
 */
abstract class BaseActivity<VM : BaseViewModel> : BaseVmActivity<VM>() {
    /**
     * This is the last EditText passed to isShouldHideInput; the delayed keyboard check clears its
     * focus, and onDestroy nulls it.
     */
    var editText: EditText? = null
    /**
     * These fragment listeners receive every touch in dispatchTouchEvent, called from last
     * registered to first.
     */
    private var touchListeners = mutableListOf<OnFragmentTouchListener>()
    /**
     * 是否需要统一软键盘处理，默认统一处理，某些场景不需要的可以关闭
     */
    private var unifiedSoftInput = true

    /**
     * Fetched lazily from the application's shared ViewModelProvider; the first access throws
     * NullPointerException if the Application is not a BaseApp.
     */
    val appViewModel: AppViewModel by lazy {
        val app = application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        app.getAppViewModelProvider().get(AppViewModel::class.java)
    }

    val eventViewModel: EventViewModel by lazy {
        val app = application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        app.getAppViewModelProvider().get(EventViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar()
    }
    /**
     * Sends the user to the splash screen; overridePendingTransition follows the start call so the
     * fade applies to that transition.
     */
    override fun restart() {
        UIHelper.intentToSplashActivity(this)
        overridePendingTransition(R.anim.translate_activity_fade_in, R.anim.translate_activity_fade_out)
    }
    override fun onPause() {
        super.onPause()
        if (!isFinishing){
            KeyboardUtils.hideSoftInput(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        editText = null
        touchListeners.clear()
    }
    abstract override fun initView(savedInstanceState: Bundle?)

    abstract override fun layoutId(): Int

    override fun initViewText() {

    }

    override fun initViewEvent() {
    }

    override fun createObserver() {

    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    /**
     * 是否需要统一软键盘处理
     */
    open fun setUnifiedSoftInput(unified : Boolean){
        unifiedSoftInput = unified
    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!isFinishing && unifiedSoftInput){
            if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
                // 记录按下时拥有焦点的view
                val v = currentFocus
                // The event is copied because the original may be recycled after dispatch, and the
                // copy is recycled on both exit paths of the delayed check.
                val event = MotionEvent.obtain(ev)
                // The check runs 100 ms later so focus has settled for this tap: if an EditText
                // now has focus and the tap hit it, the keyboard stays; otherwise, a tap outside
                // the earlier focused EditText hides the keyboard and clears focus.
                Handler().postDelayed({
                    if (currentFocus is EditText && !isShouldHideInput(currentFocus, event)) {
                        event.recycle()
                        return@postDelayed
                    }
                    // 保存点击的view
                    if (isShouldHideInput(v, event)) {
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        if (v != null) {
                            KeyboardUtils.hideSoftInput(v!!)
                        }
                        if (editText != null){
                            editText?.clearFocus()
                        }
                    }
                    event.recycle()
                },100)
            }
        }
        // The loop walks backwards with a size check so a listener that unregisters during onTouch
        // causes no index error; normal dispatch still runs afterwards.
        for (index in touchListeners.size - 1 downTo 0) {
            if (index < touchListeners.size && ev != null) {
                touchListeners[index]?.onTouch(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    /**
     * Waits 20 ms on the main thread, then applies a transparent status bar with dark icons and
     * content drawn beneath it.
     */
    open fun setStatusBar() {
        GlobalScope.launch(Dispatchers.Main) {
            delay(20)
            ImmersionBar.with(this@BaseActivity)
                .fitsSystemWindows(false)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent,0f)
                .init()
        }
    }

    /**
     * 让第一个焦点的view 获取用户点击的具体坐标，
     * 然后判断用户是否点击的别的view地方，如果是，就隐藏键盘
     *
     * @param v
     * @param event
     * @return
     */
    open fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // This also records v as editText. The edges count as outside: with left 100, top 200,
        // width 300 and height 50, a tap at (150, 220) returns false, and one at (400, 220)
        // returns true.
        if (v != null && v is EditText) {
            editText = v
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v!!.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v!!.getHeight()
            val right = left + v!!.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
        return false
    }
    /**
     * 给fm添加触摸监听
     */
    open fun registerFragmentTouchListener(onFragmentTouchListener: OnFragmentTouchListener) {
        // There is no duplicate check, so a listener added twice is called twice per touch.
        touchListeners.add(onFragmentTouchListener)
    }
    /**
     * 移除fragment的触摸监听
     */
    open fun unRegisterFragmentTouchListener(onFragmentTouchListener: OnFragmentTouchListener) {
        // Removes every equal entry, walking backwards so removeAt does not shift indices not yet
        // visited.
        for (index in touchListeners.size - 1 downTo 0) {
            if (touchListeners[index] == onFragmentTouchListener) touchListeners.removeAt(index)
        }
    }
}
