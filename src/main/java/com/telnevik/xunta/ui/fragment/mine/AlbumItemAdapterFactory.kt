/*
 * Builds a fresh MainMineAlbumAdapter on every call, so callers never share one adapter instance.
 */
package com.telnevik.xunta.ui.fragment.mine

import com.telnevik.xunta.ui.adapter.mind.MainMineAlbumAdapter

/**
 * 动态相册Adapter加载时的提供者
 */
class AlbumItemAdapterFactory : () -> MainMineAlbumAdapter {
    override fun invoke(): MainMineAlbumAdapter =
        MainMineAlbumAdapter()
}
