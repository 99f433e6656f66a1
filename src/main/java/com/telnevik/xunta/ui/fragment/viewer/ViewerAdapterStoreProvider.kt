/*
 * Resolves a ViewModel store lazily by calling the owner producer on each invocation and reading
 * its store.
 */
package com.telnevik.xunta.ui.fragment.viewer

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewerAdapterStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
