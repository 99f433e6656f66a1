/*
 * Calls ownerProducer on every invoke and returns that owner's ViewModelStore, so the store is
 * looked up lazily.
 */
package com.telnevik.xunta.ui.fragment.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeListViewModelStoreProducer(private val ownerProducer: Function0<ViewModelStoreOwner>):
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
