/*
 * LoadSir loading-state callback whose view is inflated from the loading layout.
 */
package com.telnevik.xunta.ui.third.load

import com.telnevik.xunta.R
import com.kingja.loadsir.callback.Callback

class DataLoadCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.view_loading
    }
}
