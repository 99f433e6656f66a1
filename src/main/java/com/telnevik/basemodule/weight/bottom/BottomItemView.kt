/*
 * A bottom-bar tab cell: a RelativeLayout that centers a vertical column of icon over label and,
 * for non-center items, overlays a small red badge at the column's top-right corner. Callers
 * create it, chain the setters for text, image, icon size and position, then call build(), which
 * attaches the child views. The badge exists only if isBigIcon(false) ran before build(), since
 * isCenter starts true. Selection and position are only stored and returned here. redPointStyle
 * decides whether the badge is a numbered pill or a plain dot.
 */
package com.telnevik.basemodule.weight.bottom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class BottomItemView : RelativeLayout {

    private var mPosition: Int = 0
    private var style: String? = null
    private var itemImageView: ImageView? = null
    private var itemRedPointView: TextView? = null
    private var itemTextView: TextView? = null
    private var contentContainer: LinearLayout? = null
    var itemTag: String? = null
        private set
    private var itemSelected: Boolean = false
    /**
     * Starts true, so an item gets no badge unless isBigIcon(false) runs before build().
     */
    private var isCenter = true //表示当前Item是否是中间图标

    /**
     * Only the exact value "RED_POINT_WITH_TEXT" selects the numbered badge; any other value gives
     * the dot.
     */
    private var redPointStyle: String = BottomBarStyle.RED_POINT_DEFAULT_STYLE //红点样式

    constructor(context: Context) : super(context) {
        createChildView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        createChildView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        createChildView()
    }

    fun getSelected(): Boolean {
        return itemSelected
    }

    fun getPosition(): Int {
        return mPosition
    }

    fun isCenterItem(): Boolean {
        return isCenter
    }

    /**
     * Only creates the views and gives them generated ids; nothing is attached until build(). The
     * ids matter because the badge's RelativeLayout rules point at the container by id.
     */
    private fun createChildView() {
        itemTextView = TextView(context)
        itemTextView?.id = View.generateViewId()
        itemTextView?.gravity = Gravity.CENTER
        itemImageView = ImageView(context)
        itemImageView?.id = View.generateViewId()
        contentContainer = LinearLayout(context)
        contentContainer?.id = View.generateViewId()
        redPointStyle = BottomBarStyle.RED_POINT_DEFAULT_STYLE
    }

    /**
     * Places the badge with RIGHT_OF plus ALIGN_TOP on contentContainer, then uses negative pixel
     * margins to pull it back over the container's top-right corner. The text variant wraps its
     * content and shifts 30 px left; the dot variant is a fixed square shifted 2 px.
     */
    private fun setRedPointStyle() {
        if (redPointStyle == "RED_POINT_WITH_TEXT") {
            val lp = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            contentContainer?.let {
                lp.addRule(RIGHT_OF, it.id)
                lp.addRule(ALIGN_TOP, it.id)
                lp.setMargins(-30, -6, 0, 0)
            }
            itemRedPointView?.layoutParams = lp
            itemRedPointView?.setPadding(
                valueToDP(1f),
                valueToDP(1f),
                valueToDP(1f),
                valueToDP(1f)
            )
            itemRedPointView?.setTextColor(Color.parseColor("#FFFFFF"))
            itemRedPointView?.textSize = 10f
            itemRedPointView?.gravity = Gravity.CENTER
            itemRedPointView?.setPadding(1, 1, 1, 1)
            itemRedPointView?.background =
                createShape(0, 4f, Color.parseColor("#ef6568"), Color.parseColor("#ef6568"))
        } else {
            // At density 2.0, valueToDP(5f) gives a 10 x 10 px dot.
            val lp = LayoutParams(valueToDP(5f), valueToDP(5f))
            contentContainer?.let {
                lp.addRule(RIGHT_OF, it.id)
                lp.addRule(ALIGN_TOP, it.id)
                lp.setMargins(-2, -2, 0, 0)
            }
            itemRedPointView?.layoutParams = lp
            itemRedPointView?.background =
                createShape(0, 2.5f, Color.parseColor("#ef6568"), Color.parseColor("#ef6568"))//红色
        }

    }

    /**
     * The label text also becomes itemTag, the item's public identifier.
     */
    fun setText(content: String): BottomItemView {
        itemTag = content
        itemTextView?.text = content
        return this
    }

    fun setTextColor(textColor: Int): BottomItemView {
        itemTextView?.setTextColor(textColor)
        return this
    }

    /**
     * Glide loads the resource asynchronously, caches it on disk and cross-fades it in.
     */
    fun setImageRes(imageResID: Int): BottomItemView {
        itemImageView?.let {
            Glide.with(context)
                .load(imageResID)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(it)
        }
        return this
    }

    /**
     * Also sets isCenter, which build() reads to decide whether to create a badge. A big icon is
     * 55 dp square and a normal one is 23 dp, both centered horizontally.
     */
    fun isBigIcon(isBig: Boolean = false): BottomItemView {
        isCenter = isBig
        if (isBig) {
            val lp = LayoutParams(valueToDP(55f), valueToDP(55f))
            lp.addRule(CENTER_HORIZONTAL)
            itemImageView?.layoutParams = lp
        } else {
            val lp = LayoutParams(valueToDP(23f), valueToDP(23f))
            lp.addRule(CENTER_HORIZONTAL)
            itemImageView?.layoutParams = lp
        }
        return this
    }

    fun setItemSelected(isSelected: Boolean) {
        this.itemSelected = isSelected
    }

    fun setPosition(position: Int): BottomItemView {
        this.mPosition = position
        return this
    }

    fun setStyle(style: String): BottomItemView {
        this.style = style
        return this
    }

    fun setItemImageVisible(visibility: Boolean): BottomItemView {
        itemImageView?.visibility = if (visibility) VISIBLE else GONE
        return this
    }

    fun setItemTextVisible(visibility: Boolean): BottomItemView {
        itemTextView?.visibility = if (visibility) VISIBLE else GONE
        return this
    }

    /**
     * Does nothing in dot style, or before build() because the badge view is still null then. For
     * example, 5 shows "5" and 120 shows "99+".
     */
    fun setRedPointCount(count: Int) {
        if (redPointStyle != "RED_POINT_WITH_TEXT") return
        if (count <= 99) {
            itemRedPointView?.text = count.toString()
        } else {
            itemRedPointView?.text = "99+"
        }
    }

    /**
     * Returns false when the badge was never created, because null text counts as empty.
     */
    fun hasRedPointCount(): Boolean = !itemRedPointView?.text.isNullOrEmpty()

    /**
     * Before build(), or for center items, the badge is null and this call has no effect.
     */
    fun setRedPointVisible(visibility: Boolean): BottomItemView {
        itemRedPointView?.visibility = if (visibility) VISIBLE else GONE
        return this
    }

    /**
     * Builds the hierarchy from the configured children. The container is centered in this layout,
     * and any badge is added after it and starts hidden, so callers must show it with
     * setRedPointVisible(true).
     */
    fun build(): BottomItemView {
        contentContainer?.orientation = LinearLayout.VERTICAL
        contentContainer?.gravity = Gravity.CENTER
        contentContainer?.addView(itemImageView)
        contentContainer?.addView(itemTextView)
        val contentLp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        itemTextView?.layoutParams = contentLp
        val lp = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.addRule(CENTER_IN_PARENT)
        contentContainer?.layoutParams = lp
        this.addView(contentContainer)
        if (!isCenter) { //中间图标不创建红点
            itemRedPointView = TextView(context)
            itemRedPointView?.id = View.generateViewId()
            setRedPointStyle()
        }
        if (itemRedPointView != null) {
            addView(itemRedPointView)
            setRedPointVisible(false)
        }
        return this
    }


    /**
     * Converts dp to whole pixels by truncating. At density 1.5, 5 dp is 7.5, which becomes 7.
     */
    private fun valueToDP(value: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value,
            resources.displayMetrics
        ).toInt()
    }

    /**
     * A value of -1 means "use the default". Because Color.WHITE is also -1, passing white as the
     * fill gives the same white result. A stroke is drawn only when both its width and its color
     * are given.
     */
    private fun createShape(
        strokeWidth: Int = 0,
        radius: Float = 0f,
        strokeColor: Int = -1,
        fillColor: Int = -1
    ): GradientDrawable {
        val gDrawable = GradientDrawable()
        gDrawable.shape = GradientDrawable.OVAL //椭圆
        gDrawable.setSize(valueToDP(20f), valueToDP(20f))
        gDrawable.cornerRadius = radius
        gDrawable.setColor(if (fillColor == -1) Color.parseColor("#FFFFFF") else fillColor)
        if (strokeWidth != 0 && strokeColor != -1) gDrawable.setStroke(strokeWidth, strokeColor);
        return gDrawable
    }

    companion object {

        fun createView(context: Context): BottomItemView {
            return BottomItemView(context)
        }
    }
}
