package com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.model

/**
 * Where a title sits in the navigator: its bounds and the bounds of its text.
 */
class PositionData {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
    var contentLeft = 0
    var contentTop = 0
    var contentRight = 0
    var contentBottom = 0

    fun width(): Int = right - left

    fun horizontalCenter(): Int = left + width() / 2
}
