/*
 * Single-method callback that passes a String tag to its implementer.
 */
package com.garrerex.window.listener

interface CenterTipsWindowListener {
    fun onCenterTipsListener(tag:String)
}
