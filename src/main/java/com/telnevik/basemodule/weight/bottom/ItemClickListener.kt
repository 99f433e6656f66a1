/*
 * Callback that receives a tapped bottom item's position and tag.
 */
package com.telnevik.basemodule.weight.bottom

interface ItemClickListener {

    fun onItemClick(position: Int, tag: String?)
}
