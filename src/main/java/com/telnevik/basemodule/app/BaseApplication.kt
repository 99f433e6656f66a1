/*
 * Application startup that stores the instance and a Handler in companion fields, then initializes
 * MMKV.
 */
package com.telnevik.basemodule.app

import android.app.Application
import android.os.Handler
import com.tencent.mmkv.MMKV
import com.tencent.qcloud.tim.demo.IMApplication

open class BaseApplication : IMApplication() {

    companion object {
        var instance: Application? = null
        var mainHandler: Handler? = null

    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Both companion fields stay null until onCreate runs.
        mainHandler = Handler()

        MMKV.initialize(this)

    }
}
