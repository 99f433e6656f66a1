/*
 * Base popup that inflates a data-bound layout from the subclass's layout id, binds it and sets it
 * as content during construction. Show and dismiss animations both branch on getAnimationType:
 * slide from top or bottom, otherwise an overshooting centre scale. An optional callback set
 * through dismissClick runs before each dismiss, builder clears it, and onDestroy unbinds the
 * binding.
 */
package com.zentevel.utillibrary.window

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import razerdp.util.animation.TranslationConfig

abstract class BaseDBPopupWindow<DB : ViewDataBinding> : BasePopupWindow {
    var mBinding: DB
        protected set

    private var mBlock: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        // getLayoutID is called while the base class is still being constructed, so a subclass's
        // own fields are not yet initialised and must not be used to pick the id.
        val view = createPopupById(getLayoutID())

        // The !! throws if bind returns no binding for the inflated view.
        mBinding = DataBindingUtil.bind<DB>(view)!!
        contentView = view
    }


    /**
     * 重写此方法自定义大开
     * choose from:[.ANIMATION_FROM_TOP],[.ANIMATION_FROM_BOTTOM]
     *
     * @return
     */
    open fun getAnimationType(): Int {
        // -1 matches neither constant, so both animations fall into the scale branch by default.
        return -1
    }

    override fun onCreateShowAnimation(): Animation {
        val builder = AnimationHelper.asAnimation()

        return when (getAnimationType()) {
            ANIMATION_FROM_BOTTOM -> {
                builder.withTranslation(TranslationConfig.FROM_BOTTOM)
            }
            ANIMATION_FROM_TOP -> {
                builder.withTranslation(TranslationConfig.FROM_TOP)
            }
            else -> {
                builder.withScale(
                    ScaleConfig.CENTER.interpolator(OvershootInterpolator(1.5f))

                )
            }
        }.toShow()

    }

    override fun onCreateDismissAnimation(): Animation {
        val builder = AnimationHelper.asAnimation()

        return when (getAnimationType()) {
            ANIMATION_FROM_BOTTOM -> {
                builder.withTranslation(TranslationConfig.TO_BOTTOM)
            }
            ANIMATION_FROM_TOP -> {
                builder.withTranslation(TranslationConfig.TO_TOP)
            }
            else -> {
                builder.withScale(
                    ScaleConfig.CENTER.interpolator(OvershootInterpolator(-5.5f))

                )
            }
        }.toDismiss()

    }

    abstract fun getLayoutID(): Int


    override fun onDestroy() {
        super.onDestroy()
        mBinding?.unbind();
    }

    open fun builder(): BasePopupWindow {
        mBlock = null
        return this
    }

    /**
     * The callback stays set until builder() clears it, so it fires on every later dismiss.
     */
    fun dismissClick(block: () -> Unit): BasePopupWindow {
        mBlock = block
        return this
    }

    override fun dismiss() {
        // Runs before super.dismiss, so it fires before the dismiss animation starts.
        mBlock?.invoke()
        super.dismiss()
    }


    companion object {
        const val ANIMATION_FROM_TOP = 0x01
        const val ANIMATION_FROM_BOTTOM = 0x02
    }


}
