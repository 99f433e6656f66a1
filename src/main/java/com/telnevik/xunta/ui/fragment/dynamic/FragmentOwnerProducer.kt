/*
 * Supplies one fixed fragment as a no-argument producer function.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
