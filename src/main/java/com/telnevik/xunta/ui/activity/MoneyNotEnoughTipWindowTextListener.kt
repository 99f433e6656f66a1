/*
 * Singleton click handler of type (View) -> Unit; invoking it has no effect.
 */
package com.telnevik.xunta.ui.activity

import android.view.View

object MoneyNotEnoughTipWindowTextListener : (View) -> Unit{
    override fun invoke(view: View) {
    }

}
