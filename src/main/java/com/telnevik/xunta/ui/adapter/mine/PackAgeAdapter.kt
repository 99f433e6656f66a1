/*
 * Binds each package row to its package count and its price, with a dollar sign in front of the
 * price.
 */
package com.telnevik.xunta.ui.adapter.mine

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.consum.PackageListItem
import java.math.BigDecimal

class PackAgeAdapter(
    layoutResId: Int
) : BaseQuickAdapter<PackageListItem, BaseViewHolder>(layoutResId), LoadMoreModule {

    var appViewModel: AppViewModel? = null
    /**
     * The cached zBean text with every "Z" removed, or empty when the language or the string is
     * missing.
     */
    var beanTips: String = CacheUtil.language?.universal?.zBean?.replace("Z", "") ?: ""
    override fun convert(holder: BaseViewHolder, entity: PackageListItem) {

        val numButton: TextView = holder.getView(R.id.tv_wallet_item_num)

        val priceButton: TextView = holder.getView(R.id.tv_wallet_item_price)

        numButton.text = "${entity.packageNum}"

        // stripTrailingZeros with toPlainString shows 10.50 as 10.5, and 100 as 100 rather than in
        // exponent form.
        priceButton.text = "$${BigDecimal(entity.callPrice).stripTrailingZeros().toPlainString()}"

    }

}
