/*
 * Logs every activity lifecycle transition at error level under one shared tag, naming each
 * activity by its simple class name. When a created activity is a BaseActivity, it also attaches a
 * FragmentLifecycleCallback to that activity's support fragment manager, so fragment events are
 * tracked only for those activities.
 */
package com.telnevik.xunta.app.life

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import com.telnevik.xunta.app.base.ui.BaseActivity

class ActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.e("Header-Life-Activity", "onActivityCreated: ${activity.javaClass.simpleName}")
        // Runs once per created activity, so a recreated activity gets a fresh callback on its new
        // fragment manager.
        registerFragmentLifecycle(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        Log.e("Header-Life-Activity", "onActivityStarted: ${activity.javaClass.simpleName}")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.e("Header-Life-Activity", "onActivityResumed: ${activity.javaClass.simpleName}")
    }

    override fun onActivityPaused(activity: Activity) {
        Log.e("Header-Life-Activity", "onActivityPaused: ${activity.javaClass.simpleName}")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.e("Header-Life-Activity", "onActivityStopped: ${activity.javaClass.simpleName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.e("Header-Life-Activity", "onActivitySaveInstanceState: ${activity.javaClass.simpleName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.e("Header-Life-Activity", "onActivityDestroyed: ${activity.javaClass.simpleName}")
    }

    private fun registerFragmentLifecycle(activity: Activity) {
        if (activity is BaseActivity<*>) {
            // Passing true makes the callback recursive, so fragments nested inside child fragment
            // managers are reported as well.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                FragmentLifecycleCallback(), true
            )
        }
    }
}
