/*
 * Supplies the footer that the adapter library shows while a list loads more items, and turns
 * bracketed keywords into click-styled text. The constructor stores the tip text on the instance
 * but writes the tag into a companion field that every instance shares, and the keyword spans read
 * that field when tapped. The base class calls convert with the current LoadMoreStatus. convert
 * hides the tip and the spinner image, then shows the tip for Complete and End and the image only
 * for Loading. TranslateKeyWordColorClick passes non-empty input to recursionSettingClick, which
 * finds each bracket pair, optionally strips the brackets, and spans the enclosed words.
 */
package com.telnevik.xunta.weight

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.util.CacheUtil
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.util.log.Log

import me.hgj.jetpackmvvm.base.appContext

class AdapterInlandLoadMoreView(fragmentTag: String, loadMoreTip: String) : BaseLoadMoreView() {
    var loadMoreTips: String
    companion object {
        /**
         * Shared by all instances and overwritten by each constructor call, so every span reads
         * the tag of the most recently created footer.
         */
        var fragmentTag: String = ""

        /**
         * Returns null for an empty keyword; otherwise returns the spanned text built by
         * recursionSettingClick, which always starts with no existing spannable.
         */
        fun TranslateKeyWordColorClick(
            keyWord: String,
            color: Int,
            spanClickStyle: String,
            needReplace: Boolean
        ): SpannableString? {
            return if (!keyWord.isNullOrEmpty())
                recursionSettingClick(keyWord, color, null, spanClickStyle, needReplace) else null
        }

        /**
         * Loops rather than recursing: each pass records one bracket pair, then either deletes
         * both brackets and searches again from the start, or keeps them and moves past the pair.
         * Once no left bracket remains, each recorded pair gets a colored, underlined
         * ClickableSpan. Example with needReplace on a Chinese locale: a《b》c records start 1 and
         * end 3, then becomes abc, and the span covers 1 until 2, which is b. Subtracting one from
         * end allows for the removed left bracket.
         */
        private fun recursionSettingClick(
            keyWord: String,
            color: Int,
            spannableString: SpannableString?,
            spanClickStyle: String,
            needReplace: Boolean
        ): SpannableString {
            var keyWord = keyWord
            var start = ArrayList<Int>()
            var end = ArrayList<Int>()
            var from = 0
            // Chinese language types use full-width book title marks and all others use ASCII
            // angle brackets; neither character has a regex meaning, so toRegex below matches them
            // literally.
            val leftArrow = if (CacheUtil.languageType == "zh-HK" || CacheUtil.languageType == "zh-CN") "《"
            else "<"
            val rightArrow = if (CacheUtil.languageType == "zh-HK" || CacheUtil.languageType == "zh-CN") "》"
            else ">"

            // 收集所有括号位置，直到不再含有左括号时统一设置点击样式
            while (true) {
                // Spans are applied only once no left bracket remains from index from onwards, so
                // all recorded indices refer to the final text.
                if (keyWord.indexOf(leftArrow, from) < 0) {
                    val spanString = SpannableString(keyWord)
                    for (i in start.indices) {
                        val span = ForegroundColorSpan(color)
                        // The span ends at end[i] minus 1 because end was recorded before the left
                        // bracket was removed, or after it was shifted by one;
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
                        // span.
                        spanString.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (!fragmentTag.isNullOrEmpty()) {
                                    if (fragmentTag == "FRAGMENT_AV") {

                                    }
                                }
                            }

                            // Colors and underlines the spanned text directly when it is drawn.
                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = color
                                ds.isUnderlineText = true
                            }
                        }, start[i], end[i] - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    return spanString
                } else {
                    start.add(keyWord.indexOf(leftArrow, from))
                    end.add(keyWord.indexOf(rightArrow, from))
                    // Removing the first left bracket and then the first right bracket deletes the
                    // pair just recorded, so from can stay at 0 for the next pass.
                    if (needReplace) {
                        keyWord = keyWord.replaceFirst(leftArrow.toRegex(), "")
                        keyWord = keyWord.replaceFirst(rightArrow.toRegex(), "")
                    } else {
                        // Brackets stay in the text, so each pair is shifted past its left
                        // bracket and the search resumes after the pair.
                        from = maxOf(start.last(), end.last()) + 1
                        // Example without replacing: x<ab>y records 1 and 4, from becomes 5, the
                        // pair shifts to 2 and 5, and the span later covers 2 until 4, which is
                        // ab.
                        start[start.lastIndex] += 1
                        end[end.lastIndex] += 1
                    }
                }
            }
        }
    }

    init {
        this.loadMoreTips = loadMoreTip
        // Writes the shared companion tag, not an instance field.
        Companion.fragmentTag = fragmentTag
    }

    /**
     * Each of these getters inflates a new copy of layout_load_more with no parent, so every call
     * returns a separate view.
     */
    override fun getLoadComplete(baseViewHolder: BaseViewHolder): View {
        // 返回刚刚定义的布局
        return LayoutInflater.from(appContext).inflate(R.layout.layout_load_more, null)
    }

    override fun getLoadEndView(baseViewHolder: BaseViewHolder): View {
        // 返回刚刚定义的布局
        return LayoutInflater.from(appContext).inflate(R.layout.layout_load_more, null)
    }

    override fun getLoadFailView(baseViewHolder: BaseViewHolder): View {
        // 返回刚刚定义的布局
        return LayoutInflater.from(appContext).inflate(R.layout.layout_load_more, null)
    }

    override fun getLoadingView(baseViewHolder: BaseViewHolder): View {
        // 返回刚刚定义的布局
        return LayoutInflater.from(appContext).inflate(R.layout.layout_load_more, null)
    }

    override fun getRootView(viewGroup: ViewGroup): View {
        // 返回刚刚定义的布局
        return LayoutInflater.from(appContext).inflate(R.layout.layout_load_more, null)
    }

    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        super.convert(holder, position, loadMoreStatus)

        // Both views start hidden on every bind, so a recycled footer does not keep the visibility
        // of its previous status.
        val tvLoadMore = holder.getView<TextView>(R.id.tv_tips)
        var imageView = holder.getView<ImageView>(R.id.iv_load)
        // The loading drawable is loaded into the image on every bind, whatever the status.
        GlideUtil.loadImage(imageView,R.drawable.xunta_loading)
        tvLoadMore.visibility = View.GONE
        holder.getView<View>(R.id.iv_load).visibility = View.GONE
        if (loadMoreStatus == LoadMoreStatus.Complete) {
            holder.getView<View>(R.id.iv_load).visibility = View.GONE
            getLoadingView(holder).visibility = View.GONE
            getLoadFailView(holder).visibility = View.GONE
            getLoadEndView(holder).visibility = View.GONE
            // LinkMovementMethod lets the TextView pass taps on to any clickable spans in the tip
            // text.
            tvLoadMore.movementMethod = LinkMovementMethod.getInstance()
            tvLoadMore.text = loadMoreTips
            tvLoadMore.visibility = View.VISIBLE
            Log.e("加载完成","加载完成")
        } else if (loadMoreStatus == LoadMoreStatus.Loading) {
            holder.getView<View>(R.id.iv_load).visibility = View.VISIBLE
            getLoadingView(holder).visibility = View.GONE
            getLoadComplete(holder).visibility = View.GONE
            getLoadFailView(holder).visibility = View.GONE
            getLoadEndView(holder).visibility = View.VISIBLE
            Log.e("加载ing","加载ing")
        } else if (loadMoreStatus == LoadMoreStatus.Fail) {
            // INVISIBLE hides the image but keeps its space in the layout, unlike GONE in the
            // other branches; the tip stays hidden on failure.
            holder.getView<View>(R.id.iv_load).visibility = View.INVISIBLE
            getLoadingView(holder).visibility = View.GONE
            getLoadComplete(holder).visibility = View.GONE
            getLoadFailView(holder).visibility = View.GONE
            getLoadEndView(holder).visibility = View.GONE
            Log.e("加载失败","加载失败")
        } else if (loadMoreStatus == LoadMoreStatus.End) {
            holder.getView<View>(R.id.iv_load).visibility = View.GONE
            tvLoadMore.movementMethod = LinkMovementMethod.getInstance()
            tvLoadMore.text = loadMoreTips
            tvLoadMore.visibility = View.VISIBLE
            getLoadingView(holder).visibility = View.GONE
            getLoadComplete(holder).visibility = View.GONE
            getLoadFailView(holder).visibility = View.GONE
            getLoadEndView(holder).visibility = View.VISIBLE
            Log.e("加载结束","加载结束")
        }
    }
}
