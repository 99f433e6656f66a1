/*
 * Single-method callback that hands an AreaCodeBean back to its implementer.
 */
package com.garrerex.window.listener

import com.garrerex.window.model.AreaCodeBean

interface AreaCodeSelectListener {
    fun areaCodeSelected(areaCodeBean: AreaCodeBean)
}
