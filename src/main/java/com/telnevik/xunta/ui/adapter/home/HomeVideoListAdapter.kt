/*
 * Binds VideoListItem entries into list rows that show online status, a view count, avatar,
 * introduction, a user-type badge, a video-call price button and a looping video player with a
 * cover image. A full bind goes through the two-argument convert, while a partial bind carrying
 * the payload "HOME_VIDEO_CHANGED" only runs setVideoPlayState, which pauses or resets the row's
 * player and starts it when the item's playState is 1. Callers drive playback by calling
 * setDataPlayState, which returns copied items with updated playState or diffTag for them to
 * submit back to the adapter. getPlayingPosition reads the adapter's current data, so it reflects
 * the last submitted list, not the copies.
 */
package com.telnevik.xunta.ui.adapter.home

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.home.VideoListItem
import com.telnevik.xunta.weight.gsy.VideoPlayer
import com.zentevel.utillibrary.ext.clickEnable
import com.zentevel.utillibrary.ext.loadImage
import com.zentevel.utillibrary.weight.image.CircleImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The data list starts as null, and LoadMoreModule adds the library's load-more support to this
 * adapter.
 */
class HomeVideoListAdapter(layoutResId: Int, model: AppViewModel) :
    BaseQuickAdapter<VideoListItem, BaseViewHolder>(layoutResId, null), LoadMoreModule {
    /**
     * Only the user-type badge reads its labels from this model; every other label comes from
     * CacheUtil.language.
     */
    private var appViewModel: AppViewModel? = model

    override fun convert(holder: BaseViewHolder, item: VideoListItem) {

        val ll_online_state = holder.getView<View>(R.id.ll_online_state)
        val view_online_state = holder.getView<View>(R.id.view_online_state)
        val tv_online_state = holder.getView<TextView>(R.id.tv_online_state)
        // An onlineStatus of 0 hides the whole status group, and any other value shows it with the
        // green dot.
        when (item.onlineStatus) {
            0 -> {
                ll_online_state.visibility = View.GONE
                view_online_state.setBackgroundResource(R.drawable.bg_circle_e1ebfa)
                tv_online_state.text = CacheUtil.language?.universal?.offline
            }
            else -> {
                ll_online_state.visibility = View.VISIBLE
                view_online_state.setBackgroundResource(R.drawable.bg_4ad284_circle)
                tv_online_state.text = CacheUtil.language?.universal?.onlineMember
            }
        }
        //播放次数
        val tvCheckNumber = holder.getView<TextView>(R.id.tv_check_number)
        // A missing videoInfo or viewCount shows as 0, for example "0 <times> <view>".
        tvCheckNumber.text = "${item.videoInfo?.viewCount ?: 0} ${CacheUtil.language?.universal?.times} ${CacheUtil.language?.universal?.view}"
        holder.getView<CircleImageView>(R.id.civ_user_avatar).loadImage(item.iconPath, R.mipmap.photo_default_gril)
        val user_des = holder.getView<TextView>(R.id.user_des)
        // A null, empty or whitespace-only introduction falls back to a fixed greeting.
        if (item.introduction.isNullOrBlank()) {
            user_des.text = "一起来玩耍吧～"
        } else {
            user_des.text = item.introduction
        }
        holder.getView<TextView>(R.id.tv_user_name).text = item.name
        val tv_user_type = holder.getView<TextView>(R.id.tv_user_type)
        // Type 3 and type 2 each get their own label and background, and every other type hides
        // the badge.
        when (item.type) {
            3 -> {
                //女神
                tv_user_type.text = appViewModel?.language?.value?.universal?.goddess.toString()
                tv_user_type.visibility = View.VISIBLE
                tv_user_type.background = context.resources.getDrawable(R.drawable.bg_type_goddess)
            }
            2 -> {
                //真人
                tv_user_type.visibility = View.VISIBLE
                tv_user_type.text = appViewModel?.language?.value?.universal?.immortal.toString()
                tv_user_type.background = context.resources.getDrawable(R.drawable.bg_type_real)
            }
            else -> tv_user_type.visibility = View.GONE
        }
        val llVideoCallHer = holder.getView<ConstraintLayout>(R.id.cl_video_call_her)
        val tvVideoCallHer = holder.getView<TextView>(R.id.tv_video_call_her)
        val tv_call_price = holder.getView<TextView>(R.id.tv_call_price)
        val callHer = CacheUtil.language?.universal?.videos
        tvVideoCallHer.text = callHer.toString()
        val call_unit = CacheUtil.language?.universal?.douPerMinute
        // The unit is appended with no separator, so a price of 30 shows as "30" followed directly
        // by the unit text.
        tv_call_price.text = "${item.videoCallPrice}$call_unit"
        llVideoCallHer.setBackgroundResource(
            when (item.videoCallFlag) {
                1 -> R.drawable.bg_gradient_video
                else -> R.drawable.bg_button_c1c1c1
            }
        )

        //视频播放组件
        val videoPlayer = holder.getView<VideoPlayer>(R.id.video_play_view)
        // The player is set up with the item's play path without starting playback, which is left
        // to setVideoPlayState.
        videoPlayer.setUpLazy(
            item.videoInfo?.playPath,
            true,
            null, null, null
        )
        // The tag is the same path the player was set up with, tying this player to its video.
        videoPlayer.setPlayTag(item.videoInfo?.playPath)
        // A new centered, unscaled ImageView is created on each bind to show the cover until
        // playback starts.
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER
        imageView.loadImage(item.videoInfo?.coverPath)
        videoPlayer.setThumbImageView(imageView)
        videoPlayer.isAutoFullWithSize = false
        videoPlayer.setLooping(true)
    }

    /**
     * Only the "HOME_VIDEO_CHANGED" payload does any work, and this overload skips the full bind,
     * so all other views keep their earlier values.
     */
    override fun convert(holder: BaseViewHolder, item: VideoListItem, payloads: List<Any>) {
        (payloads as List<String>).forEach {
            if (it == "HOME_VIDEO_CHANGED") {
                setVideoPlayState(holder, item)
            }
        }
    }

    /**
     * 设置视频播放 或者暂停的状态
     */
    private fun setVideoPlayState(holder: BaseViewHolder, item: VideoListItem) {
        val videoPlayer = holder.getView<VideoPlayer>(R.id.video_play_view)
        val ivVideoPlay = holder.getView<ImageView>(com.garrerex.window.R.id.iv_video_play_control)
        val view_video_play_control = holder.getView<View>(R.id.view_video_play_control)
        // When the player reports state 1, mute is switched on in the global manager after a 100
        // ms delay on the main thread.
        videoPlayer.setGSYStateUiListener {
            if (it == 1) {
                GlobalScope.launch(Dispatchers.Main) {
                    delay(100)
                    GSYVideoManager.instance().isNeedMute = true
                }
            }
        }
        // Both branches show the play control, but a playing or paused item is paused, while an
        // idle item is reset.
        if (item.playState != 0 || item.isPause) {
            ivVideoPlay.visibility = View.VISIBLE
            view_video_play_control.visibility = View.VISIBLE
            videoPlayer.onVideoPause()
        } else {
            ivVideoPlay.visibility = View.VISIBLE
            view_video_play_control.visibility = View.VISIBLE
            videoPlayer.onVideoReset()
        }
        // An item with playState 1 is first paused above and then restarted here, with the
        // controls hidden, but only when clickEnable(500L) returns true.
        if (item.playState == 1) {
            if (clickEnable(500L)) {
                ivVideoPlay.visibility = View.GONE
                view_video_play_control.visibility = View.GONE
                Log.e("Header-Video-Play", "setVideoPlayState: 开始播放")
                videoPlayer.startPlayLogic()
            }
        }
    }

    /**
     * 设置播放状态
     */
    fun setDataPlayState(position: Int? = -1, isPlayPosition: Boolean? = false): MutableList<VideoListItem> {
        val newList = arrayListOf<VideoListItem>()
        data.forEach {
            newList.add(it.copy())
        }
        // In this branch position is ignored, and only the playing copy's diffTag is bumped so
        // that it no longer matches the original entry at that index.
        if (isPlayPosition == true && newList.size != 0) {
            // The index comes from the adapter's data, and the copied list has the same size and
            // order, so it is valid in newList.
            if (getPlayingPosition() != -1) {
                //当前播放中的
                val videoListItem = newList[getPlayingPosition()]
                videoListItem.diffTag++
            }
        } else {
            newList.forEachIndexed { index, videoListItem ->
                when (position) {
                    index -> {
                        //停止
                        if (videoListItem.playState == 0) {
                            videoListItem.playState = 1
                        } else if (videoListItem.playState == 1) {
                            videoListItem.playState = 0
                        }
                    }
                    else -> {
                        videoListItem.playState = 0
                    }
                }
            }
        }
        return newList
    }

    /**
     * 获取播放中的Position
     */
    fun getPlayingPosition(): Int {
        // Returns the first index whose playState is 1, or -1 when the list is empty or nothing is
        // playing.
        data.forEachIndexed { index, videoListItem ->
            if (videoListItem.playState == 1) {
                //当前播放的视频
                return index
            }
        }
        return -1
    }

    private var upLazy = false
}
