/*
 * Supplies a new PersonalLabelSelectedAdapter bound to item_personal_label on each invoke, so no
 * two callers share one instance.
 */
package com.telnevik.xunta.ui.fragment.complete

import com.telnevik.xunta.R
import com.telnevik.xunta.ui.adapter.resident.PersonalLabelSelectedAdapter

object PersonalLabelAdapterFactory : () -> PersonalLabelSelectedAdapter {
    override fun invoke(): PersonalLabelSelectedAdapter {
        return PersonalLabelSelectedAdapter(R.layout.item_personal_label)
    }
}
