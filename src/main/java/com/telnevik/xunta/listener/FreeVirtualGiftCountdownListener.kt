/*
 * Callback pair for a free gift countdown: one call per tick, then one on completion.
 */
package com.telnevik.xunta.listener

/**
 * @描述 免费礼物倒计时监听
 */
interface FreeVirtualGiftCountdownListener {
    fun onCountdown(countdown: Int);
    fun onCountdownFinish();
}
