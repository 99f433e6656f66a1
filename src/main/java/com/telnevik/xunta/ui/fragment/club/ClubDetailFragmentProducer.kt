/*
 * Hands back the one Fragment it was built with, the same instance on every call.
 */
package com.telnevik.xunta.ui.fragment.club

import androidx.fragment.app.Fragment

class ClubDetailFragmentProducer(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
