/*
 * Hands back the fragment it was built with, the same instance every call.
 */
package com.telnevik.xunta.ui.fragment.home

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider3(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }

}
