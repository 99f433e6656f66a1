// Stand-in for the JetpackMvvm library (not served): base fragment with a view model and lazy loading.
package me.hgj.jetpackmvvm.base.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager

/**
 * The view is inflated from layoutId(). onViewCreated creates mViewModel and calls initView; then
 * initViewText, initViewEvent, createObserver and initData run at once, unless needLazyLoad() is true,
 * in which case they run right after lazyLoadData. lazyLoadData runs lazyLoadTime() ms after the first
 * onResume of each view while the fragment is not hidden.
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mActivity: AppCompatActivity

    private val lazyHandler = Handler(Looper.getMainLooper())

    /** True from view creation until the lazy load of that view has been scheduled. */
    private var lazyLoadPending = true

    private val lazyLoadRunnable = Runnable {
        if (view == null) return@Runnable
        lazyLoadData()
        if (needLazyLoad()) setUpViews()
    }

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /** True moves initViewText/initViewEvent/createObserver/initData after lazyLoadData. */
    open fun needLazyLoad(): Boolean = false

    open fun lazyLoadTime(): Long = 300

    open fun lazyLoadData() {}

    open fun initViewText() {}

    open fun initViewEvent() {}

    open fun createObserver() {}

    open fun initData() {}

    open fun showLoading(message: String = "") {}

    open fun dismissLoading() {}

    open fun onNetworkStateChanged(netState: NetState) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lazyLoadPending = true
        mViewModel = ViewModelProvider(this).get(getVmClazz<VM>(this))
        mViewModel.loadingChange.showDialog.observeInFragment(this) { showLoading(it) }
        mViewModel.loadingChange.dismissDialog.observeInFragment(this) { dismissLoading() }
        NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(this) { onNetworkStateChanged(it) }
        initView(savedInstanceState)
        if (!needLazyLoad()) setUpViews()
    }

    override fun onResume() {
        super.onResume()
        scheduleLazyLoad()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) scheduleLazyLoad()
    }

    override fun onDestroyView() {
        lazyHandler.removeCallbacks(lazyLoadRunnable)
        super.onDestroyView()
    }

    private fun setUpViews() {
        initViewText()
        initViewEvent()
        createObserver()
        initData()
    }

    private fun scheduleLazyLoad() {
        // isResumed is already true inside onResume (the lifecycle only reaches RESUMED after it).
        if (!lazyLoadPending || view == null || isHidden || !isResumed) return
        lazyLoadPending = false
        lazyHandler.postDelayed(lazyLoadRunnable, lazyLoadTime())
    }
}
