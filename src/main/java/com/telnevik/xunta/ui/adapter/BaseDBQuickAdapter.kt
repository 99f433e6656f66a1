/*
 * Base adapter for BaseQuickAdapter lists whose item layouts use data binding, with load-more
 * support mixed in. Each holder's item view is bound once when created, and every later bind looks
 * that binding up and passes it to a typed convert. A full rebind goes to convert. A rebind
 * carrying a payload goes to partConvert with a Bundle, and notifyItemChanged(position, block)
 * produces that Bundle. The load-more, footer and empty-view helpers configure the library's own
 * modules.
 */
package com.telnevik.xunta.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.weight.AdapterInlandLoadMoreView

/**
 * 该类实现封装 BaseQuickAdapter ，支持所有DataBinding Item布局操作
 *
 * BaseDBQuickAdapter<ArticleResponse, RvItemArticleBinding>(R.layout.rv_item_article) {
 *          override fun convert(
 *              binding: RvItemArticleBinding, item: ArticleResponse
 *          ) {
 *              binding.item = item
 *          }
 *      }
 **/
abstract class BaseDBQuickAdapter<T, VB : ViewDataBinding>
    (private val layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data), LoadMoreModule {


    /**
     * Both supertypes offer this method, so the override delegates to LoadMoreModule's version.
     * The loadMoreModule used below comes from the library's support for this interface.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super<LoadMoreModule>.addLoadMoreModule(baseQuickAdapter)
    }

    /**
     * Hook for partial updates; the default does nothing, so a payload rebind changes no views
     * unless a subclass overrides this.
     */
    open fun partConvert(binding: VB, item: T, bundle: Bundle) {}
    override fun onItemViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
            // Binding the item view once here is what lets getBinding find a binding in convert;
            // without it both convert paths would skip every item.
            DataBindingUtil.bind<ViewDataBinding>(holder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        // Null items leave the recycled view showing whatever it held before.
        if (item == null)return
        val binding = holder.getBinding<VB>()
        binding?.let {
            convert(it,item)
            binding.executePendingBindings()
        }
    }

    override fun convert(holder: BaseViewHolder, item: T, payloads: List<Any>) {
        // With no payloads the library's full path runs, which ends in the two-argument convert
        // above.
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            if (item == null)return
            val binding = holder.getBinding<VB>()
            binding?.let {
                // Only the first payload is read, and it must be a Bundle, which is what
                // notifyItemChanged with a block sends.
                partConvert(it, item, payloads[0] as Bundle)
                binding.executePendingBindings()
            }
        }
    }

    abstract fun convert(binding: VB, item: T)

    open fun notifyItemChanged(position: Int, block: (Bundle.() -> Unit)? = null) {
        // For example, notifyItemChanged(3) { putBoolean("liked", true) } sends that Bundle as the
        // payload, so item 3 goes through partConvert instead of a full rebind.
        if (block != null) notifyItemChanged(position, Bundle().apply(block))
        else notifyItemChanged(position)
    }

    fun setOnLoadMoreListener(
        appViewModel: AppViewModel,
        theBottom: String = appViewModel.language.value?.universal?.theBottom.toString(),
        block: () -> Unit
    ) {
        loadMoreModule.apply {
            loadMoreView = AdapterInlandLoadMoreView("fragmentTag", theBottom)
            // Load more is not triggered while the list is too short to fill the screen.
            isEnableLoadMoreIfNotFullPage = false
            // Loading starts when the list scrolls to within 10 items of its end, not only at the
            // very end.
            preLoadNumber = 10
            setOnLoadMoreListener { block() }
        }
    }

    /**
     * 移除底部底部布局
     */
    fun removeFooterView() {
        if (hasFooterLayout()) removeAllFooterView()
    }

    fun setEnableLoadMore(isMore: Boolean) {
        loadMoreModule.isEnableLoadMore = isMore
    }
    fun setEmptyView(txt: String? = null) {
        var inflate =
            LayoutInflater.from(context).inflate(R.layout.view_load_empty, recyclerView, false)
        // With a null text, the empty layout keeps its own default text.
        txt?.let {
            inflate.findViewById<TextView>(R.id.empty_text).text=it
        }
        setEmptyView(inflate)
    }
}
