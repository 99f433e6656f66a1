/*
 * Callback receiving the FilePath of an image once that image has burned.
 */
package com.telnevik.xunta.listener

import com.telnevik.xunta.model.album.FilePath

/**
 * @描述 图片燃烧时监听
 */
interface ImageBurnedListener {
    fun onBurned(file: FilePath)
}
