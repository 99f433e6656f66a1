/*
 * Acts as a fragment producer that returns the same captured fragment.
 */
package com.telnevik.xunta.ui.fragment.viewer

import androidx.fragment.app.Fragment

class MediaViewerFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
