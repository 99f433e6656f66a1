/*
 * Binds each social feed post (DynamicInfoRes) into one of three row layouts, chosen by how many
 * images and videos it has. Each row shows the author header or a timeline date, badges, text, an
 * optional voice clip, and either one sized picture or a grid of thumbnails that opens the media
 * viewer. A full bind runs four setters in a fixed order, while a bind with string payloads
 * re-runs only the sections those strings name. Audio, like, comment and translation changes are
 * made on a list built from translateNewItem copies, and that list is returned or passed to
 * setDiffNewData. Like-cancel and removal instead change data in place and notify the adapter
 * directly.
 */
package com.telnevik.xunta.ui.adapter.dynamic

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.base.model.EventViewModel
import com.telnevik.xunta.app.util.CacheUtil
import com.telnevik.xunta.model.DynamicInfoRes
import com.telnevik.xunta.model.FileRes
import com.telnevik.xunta.model.album.FilePath
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.ext.resourceUrl
import com.zentevel.utillibrary.ext.w1080_wmxunta_qh
import com.zentevel.utillibrary.ext.w270_h270_qm
import com.zentevel.utillibrary.ext.w720_qm
import com.zentevel.utillibrary.utils.glide.GlideUtil
import com.zentevel.utillibrary.utils.media.MediaHelper
import com.zentevel.utillibrary.utils.timestamp.TimeStampUtil
import com.wponline.zetar.mvvm.util.RxDeviceUtils

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * 动态列表item适配器
 */
class DynamicItemAdapter(adapterType: String,eventViewModel: EventViewModel,appViewModel: AppViewModel)
    :
    BaseDelegateMultiAdapter<DynamicInfoRes, BaseViewHolder>(), LoadMoreModule {


    lateinit var eventViewModel: EventViewModel
    /**
     * The default is always replaced in init. setBaseInfo compares it with "TYPE_USER" and
     * setLikeAndComment compares it with "TYPE_MINE", so any other string gets the timeline header
     * and the translate button.
     */
    private var adapterType = "TYPE_USER"/*动态列表页面区分用户动态和我的动态*/
    /**
     * This supplies the localized badge titles in setBaseInfo. When it or any link of that chain
     * is null, toString() writes the text "null" into the badge.
     */
    var appViewModel: AppViewModel? = null


    /**
     * These are the view-type codes returned by getItemType and mapped to layouts in init: no
     * media gives 1, exactly one file gives 2, and two or more give 3.
     */
    val TYPE_NO_PHOTO=1
    val TYPE_SINGLE_PHOTO=2
    val TYPE_MIX_MEDIA=3


    /**
     * These become the attachType of each FilePath handed to the media viewer. A file counts as
     * video only when its videoPath is non-empty.
     */
    val TYPE_VIDEO="video"
    val TYPE_IMAGE="image"

    init {
        this.adapterType = adapterType /*判断目标人员类型*/
        this.eventViewModel=eventViewModel;
        this.appViewModel=appViewModel;
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<DynamicInfoRes>() {


            // The type depends only on the combined count, and a null list counts as 0. For
            // example, 2 images plus 1 video gives total 3 and so TYPE_MIX_MEDIA, while 0 images
            // plus 1 video gives TYPE_SINGLE_PHOTO.
            override fun getItemType(data: List<DynamicInfoRes>, position: Int): Int {
                val res = data[position]
                val total = (res.images?.size ?: 0) + (res.videos?.size ?: 0)
                return when {
                    total > 1 -> TYPE_MIX_MEDIA
                    total == 1 -> TYPE_SINGLE_PHOTO
                    else -> TYPE_NO_PHOTO
                }
            }
        })
        // convert calls the base, text, audio and like setters for every type, so each of these
        // three layouts must contain those shared view ids. The media ids are looked up only for
        // the matching media count.
        getMultiTypeDelegate()?.addItemType(TYPE_NO_PHOTO, R.layout.item_dynamic_width_contents)?.addItemType(
            TYPE_SINGLE_PHOTO,R.layout.item_dynamic_with_single_picture)?.addItemType(TYPE_MIX_MEDIA,R.layout.item_dynamic_width_pictures)
    }

    /**
     * setBaseInfo also binds the like/comment row, so no separate call for it is needed here.
     */
    override fun convert(holder: BaseViewHolder, item: DynamicInfoRes) {
        setBaseInfo(holder, item)
        setDynamicTextContent(holder, item)
        setDynamicAudioContent(holder, item)
        setDynamicVideoAndPhotos(holder, item)
    }

    /**
     * One payload list can hold several strings, and each is handled on its own. Any string not
     * listed here rebinds nothing. "translate_changed" refreshes both the text and the translate
     * icon, which sits in the like row.
     */
    override fun convert(holder: BaseViewHolder, item: DynamicInfoRes, payloads: List<Any>) {
        (payloads as List<String>).forEach {
            if (it=="like_changed" || it=="comment_changed") {
                setLikeAndComment(holder, item)
            }
            if (it=="audio_play_change") {
                setDynamicAudioContent(holder, item)
            }
            if (it=="translate_changed") {
                setDynamicTextContent(holder, item)
                setLikeAndComment(holder, item)
            }
        }
    }

    /*图片或视频内容*/
    private fun setDynamicVideoAndPhotos(
        holder: BaseViewHolder,
        item: DynamicInfoRes
    ) {
        // 合并图片和视频列表
        val mediaList = mutableListOf<FileRes>().apply {
            // Images are added before videos, so thumbnails and viewer pages always list every
            // image first.
            item.images?.let { addAll(it) }
            item.videos?.let { addAll(it) }
        }

        // 处理多图或视频场景 (size >1)
        if (mediaList.size > 1){
            val rvMediaContainer: RecyclerView = holder.getView(R.id.rv_media_container)
            // Only 2 or 4 files get two columns, as a 1×2 or 2×2 grid. Counts such as 3, 5, 6 or 9
            // get three columns, so 6 fills two full rows.
            if (mediaList.size % 2 == 0 && mediaList.size < 5) {
                rvMediaContainer.layoutManager =
                    GridLayoutManager(context, 2)
                // A new layout manager and a new DynamicPicturesAdapter are set on every bind, so
                // a recycled row never keeps the previous post's thumbnails.
                rvMediaContainer.adapter = DynamicPicturesAdapter(
                    R.layout.item_dynamic_small_photo_container,
                    mediaList
                )
            } else {
                rvMediaContainer.layoutManager =
                    GridLayoutManager(context, 3)
                rvMediaContainer.adapter = DynamicPicturesAdapter(
                    R.layout.item_dynamic_small_photo_container,
                    mediaList
                )
            }
        }

        // 处理单图或单个视频场景 (size ==1)
        if (mediaList.size == 1) {
            // The size check above guarantees exactly one element, and getOrNull is used to read
            // it.
            val rawData: FileRes? = mediaList.getOrNull(0)
            val rlBigPhotoContainer: RelativeLayout = holder.getView(R.id.rl_big_photo_container)
            val ivBigPhoto: ImageView = holder.getView(R.id.iv_big_photo)
            val ivVideoPlayControl: ImageView = holder.getView(com.garrerex.window.R.id.iv_video_play_control)
            val rlItemLoading: RelativeLayout = holder.getView(R.id.rl_item_loading)

            // 显示/隐藏视频控件
            val logoLoading: ImageView = rlItemLoading.findViewById(R.id.logo_loading)
            // The loading overlay is hidden on every bind of a single-media row.
            rlItemLoading.isVisible = false
            // Both branches set visibility, so a recycled row that last showed a video loses the
            // play icon when it binds an image.
            ivVideoPlayControl.visibility = if (!rawData?.videoPath.isNullOrEmpty()) {
                VISIBLE
            } else {
                GONE
            }

            // The placeholder is set before setBigPhoto starts its load, so the old picture is
            // cleared from the recycled view first.
            ivBigPhoto.setImageResource(R.mipmap.img_default_picture)

            setBigPhoto(rawData, ivBigPhoto)

            // A tap stops any voice clip through MediaHelper, converts the media list into
            // FilePath entries and navigates to the media viewer.
            rlBigPhotoContainer.click {
                MediaHelper.setStopPlay()
                val mediaItemList: ArrayList<FilePath> = arrayListOf()
                // The list is built only while the adapter holds posts; otherwise the viewer
                // receives an empty MEDIA_DATA list.
                if (data.isNotEmpty()) {
                    mediaList.forEachIndexed{_, mediaItem ->
                        val rawOriginPath = w1080_wmxunta_qh(mediaItem.path)
                        val transformationMediaItem= FilePath(
                            attachType=if (!mediaItem.videoPath.isNullOrEmpty()) {TYPE_VIDEO }else{ TYPE_IMAGE },
                            videoPath = if (!mediaItem.videoPath.isNullOrEmpty()) resourceUrl(mediaItem.videoPath) else rawOriginPath,
                            rawOriginPath = rawOriginPath
                        )
                        mediaItemList.add(transformationMediaItem)
                    }
                }
                val bundle = Bundle()
                // Position 0 opens the viewer on the one file this row shows.
                bundle.putInt("MEDIA_POSITION", 0)
                bundle.putParcelableArrayList("MEDIA_DATA", mediaItemList)
                bundle.putString("TYPE_VIEWER", "TYPE_NORMAL")
                rlBigPhotoContainer.nav().navigateAction(
                    R.id.action_to_media_viewer_fragment, bundle
                )
            }
        }
    }

    /*处理大图*/
    private fun setBigPhoto(filePath: FileRes?, ivPhoto: ImageView) {
        // The picture loads from the 720-wide URL, whatever size the view is given below.
        val contentPictureUrl = w720_qm(filePath?.path)
        // Without both dimensions the picture gets the square size of ratio 1, so a recycled view
        // does not keep the previous item's size.
        if (filePath?.width != null && filePath.height != null) {
            // The ratio is width/height, and one side is fixed at averageWidh × 1.3. If
            // averageWidh is 310, a 1200×800 photo has ratio 1.5, giving height 403 and width 604.
            // A 600×900 photo has ratio about 0.667, giving height 604 and width 403. A square
            // photo goes to the else branch and gets 403×403.
            val proportion =
                filePath.width!!.toDouble()
                    .toFloat() / filePath.height!!.toDouble()
            if (proportion > 1) {
                ivPhoto.layoutParams.height =
                    (averageWidh * oneMultiple).toInt()
                ivPhoto.layoutParams.width =
                    (averageWidh * proportion * oneMultiple).toInt()
            } else {
                ivPhoto.layoutParams.height =
                    (averageWidh / proportion * oneMultiple).toInt()
                ivPhoto.layoutParams.width =
                    (averageWidh * oneMultiple).toInt()
            }
        } else {
            ivPhoto.layoutParams.height = (averageWidh * oneMultiple).toInt()
            ivPhoto.layoutParams.width = (averageWidh * oneMultiple).toInt()
        }

        // DiskCacheStrategy.ALL lets Glide keep both the fetched source and the resized result on
        // disk. The same placeholder serves for loading and for error.
        GlideUtil.loadImageByDiskCacheStrategy(
            ivPhoto,
            contentPictureUrl,
            R.mipmap.img_default_picture,
            R.mipmap.img_default_picture,
            DiskCacheStrategy.ALL
        )
    }

    /*音频内容*/
    private fun setDynamicAudioContent(holder: BaseViewHolder, item: DynamicInfoRes) {
        // This runs on a full bind and again on the "audio_play_change" payload. The icons are
        // therefore rebuilt from item.audioPlayState and the player state each time.
        val llAudioContainer: LinearLayout = holder.getView(R.id.ll_dynamic_audio_container)
        val ivAudioPlayControl: ImageView = llAudioContainer.findViewById(R.id.iv_audio_play_control)
        val ivAudioPlayAnimState: ImageView = llAudioContainer.findViewById(R.id.iv_audio_play_anim_state)
        val tvCountdownOfAudio: TextView = llAudioContainer.findViewById(R.id.tv_countdown_of_audio)
        Log.e("Header-Item-Voice","setDynamicAudioContent: "+item.voices)
        // 显示或隐藏
        llAudioContainer.visibility = if (!item.voices.isNullOrEmpty()) {
            VISIBLE
        } else {
            GONE
        }

        // There are three cases. If the flag is on and the player is paused, the first clip
        // starts. If the flag is on and the player is not paused, only the playing icons are
        // shown. If the flag is off, the idle icons are shown. The completion callback restores
        // the idle icons and clears the flag on this item.
        if (item.audioPlayState && MediaHelper.isPaused()) { // 开始播放
            val path = item.voices?.getOrNull(0)?.path
            // resourceUrl is applied only to a non-null path, so a post without a clip passes null
            // to playSound.
            MediaHelper.playSound(path?.let { resourceUrl(it) }
            ) {
                // 重置播放状态
                GlideUtil.loadImage(ivAudioPlayControl, R.mipmap.icon_audio_control_play)
                GlideUtil.loadImage(ivAudioPlayAnimState, R.mipmap.icon_audio_pause_state)
                item.audioPlayState = false
            }
            GlideUtil.loadImage(ivAudioPlayControl, R.mipmap.icon_audio_control_stop)
            GlideUtil.loadImage(ivAudioPlayAnimState, R.drawable.icon_audio_play)
        } else if (item.audioPlayState && !MediaHelper.isPaused()) { // 播放中
            GlideUtil.loadImage(ivAudioPlayControl, R.mipmap.icon_audio_control_stop)
            GlideUtil.loadImage(ivAudioPlayAnimState, R.drawable.icon_audio_play)
        } else { // 暂停中
            GlideUtil.loadImage(ivAudioPlayControl, R.mipmap.icon_audio_control_play)
            GlideUtil.loadImage(ivAudioPlayAnimState, R.mipmap.icon_audio_pause_state)
        }

        // Duration is in milliseconds and divided as an integer, so 15400 is shown as 15''.
        tvCountdownOfAudio.text = "${(item.voices?.getOrNull(0)?.duration)?.div(1000)}''"
        // 音频控制
        llAudioContainer.click {
            // The tapped post is found by id. setAudioPlayAndStop then builds the toggled list,
            // and setDiffNewData applies it.
            setDiffNewData(setAudioPlayAndStop(getItemPosition(item)))
        }
    }

    /*类型1中的文本内容*/
    private fun setDynamicTextContent(holder: BaseViewHolder, item: DynamicInfoRes) {
        val tvContent: TextView = holder.getView(R.id.tv_dynamic_text_content)
        // A null or empty content hides the text view. Text is still assigned, so the view never
        // keeps another post's words.
        tvContent.isVisible = !item.content.isNullOrEmpty()
        tvContent.text = item.content
    }

    /*处理基本信息*/
    private fun setBaseInfo(holder: BaseViewHolder, item: DynamicInfoRes) {
        val rlAvatarContainer: RelativeLayout = holder.getView(R.id.ll_dynamic_avatar_container)
        val llLocationContainer: LinearLayout = holder.getView(R.id.ll_dynamic_location_container)
        val ivAvatar: ImageView = rlAvatarContainer.findViewById(R.id.iv_dynamic_avatar)
        val tvNick: TextView = rlAvatarContainer.findViewById(R.id.tv_dynamic_sender_nick)
        val tvSentTime: TextView = rlAvatarContainer.findViewById(R.id.tv_dynamic_send_time)
        val locationAddress: TextView = llLocationContainer.findViewById(R.id.tv_location_address)
        val llBadgeOfType: LinearLayout =
            rlAvatarContainer.findViewById(R.id.ll_use_type) // 动态类型徽章
        val badgeTypeLogo: ImageView =
            llBadgeOfType.findViewById(R.id.badge_type_logo) // 动态类型logo
        val badgeTypeTitle: TextView =
            llBadgeOfType.findViewById(R.id.badge_type_title) // 动态类型名称

        setLikeAndComment(holder, item)/*处理点赞和评论*/

        val splitLine: View = holder.getView(R.id.view_dynamic_split)
        val tv_dynamic_time: TextView = holder.getView(R.id.tv_dynamic_time)
        val ll_time_line_container: LinearLayout =
            holder.getView(R.id.ll_time_line_container)
        // "TYPE_USER" shows the avatar header and split line and hides the timeline date. Any
        // other adapterType shows only the timeline date.
        if (adapterType=="TYPE_USER") {/*区别我的还是用户的*/
            ll_time_line_container.visibility = View.GONE
            tv_dynamic_time.visibility = View.GONE

            rlAvatarContainer.visibility = View.VISIBLE
            splitLine.visibility = View.VISIBLE
        } else {
            ll_time_line_container.visibility = View.VISIBLE
            tv_dynamic_time.visibility = View.VISIBLE

            rlAvatarContainer.visibility = View.GONE
            splitLine.visibility = View.GONE
        }

        // 默认头像
        GlideUtil.loadImage(ivAvatar,
            if (item.gender != null && item.gender==1) {/*判断性别加载图片地址*/
                R.mipmap.icon_avatar_male
            } else {
                R.mipmap.icon_avatar_female
            }, w270_h270_qm(item.iconPath)
        )
        tvNick.text = item.name/*用户昵称*/
        // Both time views get the same formatted date, and only one of them is visible for a given
        // adapterType. A null createDate leaves both empty.
        tvSentTime.text = item.createDate?.let { TimeStampUtil.timestampToDateFormat(it) }/*创建时间*/
        tv_dynamic_time.text = item.createDate?.let { TimeStampUtil.timestampToDateFormat(it) }/*创建时间*/
        // Both branches set visibility, so a recycled row never shows an earlier post's city.
        if (item.cityName.isNullOrEmpty()) {/*判断用户所在地*/
            llLocationContainer.isVisible = false
        } else {
            llLocationContainer.isVisible = true
            locationAddress.text = item.cityName.toString()
        }
        // Gender 2 with levelType 2 or 3 gets a localized badge with the lady logo. Any other
        // gender gets a "VIP" badge only when isRecharge is 1 and levelType is 1. Every other
        // combination hides the badge, which clears it on recycled rows.
        if (item.gender != null && item.gender==2 ) {
            if (item.levelType != null && item.levelType==2) {
                llBadgeOfType.isVisible = true
                llBadgeOfType.setBackgroundResource(R.drawable.bg_type_real)
                badgeTypeTitle.text = appViewModel?.language?.value?.universal?.immortal.toString()
                badgeTypeLogo.setImageResource(R.mipmap.icon_lady_type)
            } else if (item.levelType != null && item.levelType==3) {
                llBadgeOfType.isVisible = true
                llBadgeOfType.setBackgroundResource(R.drawable.bg_type_goddess)
                badgeTypeTitle.text = appViewModel?.language?.value?.universal?.goddess.toString()
                badgeTypeLogo.setImageResource(R.mipmap.icon_lady_type)
            } else {
                llBadgeOfType.isVisible = false
            }
        } else {
            if (item.isRecharge==1 ) {
                if (item.levelType != null && item.levelType==1) {
                    llBadgeOfType.isVisible = true
                    llBadgeOfType.setBackgroundResource(R.drawable.bg_vip_tag)
                    badgeTypeTitle.text = "VIP"
                    badgeTypeLogo.setImageResource(R.mipmap.icon_man_vip_type)
                } else {
                    llBadgeOfType.isVisible = false
                }
            } else {
                llBadgeOfType.isVisible = false
            }
        }
    }


    /**
     * This is called from setBaseInfo on a full bind and alone for the like, comment and translate
     * payloads.
     */
    private fun setLikeAndComment(holder: BaseViewHolder, item: DynamicInfoRes) {
        val llLikeAndCommentContainer: LinearLayout =
            holder.getView(R.id.ll_dynamic_comment_and_like_container)
        val llCommentContainer: LinearLayout =
            llLikeAndCommentContainer.findViewById(R.id.ll_dynamic_comment_container)
        val tvDynamicCommentCount: TextView =
            llCommentContainer.findViewById(R.id.tv_count_of_dynamic_comment)

        val llLikeContainer: LinearLayout =
            llLikeAndCommentContainer.findViewById(R.id.ll_dynamic_like_container)
        val ivDynamicLikeLogo: ImageView = llLikeContainer.findViewById(R.id.iv_dynamic_like_logo)
        val tvDynamicLikeCount: TextView = llLikeContainer.findViewById(R.id.tv_count_of_dynamic_like)

        val translateContainer: LinearLayout =
            llLikeAndCommentContainer.findViewById(R.id.ll_dynamic_translate_container)
        val ivTranslateLogo: ImageView =
            llLikeAndCommentContainer.findViewById(R.id.iv_dynamic_translate_logo)

        // commentStatus 2 shows the count and 1 shows the localized closed-comment text. Any other
        // value, including null, leaves whatever text the view already had.
        if (item.commentStatus != null && item.commentStatus==2) { // 已启用
            tvDynamicCommentCount.text = item.commentCount.toString()
        } else if (item.commentStatus != null && item.commentStatus==1) { // 已禁用
            tvDynamicCommentCount.text =  CacheUtil.language?.universal?.closedComment
        }

        tvDynamicLikeCount.text = item.likeCount.toString()
        GlideUtil.loadImage(
            ivDynamicLikeLogo,
            if (item.hasLike) R.mipmap.icon_dynamic_already_like_it else R.mipmap.icon_dynamic_have_not_like_it_yet
        )
        // The translate icon follows hasTranslate, which setTranslateText sets together with the
        // new content.
        GlideUtil.loadImage(ivTranslateLogo, if (item.hasTranslate) R.mipmap.ic_translate_sel else R.mipmap.ic_translate)

        // Only "TYPE_MINE" hides the translate button; "TYPE_USER" and any other type show it.
        if (adapterType=="TYPE_MINE") {
            translateContainer.visibility = View.GONE
        } else {
            translateContainer.visibility = View.VISIBLE
        }
    }

    /**
     * 设置音频播放和停止逻辑
     *
     * 通过遍历列表中的所有项目，切换当前选中项（通过位置参数指定）的音频播放状态，
     * 并确保只有一个项目可以处于播放状态，其余项目自动停止
     *
     * @param position 当前选中的播放项位置
     */
    private fun setAudioPlayAndStop(position: Int): MutableList<DynamicInfoRes>? {
        // 检查position是否在有效范围内
        if (position < 0 || position >= data.size) return null

        // Every post passes through translateNewItem into a new list. The toggles below change
        // only the entries of that list, and the caller hands it to setDiffNewData.
        val newData = ArrayList<DynamicInfoRes>()
        data.forEach {
            // 使用DiffUtil进行差异更新
            val newItem = it.translateNewItem()
            newData.add(newItem)
        }

        // Only one post may hold the playing flag. Example: if row 2 is playing and row 5 is
        // tapped, row 2 is set false and playback stops, and row 5 is set true. When row 5 binds
        // again with its flag on and the player paused, setDynamicAudioContent starts its clip.
        // Tapping the playing row turns its flag off and stops playback.
        newData.forEachIndexed { index, vh ->
            if (index == position) {
                vh.audioPlayState?.let {
                    vh.audioPlayState = !it
                    if (!vh.audioPlayState) {
                        MediaHelper.setStopPlay()
                    }
                }
            } else {
                vh.audioPlayState?.let {
                    if (it) {
                        vh.audioPlayState = false
                        MediaHelper.setStopPlay()
                    }
                }
            }
        }
        return newData
    }

    /**
     * 设置音频播放停止
     */
    fun setAudioPlayStop() {
        // This clears every playing flag in a rebuilt list and applies it through setDiffNewData.
        // The MediaHelper player is not called in this method.
        val newData = ArrayList<DynamicInfoRes>()
        data.forEach {
            // 使用DiffUtil进行差异更新
            val newItem = it.translateNewItem()
            newData.add(newItem)
        }
        newData.forEach {
            it.audioPlayState?.let { audioPlayState ->
                if (audioPlayState) {
                    it.audioPlayState=false
                }
            }
        }
        setDiffNewData(newData)
    }

    /**
     * 设置动态点赞状态
     *
     * 遍历数据列表，找到与指定位置相匹配的动态，根据其原有点赞状态
     * 增加点赞数量并更新点赞标志位，以实现点赞效果的变更
     *
     * @param position 动态的位置索引，用于定位需要更新点赞状态的动态
     */
    fun setDynamicLike(position: Int): MutableList<DynamicInfoRes>? {
        // 检查position是否在有效范围内
        if (position < 0 || position >= data.size) return null

        // 创建新数据列表
        val newData = ArrayList<DynamicInfoRes>().apply {
            data.forEach { item ->
                add(item.translateNewItem())
            }
        }

        // The result is returned, not applied, so the caller must pass it on. An already-liked
        // post returns null. Otherwise hasLike becomes true and the count rises, for example from
        // 7 to 8.
        newData.forEachIndexed { index, item ->
            if (position == index && item.hasLike==true) {
                // 已经点赞则不做处理
                return null
            }
            if (position == index && item.hasLike==false) {
                item.hasLike = true
                item.likeCount = item.likeCount + 1
            }
        }
        return newData
    }

    /**
     * 设置动态评论逻辑
     */
    fun setDynamicComment(position: Int, commentCount: Int?):MutableList<DynamicInfoRes>? {
        // 检查position是否在有效范围内
        if (position < 0 || position >= data.size) return null

        // 创建新数据列表
        val newData = ArrayList<DynamicInfoRes>().apply {
            data.forEach { item ->
                add(item.translateNewItem())
            }
        }
        // A null commentCount still returns the rebuilt list, with no count changed.
        newData.forEachIndexed { index, item ->
            if (position == index && commentCount != null) {
                item.commentCount = commentCount
            }
        }
        return newData
    }

    /**
     * Unlike the other setters this one changes the item in place, so it refreshes with
     * notifyItemChanged instead of a diff. hasLike is cleared and likeCount drops by one.
     */
    fun setDynamicLikeCancel(position: Int) {
        // 检查position是否在有效范围内
        if (position < 0 || position >= data.size) return

        data.forEachIndexed { index, vh ->
            if (index == position) {
                vh.hasLike?.let {
                    // Only a liked post is changed. A second cancel finds hasLike false and leaves
                    // the count alone, so it never drops twice.
                    if (it) {
                        vh.hasLike = false
                        vh.likeCount = vh.likeCount - 1
                        // 命令适配器刷新指定position上的数据
                        notifyItemChanged(position)
                        return
                    }
                }
            }
        }
    }

    /**
     * A null list does nothing. The loop walks backwards so removeAt(i) never shifts an index not
     * yet visited. The break stops data[i] from being read again after removal. Example: with ids
     * [4, 7, 9] and list [7], index 2 is kept, index 1 is removed and notifyItemRemoved(1) fires.
     */
    fun removeLimitedDynamic(removeRadioIdList: List<Int>?) {
        if (removeRadioIdList == null) return
        for (i in data.size - 1 downTo 0) { // 遍历移除
            for ( num in removeRadioIdList) {
                val id = data[i].id
                if (id != null && id == num) {
                    data.removeAt(i)
                    notifyItemRemoved(i)
                    break
                }
            }
        }
    }


    /**
     * 获取给定 DynamicInfoRes 项目在数据列表中的位置下标
     *
     * @param item 需要获取位置下标的 DynamicInfoRes 项目
     * @return 如果项目在数据列表中存在，则返回第一个匹配项目的索引；否则返回 -1
     */
    private fun getItemPosition(item: DynamicInfoRes): Int {
        // Posts are matched by id rather than by identity, so the copies made by translateNewItem
        // still match. If no post has that id, the result is -1.
        return data.indexOfFirst { it.id == item.id }
    }

    /*设置翻译文本*/
    fun setTranslateText(position: Int, isTranslateText: Boolean, content: String): MutableList<DynamicInfoRes>? {
        // 检查position是否在有效范围内
        if (position < 0 || position >= data.size) return null

        // 创建新数据列表
        val newData = ArrayList<DynamicInfoRes>().apply {
            data.forEach { item ->
                add(item.translateNewItem())
            }
        }
        // Only the post at position gets the new content and the hasTranslate flag. The caller
        // must apply the returned list, which setDiffNewData does not do here.
        newData.forEachIndexed { index, item ->
            if (position == index && content != null) {
                item.content = content
                item.hasTranslate=isTranslateText
            }
        }
        return newData
    }

    /*类型一大图的尺寸参数*/
    private val averageWidh by lazy {
        (RxDeviceUtils.getScreenContentWidth(context) - RxDeviceUtils.dp2px(context, 10) * 5) / 3 //平均宽度
    }
    /**
     * The big picture's fixed side is averageWidh times this factor. averageWidh is the screen
     * content width minus five 10 dp gaps, divided by 3. For example, 1080 px minus 5×30 px leaves
     * 930, divided by 3 gives 310, and times 1.3 gives 403. Both values are computed once per
     * adapter.
     */
    private val oneMultiple  by lazy {
        1.3 //大图倍率
    }

}
