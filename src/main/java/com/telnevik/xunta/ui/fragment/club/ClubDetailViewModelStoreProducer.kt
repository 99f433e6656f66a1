/*
 * Gives the ViewModelStore of whatever owner the producer returns; the cast throws if that object
 * is not a ViewModelStoreOwner.
 */
package com.telnevik.xunta.ui.fragment.club

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ClubDetailViewModelStoreProducer(private val ownerProducer: Function0<Any>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }

}
