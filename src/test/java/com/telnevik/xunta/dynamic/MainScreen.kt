package com.telnevik.xunta.dynamic

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/** Taps the tab [name] of the main screen's bottom bar (the pages above it may show the same text). */
internal fun AppHost.tapTab(name: String) {
    val bar = windows().firstNotNullOf { AppHost.shown(it, R.id.bottom_bar) }
    fun find(v: View): View? = when {
        v is TextView && v.text.toString() == name -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var view = find(bar) ?: throw AssertionError("no tab $name")
    while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
    // The app takes taps 500 ms (real time) apart: wait before and after, as AppHost's own taps do.
    Thread.sleep(600)
    view.performClick()
    settle(1)
    Thread.sleep(600)
}

/** The main screen's current destination (the id of its screen in the navigation graph). */
internal fun AppHost.destination(): Int? = ((current as FragmentActivity).supportFragmentManager
    .findFragmentById(R.id.nav_main_fragment) as NavHostFragment).navController.currentDestination?.id
