/*
 * Singleton factory returning a fresh social account adapter per call, built on the account input
 * item layout.
 */
package com.telnevik.xunta.ui.fragment.complete

import com.telnevik.xunta.R
import com.telnevik.xunta.ui.adapter.complete.SocialAccountListAdapter

internal object SocialAccountListAdapterProvider : () -> SocialAccountListAdapter {
    override fun invoke(): SocialAccountListAdapter {
        return SocialAccountListAdapter(R.layout.item_input_social_account)
    }
}
