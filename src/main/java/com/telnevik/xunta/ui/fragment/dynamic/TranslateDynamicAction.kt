/*
 * Shows a translation for a dynamic post: the fragment looks up a stored translation on the IO
 * dispatcher and writes it into the shared reference, then the main thread either posts it as a
 * translate event or falls back to online translation.
 */
package com.telnevik.xunta.ui.fragment.dynamic

import androidx.lifecycle.lifecycleScope
import com.telnevik.xunta.dao.DynamicTranslateEntity
import com.telnevik.xunta.model.dynamic.TranslateTextEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TranslateDynamicAction(
    private val translateEntity: Ref.ObjectRef<DynamicTranslateEntity?>,
    private val fragment: MainDynamicFragment,
) {
    suspend operator fun invoke() {

        withContext(Dispatchers.IO) {

            fragment.lookupTranslateEntity(translateEntity)

        }

        // This check runs after withContext returns, so the lookup has finished filling the
        // reference.
        if (translateEntity.element != null) {

            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.eventViewModel.translateDynamicID.postValue(
                    TranslateTextEvent(
                        translateEntity.element!!,
                        false
                    )
                )
            }

        } else {

            // No cached translation, fall back to the online translator
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.translateTextByGoogle()
            }

        }

    }
}
