/*
 * Single-method listener that receives the position of a clicked indicator.
 */
package com.telnevik.xunta.ui.interface_

fun interface IndicatorClickListener {
    fun onIndicatorClick(position: Int)
}
