/*
 * Returns the same wrapped fragment on every call, for use as an owner producer.
 */
package com.telnevik.xunta.ui.fragment.mine

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
