/*
 * Writes one log line per fragment lifecycle callback, each tagged "Header-Life-Fragment" and
 * naming the step and the fragment's class. It hears only fragments of the FragmentManager it is
 * registered on, and hears child fragments only when registered recursively.
 */
package com.telnevik.xunta.app.life

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Logs every fragment lifecycle step under one tag, the fragment counterpart of
 * ActivityLifecycleCallback.
 */
class FragmentLifecycleCallback : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        // Logs at error level, so the lines show even when the log is filtered to errors. An
        // anonymous fragment class logs an empty name, because its simple name is empty.
        Log.e("Header-Life-Fragment", "onFragmentAttached: ${f.javaClass.simpleName}")
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        Log.e("Header-Life-Fragment", "onFragmentCreated: ${f.javaClass.simpleName}")
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        // Comes only for fragments that create a view, after onFragmentCreated.
        Log.e("Header-Life-Fragment", "onFragmentViewCreated: ${f.javaClass.simpleName}")
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        Log.e("Header-Life-Fragment", "onFragmentStarted: ${f.javaClass.simpleName}")
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        Log.e("Header-Life-Fragment", "onFragmentResumed: ${f.javaClass.simpleName}")
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        Log.e("Header-Life-Fragment", "onFragmentPaused: ${f.javaClass.simpleName}")
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        Log.e("Header-Life-Fragment", "onFragmentStopped: ${f.javaClass.simpleName}")
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        Log.e("Header-Life-Fragment", "onFragmentSaveInstanceState: ${f.javaClass.simpleName}")
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        // Logged when the fragment's view is destroyed, which can happen without
        // onFragmentDestroyed, for example when a replaced fragment goes to the back stack.
        Log.e("Header-Life-Fragment", "onFragmentViewDestroyed: ${f.javaClass.simpleName}")
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        Log.e("Header-Life-Fragment", "onFragmentDestroyed: ${f.javaClass.simpleName}")
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        Log.e("Header-Life-Fragment", "onFragmentDetached: ${f.javaClass.simpleName}")
    }
}
