// Stand-in for the JetpackMvvm library (not served): fragment navigator that hides/shows instead of replacing.
package me.hgj.jetpackmvvm.navigation

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import java.lang.reflect.Method
import androidx.navigation.fragment.FragmentNavigator as AndroidxFragmentNavigator

/**
 * Same back stack handling as androidx's FragmentNavigator (navigation 2.7.7), but navigating hides the
 * current fragment and adds the new one, so fragments below keep their views and state; popping shows
 * them again (onHiddenChanged fires both ways). Registered by NavHostFragmentHideShow.
 */
@Navigator.Name("fragment")
open class FragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : AndroidxFragmentNavigator(context, fragmentManager, containerId) {

    /** A fragment destination; className is the fragment class from android:name. */
    open class Destination(navigator: Navigator<out AndroidxFragmentNavigator.Destination>) :
        AndroidxFragmentNavigator.Destination(navigator)

    /** Fragments this navigator created, by back stack entry id (found before their transaction runs). */
    private val fragments = HashMap<String, Fragment>()

    override fun createDestination(): Destination = Destination(this)

    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        // androidx marks the fragment shown again by a pop as transitioning and waits for its view to
        // resume; a shown (not recreated) view never does, so the transition is ended here.
        fragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {}

            override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean) {
                if (!pop || fragment.isRemoving || fragment.view == null) return
                val top = state.backStack.value.lastOrNull() ?: return
                if (top.id == fragment.tag && state.transitionsInProgress.value.contains(top)) {
                    state.markTransitionComplete(top)
                }
            }
        })
    }

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        if (fragmentManager.isStateSaved) {
            Log.i(TAG, "Ignoring navigate() call: FragmentManager has already saved its state")
            return
        }
        for (entry in entries) navigateHideShow(entry, navOptions, navigatorExtras)
    }

    private fun navigateHideShow(entry: NavBackStackEntry, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        val backStack = state.backStack.value
        val initialNavigation = backStack.isEmpty()
        val pendingOps = pendingOps()
        if (pendingOps == null || (!initialNavigation && navOptions?.shouldRestoreState() == true)) {
            // Restoring a saved back stack (or an unexpected navigator version): androidx's own path.
            super.navigate(listOf(entry), navOptions, navigatorExtras)
            return
        }
        val destination = entry.destination as AndroidxFragmentNavigator.Destination
        var className = destination.className
        if (className[0] == '.') className = context.packageName + className
        val fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, className)
        fragment.arguments = entry.arguments

        val ft = fragmentManager.beginTransaction()
        var enterAnim = navOptions?.enterAnim ?: -1
        var exitAnim = navOptions?.exitAnim ?: -1
        var popEnterAnim = navOptions?.popEnterAnim ?: -1
        var popExitAnim = navOptions?.popExitAnim ?: -1
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            enterAnim = if (enterAnim != -1) enterAnim else 0
            exitAnim = if (exitAnim != -1) exitAnim else 0
            popEnterAnim = if (popEnterAnim != -1) popEnterAnim else 0
            popExitAnim = if (popExitAnim != -1) popExitAnim else 0
            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        }
        val outgoingEntry = backStack.lastOrNull()
        if (initialNavigation) {
            ft.replace(containerId, fragment, entry.id)
        } else {
            val outgoing = outgoingEntry?.let { fragmentManager.findFragmentByTag(it.id) ?: fragments[it.id] }
            if (outgoing != null) ft.hide(outgoing)
            ft.add(containerId, fragment, entry.id)
        }
        ft.setPrimaryNavigationFragment(fragment)
        ft.setReorderingAllowed(true)
        if (!initialNavigation) {
            // Same bookkeeping as androidx, which its back stack listener expects.
            if (outgoingEntry != null) addPendingOp(pendingOps, outgoingEntry.id)
            addPendingOp(pendingOps, entry.id)
            ft.addToBackStack(entry.id)
        }
        if (navigatorExtras is AndroidxFragmentNavigator.Extras) {
            for ((view, name) in navigatorExtras.sharedElements) ft.addSharedElement(view, name)
        }
        ft.commit()
        fragments[entry.id] = fragment
        state.pushWithTransition(entry)
        // A hidden fragment keeps its view, so nothing else would end the outgoing entry's transition.
        if (outgoingEntry != null) state.markTransitionComplete(outgoingEntry)
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        if (fragmentManager.isStateSaved) {
            super.popBackStack(popUpTo, savedState)
            return
        }
        val before = state.backStack.value
        val index = before.indexOf(popUpTo)
        val incomingEntry = if (index > 0) before[index - 1] else null
        super.popBackStack(popUpTo, savedState)
        if (index >= 0) before.subList(index, before.size).forEach { fragments.remove(it.id) }
        // The incoming fragment is only shown again (its view is not recreated), so end its transition here.
        if (incomingEntry != null && state.backStack.value.lastOrNull() == incomingEntry) {
            state.markTransitionComplete(incomingEntry)
        }
    }

    private fun addPendingOp(pendingOps: MutableList<Pair<String, Boolean>>, id: String) {
        pendingOps.removeAll { it.first == id }
        pendingOps.add(id to false)
    }

    /** androidx's internal pending operation list (read by its back stack listener), or null if absent. */
    @Suppress("UNCHECKED_CAST")
    private fun pendingOps(): MutableList<Pair<String, Boolean>>? = try {
        pendingOpsGetter?.invoke(this) as? MutableList<Pair<String, Boolean>>
    } catch (e: Exception) {
        null
    }

    private companion object {
        const val TAG = "FragmentNavigator"

        val pendingOpsGetter: Method? = try {
            AndroidxFragmentNavigator::class.java.getMethod("getPendingOps\$navigation_fragment_release")
        } catch (e: Exception) {
            null
        }
    }
}
