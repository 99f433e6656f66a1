/*
 * Wraps the PictureSelector library. getPath chooses which stored path of a picked LocalMedia to
 * use, and startSelector builds and launches a gallery or camera picker. startSelector creates the
 * selector from the given host and opens it in the requested mode. It then maps the saved or
 * system language to the picker's numeric language setting and applies a long fixed configuration
 * mixed with the caller's options. Finally it launches the picker with either a callback listener
 * or a request code. Every step after creation uses safe calls, so a missing host or an unknown
 * mode leaves the picker unlaunched.
 */
package com.zentevel.utillibrary.utils.picture

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.telnevik.language.LanguageUtil
import com.telnevik.language.util.ContextUtil
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.tools.SdkVersionUtils
import com.zentevel.utillibrary.R
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil

object PictureSelectorHelper {

    /**
     * Compared by equality in startSelector; only these two strings open a picker.
     */
    const val MODE_CAMERA = "MODE_CAMERA"
    const val MODE_GALLERY = "MODE_GALLERY"

    fun getPath(media: LocalMedia): String? {
        // Cropped media that is not compressed returns cutPath, but only when cutPath is
        // non-empty; otherwise it falls through to the plain-path choice below.
        if (media.isCut && !media.isCompressed) {
            if (media.cutPath.isNotEmpty()) {
                return media.cutPath
            }
        }
        if (!media.isCompressed) {
            if (media.isCut && media.isCompressed) {
                if (media.compressPath.isNotEmpty()) {
                    return media.compressPath
                }
            }
            // On Android Q and above, androidQToPath is returned when present, falling back to
            // path when it is null or empty.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (media.androidQToPath.isNullOrEmpty()) media.path else media.androidQToPath
            } else {
                media.path
            }
        } else {
            // Any compressed media returns compressPath, whether or not it was also cropped.
            return media.compressPath
        }
    }


    /**
     * @param activity Activity
     * @param fragment Fragment
     * @param selectionModel String
     * @param pictureMimeType Int
     * @param isSingle Boolean
     * @param enableCircle Boolean
     * @param enableCrop Boolean
     * @param maxSelectNum Int
     * @param minSelectNum Int
     * @param maxVideoSelectNum Int
     * @param selectionMedia MutableList<LocalMedia>?
     * @param enableMixSelect Boolean
     * @param listener OnResultCallbackListener<LocalMedia>?
     * @param requestCode Int?
     */
    fun startSelector(
        activity: Activity? = null,
        fragment: Fragment? = null,
        selectionModel: String = MODE_GALLERY,
        pictureMimeType: Int = PictureMimeType.ofImage(),
        enableMixSelect: Boolean = false,
        isSingle: Boolean = false,
        enableCircle: Boolean = true,
        enableCrop: Boolean = false,
        maxSelectNum: Int = 9,
        minSelectNum: Int = 1,
        maxVideoSelectNum: Int = 1,
        selectionMedia: MutableList<LocalMedia>? = null,
        listener: OnResultCallbackListener<LocalMedia>? = null,
        requestCode: Int? = 0
    ) {
        // Both hosts are optional. When both are given, the fragment-based selector, created
        // second, replaces the activity-based one.
        var mPictureSelector: PictureSelector? = null
        var selectionModel1: PictureSelectionModel? = null
        if (activity != null) {
            mPictureSelector = PictureSelector.create(activity)
        }
        if (fragment != null) {
            mPictureSelector = PictureSelector.create(fragment)
        }
        // Any mode string other than the two constants leaves selectionModel1 null, so the whole
        // configuration and launch below are skipped.
        if (selectionModel == MODE_GALLERY) {
            selectionModel1 = mPictureSelector?.openGallery(pictureMimeType)
        } else {
            if (selectionModel == MODE_CAMERA) {
                selectionModel1 = mPictureSelector?.openCamera(pictureMimeType)
            }
        }
        // The saved language setting wins; when it is null or empty, the LanguageUtil value is
        // used instead.
        var languageType = BaseDataSaveUtil.languageType
        if (languageType.isNullOrEmpty()) {
            languageType = LanguageUtil.getLanguageType()
        } else {
            languageType = BaseDataSaveUtil.languageType
        }
        // 选择器的语言编号
        val language = when (languageType) {
            "zh-CN" -> {
                0
            }
            "zh-HK" -> {
                1
            }
            "vi-VN" -> {
                7
            }
            else -> {
                2
            }
        }
        // Each builder call is chained with ?., so the chain stops quietly at the first null
        // return. The launch checks below run inside apply on selectionModel1 itself.
        selectionModel1?.apply {
            // Several settings hang off one flag. isSingle picks SINGLE mode and also enables
            // direct return. enableCircle turns on the circular dimmed layer and hides both the
            // crop frame and the grid. enableMixSelect is passed to isWithVideoImage twice with
            // the same value.
            imageEngine(PicassoEngine.createPicassoEngine())
                ?.theme(R.style.picture_default_style)// 主题样式配置
                ?.setPictureUIStyle(PictureSelectorUIStyle.ofSelectTotalStyle())// 动态自定义相册主题
                ?.setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())// 自定义动画
                ?.isWeChatStyle(false)// 是否开启微信图片选择风格
                ?.isUseCustomCamera(false)// 是否使用自定义相机
                ?.setLanguage(language)// 设置语言
                ?.isPageStrategy(true, 20)// 是否分页模式
                ?.isWithVideoImage(enableMixSelect)// 图片和视频是否可以同选,只针对selectionMode为多选有效
                ?.isCameraRotateImage(false)// 拍照旋转图片
                ?.isAutoRotating(true)// 多图裁剪时是否支持自动旋转角度
                ?.isMaxSelectEnabledMask(true)// 选择数到了时，是否开启蒙层
                ?.loadCacheResourcesCallback(
                    GlideCacheEngine.createCacheEngine()
                )// 获取图片资源缓存
                ?.setCaptureLoadingColor(
                    ContextCompat.getColor(
                        ContextUtil.getApplicationContext(),
                        R.color.color_fc9466
                    )
                )
                ?.maxSelectNum(maxSelectNum) // 最大图片选择数量
                ?.minSelectNum(minSelectNum)// 最小选择数量
                ?.maxVideoSelectNum(maxVideoSelectNum) // 视频最大选择数量
                ?.imageSpanCount(4)// 每行显示个数
                ?.isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                ?.closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                ?.closeAndroidQChangeVideoWH(
                    !SdkVersionUtils.checkedAndroid_Q()
                )// 如果视频有旋转角度则对换宽高
                ?.isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                ?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置屏幕方向
                ?.isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图压缩图片上传
                ?.isAutoScalePreviewImage(true)// 长图自动缩放：长图禁止查看原图,把预览界面改为自动的宽度(自适应不变型)
                ?.selectionMode(if (isSingle) PictureConfig.SINGLE else PictureConfig.MULTIPLE)// 多选 or 单选
                ?.isWithVideoImage(enableMixSelect)// 是否可以多选图片/视频，只针对`selectionMode为多选`有效
                ?.isSingleDirectReturn(isSingle)// 单选情况下是否直接返回，只针对selectionMode为PictureConfig.SINGLE有效
                ?.isPreviewImage(false)// 是否可以预览图片
                ?.isPreviewVideo(false)// 是否可以预览视频
                ?.isEnablePreviewAudio(false) // 是否可以预览音频
                ?.isCamera(true)// 是否可以拍照
                ?.isZoomAnim(true)// 图片列表点击 缩放效果
                ?.setCameraImageFormat(".jpeg")// 拍照保存图片格式后缀
                ?.setCameraVideoFormat(".mp4")// 拍照保存视频格式后缀
                ?.setCameraAudioFormat(".mp3")// 录音保存音频格式后缀
                ?.isEnableCrop(enableCrop) // 是否裁剪
                ?.isCompress(true)// 是否压缩
                ?.compressQuality(90)// 图片压缩后输出质量 0~ 100
                ?.synOrAsy(false)//同步true或异步false 压缩
                ?.queryMaxFileSize(5.0f)// 只查多少M以内的图片、视频、音频  单位M
                ?.filterMinFileSize(50L)// 过滤多少KB以内的图片、视频、音频  单位kb
                ?.withAspectRatio(1, 1)// 裁剪比例
                ?.hideBottomControls(false)// 是否隐藏uCrop工具栏
                ?.isGif(false)// 是否显示gif图片
                ?.isWebp(false)// 是否显示webp图片
                ?.freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                ?.freeStyleCropMode(0)
                ?.isCropDragSmoothToCenter(true)// 裁剪框拖动时图片自动跟随居中
                ?.circleDimmedLayer(enableCircle)// 是否设置圆形裁剪
                ?.setCropDimmedColor(
                    ContextCompat.getColor(
                        ContextUtil.getApplicationContext(),
                        R.color.translate_some
                    )
                )// 设置裁剪外颜色
                ?.showCropFrame(!enableCircle)// 是否显示uCrop裁剪框
                ?.showCropGrid(!enableCircle)// 是否显示裁剪网格
                ?.isOpenClickSound(false)
                ?.selectionData(selectionMedia)// 传入已选图片
                ?.recordVideoSecond(60)// 录制视频秒数
                ?.cutOutQuality(90)// 裁剪输出质量
                ?.minimumCompressSize(700);// 小于多少kb的图片不压缩
            // The callback launch happens only with a listener and a request code of exactly 0.
            // For example, startSelector(activity = a, listener = l) launches with the callback,
            // while adding requestCode = 5 launches nothing.
            if (listener != null && requestCode != null && requestCode == 0) {
                forResult(listener)
            }
            // The request-code launch needs no listener and a non-zero code. A call with no
            // listener and the default code 0, or with a null code, opens no picker.
            if (listener == null && requestCode != null && requestCode != 0) {
                forResult(requestCode)
            }
        }
    }
}
