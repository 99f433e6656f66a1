/*
 * Calls the given owner producer on every invoke and returns that owner's ViewModelStore. View
 * models created through it are therefore kept by that owner.
 */
package com.telnevik.xunta.ui.fragment.viewer

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 配合 [OwnerFragmentProducer]：返回 owner 的 ViewModelStore。
 */
class ViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
