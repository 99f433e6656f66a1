/*
 * Builds the rows of a membership package list, each showing a duration, its unit, a discount, a
 * total price and a monthly price, with one row highlighted as the selection. convert fills a row
 * from its PackageListItem and the cached language strings, then styles and animates it from the
 * item's selected flag. A row click calls setItemAnimal, which moves the selected flag to that row
 * and redraws only the rows whose flag changed, so convert runs again for them. getSelectedItem
 * later reads the flag back to find the chosen package.
 */
package com.telnevik.xunta.ui.adapter.mine

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.consum.PackageListItem
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.weight.recyclerview.FocusLinearLayout
import java.text.DecimalFormat

class MemberCentrePayPackageAdapter(
    layoutResId: Int
) : BaseQuickAdapter<PackageListItem, BaseViewHolder>(layoutResId) {

    /**
     * Holds the position (0, 1 or 2) of the row most recently bound at one of those positions;
     * rows at other positions leave it unchanged.
     */
    var selectPotison = 0

    override fun convert(holder: BaseViewHolder, item: PackageListItem) {
        val container: FocusLinearLayout = holder.getView(R.id.ll_combo_container)
        val comboTip: TextView = holder.getView(R.id.tv_combo_tip)
        val comboDuration: TextView = holder.getView(R.id.tv_combo_duration)
        val comboDurationUnit: TextView = holder.getView(R.id.tv_combo_duration_unit)
        val comboDiscount: TextView = holder.getView(R.id.tv_combo_discount)
        val price: TextView = holder.getView(R.id.tv_per_month_price)
        val callPrice: TextView = holder.getView(R.id.tv_price)
        // Position 0 hides the tip and discount, 1 and 2 show them with the "most popular" and
        // "super value" labels, and other positions keep whatever visibility the holder already
        // had.
        when (getItemPosition(item)) {
            0 -> {
                comboTip.visibility = View.INVISIBLE
                comboDiscount.visibility = View.INVISIBLE
                selectPotison = 0
            }
            1 -> {
                comboTip.text = CacheUtil.language?.universal?.mostPopular
                comboTip.visibility = View.VISIBLE
                comboDiscount.visibility = View.VISIBLE
                selectPotison = 1
            }
            2 -> {
                comboTip.text = CacheUtil.language?.universal?.superValue
                comboTip.visibility = View.VISIBLE
                comboDiscount.visibility = View.VISIBLE
                selectPotison = 2
            }
        }
        comboDuration.text = item.packageNum.toString().trim()
        // Unit 1 means days, 2 monthNo, 3 years, and any other value falls back to monthDate; a
        // missing string becomes the text "null" through toString.
        comboDurationUnit.text = when (item.unit) {
            1 -> CacheUtil.language?.universal?.dayDate
            2 -> CacheUtil.language?.universal?.monthNo
            3 -> CacheUtil.language?.universal?.yearDate
            else -> CacheUtil.language?.universal?.monthDate
        }.toString()
        // Fraction saved against the monthly price: monthPrice 30.0 and price 24.0 give 0.2, shown
        // as 20%.
        val discount = (item.monthPrice - item.price) / item.monthPrice
        // For zh-HK and vi-VN the label and percentage stay on one line; every other language puts
        // the percentage on a new, indented line.
        comboDiscount.text =
            "${CacheUtil.language?.universal?.saveMoney}${(discount * 100).toInt()}%".takeIf {
                BaseDataSaveUtil.languageType == "zh-HK" || BaseDataSaveUtil.languageType == "vi-VN"
            } ?: "${CacheUtil.language?.universal?.saveMoney}\n   ${(discount * 100).toInt()}%"
        callPrice.text = "$${item.callPrice}"
        val df = DecimalFormat("0.00");
        // The monthly price is callPrice divided by packageNum (a null packageNum counts as 1), at
        // two decimals: 59.94 over 6 gives 9.99. A packageNum of 15 instead shows callPrice
        // doubled, so 4.99 gives 9.98.
        if (item.packageNum != 15) {
            price.text =
                "$${df.format((item.callPrice / (item.packageNum ?: 1))).toString()}/${CacheUtil.language?.universal?.monthDate}"
        } else {
            price.text =
                "$${df.format((item.callPrice * 2 / (1))).toString()}/${CacheUtil.language?.universal?.monthDate}"
        }
        // Selected rows get the highlight background and dark text and zoom out after 100 ms;
        // other rows clear the background, turn grey and zoom in.
        if (item.selected) {
            container.setBackgroundResource(R.drawable.bg_pay_package_item_selected)
            comboDuration.setTextColor(context.resources.getColor(R.color.color_333333))
            comboTip.setTextColor(context.resources.getColor(R.color.white))
            comboTip.setBackgroundResource(R.mipmap.icon_pay_package_item_selected)
            callPrice.setTextColor(context.resources.getColor(R.color.color_333333))
            Handler().postDelayed({
                container.zoomOut()
            }, 100)
        } else {
            container.setBackgroundResource(0)
            comboDuration.setTextColor(context.resources.getColor(R.color.color_999999))
            comboTip.setTextColor(context.resources.getColor(R.color.color_999999))
            comboTip.setBackgroundResource(0)
            callPrice.setTextColor(context.resources.getColor(R.color.color_999999))
            Handler().postDelayed({
                container.zoomIn()
            }, 100)
        }
        // The position is looked up when the click happens, not when the row is bound.
        holder.itemView.click {
            setItemAnimal(getItemPosition(item))
        }
    }

    /**
     * Scans every item and returns the last one flagged selected, or null when none is.
     */
    fun getSelectedItem(): PackageListItem? {
        var selectedItem: PackageListItem? = null
        data.forEach { comboChannelItem ->
            if (comboChannelItem.selected) {
                selectedItem = comboChannelItem
            }
        }
        return selectedItem
    }

    /**
     * Sets the flag only at position and clears it everywhere else, notifying only the rows whose
     * flag actually changed.
     */
    private fun setItemAnimal(position: Int) {
        data.forEachIndexed { index, payChannelItem ->
            when {
                index == position -> {
                    if (!payChannelItem.selected) {
                        payChannelItem.selected = true
                        notifyItemChanged(index)
                    }
                }
                index != position -> {
                    if (payChannelItem.selected) {
                        payChannelItem.selected = false
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

}
