/*
 * Holds card-stack settings as shared mutable globals that stay zero until initConfig runs;
 * TRANS_Y_GAP converts 15dp to pixels for the current display.
 */
package com.example.laer.recyclerviewmanager.manager

import android.content.Context
import android.util.TypedValue

object  CardConfig {
    var MAX_SHOW_COUNT: Int = 0
    var SCALE_GAP: Float = 0f
    var TRANS_Y_GAP: Int = 0
    fun initConfig(context: Context){
        MAX_SHOW_COUNT = 4
        SCALE_GAP = 0.05f
        TRANS_Y_GAP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics).toInt()

    }
}
