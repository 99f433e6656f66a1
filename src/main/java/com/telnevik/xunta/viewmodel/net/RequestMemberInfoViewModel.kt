/*
 * Groups the app's network calls for member profile, avatar, album, social accounts, privacy, call
 * settings, location and tasks into one ViewModel that views observe through its LiveData fields.
 * Each public method builds a parameter map or body from its arguments and hands a suspend block
 * to the jetpackmvvm request helper, which writes the outcome as a ResultState into the matching
 * field. A few methods use callbacks instead, or discard the result. Many methods share a name
 * with a top-level request function in this package. When the argument types differ, the call
 * inside the block resolves to that function; the no-argument ones are fully qualified or imported
 * under an alias so they do not call the member itself. socialAccountResult is the one field fed
 * by two different requests.
 */
package com.telnevik.xunta.viewmodel.net

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.app.util.PackageUtil
import com.telnevik.xunta.listener.CompleteInfoListener
import com.telnevik.xunta.model.DynamicUnreadStatusResp
import com.telnevik.xunta.model.album.AlbumUpload
import com.telnevik.xunta.model.album.Avatar
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.model.album.MindAlbum
import com.telnevik.xunta.model.home.LocationCityEntity
import com.telnevik.xunta.model.home.pushpopwindow.PushPopWindowResult
import com.telnevik.xunta.model.label.PersonalLabelItem
import com.telnevik.xunta.model.login.RandomNick
import com.telnevik.xunta.model.member.BeansAmount
import com.telnevik.xunta.model.member.ChatInviteInfo
import com.telnevik.xunta.model.member.CheckBlackResult
import com.telnevik.xunta.model.member.CityResult
import com.telnevik.xunta.model.member.Count
import com.telnevik.xunta.model.member.MemberExtendVO
import com.telnevik.xunta.model.member.MemberVerificationStatus
import com.telnevik.xunta.model.member.SocialContactResult
import com.telnevik.xunta.model.member.UpdateMemberBaseInfo
import com.telnevik.xunta.model.member.UserDetailResult
import com.telnevik.xunta.model.member.UserProfile
import com.telnevik.xunta.model.member.UserState
import com.telnevik.xunta.model.member.task.DailyTaskListResult
import com.telnevik.xunta.model.member.task.TaskListResult
import com.telnevik.xunta.model.setting.AmendPsdResult
import com.telnevik.xunta.model.setting.MemberSettingsResult
import com.telnevik.xunta.model.setting.PrivacySettingResult
import com.telnevik.xunta.model.setting.PrivilegeResult
import com.telnevik.xunta.model.setting.UserPrivacyDetailResult
import com.telnevik.xunta.model.setting.WayOfMakeFriends
import com.telnevik.xunta.model.task.TaskReceiveDto
import com.telnevik.xunta.viewmodel.net.requestHeartBeats as heartBeatsRequest
import com.telnevik.xunta.viewmodel.net.requireBurnedAfterReadCount as burnedAfterReadCountRequest
import com.telnevik.xunta.viewmodel.net.requireCheckMyselfSocialAccount as checkMyselfSocialAccountRequest
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil
import com.zentevel.utillibrary.utils.translate.Base64TranslateUtil
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 用户信息 相关请求
 */
class RequestMemberInfoViewModel : AppViewModel() {
    // 个人信息
    var selfMemberInfoResult: MutableLiveData<ResultState<UserProfile>> = MutableLiveData()

    //阅后即焚数
    var burnedAfterReadCount: MutableLiveData<ResultState<Count>> = MutableLiveData()

    // 会员详情
    var userDetailResult: MutableLiveData<ResultState<UserDetailResult>> = MutableLiveData()

    // 解锁动态信息
    var dynamicUnreadStatus: MutableLiveData<ResultState<DynamicUnreadStatusResp>> =
        MutableLiveData()

    // 上传头像信息
    var uploadAvatarResult: MutableLiveData<ResultState<Avatar>> = MutableLiveData()

    // 觅相册信息
    var mindAlbumResult: MutableLiveData<ResultState<MindAlbum>> = MutableLiveData()

    // 修改用户基本信息
    var updateMemberBaseInfoResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    // 见面方式
    var wayOfMakeFriendsResult: MutableLiveData<ResultState<WayOfMakeFriends>> = MutableLiveData()

    // 上传对应见面方式：视频
    var uploadVideoForMakeFriendResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    // 上传对应见面方式：音频
    var uploadAudioForMakeFriendResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    // 关闭视频、音频邀约
    var upDateWayOfMakeFriendResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    // 检查用户状态信息：IP、是否静止、设备类型
    var userStateResult: MutableLiveData<ResultState<UserState>> = MutableLiveData()

    /**
     * Written by both requireCheckMyselfSocialAccount and requireCheckOtherSideSocialAccount, so
     * an observer sees whichever request finished last and cannot tell from the state which side's
     * accounts it holds.
     */
    var socialAccountResult: MutableLiveData<ResultState<SocialContactResult>> = MutableLiveData()

    // 设置默认社交账号
    var modifySocialAccountResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    // 修改密码
    var amendPsdResult: MutableLiveData<ResultState<AmendPsdResult>> = MutableLiveData()

    // 特权列表
    var privilegeResult: MutableLiveData<ResultState<PrivilegeResult>> = MutableLiveData()

    // 隐私设置列表
    var privacySettingResult: MutableLiveData<ResultState<PrivacySettingResult>> = MutableLiveData()

    // 修改隐私设置
    var updatePrivacySettingResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    //上传觅相册媒体
    var uploadMediaResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    //觅相册阅后即焚
    var mindAlbumBurnOrPaidResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    // 删除或取消收费
    var mindAlbumMediaDeleteResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    // 会员认证
    var memberVerificationResult: MutableLiveData<ResultState<MemberVerificationStatus>> =
        MutableLiveData()

    // 会员隐私设置详情
    var memberPrivacyDetailResult: MutableLiveData<ResultState<UserPrivacyDetailResult>> =
        MutableLiveData()

    // 查看社交账号隐私设置
    var updateSocialAccountSettingResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    //保存访客
    var saveVisitorResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    //保存录制的语音
    var saveAudioResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    //选定当前城市地点
    var locationCityResult: MutableLiveData<ResultState<LocationCityEntity>> = MutableLiveData()

    // 会员豆豆数
    var memberBeansAmount: MutableLiveData<ResultState<BeansAmount>> = MutableLiveData()

    // 检查是否被拉黑：双向
    var checkUserBlackResult: MutableLiveData<ResultState<CheckBlackResult>> = MutableLiveData()

    // 任务列表
    var taskListResult: MutableLiveData<ResultState<TaskListResult>> = MutableLiveData()

    // 签到
    var taskSignInResult: MutableLiveData<ResultState<TaskReceiveDto>> = MutableLiveData()

    // 赚钱计划
    var taskWindowResult: MutableLiveData<ResultState<TaskListResult>> = MutableLiveData()

    // 会员音频通话设置
    var memberAudioCallSettingResult: MutableLiveData<ResultState<MemberSettingsResult>> =
        MutableLiveData()

    // 会员视频通话设置
    var memberVideoCallSettingResult: MutableLiveData<ResultState<MemberSettingsResult>> =
        MutableLiveData()

    // 更改会员音频通话设置
    var updateMemberAudioCallSettingResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    // 更改会员视频通话设置
    var updateMemberVideoCallSettingResult: MutableLiveData<ResultState<Any>> = MutableLiveData()

    // 个性化标签
    var personalLabelListResult = MutableLiveData<ResultState<List<PersonalLabelItem>>>()

    // 随机昵称
    var randomNickResult = MutableLiveData<ResultState<RandomNick>>()

    // 领取任务
    var pushPopWindowResult = MutableLiveData<ResultState<List<PushPopWindowResult>>>()

    // 领取任务
    var savePushPopWindowResult = MutableLiveData<ResultState<Any>>()

    // IP定位
    var getCityByIpResult = MutableLiveData<ResultState<CityResult>>()

    // 群聊邀请
    var getChatInviteResult = MutableLiveData<ResultState<ChatInviteInfo>>()

    // 任务列表
    var dailyTaskListResult = MutableLiveData<ResultState<DailyTaskListResult>>()

    /**
     * 设备绑定
     */
    fun deviceBindForPush(registrationId: String) {
        // A blank id skips the bind entirely; requireCompleteInfo relies on this because it passes
        // the stored push token without checking it first.
        if (TextUtils.isEmpty(registrationId)) return
        val params = mutableMapOf<String, Any>()
        params["registrationId"] = registrationId
        params["registrationType"] = 2
        // The argument is a Map, which the String-taking member cannot accept, so the block calls
        // the top-level request function; both handlers are empty, so success and failure are
        // dropped and no LiveData is updated.
        request(
            { deviceBindForPush(params) },
            { }, { }
        )
    }

    /**
     * 个人信息
     */
    fun userProfileRequire(latitude: Double? = null, longitude: Double? = null, city: String? = null) {
        val params = mutableMapOf<String, Any>()
        // Null and exactly 0.0 both count as no position and leave the key out; for example
        // latitude 0.0 with longitude 30.5 sends only longitude.
        if (latitude != 0.0 && latitude != null) params["latitude"] = latitude
        if (longitude != 0.0 && longitude != null) params["longitude"] = longitude
        // A null or empty city is omitted; called with no arguments, the map is empty and the
        // request carries no location at all.
        if (!city.isNullOrEmpty()) params["city"] = city

        request(
            { requestUserProfile(params) },
            selfMemberInfoResult
        )
    }

    /**
     * Delegates to the top-level function imported under an alias, because a bare
     * requireBurnedAfterReadCount() here would resolve to this member and recurse.
     */
    fun requireBurnedAfterReadCount() {
        request(
            { burnedAfterReadCountRequest() },
            burnedAfterReadCount
        )
    }

    /**
     * 解锁动态
     */
    fun requireUnlockDynamicNum() {
        // Fully qualified for the same reason: the member of this name takes no arguments and
        // would otherwise be chosen.
        request(
            { com.telnevik.xunta.viewmodel.net.requireUnlockDynamicNum() },
            dynamicUnreadStatus
        )
    }

    /**
     * 更换头像
     * path：Base64 编码的头像
     */
    fun requireUpdateAvatarBase64(path: String) {
        // The whole Base64 string is sent as the single icon field, so the body size grows with
        // the image.
        val params = mutableMapOf<String, String>()
        params["icon"] = path

        // The trailing true asks the library helper to show its loading dialog while the upload
        // runs.
        request(
            { requireUpdateAvatarBase64(params) },
            uploadAvatarResult, true
        )
    }

    /**
     * Reads and encodes the file at path before any request exists, then reuses the Base64 entry
     * point, so both avatar variants post into uploadAvatarResult.
     */
    fun requireUpdateAvatarBase64ByImage(path: String) {
        val iconData = Base64TranslateUtil.imageToBase64(path)
        requireUpdateAvatarBase64(iconData)
    }

    /**
     * Same as the file variant, but encodes an in-memory bitmap; the encoding runs on the calling
     * thread before the request is launched.
     */
    fun requireUpdateAvatarBase64ByBitmap(bitmap: Bitmap) {
        val iconData = Base64TranslateUtil.bitmapToBase64(bitmap)
        requireUpdateAvatarBase64(iconData)
    }

    /**
     * 补充完整信息
     */
    fun requireCompleteInfo(
        iconId: String,
        name: String,
        gender: String,
        residentCity: List<String>,
        facebook: String? = null,
        line: String? = null,
        whatsapp: String? = null,
        telegram: String? = null,
        instagram: String? = null,
        introduction: String? = null,
        label: String? = null,
        customLabel: String? = null,
        randomName: String? = null,
        completeInfoListener: CompleteInfoListener? = null
    ) {
        // Values may be null here: introduction and label are always put, even as null, while the
        // social handles below are left out when null or empty.
        val params = mutableMapOf<String, Any?>()
        params["iconId"] = iconId
        params["name"] = name
        params["gender"] = gender
        if (!facebook.isNullOrEmpty()) params["facebook"] = facebook
        if (!line.isNullOrEmpty()) params["line"] = line
        // The map key uses the casing whatsApp while the parameter is whatsapp, so renaming one
        // does not rename the other.
        if (!whatsapp.isNullOrEmpty()) params["whatsApp"] = whatsapp
        if (!telegram.isNullOrEmpty()) params["telegram"] = telegram
        if (!instagram.isNullOrEmpty()) params["instagram"] = instagram

        params["introduction"] = introduction
        params["deviceType"] = PackageUtil.getDeviceType()
        // toList copies the caller's list, so later changes to residentCity do not alter the
        // request body.
        params["residentCityList"] = residentCity.toList()
        params["label"] = label

        // 个性化标签
        if (!customLabel.isNullOrEmpty()) params["customLabel"] = customLabel
        // 推广码
        val promoCode = UserDataSaveUtil.getPromoCode()
        // The stored promo code is attached only when it has visible characters.
        if (!promoCode.isNullOrBlank()) {
            params["promoCode"] = promoCode
        }
        // 注册方式
        BaseDataSaveUtil.sourceType?.let {
            // sourceType is read from shared storage and sent under the key type only when
            // non-blank.
            if (it.isNotBlank()) params["type"] = it
        }
        // 随机昵称
        if (!randomName.isNullOrBlank()) {
            params["randomName"] = randomName
        }
        // 设置推送Token
        Log.e("requireCompleteInfo", "deviceBindForPush")
        // Binds the stored push token first; this launches its own request and returns at once, so
        // the bind and the complete-info call run side by side with no ordering between their
        // replies.
        deviceBindForPush(BaseDataSaveUtil.pushToken)
        // Outcomes go to handlers built from the listener rather than to a LiveData field, and
        // true shows the loading dialog; a null listener is handed to both builders as is.
        request(
            { completeInfoRequest(params) },
            completeInfoSuccessHandler(completeInfoListener),
            completeInfoFailureHandler(completeInfoListener),
            true
        )
    }

    /**
     * 获取觅相册列表
     */
    fun requireMindAlbum() {
        // Fully qualified so the no-argument call reaches the top-level function and not this
        // member.
        request(
            { com.telnevik.xunta.viewmodel.net.requireMindAlbum() },
            mindAlbumResult
        )
    }

    /**
     * 觅相册上传
     */
    fun requireMindAlbumUpload(uploadFiles: List<FilePath>) {
        // Each FilePath becomes one AlbumUpload in the same order, so the server receives a list
        // matching the selection.
        val list = mutableListOf<AlbumUpload>()
        uploadFiles.forEach {
            val albumUpload = AlbumUpload()
            albumUpload.burn = it.burn
            albumUpload.charge = it.charge
            // format keeps the leading dot: '/sdcard/a/b.mp4' gives '.mp4'; a null localFilePath
            // leaves format null through the safe call.
            albumUpload.format = it.localFilePath?.substring(it.localFilePath.lastIndexOf("."))

            // Images are encoded from the original local file, while videos below use the
            // compressed file; type is set only in the video branch, so image entries keep
            // whatever type AlbumUpload starts with.
            if (it.attachType == "image") {
                albumUpload.photo = Base64TranslateUtil.imageToBase64(it.localFilePath)
            }

            // An attachType that is neither image nor video still adds an entry, carrying only
            // burn, charge and format.
            if (it.attachType == "video") {
                albumUpload.type = it.attachType
                // A null duration stays null through the safe call instead of failing the
                // conversion.
                albumUpload.duration = it.duration?.toInt()
                albumUpload.video = Base64TranslateUtil.videoToBase64(it.compressFilePath, true)
            }

            list.add(albumUpload)
        }
        // Every file was encoded in the loop above before this one request is launched, so the
        // whole batch is held in memory as Base64 strings at once.
        request(
            { requireMindAlbumUpload(list) },
            uploadMediaResult
        )
    }

    /**
     * 觅相册 阅后即焚
     */
    fun requireMindAlbumMediaBurnOrPaid(albumId: Long?, burn: Int? = -1, charge: Int? = -1) {
        val params = mutableMapOf<String, Any?>()
        // albumId is put even when null.
        params["albumId"] = albumId
        // The default -1 means leave unchanged and omits the key; any other value is sent, and
        // because null already differs from -1 a null burn is sent as null. For example, burn 1
        // with charge left at default sends albumId and burn only.
        if (burn != -1 || burn == null) {
            params["burn"] = burn
        }
        if (charge != -1 || charge == null) {
            params["charge"] = charge
        }

        request(
            { requireMindAlbumMediaBurnOrPaid(params) },
            mindAlbumBurnOrPaidResult
        )
    }

    /**
     * 觅相册删除
     */
    fun requireMindAlbumMediaDelete(albumId: String) {
        // The String id goes to the fully qualified top-level function, since an unqualified call
        // would match this member's own String signature.
        request(
            { com.telnevik.xunta.viewmodel.net.requireMindAlbumMediaDelete(albumId) },
            mindAlbumMediaDeleteResult
        )
    }

    /**
     * 修改基本信息
     */
    fun requireMemberBaseInfo(
        name: String,
        residentCity: List<String>,
        facebook: String?,
        line: String?,
        whatsapp: String?,
        telegram: String,
        introduction: String,
        label: String? = null,
        customLabel: String? = null,
        instagram: String? = null
    ) {

        // Joins the cities with commas: ['A','B'] builds 'A,B,' and removeSuffix trims it to
        // 'A,B'; an empty list yields an empty string.
        var residentCityString = ""
        residentCity.forEach {
            residentCityString += "$it,"
        }
        residentCityString = residentCityString.removeSuffix(",")

        // City, introduction and labels travel in a nested extension object, while name and social
        // handles sit on the outer body.
        val memberExtendVO = MemberExtendVO(
            residentCity = residentCityString,
            introduction = introduction,
            label = label,
            customLabel = customLabel
        )
        // Unlike requireCompleteInfo, null or empty social handles are not filtered here and go
        // into the body as given.
        val updateMemberBaseInfo = UpdateMemberBaseInfo(
            name, memberExtendVO, facebook = facebook, line = line,
            whatsApp = whatsapp, telegram = telegram, instagram = instagram
        )
        request(
            { requireMemberBaseInfo(updateMemberBaseInfo) },
            updateMemberBaseInfoResult
        )
    }

    /**
     * 见面方式
     */
    fun requireWayOfMakeFriends() {
        // No parameters; the server's current meeting-way options arrive in
        // wayOfMakeFriendsResult.
        request(
            { requestWayOfMakeFriends() },
            wayOfMakeFriendsResult
        )
    }

    /**
     * 上传视频：见面方式
     */
    fun requireVideoForWayOfMakeFriend(format: String, duration: Int, memberNo: String, video: String) {
        // All four fields are required and sent as given; no encoding happens here, so callers
        // pass the video already as a string.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["format"] = format
        params["duration"] = duration
        params["memberNo"] = memberNo
        params["video"] = video

        request(
            { requestVideoForWayOfMakeFriend(params) },
            uploadVideoForMakeFriendResult
        )
    }

    /**
     * 上传音频：见面方式
     */
    fun requireAudioForWayOfMakeFriend(format: String, duration: Int, audio: String) {
        // Same shape as the video upload, without memberNo.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["format"] = format
        params["duration"] = duration
        params["audio"] = audio

        request(
            { requireAudioForWayOfMakeFriend(params) },
            uploadAudioForMakeFriendResult
        )
    }

    /**
     * 关闭视频、音频
     */
    fun requireUpdateWayOfMakeFriend(appointment: Int, voice: Int, video: Int) {
        // All three flags are always sent together, so a caller changing one must pass the current
        // values of the other two.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["appointment"] = appointment
        params["voice"] = voice
        params["video"] = video

        request(
            { requestUpdateWayOfMakeFriend(params) },
            upDateWayOfMakeFriendResult
        )
    }

    /**
     * 检查用户状态信息：IP、是否静止
     */
    fun requireCheckMemberState(memberNo: String) {
        val params = mutableMapOf<String, Any>()
        // The member number is sent under the key targetNo.
        params["targetNo"] = memberNo
        request(
            { requireCheckMemberState(params) },
            userStateResult
        )
    }

    /**
     * Uses the aliased import to reach the top-level function, since an unaliased call with a
     * String argument would match this member and recurse.
     */
    fun requireCheckMyselfSocialAccount(targetNo: String) {
        request(
            { checkMyselfSocialAccountRequest(targetNo) },
            socialAccountResult
        )
    }

    /**
     * No member has the name checkOtherSideSocialAccountRequest, so the call goes straight to the
     * top-level function; its result shares socialAccountResult with the check above.
     */
    fun requireCheckOtherSideSocialAccount(targetNo: String) {
        request(
            { checkOtherSideSocialAccountRequest(targetNo) },
            socialAccountResult
        )
    }

    /**
     * 设置默认社交账号
     */
    fun requireModifyMyselfDefaultSocialAccount(defaultDisplaySocialAccounts: String) {
        // The value is passed through as one string; any list format inside it is left to the
        // caller.
        val params = mutableMapOf<String, Any>()
        params["defaultDisplaySocialAccounts"] = defaultDisplaySocialAccounts
        request(
            { requireModifyMyselfDefaultSocialAccount(params) },
            modifySocialAccountResult
        )
    }

    /**
     * 修改密码
     */
    fun requireAmendPsd(originalPassword: String, newPassword: String) {
        val params = mutableMapOf<String, Any>()
        // The current password goes under the key password and the new one under newPassword.
        params["password"] = originalPassword
        params["newPassword"] = newPassword
        request(
            { requireAmendPsd(params) },
            amendPsdResult
        )
    }

    /**
     * 特权列表
     */
    fun requirePrivilegeList() {
        // Fully qualified to skip the no-argument member of the same name.
        request(
            { com.telnevik.xunta.viewmodel.net.requirePrivilegeList() },
            privilegeResult
        )
    }

    /**
     * 隐私设置列表
     */
    fun requirePrivacySettingList() {
        val params = mutableMapOf<String, Any>()
        // Uses the same type value as requireUpdatePrivacySetting, so the list read here includes
        // the setting that method writes.
        params["type"] = "personal_new_inform"
        request(
            { requirePrivacySettingList(params) },
            privacySettingResult
        )
    }

    /**
     * 修改隐私设置
     */
    fun requireUpdatePrivacySetting(vaule: String) {
        val params = mutableMapOf<String, Any>()
        params["type"] = "personal_new_inform"
        // Only the is_look_social_chat code can be changed through this method; the value string
        // is passed through unchecked.
        params["code"] = "is_look_social_chat"
        params["value"] = vaule

        request(
            { requireUpdatePrivacySetting(params) },
            updatePrivacySettingResult
        )
    }

    /**
     * 会员认证状态
     */
    fun requireMemberVerificationStatus() {
        // Fully qualified, like the other no-argument calls that share a member's name.
        request(
            { com.telnevik.xunta.viewmodel.net.requireMemberVerificationStatus() },
            memberVerificationResult
        )
    }

    /**
     * 心跳
     */
    fun requestHeartBeats() {
        // requestNoCheck hands the raw response to the success block without the helper's
        // result-code check; both blocks are empty, so a heartbeat never updates a LiveData or
        // reports an error.
        requestNoCheck(
            { heartBeatsRequest() },
            { }, { }
        )
    }

    /**
     * 用户隐私设置
     */
    fun requirePrivacyDetail() {
        request(
            { com.telnevik.xunta.viewmodel.net.requirePrivacyDetail() },
            memberPrivacyDetailResult
        )
    }

    /**
     * 查看社交账号隐私设置
     */
    fun requireUpdateSocialAccountSetting(value: String) {
        // Only value is sent; which setting it targets is decided by the top-level request
        // function.
        val params = mutableMapOf<String, Any>()
        params["value"] = value
        request(
            { requestUpdateSocialAccountSetting(params) },
            updateSocialAccountSettingResult
        )
    }

    /**
     * 个人信息
     */
    fun userDetailRequire(targetNo: String? = null, latitude: Long? = null, longitude: Long? = null) {
        val params = mutableMapOf<String, Any>()
        // With a null targetNo the request goes out with an empty map.
        targetNo?.let {
            params["targetNo"] = targetNo
        }
        request(
            { requestUserDetail(params) },
            userDetailResult
        )
    }

    /**
     * 保存访客
     */
    fun requireSaveVisitor(memberId: Int?) {
        val params = mutableMapOf<String, Any>()
        // A null memberId leaves the map empty rather than sending a null value.
        if (memberId != null) params["memberId"] = memberId
        request(
            { requireSaveVisitor(params) },
            saveVisitorResult
        )
    }

    /**
     * 根据定位获取定位区域信息
     */
    fun requireLocationCity(lng: Double, lat: Double) {
        val params = mutableMapOf<String, Any>()
        // Longitude goes under lon and latitude under lat; the arguments arrive as lng first, then
        // lat.
        params["lon"] = lng
        params["lat"] = lat
        request(
            { locationCityRequest(params) },
            locationCityResult
        )
    }

    /**
     * 发送账号
     */
    fun requireSendAccount(cityId: Long) {
        val params = mutableMapOf<String, Any>()
        params["cityId"] = cityId
        // The outcome is written to a new LiveData that nothing else references, so callers get no
        // result from this call.
        request(
            { requireSendAccount(params) },
            MutableLiveData()
        )
    }

    /**
     * 保存语音信息
     */
    fun requireSaveAudio(memberId: String, attachId: Long) {
        val params = mutableMapOf<String, Any?>()
        // An empty memberId is omitted, while attachId is always sent.
        if (!TextUtils.isEmpty(memberId)) params["memberId"] = memberId
        params["attachId"] = attachId
        request(
            { requireSaveAudio(params) },
            saveAudioResult
        )
    }

    /**
     * 查看会员豆豆数
     */
    fun requireBeansAmount() {
        val params = mutableMapOf<String, Any>()
        params["type"] = 2  //  1 音频、2 视频
        request(
            { requireBeansAmount(params) },
            memberBeansAmount
        )
    }

    /**
     * 检查是否被拉黑：双向
     */
    fun requireCheckUserBlack(targetMemberNo: String) {
        val params = mutableMapOf<String, Any>()
        params["type"] = 2  //  1 音频、2 视频
        // The target member number travels alongside the fixed type value.
        params["targetMemberNo"] = targetMemberNo
        request(
            { checkUserBlackRequest(params) },
            checkUserBlackResult
        )
    }

    /**
     * 会员音频通话设置
     */
    fun requireMemberAudioCallSetting() {
        val params = mutableMapOf<String, Any>()
        // Audio and video settings use the same request shape with different module values and
        // land in separate fields.
        params["module"] = "call"
        request(
            { requireMemberAudioCallSetting(params) },
            memberAudioCallSettingResult
        )
    }

    /**
     * 会员视频通话设置
     */
    fun requireMemberVideoCallSetting() {
        val params = mutableMapOf<String, Any>()
        params["module"] = "video_call"
        request(
            { requireMemberVideoCallSetting(params) },
            memberVideoCallSettingResult
        )
    }

    /**
     * 更新会员音频通话设置
     */
    fun requireUpdateMemberAudioCallString(voiceCallFlag: Int? = -1, voiceCallCost: Int? = -1, videoCallFlag: Int? = -1, videoCallCost: Int? = -1) {
        /*
        1、语音来电开启与关闭、语音来电金额 两个参数
        2、视频通话开启与关闭、视频通话金额 不需要上传
        */
        val params = mutableMapOf<String, Any>()
        // Each argument defaults to -1, and -1 or null omits the key; kept values are sent as
        // strings, so voiceCallFlag 1 and voiceCallCost 50 give voiceCallCost '50' and
        // voiceCallFlag '1'.
        if (voiceCallCost != -1 && voiceCallCost != null) {
            params["voiceCallCost"] = voiceCallCost.toString()
        }
        if (voiceCallFlag != -1 && voiceCallFlag != null) {
            params["voiceCallFlag"] = voiceCallFlag.toString()
        }
        if (videoCallFlag != -1 && videoCallFlag != null) {
            params["videoCallFlag"] = videoCallFlag.toString()
        }
        if (videoCallCost != -1 && videoCallCost != null) {
            params["videoCallCost"] = videoCallCost.toString()
        }

        // true shows the loading dialog while the update runs.
        request(
            { requireUpdateMemberAudioCallString(params) },
            updateMemberAudioCallSettingResult, true
        )
    }

    /**
     * 更新会员视频通话设置
     */
    fun requireUpdateMemberVideoCallString(videoCallFlag: Int? = -1, videoCallCost: Int? = -1) {
        /*
        1、语音来电开启与关闭、语音来电金额、视频通话开启与关闭 不需要上传
        2、视频通话金额
        */
        val params = mutableMapOf<String, Any>()
        // Same -1 or null rule as the audio update, but only the two video keys can be set; with
        // both left at default the request is sent with an empty map.
        if (videoCallCost != -1 && videoCallCost != null) {
            params["videoCallCost"] = videoCallCost.toString()
        }
        if (videoCallFlag != -1 && videoCallFlag != null) {
            params["videoCallFlag"] = videoCallFlag.toString()
        }

        request(
            { requireUpdateMemberVideoCallString(params) },
            updateMemberVideoCallSettingResult, true
        )
    }

    /**
     * 任务列表
     */
    fun requireTaskList() {
        request(
            { com.telnevik.xunta.viewmodel.net.requireTaskList() },
            taskListResult
        )
    }

    /**
     * 签到
     */
    fun requireTaskSignIn(code: String) {
        val params = mutableMapOf<String, Any>()
        // The sign-in task code is sent under the key code.
        params["code"] = code
        request(
            { requireTaskSignIn(params) },
            taskSignInResult
        )
    }

    /**
     * 赚钱计划
     */
    fun requireTaskWindow() {
        // Fully qualified to reach the top-level function rather than this no-argument member.
        request(
            { com.telnevik.xunta.viewmodel.net.requireTaskWindow() },
            taskWindowResult
        )
    }

    /**
     * 个性化标签
     */
    fun requirePersonalLabelList(gender: Int) {
        val params = mutableMapOf<String, Any>()
        // The label list is fetched for the given gender value.
        params["gender"] = gender
        request(
            { requirePersonalLabelList(params) },
            personalLabelListResult
        )
    }

    /**
     * 获取随机昵称
     */
    fun requireRandomNick(gender: Int) {
        // gender is passed as a direct argument to the top-level function, not inside a map.
        request(
            { com.telnevik.xunta.viewmodel.net.requireRandomNick(gender) },
            randomNickResult
        )
    }

    /**
     * 领取任务
     */
    fun requirePushPopWindow() {
        // Fully qualified so the call does not resolve back to this member.
        request(
            { com.telnevik.xunta.viewmodel.net.requirePushPopWindow() },
            pushPopWindowResult
        )
    }

    /**
     * 领取任务
     */
    fun requireSavePushPopWindow(settingId: Int) {
        val params: MutableMap<String, Any> = mutableMapOf()
        // settingId selects which pop-up entry the server saves.
        params["settingId"] = settingId
        request(
            { requireSavePushPopWindow(params) },
            savePushPopWindowResult
        )
    }

    /**
     * IP定位
     */
    fun requireGetCityByIp(ip: String, language: String) {
        val params: MutableMap<String, Any> = mutableMapOf()
        // The caller supplies both the IP and the language; nothing is filled in from the device
        // here.
        params["ip"] = ip
        params["language"] = language
        request(
            { cityByIpRequest(params) },
            getCityByIpResult
        )
    }

    /**
     * 群聊邀请
     */
    fun requireGetChatInvite() {
        // No parameters; the result goes into getChatInviteResult.
        request(
            { chatInviteRequest() },
            getChatInviteResult
        )
    }

    /**
     * 赚钱任务
     */
    fun requireDailyTaskWindow() {
        // Posts into dailyTaskListResult, separate from the taskWindowResult filled by
        // requireTaskWindow.
        request(
            { dailyTaskWindowRequest() },
            dailyTaskListResult
        )
    }
}
