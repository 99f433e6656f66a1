/*
 * Applies one page of my dynamic list to the fragment. The view model's myLastDateTime acts as the
 * paging cursor. When it is null, this is the first page: the page replaces the adapter data, and
 * the list or the empty tip is shown. Otherwise the page is appended. The cursor then advances to
 * the page's lastDateTime, and the load-more module learns whether paging goes on.
 */
package com.telnevik.xunta.ui.fragment.mine

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnevik.xunta.R
import com.telnevik.xunta.model.dynamic.DynamicItemResult

/**
 * 我的动态列表显示
 */
class MyDynamicListObserver(private val fragment: MainMineFragment) : (DynamicItemResult) -> Unit {
    override fun invoke(myDynamicResult: DynamicItemResult) {
        // 成功数据关闭空布局
        fragment.loadSir.showSuccess()
        // The cursor is read here before it is overwritten below. For example, the first call with
        // a null cursor replaces the data, and later calls only append.
        when {
            // 首次加载
            fragment.mViewModel.myLastDateTime == null -> {
                //显示空布局提示
                //有数据显示列表 否则显示空布局
                if (myDynamicResult.list.isNullOrEmpty()){
                    fragment.view?.findViewById<RecyclerView>(R.id.rv_mind_dynamic_list)!!.visibility = GONE
                    fragment.view?.findViewById<TextView>(R.id.tv_dynamic_empty_tip)!!.visibility = VISIBLE
                }else{
                    fragment.view?.findViewById<RecyclerView>(R.id.rv_mind_dynamic_list)!!.visibility = VISIBLE
                    fragment.view?.findViewById<TextView>(R.id.tv_dynamic_empty_tip)!!.visibility = GONE
                }
                fragment.dynamicItemAdapter.setNewInstance(myDynamicResult.list)
                // 加载更多
            }
            else -> {
                myDynamicResult.list?.let { fragment.dynamicItemAdapter.addData(it) }
            }
        }
        // 更新时间值
        fragment.mViewModel.myLastDateTime = myDynamicResult.lastDateTime
        // 没有更多数据
        if (myDynamicResult.list.isNullOrEmpty()) {
            // An empty or null page ends paging; any non-empty page, even a short one, lets the
            // next load-more run.
            fragment.dynamicItemAdapter.loadMoreModule.loadMoreEnd(true)
            // 继续加载
        } else {
            fragment.dynamicItemAdapter.loadMoreModule.loadMoreComplete()
        }
    }
}
