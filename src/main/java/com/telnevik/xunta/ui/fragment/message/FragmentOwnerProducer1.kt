/*
 * Wraps one fragment as a zero-argument function that always returns that same fragment.
 */
package com.telnevik.xunta.ui.fragment.message

import androidx.fragment.app.Fragment

class FragmentOwnerProducer1(private val thisViewModels: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }

}
