/*
 * Gives IM-aware fragments the same base setup as BaseFragment: shared view models, a 300 ms
 * lazy-load delay, keyboard hiding on pause and an opt-in left-edge swipe back. Each instance adds
 * imEventListener to TUIKit in onCreate and removes it in onDestroy, so it only hears IM events
 * during that span. A forced-offline event shows the session-expired text and logs out. A
 * disconnect retries the IM login, with loginTimes counting failed attempts and capping the
 * retries. The touch listener is not detached when the fragment is hidden, and lazyLoadData does
 * nothing.
 */
package com.telnevik.xunta.app.base.ui

import android.os.Bundle
import android.view.MotionEvent
import com.telnevik.basemodule.error.ErrorUtil
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.base.model.EventViewModel
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.app.util.CustomViewUtil
import com.telnevik.xunta.helper.UIHelper
import com.telnevik.xunta.listener.OnFragmentTouchListener
import com.telnevik.xunta.ui.third.im.IMHelper
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.tencent.qcloud.tim.demo.IMApplication
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

abstract class TimBaseFragment<VM : BaseViewModel> : BaseVmFragment<VM>(){

    /**
     * Count of IM login failures since the last success; login resets it to 0 on success and adds
     * one on each error, and onDisconnected retries only while it is at most 3.
     */
    var loginTimes = 0

    /**
     * Resolved lazily from the BaseApp provider; it throws if the application is not a BaseApp and
     * needs an attached activity.
     */
    val appViewModel: AppViewModel by lazy {
        val app = requireActivity().application as? BaseApp
            ?: throw NullPointerException("\u4f60\u7684Application\u6ca1\u6709\u7ee7\u627f\u6846\u67b6\u81ea\u5e26\u7684BaseApp\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5")
        app.getAppViewModelProvider().get(AppViewModel::class.java)
    }

    val eventViewModel: EventViewModel by lazy {
        val app = requireActivity().application as? BaseApp
            ?: throw NullPointerException("\u4f60\u7684Application\u6ca1\u6709\u7ee7\u627f\u6846\u67b6\u81ea\u5e26\u7684BaseApp\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5")
        app.getAppViewModelProvider().get(EventViewModel::class.java)
    }

    abstract override fun layoutId(): Int

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun lazyLoadTime(): Long {
        return 300
    }

    /**
     * Overridden without calling super, so nothing runs on lazy load from this class.
     */
    override fun lazyLoadData() {
    }

    override fun createObserver() {

    }

    //控制侧拉返回
    private var slideBack = true

    //控制侧拉返回
    private var firstFingerPressPoint: Float = 99999.0.toFloat()

    /**
     * Same edge-swipe logic with a 200 px travel threshold. Example: down at x=100, move to x=310
     * gives 210 > 200 and navigates up; the start point is then moved past 200 so the same gesture
     * cannot fire twice.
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
                            if (lastFingerUpPoint - firstFingerPressPoint > 200) {
                                firstFingerPressPoint = event.x
                                nav().navigateUp()
                            }
                        }
                    }
                }
            }
            return false
        }

    }

    /**
     * Adding the IM listener here and removing it in onDestroy ties it to the fragment's
     * create-to-destroy span.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TUIKit.addIMEventListener(imEventListener)
    }

    private var lastFingerUpPoint: Float = 0.toFloat()
    /**
     * Set only by registerTouchListener; onDestroy detaches the touch listener only when it is
     * true.
     */
    private var isRegisterTouch = false

    override fun onPause() {
        super.onPause()
        //隐藏软键盘
        CustomViewUtil.hideSoftKeyboard(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The IM listener is removed after this check whether or not touch was registered.
        if (isRegisterTouch) {
            (activity as BaseActivity<*>).unRegisterFragmentTouchListener(onFragmentTouchListener)
        }
        TUIKit.removeIMEventListener(imEventListener)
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

    fun errorMessageToast(errorCode:String){
        // Shows centred text for errorCode, using the current language's error tips, which are
        // null when no language value is set.
        ToastUtils.toastCenter(ErrorUtil.getErrorTips(errorCode,appViewModel.language.value?.errorTips))
    }

    /**
     * Called on forced offline: it shows the cached language's session-expired text, with each
     * step of the chain null-safe, then hands off to UIHelper.logout.
     */
    fun logout(){
        ToastUtils.toastCenter(CacheUtil.getLanguage()?.universal?.sessionExpired)
        UIHelper.logout()
    }

    /**
     * Makes one IM login attempt. A success clears loginTimes. Each error adds one, and shows the
     * reconnection toast when more than one failure was already counted. Example: the first two
     * errors see 0 and 1 and stay silent, while the third sees 2 and shows it.
     */
    fun login(){
        IMHelper.login(object : IUIKitCallBack{
            override fun onSuccess(data: Any?) {
                loginTimes = 0
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {

                if (loginTimes>1){
                    ToastUtils.toastCenter(IMApplication.instance().getString(R.string.text_reconnection))
                }

                loginTimes++
            }
        })
    }

    /**
     * Reacts to IM connection state: a forced offline ends the session, and a disconnect starts a
     * new login only while loginTimes is at most 3, so after four counted failures later
     * disconnects stop retrying until a success resets the count.
     */
    var imEventListener: IMEventListener = object : IMEventListener() {
        override fun onForceOffline() {
            super.onForceOffline()

            logout()
        }

        override fun onDisconnected(code: Int, desc: String?) {
            super.onDisconnected(code, desc)

            if (loginTimes <= 3) {
                login()
            }

        }
    }

}
