/*
 * Glide target that receives a decoded gift GIF and shows it in the fragment's gift overlay. The
 * overlay carries a caption naming the sender, receiver, gift and count. The overlay is hidden
 * again two seconds later, and GiftListObserver creates one target per displayed gift.
 */
package com.telnevik.xunta.ui.fragment.message

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telnevik.xunta.R
import com.telnevik.xunta.model.conversation.VirtualGift
import com.zentevel.utillibrary.utils.spannable.SpannableUtil
import org.sufficientlysecure.htmltextview.HtmlTextView
import pl.droidsonroids.gif.GifImageView

class GiftGifTarget(
    private val fragment: TimChatFragment,
    private val virtualGift: VirtualGift
) : SimpleTarget<GifDrawable>() {
    /**
     * Glide calls this once the GIF is decoded. It shows the container and view, draws the GIF,
     * and sets a caption that colors the receiver and sender names with color_6f55ff. For sender
     * "A", receiver "B", gift "Rose" and num 3, the caption reads "A <sendTo> B 「Rose」x 3".
     */
    override fun onResourceReady(
        resource: GifDrawable,
        transition: Transition<in GifDrawable>?
    ) {
        (fragment.view?.findViewById<View>(R.id.ll_gift_rendering_container) as LinearLayout).visibility = View.VISIBLE
        (fragment.view?.findViewById<View>(R.id.giv_gift_rendering) as GifImageView).visibility = View.VISIBLE
        // Puts the already decoded GifDrawable into the rendering view through a second Glide
        // request. Each use looks the view up again from fragment.view.
        Glide.with(fragment.view?.findViewById<View>(R.id.giv_gift_rendering))
            .load(resource)
            .into(fragment.view?.findViewById<View>(R.id.giv_gift_rendering) as ImageView)

        // "sender sendTo receiver 「gift」x count"
        val systemMessage = "${virtualGift.senderName} " +
                "${fragment.appViewModel.language.value?.universal?.sendTo} " +
                "${virtualGift.receiverName} 「${virtualGift.name}」" +
                "x ${virtualGift.num}"
        (fragment.view?.findViewById<View>(R.id.tv_gift_tip) as HtmlTextView)
            .setText(
                SpannableUtil.getColorSpan(
                    systemMessage,
                    fragment.resources.getColor(R.color.color_6f55ff),
                    virtualGift.receiverName ?: "",
                    virtualGift.senderName ?: ""
                )
            )
        // The no-argument Handler posts to the current thread's looper. After 2000 ms it hides
        // both overlay views using null-checked lookups, so nothing happens if the fragment's view
        // is gone.
        Handler().postDelayed({
            fragment.view?.findViewById<LinearLayout>(R.id.ll_gift_rendering_container)?.visibility = View.GONE
            fragment.view?.findViewById<GifImageView>(R.id.giv_gift_rendering)?.visibility = View.GONE
        }, 2000L)
    }
}
