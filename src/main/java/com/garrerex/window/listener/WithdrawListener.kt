/*
 * Single-method callback that hands a WithdrawwWindowBean to its implementer.
 */
package com.garrerex.window.listener

import com.garrerex.window.model.WithdrawwWindowBean

interface WithdrawListener {
    fun onWithdraw(withdrawWindowBean: WithdrawwWindowBean)
}
