/*
 * Fills CompleteInfoFragment's nickname field with a random nickname, stores it as randomNickName,
 * and puts the cursor at its end.
 */
package com.telnevik.xunta.ui.fragment.complete

import android.widget.EditText
import com.telnevik.xunta.R
import com.telnevik.xunta.model.login.RandomNick

class RandomNickObserver(private val fragment: CompleteInfoFragment) :
    (RandomNick?) -> Unit {
    override fun invoke(nick: RandomNick?) {
        // A null result or a blank nickname leaves both the field and randomNickName unchanged.
        if (!nick?.nickname.isNullOrBlank()) {
            fragment.view?.findViewById<EditText>(R.id.edt_nickname_input)!!.setText(nick?.nickname)
            fragment.randomNickName = nick?.nickname
            // The !! throws if the view or edt_nickname_input is missing.
            fragment.view?.findViewById<EditText>(R.id.edt_nickname_input)!!.setSelection(nick?.nickname?.length ?: 0)
        }
    }
}
