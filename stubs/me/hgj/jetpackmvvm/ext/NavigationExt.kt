// Stand-in for the JetpackMvvm library (not served): Navigation shortcuts.
package me.hgj.jetpackmvvm.ext

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

/** The NavController of the NavHostFragment this fragment sits in. */
fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

/** The NavController found from this view up its parents. */
fun View.nav(): NavController = Navigation.findNavController(this)

private var lastNavActionId = 0
private var lastNavActionTime = 0L
private var lastNavController = 0
private var lastNavTargetId = 0

/**
 * navigate(resId, bundle), except that the same resId is ignored when it comes again within interval ms
 * while the screen it opened is still the current one (a double tap must not open a screen twice).
 */
fun NavController.navigateAction(resId: Int, bundle: Bundle? = null, interval: Long = 500) {
    val now = SystemClock.elapsedRealtime()
    val controller = System.identityHashCode(this)
    if (resId == lastNavActionId && controller == lastNavController &&
        currentDestination?.id == lastNavTargetId && now - lastNavActionTime in 0 until interval
    ) return
    navigate(resId, bundle)
    lastNavActionId = resId
    lastNavActionTime = now
    lastNavController = controller
    lastNavTargetId = currentDestination?.id ?: 0
}
