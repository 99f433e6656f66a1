package com.telnevik.xunta.ui.fragment.dynamic

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    /**
     * Asks the owner producer on each call, so the store is not captured early.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
