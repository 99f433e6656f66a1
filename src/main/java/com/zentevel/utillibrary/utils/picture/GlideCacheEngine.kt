package com.zentevel.utillibrary.utils.picture

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.CacheResourcesEngine

/**
 * Gives PictureSelector the local file of a remote image from Glide's disk cache (downloading it
 * if needed). Called off the main thread.
 */
class GlideCacheEngine private constructor() : CacheResourcesEngine {

    override fun onCachePath(context: Context?, url: String?): String? {
        if (context == null || url.isNullOrEmpty()) return null
        return try {
            Glide.with(context).downloadOnly().load(url).submit().get()?.absolutePath
        } catch (e: Exception) {
            Log.w("GlideCacheEngine", "onCachePath failed: ${e.message}")
            null
        }
    }

    companion object {
        @Volatile
        private var instance: GlideCacheEngine? = null

        fun createCacheEngine(): GlideCacheEngine =
            instance ?: synchronized(this) { instance ?: GlideCacheEngine().also { instance = it } }
    }
}
