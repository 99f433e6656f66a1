package com.telnevik.xunta.dynamic

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.telnevik.xunta.R
import com.telnevik.xunta.host.AppHost
import org.robolectric.Shadows.shadowOf
import standin.server.Member

/**
 * Signs in (AppHost.signIn) with the location already allowed (the home tab asks for it, and the
 * permission screen Robolectric would open is not an activity of the app), closes the overlay
 * prompt and opens the bottom bar's tab [tab].
 */
internal fun AppHost.signInTo(tab: String): Member {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val member = signIn()
    tap("Cancel")
    tapTab(tab)
    return member
}

/** The main screen's current destination (the id of its screen in the navigation graph). */
internal fun AppHost.destination(): Int? = ((current as FragmentActivity).supportFragmentManager
    .findFragmentById(R.id.nav_main_fragment) as NavHostFragment).navController.currentDestination?.id
