/*
 * Acts as a fragment producer that returns the same captured fragment every call.
 */
package com.telnevik.xunta.ui.fragment.viewer

import androidx.fragment.app.Fragment

class MediaViewerFragmentProvider2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
