// Stand-in for the JetpackMvvm library (not served): base activity that owns a view model.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

/**
 * onCreate sets layoutId() as content, creates mViewModel (class from the type argument), hooks the
 * view model's loading events to showLoading/dismissLoading, then calls initView, initViewText,
 * initViewEvent and createObserver.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initViewText() {}

    open fun initViewEvent() {}

    open fun createObserver() {}

    open fun showLoading(message: String = "") {}

    open fun dismissLoading() {}

    /** Called when the activity is rebuilt from saved state in a new process (the app was killed). */
    open fun restart() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val restoredAfterProcessDeath = savedInstanceState != null && !processStarted
        processStarted = true
        setContentView(layoutId())
        mViewModel = ViewModelProvider(this).get(getVmClazz<VM>(this))
        mViewModel.loadingChange.showDialog.observeInActivity(this) { showLoading(it) }
        mViewModel.loadingChange.dismissDialog.observeInActivity(this) { dismissLoading() }
        initView(savedInstanceState)
        initViewText()
        initViewEvent()
        createObserver()
        if (restoredAfterProcessDeath) restart()
    }

    private companion object {
        /** Set by the first BaseVmActivity created in this process. */
        var processStarted = false
    }
}
