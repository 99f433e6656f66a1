/*
 * Stores the full personal label list as CompleteInfoFragment's origin list. In modify-profile
 * mode it also marks the labels the member already has. Those labels, plus any custom label, go to
 * the personal label adapter. In every mode the full list then goes to fillLabelWindowSelected.
 */
package com.telnevik.xunta.ui.fragment.complete

import com.telnevik.xunta.model.label.PersonalLabel
import com.telnevik.xunta.model.label.PersonalLabelItem

class PersonalLabelListObserver(private val fragment: CompleteInfoFragment) :
    (List<PersonalLabelItem>) -> Unit {
    override fun invoke(personalLabelList: List<PersonalLabelItem>) {
        // Clearing before addAll replaces the origin list, so repeated emissions do not pile up.
        fragment.personalLabelListOrigin.clear()
        fragment.personalLabelListOrigin.addAll(personalLabelList)
        if (fragment.completeType == "TYPE_MODIFY_PROFILE") {
            val memberInfo = fragment.appViewModel.selfMemberInfo.value
            // The saved labels are one comma-joined string, so "a,b" gives ["a","b"], matched by
            // exact value. A null member or label leaves labelList null, and nothing is marked.
            val labelList: List<String>? = memberInfo?.memberExtendVO?.label?.split(",")

            // selectedPersonalLabelList is nullable; when it is null, the clear and every add are
            // skipped.
            fragment.selectedPersonalLabelList?.clear()
            personalLabelList.forEach { personalLabel ->
                personalLabel.labels?.forEach {
                    if (labelList?.contains(it.value) == true) {
                        // selectedState is set on the item itself, so the change also shows in
                        // personalLabelList, which is passed on below.
                        it.selectedState = 1
                        fragment.selectedPersonalLabelList?.add(it)
                    }
                }
            }

            // A non-empty custom label becomes one extra selected entry, with its text used for
            // both customLabel and labelDesc.
            if (!fragment.appViewModel.selfMemberInfo.value?.memberExtendVO?.customLabel.isNullOrEmpty()) {
                val label = PersonalLabel(
                    customLabel = fragment.appViewModel.selfMemberInfo.value?.memberExtendVO?.customLabel,
                    labelDesc = fragment.appViewModel.selfMemberInfo.value?.memberExtendVO?.customLabel,
                    isCustom = true,
                    selectedState = 1
                )
                fragment.selectedPersonalLabelList?.add(label)
            }

            fragment.personalLabelAdapter.setNewInstance(fragment.selectedPersonalLabelList)
            fragment.personalLabelAdapter.notifyDataSetChanged()
        }

        // This runs whatever completeType is.
        fragment.fillLabelWindowSelected(personalLabelList.toMutableList())
    }
}
