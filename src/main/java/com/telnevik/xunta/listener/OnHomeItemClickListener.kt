/*
 * Click callback passing the clicked HomeListEntity together with its list position.
 */
package com.telnevik.xunta.listener

import com.telnevik.xunta.model.home.HomeListEntity

interface OnHomeItemClickListener {
    fun onClick(entity: HomeListEntity, position: Int)
}
