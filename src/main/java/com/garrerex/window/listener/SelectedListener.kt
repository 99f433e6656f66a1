/*
 * Callback taking any number of SelectedBean items, plus a no-argument dismissal hook.
 */
package com.garrerex.window.listener

import com.garrerex.window.model.SelectedBean

interface SelectedListener {
    fun itemSelectedListener(vararg item: SelectedBean)
    fun onDismissListener()
}
