/*
 * Returns the same Fragment it was built with on every call.
 */
package com.telnevik.xunta.ui.fragment.message

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider1(private val viewModelFragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment {
    return viewModelFragment
  }
}
