package com.zentevel.utillibrary.utils.blankj

import android.app.Application

/**
 * Entry point of the util classes: init stores the Application and starts the activity tracking
 * that AppUtils and ActivityUtils read.
 */
object UtilsBridge {

    @JvmStatic
    fun init(app: Application) {
        Utils.init(app)
        UtilsActivityLifecycleImpl.register(app)
    }

    /**
     * Stops the activity tracking. The stored Application stays, so ContextUtil keeps working.
     */
    @JvmStatic
    fun unInit(app: Application) {
        UtilsActivityLifecycleImpl.unregister(app)
    }
}
