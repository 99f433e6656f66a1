/*
 * Handles a successful media-setting change on the viewer fragment. It hides loading, shows the
 * localized success text and reselects the option that matches the fragment's current state. It
 * then recolours the three option labels from the album's charge and burn flags and finally raises
 * a member-info refresh flag. Each label lookup is null-safe, so a missing view skips only the
 * recolouring.
 */
package com.telnevik.xunta.ui.fragment.viewer

import androidx.core.content.ContextCompat
import com.telnevik.language.languageModel.Language
import com.telnevik.xunta.R
import com.zentevel.utillibrary.utils.toast.ToastUtils
import org.sufficientlysecure.htmltextview.HtmlTextView

internal class ViewerAdapterSettingObserver(
    private val fragment: ViewerAdapterFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.dismissLoading()

        // The language LiveData may hold no value, in which case null reaches the toast.
        val language: Language? = fragment.appViewModel.language.value
        ToastUtils.toastCenter(language?.universal?.settingSuccess)

        // Only these three states trigger a reselection; any other stateSelect value leaves the
        // selection as it is.
        if (fragment.stateSelect == fragment.STATE_BURN) {
            fragment.setBurnMediaSelected()
        } else if (fragment.stateSelect == fragment.STATE_PAID) {
            fragment.setPaidMediaSelected()
        } else if (fragment.stateSelect == fragment.STATE_PUBLIC) {
            fragment.setPublicMediaSelected()
        }

        fragment.view?.findViewById<HtmlTextView>(R.id.tv_media_paid_text)?.run {
            // The paid label is highlighted only when charge is exactly 1; null or any other value
            // gives white.
            setTextColor(if (fragment.albumData.charge == null || fragment.albumData.charge != 1) {
                ContextCompat.getColor(
                    fragment.requireContext(), R.color.white
                )
            } else {
                ContextCompat.getColor(
                    fragment.requireContext(), R.color.color_FD84E4
                )
            })
        }

        fragment.view?.findViewById<HtmlTextView>(R.id.tv_media_burn_text)?.run {
            setTextColor(
                if (fragment.albumData.burn == null || fragment.albumData.burn != 1) {
                    ContextCompat.getColor(
                        fragment.requireContext(), R.color.white
                    )
                } else {
                    ContextCompat.getColor(
                        fragment.requireContext(), R.color.color_FD84E4
                    )
                }
            )
        }

        fragment.view?.findViewById<HtmlTextView>(R.id.tv_media_public_text)?.run {
            setTextColor(
                if (fragment.albumData.charge == null || fragment.albumData.charge != 0) {
                    ContextCompat.getColor(
                        fragment.requireContext(), R.color.white
                    )
                } else {
                    if (fragment.albumData.burn == null || fragment.albumData.burn != 0) {
                        ContextCompat.getColor(
                            fragment.requireContext(), R.color.white
                        )
                    } else {
                        ContextCompat.getColor(
                            fragment.requireContext(), R.color.color_FD84E4
                        )
                    }
                }
            )
        }

        // Set last, after the UI reflects the new setting, so that member information is reloaded.
        fragment.eventViewModel.refreshMemberInfo.value = true
    }
}
