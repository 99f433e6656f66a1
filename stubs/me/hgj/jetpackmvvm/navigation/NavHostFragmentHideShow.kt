// Stand-in for the JetpackMvvm library (not served): NavHostFragment whose "fragment" navigator hides/shows.
package me.hgj.jetpackmvvm.navigation

import android.view.View
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.FragmentNavigator as AndroidxFragmentNavigator

/**
 * Use as android:name of the nav host container. Graph destinations then are
 * me.hgj.jetpackmvvm.navigation.FragmentNavigator.Destination and navigation keeps fragments below alive.
 */
open class NavHostFragmentHideShow : NavHostFragment() {

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun createFragmentNavigator(): Navigator<out AndroidxFragmentNavigator.Destination> =
        FragmentNavigator(requireContext(), childFragmentManager, hostContainerId())

    /** The id NavHostFragment gives its container view: this fragment's id, else its own default id. */
    private fun hostContainerId(): Int {
        val id = id
        if (id != 0 && id != View.NO_ID) return id
        return try {
            val getter = NavHostFragment::class.java.getDeclaredMethod("getContainerId")
            getter.isAccessible = true
            getter.invoke(this) as Int
        } catch (e: Exception) {
            id
        }
    }
}
