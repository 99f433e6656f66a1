/*
 * Builds a horizontal bottom navigation bar from parallel lists of labels, normal icons and
 * selected icons that the chained setters fill, then build() creates one BottomItemView per label.
 * Selection state lives on each item view: setSelected walks every item and lets the
 * style-specific method swap icon, text color and visibility for the newly chosen and previously
 * chosen item. An optional enlarged center item exists only with an odd item count; it reports
 * clicks but is never selected. Configure everything first and call build() once the bar has a
 * parent, since build reads the parent type and appends views.
 */
package com.telnevik.basemodule.weight.bottom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.telnevik.basemodule.weight.bottom.BottomBarStyle.PLAIN_TEXT
import com.telnevik.basemodule.weight.bottom.BottomBarStyle.PURE_PICTURE
import com.telnevik.basemodule.weight.bottom.BottomBarStyle.SINGLE_TEXT_OR_PICTURE
import com.telnevik.basemodule.weight.bottom.BottomBarStyle.TEXT_UNDER_PICTURE

class BottomBar : LinearLayout {

    /**
     * Index shown as selected when build runs. setSelected overwrites it with each new position,
     * so calling setSelected before build changes the initial selection.
     */
    private var defaultPosition = 0

    private var itemClickListener: ItemClickListener? = null

    private var style = SINGLE_TEXT_OR_PICTURE

    private var showCenterView = false

    private var normalTextColor = Color.BLACK

    private var selectedTextColor = Color.BLACK

    private var itemTextList: MutableList<String> = mutableListOf()

    private var normalResIDList: MutableList<Int> = mutableListOf()

    private var selectedResIDList: MutableList<Int> = mutableListOf()

    private var itemList: MutableList<BottomItemView> = mutableListOf()

    /**
     * Heights are in dp. Their difference becomes the negative top margin in build, so with 60 and
     * 50 the bar is pulled up 10dp and only the taller center item reaches into that band.
     */
    private var normalHeight = 50f

    private var bigItemHeight = 60f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    //设置是否在中间显示一个放大的Item
    fun setShowCenterIcon(showCenterView: Boolean): BottomBar = this.apply { this@BottomBar.showCenterView = showCenterView }

    fun getShowCenterIcon(): Boolean = showCenterView

    //判断是否点击的中间的Item
    fun isCenterClick(position: Int): Boolean = showCenterView && itemTextList.size % 2 != 0 && position == itemTextList.size / 2

    //获取中间Item的Position
    fun centerPosition(): Int = itemTextList.size / 2

    /**
     * Each vararg setter appends to its list, so repeated calls accumulate; build requires the
     * three lists to end up the same length.
     */
    fun setItemText(vararg itemText: String): BottomBar = this.apply { itemText.forEach { itemTextList.add(it) } }

    fun setNormalItemResId(vararg itemResId: Int): BottomBar = this.apply { itemResId.forEach { normalResIDList.add(it) } }

    /**
     * Writes a shared BottomBarStyle field, so the choice applies to every bar, not just this one.
     */
    fun setDefaultRedPointStyle(style: String): BottomBar = this.apply { BottomBarStyle.RED_POINT_DEFAULT_STYLE = style }

    fun setSelectedItemResId(vararg itemResId: Int): BottomBar = this.apply { itemResId.forEach { selectedResIDList.add(it) } }

    fun setBehavior(behavior: String): BottomBar = this.apply { style = behavior }

    fun setNormalColor(color: Int): BottomBar = this.apply { normalTextColor = color }

    fun setSelectedColor(color: Int): BottomBar = this.apply { selectedTextColor = color }

    fun setItemSelectedListener(itemClickListener: ItemClickListener): BottomBar = this.apply { this@BottomBar.itemClickListener = itemClickListener }

    fun setNormalHeight(height: Float = 50f): BottomBar = this.apply { normalHeight = height }

    /**
     * Called with no argument, this sets 70, not the field's initial 60.
     */
    fun setCenterHeight(height: Float = 70f): BottomBar = this.apply { bigItemHeight = height }

    fun build() {
        // Both checks run before any view is made, so a mismatch leaves the bar empty.
        if (itemTextList.size != normalResIDList.size) throw IllegalArgumentException("输入的文字资源与图片资源数量匹配")
        if (normalResIDList.size != selectedResIDList.size) throw IllegalArgumentException("输入的图片资源数量错误")


        orientation = LinearLayout.HORIZONTAL

        // Layout params are set only for a RelativeLayout or LinearLayout parent; otherwise the
        // existing params stay and no negative margin is applied. -1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT.
        if (parent is RelativeLayout) {
            val layoutParams = RelativeLayout.LayoutParams(-1, -2)
            layoutParams.setMargins(0, -valueToDP(bigItemHeight - normalHeight), 0, 0)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

            this.layoutParams = layoutParams
        } else if (parent is LinearLayout) {

            val layoutParams = LayoutParams(-1, -2)
            layoutParams.setMargins(0, -valueToDP(bigItemHeight - normalHeight), 0, 0)
            this.layoutParams = layoutParams

        }

        itemTextList.withIndex()
                .forEach {
                    // Same rule as isCenterClick: with 5 items and showCenterView on, index 2 is
                    // enlarged.
                    val isBigIcon = showCenterView && itemTextList.size % 2 != 0 && it.index == itemTextList.size / 2
                    // The item at defaultPosition starts with its selected icon and color; the
                    // rest start normal.
                    val bottomItem = getBottomItem(
                            (if (it.index != defaultPosition) normalResIDList else selectedResIDList)[it.index],
                            it.value,
                            if (it.index != defaultPosition) normalTextColor else selectedTextColor,
                            it.index, isBigIcon, style)

                    if (isBigIcon) {
                        // Zero width with weight 1 shares the row equally, and bottom gravity
                        // lines the shorter items up with the bottom of the taller center item.
                        val params = LayoutParams(0, valueToDP(bigItemHeight))
                        params.weight = 1.0f
                        params.gravity = Gravity.BOTTOM
                        bottomItem.layoutParams = params
                    } else {
                        val params = LayoutParams(0, valueToDP(normalHeight))
                        params.weight = 1.0f
                        params.gravity = Gravity.BOTTOM
                        params.setMargins(0, 0, 0, 0)
                        bottomItem.layoutParams = params
                    }

                    itemList.add(bottomItem)
                    addView(bottomItem)
                    // Clicks on an already selected item are ignored. The center item notifies the
                    // listener but is not selected, so the previous selection stays.
                    bottomItem.setOnClickListener {
                        if (!bottomItem.getSelected()) {
                            itemClickListener?.onItemClick(bottomItem.getPosition(), bottomItem.itemTag)
                            if (!bottomItem.isCenterItem()) //如果不是显示的中间Item
                                setSelected(bottomItem.getPosition())
                        }
                    }
                }
        // Applies the style's selected look to the item at defaultPosition through the same path
        // clicks use.
        setSelected(defaultPosition)

    }

    /** Shows or hides the red points that show no count (the plain dots). */
    fun setDefaultRedPointVisible(visible: Boolean): BottomBar = this.apply {
        // Acts only on items made by build; before build the list is empty and nothing changes.
        itemList.filter { !it.hasRedPointCount() }.forEach { it.setRedPointVisible(visible) }
    }

    fun getItemViewByTag(tag: String): BottomItemView? {
        // Linear scan returning the first item whose tag matches, or null when none does.
        for (v in itemList)
            if (tag == v.itemTag) return v
        return null
    }

    fun setSelected(position: Int): BottomBar {

        // Center items are skipped, and so is the target if it is already selected. Each style
        // method then selects the target and deselects whichever item was selected. For 4 items
        // with 0 selected, setSelected(2) deselects 0, leaves 1, selects 2. A style matching none
        // of the four constants changes nothing, and with no items only the position is recorded.
        if (itemList.size != 0) {
            itemList.withIndex()
                    .forEach {
                        if ((position != it.index || !it.value.getSelected()) && !it.value.isCenterItem()) {
                            if (style == PLAIN_TEXT)
                                setPlantTextStyle(position, it.index, it.value)
                            if (style == PURE_PICTURE)
                                setPurePictureStyle(position, it.index, it.value)
                            if (style == TEXT_UNDER_PICTURE)
                                setTextUnderPictureStyle(position, it.index, it.value)
                            if (style == SINGLE_TEXT_OR_PICTURE)
                                setTextOrPictureStyle(position, it.index, it.value)
                        }

                    }
        }

        defaultPosition = position
        return this
    }

    private fun setPlantTextStyle(position: Int, index: Int, bottomView: BottomItemView) {
        // Only two transitions happen: the unselected target becomes selected, and any other
        // selected item is reset. Items in neither case are left as they are. The images are set
        // even though this style hides them.
        when {
            position == index && !bottomView.getSelected() ->
                bottomView.setImageRes(selectedResIDList[index]).setTextColor(selectedTextColor)
                        .setItemImageVisible(false).setItemTextVisible(true).setItemSelected(true)
            bottomView.getSelected() ->
                bottomView.setImageRes(normalResIDList[index]).setTextColor(normalTextColor)
                        .setItemImageVisible(false).setItemTextVisible(true).setItemSelected(false)
        }
    }

    private fun setPurePictureStyle(position: Int, index: Int, bottomView: BottomItemView) {
        // Same transitions as the plain-text case, with the image shown and the text hidden in
        // both states.
        when {
            position == index && !bottomView.getSelected() ->
                bottomView.setImageRes(selectedResIDList[index]).setTextColor(selectedTextColor)
                        .setItemImageVisible(true).setItemTextVisible(false).setItemSelected(true)
            bottomView.getSelected() ->
                bottomView.setImageRes(normalResIDList[index]).setTextColor(normalTextColor)
                        .setItemImageVisible(true).setItemTextVisible(false).setItemSelected(false)
        }
    }

    private fun setTextUnderPictureStyle(position: Int, index: Int, bottomView: BottomItemView) {
        // Image and text stay visible; only the icon, text color and selected flag change.
        when {
            position == index && !bottomView.getSelected() ->
                bottomView.setImageRes(selectedResIDList[index]).setTextColor(selectedTextColor)
                        .setItemImageVisible(true).setItemTextVisible(true).setItemSelected(true)
            bottomView.getSelected() ->
                bottomView.setImageRes(normalResIDList[index]).setTextColor(normalTextColor)
                        .setItemImageVisible(true).setItemTextVisible(true).setItemSelected(false)
        }
    }

    private fun setTextOrPictureStyle(position: Int, index: Int, bottomView: BottomItemView) {
        // Selected items show only text and unselected items only the image, so an item switches
        // between the two as selection moves.
        when {
            position == index && !bottomView.getSelected() ->
                bottomView.setImageRes(selectedResIDList[index]).setTextColor(selectedTextColor)
                        .setItemImageVisible(false).setItemTextVisible(true).setItemSelected(true)
            bottomView.getSelected() ->
                bottomView.setImageRes(normalResIDList[index]).setTextColor(normalTextColor)
                        .setItemImageVisible(true).setItemTextVisible(false).setItemSelected(false)
        }
    }

    private fun getBottomItem(imageResID: Int, itemText: String, textColor: Int, position: Int, isBig: Boolean = false, style: String = TEXT_UNDER_PICTURE): BottomItemView {
        val view = BottomItemView.createView(context)
                .setImageRes(imageResID)
                .setText(itemText)
                .setTextColor(textColor)
                .setPosition(position)
                .isBigIcon(isBig)
                .setStyle(style)
                .build()

        // Sets the unselected look up front for normal items. The enlarged item is left with the
        // visibility BottomItemView builds it with.
        if (style == PLAIN_TEXT && !isBig) view.setItemImageVisible(false)
        if (style == PURE_PICTURE && !isBig) view.setItemTextVisible(false)
        if (style == TEXT_UNDER_PICTURE) {
        }
        if (style == SINGLE_TEXT_OR_PICTURE && !isBig)
            view.setItemTextVisible(false)  //判断如果是只显示图片或者文字的类型，未选中时图文都显示影响效果

        return view
    }

    private fun valueToDP(value: Float): Int {
        // Converts dp to pixels and truncates, so 10dp at density 2.75 gives 27.5 and then 27.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
    }
}
