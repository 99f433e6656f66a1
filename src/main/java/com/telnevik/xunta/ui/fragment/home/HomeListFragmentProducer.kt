/*
 * Returns the fragment given at construction each time it is invoked, as a Fragment producer.
 */
package com.telnevik.xunta.ui.fragment.home

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeListFragmentProducer(private val fragment: Fragment): Lambda<Fragment>(0),
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
