/*
 * Builds a new PersonalLabelShowAdapter on the item_personal_label row layout on each call, so
 * instances are never shared.
 */
package com.telnevik.xunta.ui.fragment.mine

import com.telnevik.xunta.R
import com.telnevik.xunta.ui.adapter.resident.PersonalLabelShowAdapter

internal class MainMinePersonalLabelAdapterProvider : () -> PersonalLabelShowAdapter {
    override fun invoke(): PersonalLabelShowAdapter {
        return PersonalLabelShowAdapter(R.layout.item_personal_label)
    }

}
