/*
 * Builds a new PersonalLabelShowAdapter on each call, passing it a fixed item layout, background
 * drawable and colour resource.
 */
package com.telnevik.xunta.ui.fragment.home

import com.telnevik.xunta.R
import com.telnevik.xunta.ui.adapter.resident.PersonalLabelShowAdapter

object PersonalLabelAdapterFactory : () -> PersonalLabelShowAdapter {
  override fun invoke(): PersonalLabelShowAdapter {
    return PersonalLabelShowAdapter(
      R.layout.item_personal_label,
      R.drawable.bg_personal_label_show_deep,
      R.color.color_6f55ff
    )
  }

}
