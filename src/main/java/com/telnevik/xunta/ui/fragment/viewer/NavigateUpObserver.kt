/*
 * On a successful request, returns to the previous screen and ignores the result value.
 */
package com.telnevik.xunta.ui.fragment.viewer

import me.hgj.jetpackmvvm.ext.nav

/**
 * 请求成功：返回上一页
 */
internal class NavigateUpObserver(private val fragment: MediaViewerFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.nav().navigateUp()
    }
}
