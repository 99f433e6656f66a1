// Stand-in for the JetpackMvvm library (not served): live data for one-off events.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.lang.reflect.Method

/**
 * An observer added with observeInActivity/observeInFragment gets each value set after it was added, once;
 * a value set before it was added is not replayed to it. value still reads the latest value.
 * (setValue is not overridden here, so Kotlin callers keep the writable `value` property.)
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        observeEvents(activity, observer)
    }

    /** Uses the fragment's view lifecycle when the view exists, so the observer goes away with the view. */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        val owner: LifecycleOwner = if (fragment.view != null) fragment.viewLifecycleOwner else fragment
        observeEvents(owner, observer)
    }

    private fun observeEvents(owner: LifecycleOwner, observer: Observer<in T>) {
        val addedAt = dataVersion()
        super.observe(owner, Observer<T> { value ->
            val now = dataVersion()
            if (now > addedAt || now == UNKNOWN) observer.onChanged(value)
        })
    }

    /** LiveData's own count of setValue calls (-1 before the first); UNKNOWN if it cannot be read. */
    private fun dataVersion(): Int = try {
        versionGetter?.invoke(this) as? Int ?: UNKNOWN
    } catch (e: Exception) {
        UNKNOWN
    }

    private companion object {
        const val UNKNOWN = Int.MIN_VALUE

        val versionGetter: Method? = try {
            LiveData::class.java.getDeclaredMethod("getVersion").apply { isAccessible = true }
        } catch (e: Exception) {
            null
        }
    }
}
