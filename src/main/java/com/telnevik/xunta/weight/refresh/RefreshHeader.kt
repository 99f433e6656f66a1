package com.telnevik.xunta.weight.refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * 自定义下拉刷新头: the classic arrow-and-text header of SmartRefreshLayout.
 */
class RefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsHeader(context, attrs)
