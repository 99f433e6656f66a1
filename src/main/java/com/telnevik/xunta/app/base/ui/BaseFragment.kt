/*
 * Supplies a shared base for BaseVmFragment screens. It fetches the app-wide AppViewModel and
 * EventViewModel from the BaseApp provider, sets a 300 ms lazy-load delay, hides the soft keyboard
 * on pause and sets a dark status-bar font on resume. An optional left-edge swipe-back gesture
 * runs on touch events that the hosting BaseActivity passes to onFragmentTouchListener. A subclass
 * opts in by calling registerTouchListener, after which onHiddenChanged and onDestroy detach or
 * reattach that listener. The host activity must be a BaseActivity for those casts to succeed.
 */
package com.telnevik.xunta.app.base.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.base.model.EventViewModel
import com.telnevik.xunta.app.util.CustomViewUtil
import com.telnevik.xunta.listener.OnFragmentTouchListener
import com.zentevel.utillibrary.utils.toast.ToastUtils
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

abstract class BaseFragment<VM : BaseViewModel> : BaseVmFragment<VM>(){

    /**
     * Resolved on first read through the application's provider, so fragments under the same
     * BaseApp get the same instance; it throws if the application is not a BaseApp, and
     * requireActivity means it must not be read before the fragment is attached.
     */
    val appViewModel: AppViewModel by lazy {
        val app = requireActivity().application as? BaseApp
            ?: throw NullPointerException("\u4f60\u7684Application\u6ca1\u6709\u7ee7\u627f\u6846\u67b6\u81ea\u5e26\u7684BaseApp\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5")
        app.getAppViewModelProvider().get(AppViewModel::class.java)
    }

    /**
     * Built the same way and from the same provider as appViewModel, with the same attach and
     * BaseApp requirements.
     */
    val eventViewModel: EventViewModel by lazy {
        val app = requireActivity().application as? BaseApp
            ?: throw NullPointerException("\u4f60\u7684Application\u6ca1\u6709\u7ee7\u627f\u6846\u67b6\u81ea\u5e26\u7684BaseApp\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5")
        app.getAppViewModelProvider().get(EventViewModel::class.java)
    }

    abstract override fun layoutId(): Int

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun lazyLoadTime(): Long {
        return 300
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    override fun createObserver() {

    }

    //控制侧拉返回
    private var slideBack = true

    //控制侧拉返回
    private var firstFingerPressPoint: Float = 99999.0.toFloat()

    /**
     * On ACTION_DOWN, a touch starting within 200 px of the left edge is remembered, and any other
     * start stores 99999 so later moves are ignored; on ACTION_MOVE, a remembered start that has
     * travelled more than 300 px right calls navigateUp. Example: down at x=150, move to x=460
     * gives 310 > 300, so it navigates up.
     */
    private var onFragmentTouchListener = object : OnFragmentTouchListener {
        override fun onTouch(event: MotionEvent): Boolean {
            //控制侧拉返回
            if (slideBack) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (event.x < 200) {
                            firstFingerPressPoint = event.x
                        } else {
                            firstFingerPressPoint = 99999.0.toFloat()
                        }
                    }
                }
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        if (firstFingerPressPoint < 200) {
                            lastFingerUpPoint = event.x
                            if (lastFingerUpPoint - firstFingerPressPoint > 300) {
                                // Moving the start point to the current x puts it past 200, so
                                // later moves of the same gesture cannot call navigateUp again.
                                firstFingerPressPoint = event.x
                                nav().navigateUp()
                            }
                        }
                    }
                }
            }
            // Returns false for every event, whether or not it navigated.
            return false
        }

    }
    /**
     * Written only by the move branch; it holds the latest x of a swipe that began near the edge.
     */
    private var lastFingerUpPoint: Float = 0.toFloat()
    /**
     * Set only by registerTouchListener; the hide, show and destroy handlers touch the listener
     * only while it is true.
     */
    private var isRegisterTouch = false

    override fun onPause() {
        super.onPause()
        //隐藏软键盘
        CustomViewUtil.hideSoftKeyboard(activity)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding detaches the listener so a hidden fragment ignores swipes; the flag stays true so
        // showing the fragment again reattaches it.
        if (hidden) {
            if (isRegisterTouch)
                (activity as BaseActivity<*>).unRegisterFragmentTouchListener(onFragmentTouchListener)
        } else {
            if (isRegisterTouch) {
                val baseActivity = activity as BaseActivity<*>
                isRegisterTouch = true
                baseActivity.registerFragmentTouchListener(onFragmentTouchListener)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches only when this fragment registered the listener.
        if (isRegisterTouch) {
            (activity as BaseActivity<*>).unRegisterFragmentTouchListener(onFragmentTouchListener)
        }
    }

    /**
     * Opt-in point for the swipe-back gesture; it needs an attached BaseActivity host.
     */
    open fun registerTouchListener(){
        val baseActivity = activity as BaseActivity<*>
        isRegisterTouch = true
        baseActivity.registerFragmentTouchListener(onFragmentTouchListener)
    }

    override fun initViewText() {
    }

    override fun initViewEvent() {
    }

    override fun initData() {
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    /**
     * Looks up the text for errorCode through ErrorUtil using the current language's error tips,
     * which are null if no language value is set, and shows it centred.
     */
    fun errorMessageToast(errorCode:String){
        ToastUtils.toastCenter(ErrorUtil.getErrorTips(errorCode,appViewModel.language.value?.errorTips))
    }

    /**
     * Runs on every resume, so the dark status-bar font is applied again each time the fragment
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }
}
