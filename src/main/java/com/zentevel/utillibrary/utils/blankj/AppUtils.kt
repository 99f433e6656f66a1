package com.zentevel.utillibrary.utils.blankj

object AppUtils {

    /**
     * The listener hears every later foreground/background switch of the app.
     */
    @JvmStatic
    fun registerAppStatusChangedListener(listener: Utils.OnAppStatusChangedListener) {
        // Tracking may have been stopped by UtilsBridge.unInit; listening needs it running again.
        UtilsActivityLifecycleImpl.register(Utils.getApp())
        UtilsActivityLifecycleImpl.addOnAppStatusChangedListener(listener)
    }

    @JvmStatic
    fun unregisterAppStatusChangedListener(listener: Utils.OnAppStatusChangedListener) {
        UtilsActivityLifecycleImpl.removeOnAppStatusChangedListener(listener)
    }
}
