/*
 * Turns a ViewModelStoreOwner lambda into a () -> ViewModelStore function.
 */
package com.telnevik.xunta.ui.fragment.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 返回 ownerProducer 所提供的 ViewModelStoreOwner 的 ViewModelStore
 */
internal class HomeListFragmentViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    /**
     * Calls ownerProducer on every invocation; nothing is cached here.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
