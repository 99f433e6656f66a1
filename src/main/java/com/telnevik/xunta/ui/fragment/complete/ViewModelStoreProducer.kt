/*
 * Gets the ViewModelStore from the producer's owner; the cast throws unless that owner is a
 * ViewModelStoreOwner.
 */
package com.telnevik.xunta.ui.fragment.complete

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
