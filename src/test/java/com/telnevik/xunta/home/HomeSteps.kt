package com.telnevik.xunta.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.telnevik.xunta.host.AppHost
import standin.server.Member
import standin.server.Recorded

/** Small steps the home tests share. */

/** Every fragment of the current screen, children included. */
fun AppHost.fragments(): List<Fragment> {
    fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
    return all((current as FragmentActivity).supportFragmentManager.fragments)
}

inline fun <reified T : Fragment> AppHost.fragment(): T = fragments().filterIsInstance<T>().first()

/** The id of the main graph's destination on show. */
fun AppHost.destination(): Int =
    fragments().filterIsInstance<NavHostFragment>().first().navController.currentDestination!!.id

/** A member the server stand-in starts with (standin/home-data.json), by name. */
fun AppHost.seeded(name: String): Member = server.state().members().first { it.name == name && it.phone.startsWith("9000000") }

/** The app's requests to [path], oldest first. */
fun AppHost.requests(path: String): List<Recorded> = server.requests().filter { it.path() == path }
