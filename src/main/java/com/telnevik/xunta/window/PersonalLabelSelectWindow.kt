/*
 * Shows a bottom popup where the user picks personal labels from up to three sections, each a chip
 * list with an optional free-text custom label. The caller sets up the window by chaining
 * setTitle, setConfirm and setLabelOne/Two/Three, and each of these returns the same window. Each
 * setLabel call makes its section visible, and the confirm check later looks only at visible
 * sections. Every section owns one lazily built adapter that holds its selection state and limit.
 * On confirm the visible sections are checked in order, then all chosen chips and non-empty custom
 * texts are merged into one list for the callback before the window closes.
 */
package com.telnevik.xunta.window

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible

import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.databinding.PopPersonalLabelSelectWindowBinding
import com.telnevik.xunta.model.label.PersonalLabel
import com.telnevik.xunta.ui.adapter.resident.PersonalLabelSelectedAdapter
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.setSpaceAndCharacterLengthFilter
import com.zentevel.utillibrary.utils.toast.ToastUtils
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.ChipsLayoutManager
import com.zentevel.utillibrary.window.BaseDBPopupWindow

/**
 * 个性标签选择弹窗
 */
class PersonalLabelSelectWindow(context: Context) :
    BaseDBPopupWindow<PopPersonalLabelSelectWindowBinding>(context) {
    /**
     * Anchors the popup to the bottom of the screen once, when the window is built.
     */
    init {
        setPopupGravity(Gravity.BOTTOM)
    }

    /**
     * One adapter per section, created on first use and kept for the window's lifetime, so calling
     * a setLabel method again reuses the same adapter and its selection state.
     */
    private val labelListOneAdapter by lazy { PersonalLabelSelectedAdapter(R.layout.item_personal_label) }
    private val labelListTwoAdapter by lazy { PersonalLabelSelectedAdapter(R.layout.item_personal_label) }
    private val labelListThreeAdapter by lazy { PersonalLabelSelectedAdapter(R.layout.item_personal_label) }

    /**
     * Closing from the title bar's left view only dismisses; the confirm callback is not invoked,
     * so nothing is handed back to the caller.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setBackground(R.color.white)
        mBinding.titleBar.leftView.click { dismiss() }
    }

    /**
     * Returns the window itself so configuration calls can be chained.
     */
    fun setTitle(title: String?): PersonalLabelSelectWindow {
        mBinding.titleBar.titleView.text = title
        return this
    }

    /**
     * Stores the confirm text and callback; the callback runs only after every visible section
     * passes the checks below, and it receives a freshly built list on each confirm.
     */
    fun setConfirm(
        text: String?,
        block: (MutableList<PersonalLabel>) -> Unit
    ): PersonalLabelSelectWindow {
        mBinding.tvConfirm.text = text
        mBinding.tvConfirm.click {
            // A visible section fails when it has no selected chip and its custom field is empty.
            // The first failing section shows the cached localized hint and asks its adapter to
            // mark the missing choice. The click then stops without calling the callback or
            // dismissing, and hidden sections are never checked.
            if (mBinding.clLabelCaptionOne.viewContainer.isVisible && labelListOneAdapter != null && (labelListOneAdapter.getItemSelected()?.size ?: 0) == 0
                && mBinding.clLabelCaptionOne.edtLabelInput.text.toString().isEmpty()
            ) {
                ToastUtils.toastCenter(CacheUtil.getLanguage()?.universal?.atLeastChooseOne)
                labelListOneAdapter.setUnselectShow()
                return@click
            }

            // Same check for section two, reached only if section one passed.
            if (mBinding.clLabelCaptionTwo.viewContainer.isVisible && labelListTwoAdapter != null && (labelListTwoAdapter.getItemSelected()?.size ?: 0) == 0
                && mBinding.clLabelCaptionTwo.edtLabelInput.text.toString().isEmpty()
            ) {
                ToastUtils.toastCenter(CacheUtil.getLanguage()?.universal?.atLeastChooseOne)
                labelListTwoAdapter.setUnselectShow()
                return@click
            }

            if (mBinding.clLabelCaptionThree.viewContainer.isVisible && labelListThreeAdapter != null && (labelListThreeAdapter.getItemSelected()?.size ?: 0) == 0
                && mBinding.clLabelCaptionThree.edtLabelInput.text.toString().isEmpty()
            ) {
                ToastUtils.toastCenter(CacheUtil.getLanguage()?.universal?.atLeastChooseOne)
                labelListThreeAdapter.setUnselectShow()
                return@click
            }

            // The result holds all chips of sections one, two and three, then their custom entries
            // in the same section order; e.g. one chip in section one plus custom text in section
            // two gives [chip, custom].
            var dataList = mutableListOf<PersonalLabel>()

            if (labelListOneAdapter != null) {
                dataList.addAll(labelListOneAdapter.getItemSelected())
            }
            if (labelListTwoAdapter != null) {
                dataList.addAll(labelListTwoAdapter.getItemSelected())
            }
            if (labelListThreeAdapter != null) {
                dataList.addAll(labelListThreeAdapter.getItemSelected())
            }

            // Custom text becomes a new selected label with edit = 1, using the text as both name
            // and moduleName; section one's entry carries no moduleCode.
            if(mBinding.clLabelCaptionOne.edtLabelInput.text.toString().isNotEmpty()){
                dataList.add(
                    PersonalLabel(
                        name = mBinding.clLabelCaptionOne.edtLabelInput.text.toString(),
                        moduleName = mBinding.clLabelCaptionOne.edtLabelInput.text.toString(),
                        selected = true,
                        edit = 1
                    )
                )
            }

            if(mBinding.clLabelCaptionTwo.edtLabelInput.text.toString().isNotEmpty()){
                // Section two's custom label borrows the moduleCode of the first chip selected in
                // that section, or null when none is selected.
                dataList.add(
                    PersonalLabel(
                        name = mBinding.clLabelCaptionTwo.edtLabelInput.text.toString(),
                        moduleCode = labelListTwoAdapter.getItemSelected().firstOrNull()?.moduleCode,
                        moduleName = mBinding.clLabelCaptionTwo.edtLabelInput.text.toString(),
                        selected = true,
                        edit = 1
                    )
                )
            }

            if(mBinding.clLabelCaptionThree.edtLabelInput.text.toString().isNotEmpty()){
                // As in section two, the moduleCode comes from the first selected chip of this
                // section, if any.
                dataList.add(
                    PersonalLabel(
                        name = mBinding.clLabelCaptionThree.edtLabelInput.text.toString(),
                        moduleCode = labelListThreeAdapter.getItemSelected().firstOrNull()?.moduleCode,
                        moduleName = mBinding.clLabelCaptionThree.edtLabelInput.text.toString(),
                        selected = true,
                        edit = 1
                    )
                )
            }

            // Dismiss follows the callback, so the callback runs while the window is still
            // showing.
            block.invoke(dataList)
            dismiss()
        }
        return this
    }

    /**
     * Configures section one: captions, optional custom input, chip layout and data. limitedSize
     * is the section's label limit, with the custom entry counted against it in the click
     * listener. labelList replaces whatever the adapter held before.
     */
    fun setLabelOne(
        caption: String? = null,
        tip: String? = null,
        labelList: MutableList<PersonalLabel>? = null,
        limitedSize: Int = 3,
        needCustom: Boolean = false,
        customCaption: String? = null,
        customTip: String? = null,
        customContent: String? = null
    ): PersonalLabelSelectWindow {
        mBinding.clLabelCaptionOne.viewContainer.isVisible = true

        mBinding.clLabelCaptionOne.tvItemTag.text = caption
        mBinding.clLabelCaptionOne.tvItemTagTip.text = tip

        // Without needCustom the custom row's visibility is left unchanged, but confirm still
        // reads its text field.
        if (needCustom) {
            mBinding.clLabelCaptionOne.llOtherLabelInputContainer.isVisible = true
            mBinding.clLabelCaptionOne.tvCustomCaption.text = customCaption
            mBinding.clLabelCaptionOne.edtLabelInput.hint = customTip
            if (!customContent.isNullOrEmpty()) {
                // Only non-empty content is written, so a null or empty customContent keeps any
                // text already in the field.
                mBinding.clLabelCaptionOne.edtLabelInput.setText(customContent)
            }
            // Applies the library's space and length filter with 10 to the custom field.
            mBinding.clLabelCaptionOne.edtLabelInput.setSpaceAndCharacterLengthFilter(10)
        }

        mBinding.clLabelCaptionOne.rvItemPersonalLabelList.layoutManager =
            ChipsLayoutManager.newBuilder(context)
                .setScrollingEnabled(true)
                .setOrientation(1).build()

        mBinding.clLabelCaptionOne.rvItemPersonalLabelList.adapter = labelListOneAdapter
        // The starting limit ignores the custom field; it is recomputed on every chip click in the
        // listener below.
        labelListOneAdapter.limitedSelectSize = limitedSize
        labelListOneAdapter.setNewInstance(labelList)
        // Chip taps arrive through the tv_label child view; each call of this method registers the
        // id again and replaces the listener.
        labelListOneAdapter.addChildClickViewIds(R.id.tv_label)
        labelListOneAdapter.setOnItemChildClickListener { adapter, view, position ->

            // A filled-in custom label takes up one of the selectable slots
            if (mBinding.clLabelCaptionOne.edtLabelInput.text.toString().isNotEmpty()) {
                labelListOneAdapter.limitedSelectSize = limitedSize - 1
            } else {
                labelListOneAdapter.limitedSelectSize = limitedSize
            }

            labelListOneAdapter.setLabelSelect(position)
            // Enablement compares against the full limitedSize, not the reduced one. With
            // limitedSize 3 and an empty custom field, picking a third chip gives 3 == 3 and
            // disables typing; deselecting one gives 2 and enables it again. Text typed after
            // selecting does not change the limit until the next chip click.
            mBinding.clLabelCaptionOne.edtLabelInput.isEnabled =
                labelListOneAdapter.getItemSelected().size != limitedSize
        }

        return this
    }

    /**
     * Configures section two the same way as setLabelOne; only the bound views and adapter differ.
     */
    fun setLabelTwo(
        caption: String? = null,
        tip: String? = null,
        labelList: MutableList<PersonalLabel>? = null,
        limitedSize: Int = 3,
        needCustom: Boolean = false,
        customCaption: String? = null,
        customTip: String? = null,
        customContent: String? = null
    ): PersonalLabelSelectWindow {
        mBinding.clLabelCaptionTwo.viewContainer.isVisible = true

        mBinding.clLabelCaptionTwo.tvItemTag.text = caption
        mBinding.clLabelCaptionTwo.tvItemTagTip.text = tip

        if (needCustom) {
            mBinding.clLabelCaptionTwo.llOtherLabelInputContainer.isVisible = true
            mBinding.clLabelCaptionTwo.tvCustomCaption.text = customCaption
            mBinding.clLabelCaptionTwo.edtLabelInput.hint = customTip
            if (!customContent.isNullOrEmpty()) {
                mBinding.clLabelCaptionTwo.edtLabelInput.setText(customContent)
            }
            mBinding.clLabelCaptionTwo.edtLabelInput.setSpaceAndCharacterLengthFilter(10)
        }

        mBinding.clLabelCaptionTwo.rvItemPersonalLabelList.layoutManager =
            ChipsLayoutManager.newBuilder(context)
                .setScrollingEnabled(true)
                .setOrientation(1).build()

        mBinding.clLabelCaptionTwo.rvItemPersonalLabelList.adapter = labelListTwoAdapter
        labelListTwoAdapter.limitedSelectSize = limitedSize
        labelListTwoAdapter.setNewInstance(labelList)
        labelListTwoAdapter.addChildClickViewIds(R.id.tv_label)
        labelListTwoAdapter.setOnItemChildClickListener { adapter, view, position ->

            if (mBinding.clLabelCaptionTwo.edtLabelInput.text.toString().isNotEmpty()) {
                // Same rule as section one: a non-empty custom field lowers the chip limit by one,
                // e.g. limitedSize 3 allows two chips.
                labelListTwoAdapter.limitedSelectSize = limitedSize - 1
            } else {
                labelListTwoAdapter.limitedSelectSize = limitedSize
            }

            labelListTwoAdapter.setLabelSelect(position)
            mBinding.clLabelCaptionTwo.edtLabelInput.isEnabled =
                labelListTwoAdapter.getItemSelected().size != limitedSize

        }

        return this
    }

    /**
     * Configures section three like setLabelOne and also reveals the divider above it.
     */
    fun setLabelThree(
        caption: String? = null,
        tip: String? = null,
        labelList: MutableList<PersonalLabel>? = null,
        limitedSize: Int = 3,
        needCustom: Boolean = false,
        customCaption: String? = null,
        customTip: String? = null,
        customContent: String? = null
    ): PersonalLabelSelectWindow {
        mBinding.spiltLineTwo.isVisible = true
        mBinding.clLabelCaptionThree.viewContainer.isVisible = true

        mBinding.clLabelCaptionThree.tvItemTag.text = caption
        mBinding.clLabelCaptionThree.tvItemTagTip.text = tip

        if (needCustom) {
            mBinding.clLabelCaptionThree.llOtherLabelInputContainer.isVisible = true
            mBinding.clLabelCaptionThree.tvCustomCaption.text = customCaption
            mBinding.clLabelCaptionThree.edtLabelInput.hint = customTip
            if (!customContent.isNullOrEmpty()) {
                mBinding.clLabelCaptionThree.edtLabelInput.setText(customContent)
            }
            mBinding.clLabelCaptionThree.edtLabelInput.setSpaceAndCharacterLengthFilter(10)
        }

        mBinding.clLabelCaptionThree.rvItemPersonalLabelList.layoutManager =
            ChipsLayoutManager.newBuilder(context)
                .setScrollingEnabled(true)
                .setOrientation(1).build()

        mBinding.clLabelCaptionThree.rvItemPersonalLabelList.adapter = labelListThreeAdapter
        labelListThreeAdapter.limitedSelectSize = limitedSize
        labelListThreeAdapter.setNewInstance(labelList)
        labelListThreeAdapter.addChildClickViewIds(R.id.tv_label)
        labelListThreeAdapter.setOnItemChildClickListener { adapter, view, position ->

            if (mBinding.clLabelCaptionThree.edtLabelInput.text.toString().isNotEmpty()) {
                labelListThreeAdapter.limitedSelectSize = limitedSize - 1
            } else {
                labelListThreeAdapter.limitedSelectSize = limitedSize
            }

            labelListThreeAdapter.setLabelSelect(position)
            mBinding.clLabelCaptionThree.edtLabelInput.isEnabled =
                labelListThreeAdapter.getItemSelected().size != limitedSize
        }

        return this
    }

    /**
     * Value handed to the base popup to choose its show and dismiss animation.
     */
    override fun getAnimationType(): Int {
        return 2
    }

    /**
     * Layout the base class inflates into mBinding.
     */
    override fun getLayoutID(): Int {
        return R.layout.pop_personal_label_select_window
    }
}
