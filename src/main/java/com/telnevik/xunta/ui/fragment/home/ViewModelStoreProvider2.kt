/*
 * Asks the producer for the owner on every call and returns that owner's ViewModelStore, without
 * caching either.
 */
package com.telnevik.xunta.ui.fragment.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider2(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return ownerProducer().viewModelStore
  }

}
