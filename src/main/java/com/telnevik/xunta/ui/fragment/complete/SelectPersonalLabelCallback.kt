/*
 * Replaces the fragment's selected personal labels with the given list, hands that list to its
 * label adapter, and hides the selection tip.
 */
package com.telnevik.xunta.ui.fragment.complete

import android.view.View
import android.widget.EditText
import com.telnevik.xunta.R
import com.telnevik.xunta.model.label.PersonalLabel

internal class SelectPersonalLabelCallback(private val fragment: CompleteInfoFragment) :
    (List<PersonalLabel>) -> Unit {
    override fun invoke(labelList: List<PersonalLabel>) {
        // The list is created on the first call; later calls clear and refill that same list
        // object.
        if (fragment.selectedPersonalLabelList == null) {
            fragment.selectedPersonalLabelList = ArrayList()
            fragment.selectedPersonalLabelList!!.addAll(labelList)
        } else {
            fragment.selectedPersonalLabelList!!.clear()
            fragment.selectedPersonalLabelList!!.addAll(labelList)
        }
        fragment.personalLabelAdapter.setNewInstance(fragment.selectedPersonalLabelList)
        fragment.personalLabelAdapter.notifyDataSetChanged()
        // Throws if the fragment has no view.
        fragment.view?.findViewById<EditText>(R.id.edt_select_personal_label_tip)!!.visibility =
            View.GONE
    }
}
