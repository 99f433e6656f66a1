package com.telnevik.xunta.ui.fragment.message

class FreeGiftRefreshHandler(
    private val fragment: MainMessageFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.updateFreeGift()
    }
}
