/*
 * Shows a centered dialog with three social-account rows, each made of an icon and a text field
 * found by id inside its own row layout. onViewCreated looks up the six row views and caches them.
 * The logo, content, hint and filter setters then act on those cached views through safe calls, so
 * calls made before onViewCreated change nothing on screen. The logo setters also remember the
 * drawable id, and setConfirmClick later pairs each remembered id with its row's text and hands
 * the three pairs to the caller.
 */
package com.telnevik.xunta.window

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.telnevik.xunta.R
import com.telnevik.xunta.databinding.PopInputSocialAccountWindowBinding
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.loadResource
import com.zentevel.utillibrary.ext.setCharacterLengthWithSpaceFilter
import com.zentevel.utillibrary.ext.setCharacterLengthWithSymbolFilter
import com.zentevel.utillibrary.ext.setSpaceAndCharacterAndNumberLengthFilter
import com.zentevel.utillibrary.ext.setSpaceAndCharacterAndOnlyEnglishLengthFilter
import com.zentevel.utillibrary.ext.setSpaceAndCharacterLengthFilter
import com.zentevel.utillibrary.ext.setSpaceFilter
import com.zentevel.utillibrary.window.BaseDBPopupWindow

class InputSocialAccountWindow(context: Context, ) :
    BaseDBPopupWindow<PopInputSocialAccountWindowBinding>(context) {

    init {
        setPopupGravity(Gravity.CENTER)
    }

    /**
     * Holds the callback last given to setConfirmClick.
     */
    private var block: ((Triple<Pair<Int, String>, Pair<Int, String>, Pair<Int, String>>) -> Unit)? =
        null
    /**
     * Cached field and icon of each row; they stay null until onViewCreated finds them, and each
     * setter skips its work while they are null.
     */
    private var editTextOne: EditText? = null
    private var editTextTwo: EditText? = null
    private var editTextThree: EditText? = null
    private var ivSocialKindOne: ImageView? = null
    private var ivSocialKindTwo: ImageView? = null
    private var ivSocialKindThree: ImageView? = null

    /**
     * Drawable ids recorded by the logo setters and reported with each row's text on confirm; 0
     * means no logo setter was called for that row.
     */
    private var kindResourceIDOne = 0
    private var kindResourceIDTwo = 0
    private var kindResourceIDThree = 0

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding.ivWindowClose.click {
            dismiss()
        }

        // The default confirm action only closes the popup; setConfirmClick attaches a handler
        // that also reports the entered accounts.
        mBinding.tvConfirm.click {
            dismiss()
        }

        // Every row layout contains the same child ids, so each lookup is scoped to its row
        // container to get that row's own field and icon.
        editTextOne = mBinding.llSocialAccountOneInput.findViewById(R.id.edt_social_input)
        editTextTwo = mBinding.llSocialAccountTwoInput.findViewById(R.id.edt_social_input)
        editTextThree = mBinding.llSocialAccountThreeInput.findViewById(R.id.edt_social_input)
        ivSocialKindOne = mBinding.llSocialAccountOneInput.findViewById(R.id.iv_social_kind)
        ivSocialKindTwo = mBinding.llSocialAccountTwoInput.findViewById(R.id.iv_social_kind)
        ivSocialKindThree = mBinding.llSocialAccountThreeInput.findViewById(R.id.iv_social_kind)

        setBackground(R.color.translate_some)
    }

    fun setTitle(title: String?): InputSocialAccountWindow {
        mBinding.tvWindowTitle.text = title
        return this
    }

    fun setConfirm(text: String?): InputSocialAccountWindow {
        mBinding.tvConfirm.text = text
        return this
    }

    fun setSocialAccountOneLogo(@DrawableRes resID: Int): InputSocialAccountWindow {
        // The id is stored before the image loads, so the confirm result still carries it even if
        // the icon view was not yet found.
        kindResourceIDOne = resID
        ivSocialKindOne?.loadResource(resID)
        return this
    }

    /**
     * Replaces the row's current text; the value is read back when confirm is clicked.
     */
    fun setSocialAccountOneContent(content: String): InputSocialAccountWindow {
        editTextOne?.setText(content)
        return this
    }

    fun setSocialAccountTwoLogo(@DrawableRes resID: Int): InputSocialAccountWindow {
        kindResourceIDTwo = resID
        ivSocialKindTwo?.loadResource(resID)
        return this
    }

    fun setSocialAccountTwoContent(content: String): InputSocialAccountWindow {
        editTextTwo?.setText(content)
        return this
    }

    fun setSocialAccountThreeLogo(@DrawableRes resID: Int): InputSocialAccountWindow {
        kindResourceIDThree = resID
        ivSocialKindThree?.loadResource(resID)
        return this
    }

    fun setSocialAccountThreeContent(content: String): InputSocialAccountWindow {
        editTextThree?.setText(content)
        return this
    }

    fun setConfirmClick(block: (Triple<Pair<Int, String>, Pair<Int, String>, Pair<Int, String>>) -> Unit): InputSocialAccountWindow {
        this.block = block
        // On confirm the callback gets a Triple of (logo id, text) pairs in row order. If row two
        // holds logo id 7 and the text "  abc ", the second pair is (7, "abc"), while the same
        // text in row one would stay "  abc ", because only rows two and three are trimmed.
        mBinding.tvConfirm.click {
            block?.let {
                it(
                    Triple(
                        Pair(
                            kindResourceIDOne,
                            editTextOne?.text.toString()
                        ),
                        Pair(
                            kindResourceIDTwo,
                            editTextTwo?.text?.trim().toString()
                        ),
                        Pair(
                            kindResourceIDThree,
                            editTextThree?.text?.trim().toString()
                        )
                    )
                )

            }
            // The popup closes after the callback returns.
            dismiss()
        }
        return this
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * The filter setters differ only in which library input filter they apply and to which row;
     * any length argument is passed through unchanged to that filter.
     */
    fun setEditTextOneInputSpaceFilters(): InputSocialAccountWindow {
        editTextOne?.setSpaceFilter()
        return this
    }

    fun setEditTextTwoInputSpaceFilters(): InputSocialAccountWindow {
        editTextTwo?.setSpaceFilter()
        return this
    }

    fun setEditTextThreeInputSpaceFilters(): InputSocialAccountWindow {
        editTextThree?.setSpaceFilter()
        return this
    }

    fun setEditTextOneInputSpaceAndCharacterLengthFilters(length: Int): InputSocialAccountWindow {
        editTextOne?.setSpaceAndCharacterLengthFilter(length)
        return this
    }

    fun setEditTextTwoInputSpaceAndCharacterLengthFilters(length: Int): InputSocialAccountWindow {
        editTextTwo?.setSpaceAndCharacterLengthFilter(length)
        return this
    }

    fun setEditTextThreeInputSpaceAndCharacterLengthFilters(length: Int): InputSocialAccountWindow {
        editTextThree?.setSpaceAndCharacterLengthFilter(length)
        return this
    }

    fun setEditTextOneInputSpaceAndCharacterLengthAndOnlyEnglishFilters(length: Int): InputSocialAccountWindow {

        editTextOne?.setSpaceAndCharacterAndOnlyEnglishLengthFilter(length)
        return this
    }

    fun setEditTextTwoInputSpaceAndCharacterLengthAndOnlyEnglishFilters(length: Int): InputSocialAccountWindow {
        editTextTwo?.setSpaceAndCharacterAndOnlyEnglishLengthFilter(length)
        return this
    }

    fun setEditTextThreeInputSpaceAndCharacterLengthAndOnlyEnglishFilters(length: Int): InputSocialAccountWindow {
        editTextThree?.setSpaceAndCharacterAndOnlyEnglishLengthFilter(length)
        return this
    }

    fun setEditTextOneInputSpaceAndCharacterLengthAndNumberFilters(length: Int): InputSocialAccountWindow {
        editTextOne?.setSpaceAndCharacterAndNumberLengthFilter(length)
        return this
    }

    fun setEditTextTwoInputSpaceAndCharacterLengthAndNumberFilters(length: Int): InputSocialAccountWindow {
        editTextTwo?.setSpaceAndCharacterAndNumberLengthFilter(length)
        return this
    }

    fun setEditTextThreeInputSpaceAndCharacterLengthAndNumberFilters(length: Int): InputSocialAccountWindow {
        editTextThree?.setSpaceAndCharacterAndNumberLengthFilter(length)
        return this
    }

    /**
     * Only the first row's field gets this hint.
     */
    fun setHint(content: String?): InputSocialAccountWindow {
        editTextOne?.hint = content
        return this
    }

    fun setEditTextOneInputCharacterLengthWithSpaceFilter(length: Int): InputSocialAccountWindow {
        editTextOne?.setCharacterLengthWithSpaceFilter(length)
        return this
    }

    fun setEditTextTwoInputCharacterLengthWithSpaceFilter(length: Int): InputSocialAccountWindow {
        editTextTwo?.setCharacterLengthWithSpaceFilter(length)
        return this
    }

    fun setEditTextThreeInputCharacterLengthWithSpaceFilter(length: Int): InputSocialAccountWindow {
        editTextThree?.setCharacterLengthWithSpaceFilter(length)
        return this
    }

    fun setEditTextOneInputCharacterLengthWithSymbolFilter(length: Int): InputSocialAccountWindow {
        editTextOne?.setCharacterLengthWithSymbolFilter(length)
        return this
    }

    fun setEditTextTwoInputCharacterLengthWithSymbolFilter(length: Int): InputSocialAccountWindow {
        editTextTwo?.setCharacterLengthWithSymbolFilter(length)
        return this
    }

    fun setEditTextThreeInputCharacterLengthWithSymbolFilter(length: Int): InputSocialAccountWindow {
        editTextThree?.setCharacterLengthWithSymbolFilter(length)
        return this
    }

    override fun getLayoutID(): Int {
        return R.layout.pop_input_social_account_window
    }
}
