/*
 * Binds home-feed cards, each built around one entity's voiceInfo, and keeps voice playback to one
 * row at a time across the list. A full bind draws the whole card: name, online status,
 * introduction, type badge, cover, banner, listen count and play icons. A partial bind, driven by
 * the "IS_PLAY_VOICE" or "STATISTICS_VOICK_NUM" payload strings, refreshes only the voice icons
 * and listen count, and starts sound through MediaHelper. A tap on the voice area calls
 * setAudioPlayAndStop, which flips the tapped row's state, clears any other playing row and posts
 * payloads for both. The voiceInfo flags isPlayStatus and isPlayEnd are shared state, written by
 * the click handler, the playSound callback, onViewRecycled and setAudioPlayStop.
 */
package com.telnevik.xunta.ui.adapter.home

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.listener.OnHomeItemClickListener
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.model.home.HomeListEntity
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.setDrawableLeft
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.media.MediaHelper
import com.zentevel.utillibrary.utils.screen.ScreenUtil
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.utils.BannerUtils

/**
 * 包名： com.telnevik.xunta.ui.adapter.home
 * 描述： 卡片样式列表
 */
class HomeCardListAdapter : BaseQuickAdapter<HomeListEntity, BaseViewHolder>, LoadMoreModule {
    /**
     * Overwritten on every full bind with the bound entity's position, so it holds the position of
     * the row bound most recently.
     */
    var clickItemPosition: Int = -1
    /**
     * Source of most localized labels. Only the first constructor sets it, so with the second
     * constructor every ?. read through it yields null.
     */
    var appViewModel: AppViewModel? = null
    /**
     * Told about a row from the "IS_PLAY_VOICE" partial bind whenever that row is in the playing
     * state.
     */
    var onItemListener: OnHomeItemClickListener? = null

    /**
     * Passes null data to the base adapter, so the list starts empty and is filled later.
     */
    constructor(
        layoutResId: Int,
        appViewModel: AppViewModel,
        listener: OnHomeItemClickListener
    ) :
            super(layoutResId, null) {
        // Both collaborators must be set here, because the bind methods read them only through
        // safe calls and skip them when null.
        this.appViewModel = appViewModel
        this.onItemListener = listener
    }

    /**
     * Takes initial data but leaves appViewModel and onItemListener null, so localized labels and
     * the item listener are absent.
     */
    constructor(
        layoutResId: Int,
        data: MutableList<HomeListEntity>
    ) : super(
        layoutResId, data
    )

    /**
     * When a playing row scrolls off, isPlayEnd is reset to false. A later bind of that row then
     * shows the playing icons without calling playSound a second time.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // The position is clamped into 0..size-1. For example, -1 becomes 0, and 10 becomes 7 when
        // there are 8 items; on an empty list the result is -1.
        var position = holder.adapterPosition
        if (position < 0) {
            position = 0
        }
        if (position >= data.size) {
            position = data.size - 1
        }

        // This check uses the raw adapterPosition, so the flags are only touched when the holder
        // still maps to a real row. That keeps the clamped value from ever being used on a
        // detached holder or an empty list.
        if (holder.adapterPosition >= 0 && holder.adapterPosition <= data.size - 1) {
            if (data[position].voiceInfo != null) {
                if (data[position].voiceInfo?.isPlayStatus == true) {
                    data[position].voiceInfo?.isPlayEnd = false
                }
            }
        }
    }

    /**
     * Returns at once when there are no payloads, leaving the views exactly as the last full bind
     * drew them.
     */
    override fun convert(holder: BaseViewHolder, entity: HomeListEntity, payloads: List<Any>) {
        if (payloads.isNullOrEmpty()) {
            return
        }
        for (payload in payloads) {
            // A branch runs when "is a String" equals the result of its comparison
            if ((payload is String) == (payload == "IS_PLAY_VOICE")) {
                val ivStatues = holder.getView<ImageView>(R.id.iv_voice_statues)
                val ivAudioPlay = holder.getView<ImageView>(R.id.iv_voice_gif)
                val tvListenNum = holder.getView<TextView>(R.id.tv_listen_num)

                // For a playing row, the listener is told first, then the listen label is
                // refreshed, then the icons are chosen.
                if (entity.voiceInfo?.isPlayStatus == true) {
                    // The position is looked up from the entity being bound.
                    onItemListener?.onClick(entity, getItemPosition(entity))
                    if (entity.voiceInfo != null) {
                        if ((entity.voiceInfo?.viewCount ?: 0) > 0) {
                            entity.voiceInfo?.viewCount =
                                (entity.voiceInfo?.viewCount ?: 1)
                            tvListenNum.text =
                                appViewModel?.language?.value?.universal?.listenIn.toString()
                                    .replace("xx", entity.voiceInfo?.viewCount?.toString() ?: "")
                            tvListenNum.visibility = View.VISIBLE
                        }
                    }
                    // When isPlayEnd is true, the sound has not been started for this toggle yet,
                    // so playSound starts playPath and the stop icons are shown at once. The
                    // lambda passed to playSound restores the idle icons and marks the row as
                    // stopped.
                    if (entity.voiceInfo?.isPlayEnd == true) {
                        MediaHelper.playSound(entity.voiceInfo?.playPath) {
                            GlideUtil.loadImage(ivStatues, R.mipmap.icon_audio_control_play)
                            GlideUtil.loadImage(ivAudioPlay, R.mipmap.icon_audio_pause_state)
                            entity.voiceInfo?.isPlayEnd = true
                            entity.voiceInfo?.isPlayStatus = false
                        }
                        GlideUtil.loadImage(ivStatues, R.mipmap.icon_audio_control_stop)
                        GlideUtil.loadImage(ivAudioPlay, R.drawable.icon_audio_play)
                    } else {
                        GlideUtil.loadImage(ivStatues, R.mipmap.icon_audio_control_stop)
                        GlideUtil.loadImage(ivAudioPlay, R.drawable.icon_audio_play)
                    }
                } else {
                    // A row that is not playing gets the idle icons.
                    GlideUtil.loadImage(ivStatues, R.mipmap.icon_audio_control_play)
                    GlideUtil.loadImage(ivAudioPlay, R.mipmap.icon_audio_pause_state)
                }
            } else if ((payload is String) == (payload == "STATISTICS_VOICK_NUM")) {
                // This count refresh is posted by updateVoiceNum. The label appears only when
                // viewCount is above 0, with every "xx" in the listenIn text replaced by the
                // count; a count of 12 puts "12" in place of each "xx".
                val tvListenNum = holder.getView<TextView>(R.id.tv_listen_num)
                if (entity.voiceInfo != null) {
                    if ((entity.voiceInfo?.viewCount ?: 0) > 0) {
                        entity.voiceInfo?.viewCount =
                            (entity.voiceInfo?.viewCount ?: 1)
                        tvListenNum.text =
                            appViewModel?.language?.value?.universal?.listenIn.toString()
                                .replace("xx", entity.voiceInfo?.viewCount?.toString() ?: "")
                        tvListenNum.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Full bind; each view is reset or set here, so a recycled holder keeps nothing from its
     * previous row.
     */
    override fun convert(holder: BaseViewHolder, entity: HomeListEntity) {
        val clItem = holder.getView<ConstraintLayout>(R.id.item)
        val ivIcon = holder.getView<ImageView>(R.id.iv_user_icon)
        val tvName = holder.getView<TextView>(R.id.tv_user_name)
        val tvInduction = holder.getView<TextView>(R.id.tv_introduction)
        val tvOnlineSatus = holder.getView<TextView>(R.id.tv_online_status)
        val ivIconStatues = holder.getView<ImageView>(R.id.iv_voice_statues)
        val ivAudioPlay = holder.getView<ImageView>(R.id.iv_voice_gif)
        val tvVoiceTime = holder.getView<TextView>(R.id.tv_voice_num)
        val tvListenNum = holder.getView<TextView>(R.id.tv_listen_num)
        val tvType = holder.getView<TextView>(R.id.tv_type)
        val rlVoice = holder.getView<RelativeLayout>(R.id.rl_voice)
        val clVoiceCall = holder.getView<ConstraintLayout>(R.id.cl_voice_call)
        val tvVoiceCall = holder.getView<TextView>(R.id.tv_voice_call_her)
        val tvPrice = holder.getView<TextView>(R.id.tv_price)

        // Only the row at position 0 gets 7dp of top padding; every other row gets none.
        clickItemPosition = getItemPosition(entity)
        if (clickItemPosition == 0) {
            clItem.setPadding(0, ScreenUtil.dp2px(7), 0, 0)
        } else {
            clItem.setPadding(0, 0, 0, 0)
        }
        // These two labels come from CacheUtil rather than appViewModel. For a voiceCallPrice of
        // 30, the price reads "30" followed by the douPerMinute text.
        tvVoiceCall.text = CacheUtil.language?.universal?.voiceChat
        tvPrice.text = "${entity.voiceCallPrice}" + CacheUtil.language?.universal?.douPerMinute

        // Only a voiceCallFlag of exactly 1 gets the gradient background; null or any other value
        // gets the grey one.
        clVoiceCall.setBackgroundResource(if (entity.voiceCallFlag != null && entity.voiceCallFlag == 1) R.drawable.bg_gradient_voice else R.drawable.bg_button_c1c1c1)
        // Hidden by default, and shown again below only for type 2 or 3.
        tvType.visibility = View.GONE

        tvOnlineSatus.visibility = View.VISIBLE
        // Any onlineStatus other than 1 shows the grey dot and the offline text.
        if (entity.onlineStatus != 1) {
            tvOnlineSatus.setDrawableLeft(R.drawable.bg_999999_circle)
            tvOnlineSatus.text = appViewModel?.language?.value?.universal?.offline
        } else {
            tvOnlineSatus.setDrawableLeft(R.drawable.bg_4ad284_circle)
            tvOnlineSatus.text = appViewModel?.language?.value?.universal?.onlineMember
        }

        // Cleared first, then shown only when the introduction is non-empty.
        tvInduction.text = ""
        tvInduction.visibility = View.GONE
        if (entity.introduction != null && !TextUtils.isEmpty(entity.introduction)) {
            tvInduction.text = entity.introduction
            tvInduction.visibility = View.VISIBLE
        }

        //banner
        val list: ArrayList<FilePath> = ArrayList<FilePath>()
        // The banner holds at most one page, the voiceInfo itself as a FilePath; without voiceInfo
        // it is created from an empty list.
        if (entity.voiceInfo != null) {
            list.add(entity.voiceInfo!!)
        }

        val bannerView = holder.getView<BannerViewPager<FilePath, BannerCardViewHolder>>(R.id.bannerView)
        // Reconfigured and recreated with a new adapter on every full bind, with looping on and a
        // sliding indicator.
        bannerView
            .setCanLoop(true)
            .setIndicatorMargin(0, 0, 0, 20)
            .setIndicatorSliderGap(bannerView.resources.getDimension(R.dimen.dp_10).toInt())
            .setIndicatorSlideMode(2)
            .setIndicatorSliderRadius(12, 12)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    BannerUtils.log("position:$position")
                }
            })
            .setAdapter(BannerCardAdaptr(bannerView.context).also {
                it.mOnSubViewClickListener = (object : BannerCardViewHolder.OnSubViewClickListener{
                    override fun onViewClick(view: View?, position: Int) {

                    }
                })
            })
            .setIndicatorSliderColor(
                ContextCompat.getColor(bannerView.context, R.color.color_66FFFFFF),
                ContextCompat.getColor(bannerView.context, R.color.white)
            )
            .create(list)

        tvName.text = entity.name

        // Type 2 and type 3 each get their own text and background; any other type keeps the badge
        // hidden.
        if (entity.type == 2) {
            tvType.visibility = View.VISIBLE
            tvType.text = appViewModel?.language?.value?.universal?.immortal.toString()
            tvType.background = context.resources.getDrawable(R.drawable.bg_type_real)
        } else if (entity.type == 3) {
            tvType.text = appViewModel?.language?.value?.universal?.goddess.toString()
            tvType.visibility = View.VISIBLE
            tvType.background = context.resources.getDrawable(R.drawable.bg_type_goddess)
        }

        // A cover path that is present but empty loads the default image. A null or non-empty path
        // falls through to Glide, which uses the default image as both placeholder and error
        // image.
        if (entity.voiceInfo != null && entity.voiceInfo?.coverPath != null && TextUtils.isEmpty(
                entity.voiceInfo?.coverPath
            )
        ) {
            Glide.with(context)
                .load(R.mipmap.iv_voice_default)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(21)
                    )
                )
                .into(ivIcon)
        } else {
            if (entity.voiceInfo?.coverPath == "7") {
                Glide.with(context)
                    .load(entity.voiceInfo?.coverPath)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(21)
                        )
                    )
                    .error(R.mipmap.iv_voice_default)
                    .placeholder(R.mipmap.iv_voice_default)
                    .into(ivIcon)
            } else {

                Glide.with(context)
                    .load(entity.voiceInfo?.coverPath)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(21)
                        )
                    )
                    .error(R.mipmap.iv_voice_default)
                    .placeholder(R.mipmap.iv_voice_default)
                    .into(ivIcon)
            }
        }

        // Hidden unless viewCount is above 0, using the same "xx" substitution as the partial
        // bind.
        tvListenNum.visibility = View.GONE
        if (entity.voiceInfo != null) {
            if ((entity.voiceInfo?.viewCount ?: 0) > 0) {
                tvListenNum.text =
                    appViewModel?.language?.value?.universal?.listenIn.toString()
                        .replace("xx", entity.voiceInfo?.viewCount?.toString() ?: "")
                tvListenNum.visibility = View.VISIBLE
            }
        }

        // Uses the same icon and playSound rules as the "IS_PLAY_VOICE" partial bind. On a full
        // bind, an isPlayEnd of true therefore starts the sound again.
        if (entity.voiceInfo?.isPlayStatus == true) {
            if (entity.voiceInfo?.isPlayEnd == true) {
                MediaHelper.playSound(entity.voiceInfo?.playPath) {
                    GlideUtil.loadImage(ivIconStatues, R.mipmap.icon_audio_control_play)
                    GlideUtil.loadImage(ivAudioPlay, R.mipmap.icon_audio_pause_state)
                    entity.voiceInfo?.isPlayEnd = true
                    entity.voiceInfo?.isPlayStatus = false
                }
                GlideUtil.loadImage(ivIconStatues, R.mipmap.icon_audio_control_stop)
                GlideUtil.loadImage(ivAudioPlay, R.drawable.icon_audio_play)
            } else {
                GlideUtil.loadImage(ivIconStatues, R.mipmap.icon_audio_control_stop)
                GlideUtil.loadImage(ivAudioPlay, R.drawable.icon_audio_play)
            }
        } else {
            GlideUtil.loadImage(ivIconStatues, R.mipmap.icon_audio_control_play)
            GlideUtil.loadImage(ivAudioPlay, R.mipmap.icon_audio_pause_state)
        }

        // The voice area shows only when playPath is non-empty and duration is over 1000 ms; 800
        // stays hidden and 1500 shows.
        rlVoice.visibility = View.GONE
        if (entity.voiceInfo != null && entity.voiceInfo?.playPath != null) {
            if (!TextUtils.isEmpty(entity.voiceInfo?.playPath)) {
                if ((entity.voiceInfo?.duration ?: 0L) > 1000) {
                    rlVoice.visibility = View.VISIBLE
                }
            }
        }
        // The handler checks the same conditions again, because the entity may change between
        // binding and the tap. An isPlayEnd of false is set to true so the next "IS_PLAY_VOICE"
        // bind starts the sound; a null isPlayEnd is left untouched.
        rlVoice.click {
            if (entity.voiceInfo != null && entity.voiceInfo?.playPath != null) {
                if (!TextUtils.isEmpty(entity.voiceInfo?.playPath)) {
                    val duration = (entity.voiceInfo?.duration ?: 0L)
                    if (duration > 1000) {
                        if (!(entity.voiceInfo?.isPlayEnd ?: true)) {
                            entity.voiceInfo?.isPlayEnd = true
                        }
                        // The position is looked up at tap time, so it matches the list as it is
                        // when the tap happens.
                        val position = getItemPosition(entity)
                        setAudioPlayAndStop(position)
                    }
                }
            }
        }

        if (entity.voiceInfo != null && entity.voiceInfo?.playPath != null) {
            if (!TextUtils.isEmpty(entity.voiceInfo?.playPath)) {
                if ((entity.voiceInfo?.duration ?: 0L) > 1000) {
                    // The duration is stored in milliseconds and shown in seconds with a ''
                    // suffix. For example, 15000 gives "15''".
                    tvVoiceTime.text = ((entity.voiceInfo?.duration ?: 0L) / 1000).toString() + "''"
                }
            }
        }
    }

    /**
     * Only rows with voiceInfo are visited. The tapped row is stopped in MediaHelper if it was
     * playing, then its isPlayStatus is flipped. Every other playing row is cleared and stopped.
     * For example, with row 2 playing and a tap on row 5, row 2 goes idle and row 5 starts; both
     * get "IS_PLAY_VOICE", and the rebinds run after this loop, so the stops come before the new
     * playSound.
     */
    fun setAudioPlayAndStop(position: Int) {
        for ((index, item) in data.withIndex()) {
            if (item.voiceInfo != null) {
                if (index == position) {
                    if (data[position].voiceInfo?.isPlayStatus == true) {
                        MediaHelper.setStopPlay()
                    }
                    data[position].voiceInfo?.isPlayStatus =
                        data[position].voiceInfo?.isPlayStatus != true
                    notifyItemChanged(position, "IS_PLAY_VOICE")
                } else {
                    if (item.voiceInfo?.isPlayStatus == true) {
                        item.voiceInfo?.isPlayStatus = false
                        MediaHelper.setStopPlay()
                        notifyItemChanged(index, "IS_PLAY_VOICE")
                    }
                }
            }
        }
    }

    /**
     * Works on the translateNewItem() results instead of the items in data. Each playing copy is
     * set to not playing with isPlayEnd true, and the new list is handed to setDiffNewData.
     */
    fun setAudioPlayStop() {
        val newList = ArrayList<HomeListEntity>()
        for (item in data) {
            newList.add(item.translateNewItem())
        }
        for (item in newList) {
            if (item.voiceInfo?.isPlayStatus == true) {
                item.voiceInfo?.isPlayStatus = false
                item.voiceInfo?.isPlayEnd = true
            }
        }
        setDiffNewData(newList)
    }

    /**
     * Never changes viewCount itself, so the new count must already be in data before this call.
     * Every row whose memberId matches gets the "STATISTICS_VOICK_NUM" payload, including
     * duplicates.
     */
    fun updateVoiceNum(memberId: Int) {
        for ((index, entity) in data.withIndex()) {
            if (entity.memberId == memberId) {
                notifyItemChanged(index, "STATISTICS_VOICK_NUM")
            }
        }
    }
}
