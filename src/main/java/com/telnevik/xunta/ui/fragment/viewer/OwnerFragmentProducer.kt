package com.telnevik.xunta.ui.fragment.viewer

import androidx.fragment.app.Fragment

/**
 * viewModels 的默认 owner：返回 Fragment 自身。
 */
class OwnerFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so ViewModels are scoped to it.
     */
    override fun invoke(): Fragment = fragment
}
