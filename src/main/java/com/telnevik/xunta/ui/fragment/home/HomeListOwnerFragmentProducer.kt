/*
 * Hands back the fragment passed in on every call, for code that takes a Fragment producer
 * function.
 */
package com.telnevik.xunta.ui.fragment.home

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeListOwnerFragmentProducer(private val fragment: Fragment): Lambda<Fragment>(0),
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
