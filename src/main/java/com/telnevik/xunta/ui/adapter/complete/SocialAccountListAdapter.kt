/*
 * Shows social account rows built from pairs of an icon resource id and an account string, in text
 * fields that are shown read-only.
 */
package com.telnevik.xunta.ui.adapter.complete

import android.widget.EditText
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.zentevel.utillibrary.ext.loadResource

class SocialAccountListAdapter : BaseQuickAdapter<Pair<Int,String>, BaseViewHolder> {

    constructor(layoutResId: Int) : super(layoutResId)


    override fun convert(holder: BaseViewHolder, item: Pair<Int, String>) {
        with(holder){
            val kind = getView<ImageView>(R.id.iv_social_kind)
            kind.loadResource(item.first)
            val social = getView<EditText>(R.id.edt_social_input)
            // Disabled so the field only displays the account; the hint from cached language text
            // appears when the string is empty.
            social.isEnabled = false
            social.hint = CacheUtil.getLanguage().universal?.writeSocialAccount
            social.setText(item.second)
        }
    }
}
