/*
 * Gets a ViewModelStore lazily by calling the owner producer and casting the result. A result that
 * is not a ViewModelStoreOwner throws ClassCastException.
 */
package com.telnevik.xunta.ui.fragment.mine

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // 将 Any 转换为具体的 ViewModelStoreOwner 类型
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
