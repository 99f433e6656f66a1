/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: each suspend method stands
 * for one request, and Retrofit generates the implementation that turns the annotations into
 * OkHttp calls. Inputs reach a request through header maps, query maps, path segments, form field
 * maps or a RequestBody the caller has already built, so the caller owns encoding and content
 * type. Replies are deserialized into ApiResponse wrapping a typed payload, except the
 * origin-language and language calls, which return their models directly. Most paths are relative
 * to the base URL of the Retrofit instance, while a few carry absolute URLs and go to other hosts.
 * The interface holds no state and imposes no call order.
 */
package com.telnevik.xunta.network.request

import com.telnevik.language.languageModel.Language
import com.telnevik.xunta.model.DynamicUnreadStatusResp
import com.telnevik.xunta.model.UpdateFileResp
import com.telnevik.xunta.model.album.Avatar
import com.telnevik.xunta.model.album.MindAlbum
import com.telnevik.xunta.model.anchor.AnchorCallData
import com.telnevik.xunta.model.anchor.AnchorInfo
import com.telnevik.xunta.model.anchor.AnchorInvitationStatus
import com.telnevik.xunta.model.anchor.AnchorListResult
import com.telnevik.xunta.model.banner.BannerPageResult
import com.telnevik.xunta.model.base.ApiResponse
import com.telnevik.xunta.model.call.CallTokenData
import com.telnevik.xunta.model.call.ConsumeStateData
import com.telnevik.xunta.model.call.InviteCallData
import com.telnevik.xunta.model.call.MediaCallData
import com.telnevik.xunta.model.club.ClubDetailResult
import com.telnevik.xunta.model.club.ClubEquityResult
import com.telnevik.xunta.model.club.ClubEvaluateInfoResult
import com.telnevik.xunta.model.club.ClubHomeResult
import com.telnevik.xunta.model.club.ClubTagInfoResult
import com.telnevik.xunta.model.common.BizTokenResult
import com.telnevik.xunta.model.common.CommonListResult
import com.telnevik.xunta.model.common.FaceVerificationResult
import com.telnevik.xunta.model.consum.ConsumeBehaviorResult
import com.telnevik.xunta.model.consum.PayOrderResult
import com.telnevik.xunta.model.consum.PayPackageResult
import com.telnevik.xunta.model.consum.WalletMsgResult
import com.telnevik.xunta.model.consum.WithdrawWayResult
import com.telnevik.xunta.model.conversation.ChatUnlockConsumeResult
import com.telnevik.xunta.model.conversation.ConversationVirtualGiftListResult
import com.telnevik.xunta.model.conversation.CustomerOnlineStatus
import com.telnevik.xunta.model.conversation.ViewPaidMessageTipsWindow
import com.telnevik.xunta.model.conversation.VirtualGift
import com.telnevik.xunta.model.dynamic.CheckPublishDynamicPermission
import com.telnevik.xunta.model.dynamic.DynamicItemResult
import com.telnevik.xunta.model.dynamic.DynamicSingleResult
import com.telnevik.xunta.model.dynamic.GuessItemResult
import com.telnevik.xunta.model.home.HomeListResult
import com.telnevik.xunta.model.home.HomeVideoList
import com.telnevik.xunta.model.home.LocationCityEntity
import com.telnevik.xunta.model.home.pushpopwindow.PushPopWindowResult
import com.telnevik.xunta.model.invite.ActivityRulesData
import com.telnevik.xunta.model.invite.InviteCodeData
import com.telnevik.xunta.model.invite.InviteInfoData
import com.telnevik.xunta.model.invite.InvitedMemberResult
import com.telnevik.xunta.model.label.PersonalLabelItem
import com.telnevik.xunta.model.login.BindingPhoneNumber
import com.telnevik.xunta.model.login.LoginResult
import com.telnevik.xunta.model.login.RandomNick
import com.telnevik.xunta.model.login.region.CityList
import com.telnevik.xunta.model.login.region.CountryList
import com.telnevik.xunta.model.login.region.RegionList
import com.telnevik.xunta.model.member.BeansAmount
import com.telnevik.xunta.model.member.ChatInviteInfo
import com.telnevik.xunta.model.member.CheckBlackResult
import com.telnevik.xunta.model.member.CityResult
import com.telnevik.xunta.model.member.CollectOrBlackListResult
import com.telnevik.xunta.model.member.Count
import com.telnevik.xunta.model.member.MemberInfo
import com.telnevik.xunta.model.member.MemberSocialAccount
import com.telnevik.xunta.model.member.MemberStateBean
import com.telnevik.xunta.model.member.MemberVerificationStatus
import com.telnevik.xunta.model.member.SocialContactResult
import com.telnevik.xunta.model.member.UserDetailResult
import com.telnevik.xunta.model.member.UserProfile
import com.telnevik.xunta.model.member.UserState
import com.telnevik.xunta.model.member.task.DailyTaskListResult
import com.telnevik.xunta.model.member.task.TaskListResult
import com.telnevik.xunta.model.member.wallet.WalletConsumeResult
import com.telnevik.xunta.model.message.SystemMessageItemListResult
import com.telnevik.xunta.model.message.SystemMessageListResult
import com.telnevik.xunta.model.origin.OriginLanguageResult
import com.telnevik.xunta.model.setting.AmendPsdResult
import com.telnevik.xunta.model.setting.MemberSettingsResult
import com.telnevik.xunta.model.setting.PrivacySettingResult
import com.telnevik.xunta.model.setting.PrivilegeResult
import com.telnevik.xunta.model.setting.UserPrivacyDetailResult
import com.telnevik.xunta.model.setting.WayOfMakeFriends
import com.telnevik.xunta.model.version.Version
import com.telnevik.xunta.model.version.arraigned.ArraignedResult
import com.telnevik.xunta.model.task.TaskReceiveDto

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation at runtime, so each method only describes its request. As
 * suspend functions, the calls must run inside a coroutine, and Retrofit performs the network work
 * off the calling thread. A non-2xx status is thrown as an HttpException, and a transport failure
 * is thrown as an IOException, rather than being returned. Callers therefore need try/catch or a
 * wrapper around each call. Methods typed ApiResponse<Any> leave the payload untyped, so the
 * caller has to cast or ignore it.
 */
interface ApiService {
    /**
     * An interface has no instance state, so the companion is the place where a constant can be
     * read as ApiService.SERVER_URL without an instance.
     */
    companion object {
        /**
         * As a const val, the string is inlined into each caller at compile time. Under Retrofit's
         * URL resolution, a relative path that begins with a slash keeps only the scheme and host
         * of the base URL and drops any path the base has. A path without a leading slash is
         * appended to the base URL's path instead.
         */
        const val SERVER_URL = "https://api-test.service.example"
    }

    //没有登录之前的查看版本
    @GET("/api/version")
    suspend fun version(
        @HeaderMap headerMap: MutableMap<String, Any>,
    ): ApiResponse<Version>

    /**
     * The header map is the only input: no query or body is sent. Retrofit converts each value to
     * a string header and throws when building the request if a key or value is null.
     */
    @GET("/api/arraignment/func")
    suspend fun requireArraigned(
        @HeaderMap headerMap: MutableMap<String, Any>,
    ): ApiResponse<ArraignedResult>

    //获取源语言
    @GET("/api/i18n/{status}")
    suspend fun requireOriginLanguage(@Path("status") status: String): OriginLanguageResult

    /**
     * The absolute URL in the annotation overrides the Retrofit base URL, so this GET goes to a
     * separate host. The reply is parsed straight into Language with no ApiResponse envelope, so
     * there is no code or message field to check; a bad status surfaces only as an exception.
     */
    @GET("https://www.service.example/app/i18n/overseas-language-cn.json")
    suspend fun requireLanguageCN(): Language

    /**
     * Built like requireLanguageCN: it takes no parameters, uses an absolute URL and returns a
     * bare Language.
     */
    @GET("https://www.service.example/app/i18n/overseas-language-cn.json")
    suspend fun requireLanguageEN(): Language

    /**
     * Also an absolute-URL GET with no parameters, returning Language without the ApiResponse
     * wrapper.
     */
    @GET("https://www.service.example/app/i18n/overseas-language-cn.json")
    suspend fun requireLanguageVI(): Language

    /**
     * Same shape as the three methods above, so any change to how Language is parsed affects all
     * four.
     */
    @GET("https://www.service.example/app/i18n/overseas-language-cn.json")
    suspend fun requireLanguageHK(): Language

    //注册设置密码
    @POST("/api/member/setting/password/set")
    suspend fun requireRegisterSetPassword(
        @HeaderMap headerMap: MutableMap<String, Any>,
        @Body body: RequestBody,
    ): ApiResponse<Any>

    /**
     * 未登录时忘记密码
     */
    @POST("/api/register/resetPassword")
    suspend fun unLoginResetPassword(
        @HeaderMap headerMap: MutableMap<String, Any>,
        @Body body: RequestBody,
    ): ApiResponse<Any>

    /**
     * 登录接口
     */
    @POST("/api/v2/login")
    suspend fun login(
        @HeaderMap headerMap: MutableMap<String, Any>,
        @Body body: RequestBody,
    ): ApiResponse<LoginResult>

    //获取渠道信息
    @GET("/api/channel/get")
    suspend fun getChannel(@HeaderMap headerMap: MutableMap<String, Any>): ApiResponse<Map<String, String>>

    //短信验证码发送
    @POST("/api/sms/captcha/send")
    suspend fun captchaSend(@Body body: RequestBody): ApiResponse<Any>

    //短信验证码校验
    @POST("/api/sms/captcha/validate")
    suspend fun captchaValidate(@Body body: RequestBody): ApiResponse<Any>


    /**
     * The call sends no headers, query or body of its own.
     */
    @POST("/api/heartbeat")
    suspend fun heartBeat(): ApiResponse<Any>

    //会员完成注册
    @POST("/api/register/completeInfo/v2")
    suspend fun requireCompleteInfo(
        @Body body: RequestBody
    ): ApiResponse<MemberInfo>

    //会员完成注册
    @POST("/api/register/completeInfo")
    suspend fun registerCompleteInfo(
        @HeaderMap headerMap: MutableMap<String, Any>,
        @Body body: RequestBody
    ): ApiResponse<MemberInfo>

    //获取随机昵称
    @GET("/api/member/generateNickname")
    suspend fun requireRandomNick(@Query("gender") gender: Int): ApiResponse<RandomNick>

    /**
     * Every entry of the map becomes a query parameter, with the value converted by toString. A
     * null value makes Retrofit throw while building the request, so entries the server does not
     * need must be left out rather than set to null.
     */
    @GET("/api/region/country/list/v2")
    suspend fun requireCountryList(@QueryMap params: MutableMap<String, Any>): ApiResponse<CountryList>

    /**
     * Uses the same query-map rules as the country list. The response type differs, CityList here
     * against CountryList there, so the two replies cannot be swapped in parsing.
     */
    @GET("/api/region/findCityList")
    suspend fun requireCityListByCountry(@QueryMap params: MutableMap<String, Any>): ApiResponse<CityList>

    /**
     * A search call that is parsed into RegionList rather than CityList, even though it sits
     * beside the city-by-country call. Code that handles both results must treat them as distinct
     * types.
     */
    @GET("/api/region/searchCityList")
    suspend fun requireCityBySearch(@QueryMap params: MutableMap<String, Any>): ApiResponse<RegionList>

    /**
     * Only the query map is sent. The caller's address is not passed by this method, so the server
     * side derives whatever it matches from the request itself.
     */
    @GET("/api/region/ip-match")
    suspend fun requireGetCityByIp(@QueryMap params: MutableMap<String, Any>): ApiResponse<CityResult>

    //更新定位城市
    @POST("/api/member/position/updateOverseas")
    suspend fun requireLocationCity(@HeaderMap headerMap: MutableMap<String, Any>): ApiResponse<LocationCityEntity>

    //身份认证-活体检测
    @POST("/api/member/certify/verify/native")
    suspend fun requireMemberVerification(@Body body: RequestBody): ApiResponse<Any>

    //身份认证-更新人脸
    @POST("/api/member/certify/verify/native/face/update")
    suspend fun requireMemberFaceUpdate(@Body body: RequestBody): ApiResponse<Any>

    //更新基本信息
    @POST("/api/member/updateBaseInfo")
    suspend fun requireMemberBaseInfo(@Body body: RequestBody): ApiResponse<Any>

    //每日任务弹窗
    @GET("/api/activity/task/findTask")
    suspend fun requireDailyTaskWindow(): ApiResponse<DailyTaskListResult>

    //签到
    @POST("/api/taskCenter/receiveReward")
    suspend fun requireTaskSignIn(@Body body: RequestBody): ApiResponse<TaskReceiveDto>

    /**
     * The absolute URL sends this GET to a logging host instead of the base host. Its data travels
     * only as query parameters, so each value is converted to a string and URL-encoded by
     * Retrofit, and null values are rejected.
     */
    @GET("https://log-report.service.example/gp")
    suspend fun requireTestGooglePaylog(@QueryMap params: MutableMap<String, Any>): ApiResponse<Any>

    //上传认证日志
    @POST("https://log-report.service.example/verify")
    suspend fun requireUploadVerificationLog(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Returns the caller's own profile as UserProfile, while requireUserDetail returns
     * UserDetailResult. Switching a screen from one to the other means changing the model it reads
     * as well as the call.
     */
    @GET("/api/member/myProfile")
    suspend fun getMyProfile(
        @QueryMap params: MutableMap<String, Any>
    ): ApiResponse<UserProfile>

    //生成支付订单
    @POST("/api/pay/generateOrders")
    suspend fun requireGooglePayOrder(@Body body: RequestBody): ApiResponse<PayOrderResult>


    /**
     * Takes no inputs, so the server has to work out which member is asking from whatever the
     * shared client attaches to every request.
     */
    @GET("/api/member/chat/invite/get")
    suspend fun getChatInvite(): ApiResponse<ChatInviteInfo>

    //充值套餐列表
    @GET("/api/pay/choosePayPackage")
    suspend fun requirePayPackageList(@QueryMap params: MutableMap<String, Any>): ApiResponse<PayPackageResult>

    /**
     * With FormUrlEncoded, the FieldMap entries are sent as an application/x-www-form-urlencoded
     * body. Values are converted to strings, and a null key or value throws before the request
     * leaves. The absolute URL routes the request away from the base host.
     */
    @FormUrlEncoded
    @POST("https://pay-test.service.example/googlePay/success")
    suspend fun requireTestGooglePayResponse(@FieldMap map: MutableMap<String, Any>): ApiResponse<Any>

    /**
     * Has the same form encoding and the same null rules as the method above, but an absolute URL
     * to a different host. Callers choose between the two methods, not by setting a flag.
     */
    @FormUrlEncoded
    @POST("https://pay-hk1.service.example/googlePay/success")
    suspend fun requireGooglePayResponse(@FieldMap map: MutableMap<String, Any>): ApiResponse<Any>

    /**
     * The returned WalletConsumeResult arrives as one object, so any paging must be expressed
     * through the query map entries the caller supplies.
     */
    @GET("/api/wallet/walletBillList")
    suspend fun requireWalletConsumeList(@QueryMap params: MutableMap<String, Any>): ApiResponse<WalletConsumeResult>

    //提现账户是否存在
    @GET("/api/wallet/web/v2/getAccount")
    suspend fun requireWithdrawMsg(@QueryMap params: MutableMap<String, Any>): ApiResponse<WithdrawWayResult>

    //提现余额信息
    @GET("/api/wallet/withdrawCount")
    suspend fun requireWalletMsg(@QueryMap params: MutableMap<String, Any>): ApiResponse<WalletMsgResult>

    //提现金额
    @GET("/api/wallet/withdrawCount")
    suspend fun requireBeansAmount(@QueryMap map: MutableMap<String, Any>): ApiResponse<BeansAmount>

    //提现
    @POST("/api/wallet/web/v3/withdrawApply")
    suspend fun requireToWithdraw(@Body body: RequestBody): ApiResponse<WithdrawWayResult>

    //获取提现方式
    @GET("/api/wallet/web/v3/getWithdrawalWay")
    suspend fun requireWithdrawWay(): ApiResponse<List<WithdrawWayResult>>

    //查看  签到列表
    @GET("/api/taskCenter/ispop")
    suspend fun requireTaskWindow(): ApiResponse<TaskListResult>

    //查看  任务列表
    @GET("/api/taskCenter/findTask")
    suspend fun requireTaskList(): ApiResponse<TaskListResult>

    /**
     * The payload is a bare List inside ApiResponse rather than a wrapper object, so an empty
     * result arrives as an empty list, or as null if the server omits the field.
     */
    @GET("/api/member/label/get")
    suspend fun requirePersonalLabelList(@QueryMap map: MutableMap<String, Any>): ApiResponse<List<PersonalLabelItem>>

    /**
     * Although the name implies an update, this is a GET that carries its inputs only in headers,
     * with no query or body. Values must therefore fit in header form once converted to strings.
     */
    @GET("/api/member/updateMakeFriendsWay")
    suspend fun requireUpdateWayOfMakeFriends(@HeaderMap headerMap: MutableMap<String, Any>): ApiResponse<Any>

    /**
     * A parameterless read that is typed as WayOfMakeFriends. It pairs with the header-only update
     * above but shares no parameters with it.
     */
    @GET("/api/make/friends/way")
    suspend fun requireWayOfMakeFriend(): ApiResponse<WayOfMakeFriends>

    //视频上传服务器
    @POST("/api/make/video/upload/base64")
    suspend fun requireUploadVideoOfMakeFriend(@Body body: RequestBody): ApiResponse<Any>

    //音频上传服务器
    @POST("/api/member/audio/upload/base64")
    suspend fun requireUploadAudio(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Query-map lookup of a member's detail. The map's value type is non-null Any, so Kotlin
     * already prevents null values here, unlike the Any? maps used by the home-list calls.
     */
    @GET("/api/member/personal/detail")
    suspend fun requireUserDetail(
        @QueryMap params: MutableMap<String, Any>
    ): ApiResponse<UserDetailResult>

    /**
     * Takes nothing and returns InviteCodeData. Any per-user selection relies on what the shared
     * client attaches to the request.
     */
    @GET("/api/inviteQRcode")
    suspend fun requireInviteCode(): ApiResponse<InviteCodeData>

    //个人邀请信息
    @GET("/api/personal/invite")
    suspend fun requirePersonalInviteInfo(): ApiResponse<InviteInfoData>

    //邀请的成员列表
    @GET("/api/personal/findInvitationDetailList")
    suspend fun requireInvitedMemberList(@QueryMap params: MutableMap<String, Any?>): ApiResponse<InvitedMemberResult>

    //活动规则
    @GET("/api/personal/getActivityRules")
    suspend fun requireActivityRules(): ApiResponse<ActivityRulesData>


    //首页外国女 VIP 列表
    @GET("/api/home/overseas/fs/vipList")
    suspend fun requireHomeDateFemaleVipList(@QueryMap params: MutableMap<String, Any?>): ApiResponse<HomeListResult>

    //首页搜索
    @GET("/api/home/overseas/keyword")
    suspend fun requireSearchKeyWordList(@QueryMap params: MutableMap<String, Any?>): ApiResponse<HomeListResult>

    /**
     * Declared with MutableMap<String, Any?>, so the compiler allows null values. Retrofit still
     * throws on a null query value when it builds the request, so callers have to drop those keys
     * before passing the map, for example by filtering the map or using putIfAbsent only with real
     * values.
     */
    @GET("/api/home/overseas/popularList") //热门
    suspend fun requireSearchHotList(@QueryMap params: MutableMap<String, Any?>): ApiResponse<HomeListResult>

    //首页外国男推荐 列表
    @GET("/api/home/overseas/male/datingList")
    suspend fun requireHomeDateList(@QueryMap params: MutableMap<String, Any?>): ApiResponse<HomeListResult>

    //首页外国女同城 列表
    @GET("/api/home/overseas/fs/sameCityList")
    suspend fun requireHomeDateFemaleSameCityList(@QueryMap params: MutableMap<String, Any?>): ApiResponse<HomeListResult>


    //首页外国女 附近列表
    @GET("/api/home/overseas/fs/nearbyList")
    suspend fun requireHomeDateFemaleNearbyList(@QueryMap params: MutableMap<String, Any?>): ApiResponse<HomeListResult>

    //首页 外国女 推荐列表
    @GET("/api/home/overseas/fs/recommendList")
    suspend fun requireHomeDateFemaleRecommendList(@QueryMap params: MutableMap<String, Any?>): ApiResponse<HomeListResult>

    //首页外国男 同城列表
    @GET("/api/home/overseas/ms/sameCityList")
    suspend fun requireHomeDateMaleSameCityList(@QueryMap params: MutableMap<String, Any?>): ApiResponse<HomeListResult>

    //首页 外国男 推荐列表
    @GET("/api/home/overseas/ms/recommendList")
    suspend fun requireHomeDateMaleRecommendList(@QueryMap params: MutableMap<String, Any?>): ApiResponse<HomeListResult>

    //首页 附近列表
    @GET("/api/home/overseas/ms/nearbyList")
    suspend fun requireHomeNearbyList(@QueryMap params: MutableMap<String, Any?>): ApiResponse<HomeListResult>

    //首页 视频列表
    @GET("/api/home/overseas/ms/videoList")
    suspend fun requireHomeVideoList(@QueryMap params: MutableMap<String, Any?>): ApiResponse<HomeVideoList>

    //首页 语音列表
    @GET("/api/home/overseas/ms/voiceList")
    suspend fun requireHomeVoiceList(@QueryMap params: MutableMap<String, Any?>): ApiResponse<HomeListResult>

    //我的动态
    @GET("/api/v2/radio/findMemberRadio")
    suspend fun requireMyDynamic(@QueryMap params: MutableMap<String, Any>): ApiResponse<DynamicItemResult>

    //会员动态
    @GET("/api/v2/radio/findMemberRadio")
    suspend fun requireMemberDynamicList(@QueryMap params: MutableMap<String, Any>): ApiResponse<DynamicItemResult>

    //广播评论
    @POST("/api/v2/radio/commentRadio")
    suspend fun requireDynamicComment(@Body body: RequestBody): ApiResponse<Any>

    //广播点赞
    @POST("/api/v2/radio/likeRadio")
    suspend fun requireDynamicLike(@Body body: RequestBody): ApiResponse<Any>

    //删除广播
    @POST("/api/v2/radio/deleteRadio")
    suspend fun requireDeleteRadio(@Body body: RequestBody): ApiResponse<Any>

    //获取广播详情
    @GET("/api/v2/radio/getRadioDetail")
    suspend fun requireDynamicDetail(@QueryMap params: MutableMap<String, Any>): ApiResponse<DynamicSingleResult>

    /**
     * A parameterless read of the caller's album. The per-item burn and paid settings below act on
     * entries that come from this MindAlbum.
     */
    @GET("/api/member/album/list")
    suspend fun requireMindAlbum(): ApiResponse<MindAlbum>

    //设置照片阅后即焚
    @POST("/api/member/album/burn")
    suspend fun requireMindPictureBurnSet(@Body body: RequestBody): ApiResponse<Any>

    //设置视频阅后即焚或付费
    @POST("/api/member/album/burnChargeAlbum")
    suspend fun requireMindVideoBurnOrPaidSet(@Body body: RequestBody): ApiResponse<Any>

    //删除心灵相册图片或视频
    @GET("/api/member/album/delete/{albumId}")
    suspend fun requireMindAlbumMediaDelete(@Path("albumId") albumId: String): ApiResponse<Any>


    /**
     * The upload is a caller-built RequestBody, so the caller chooses both the media type and the
     * encoding of the payload. Retrofit sends the body as is without converting it.
     */
    @POST("/api/member/album/upload/base64")
    suspend fun requireMemberAlbumUpload(@Body body: RequestBody): ApiResponse<Any>

    //会员相册媒体阅后即焚
    @POST("/api/member/attach/burn")
    suspend fun requireMemberAlbumMediaBurn(@Body body: RequestBody): ApiResponse<Any>

    //付费解锁会员相册媒体
    @POST("/api/member/attach/charge")
    suspend fun requireUnlockMemberAlbumMediaPaid(@Body body: RequestBody): ApiResponse<Any>

    //更新头像
    @POST("/api/member/icon/upload/base64")
    suspend fun updateAvatarBase64(@Body body: RequestBody): ApiResponse<Avatar>

    //查看 广播列表
    @GET("/api/v2/radio/findHomeRadio")
    suspend fun requireFindDynamicList(@QueryMap map: MutableMap<String, Any>): ApiResponse<DynamicItemResult>

    //动态未读状态
    @GET("/api/v2/radio/unreadStatus")
    suspend fun requireUnlockDynamicNum(): ApiResponse<DynamicUnreadStatusResp>

    //查看私信未查看
    @GET("/api/member/getUnlockViewChatMsg")
    suspend fun requireViewCheckUnlockNeedWindowTip(): ApiResponse<ViewPaidMessageTipsWindow>

    //查看查看私信已阅不再提示
    @GET("/api/member/updateUnlockViewChatMsg")
    suspend fun requireUpdateCheckUnlockNeedWindowTip(@QueryMap map: MutableMap<String, Any>): ApiResponse<ViewPaidMessageTipsWindow>

    //猜你喜欢列表
    @GET("/api/v2/radio/guessLike")
    suspend fun requireGuessList(@QueryMap map: MutableMap<String, Any>): ApiResponse<GuessItemResult>

    //上传广播附件
    @POST("/api/v2/radio/uploadRadioAttach")
    suspend fun requireUpdateFileRadio(@Body body: RequestBody): ApiResponse<UpdateFileResp>

    //发布新广播
    @POST("/api/v2/radio/createRadio")
    suspend fun requirePublishNewDynamic(@Body body: RequestBody): ApiResponse<Any>

    /***
     * 退出账户操作
     */
    @GET("/api/logout")
    suspend fun logout(@QueryMap params: MutableMap<String, Any>): ApiResponse<Any>

    //收藏 黑名单
    @POST("/api/favorite/updateRedBlack")
    suspend fun requireCollect(@Body body: RequestBody): ApiResponse<CollectOrBlackListResult>

    //黑名单 收藏 列表
    @GET("/api/favorite/list")
    suspend fun requireBlackOrWhiteList(@QueryMap params: MutableMap<String, Any>): ApiResponse<CommonListResult>

    //足迹 列表
    @GET("/api/member/visitor/list")
    suspend fun requireVisitorList(@QueryMap params: MutableMap<String, Any>): ApiResponse<CommonListResult>

    //广告
    @GET("/api/banner/get")
    suspend fun requireDynamicBannerGet(): ApiResponse<BannerPageResult>

    //检查发布动态权限
    @GET("/api/consume/check/postNews")
    suspend fun requireCheckPublishDynamicPermission(): ApiResponse<CheckPublishDynamicPermission>

    //检查聊天锁定状态
    @GET("api/consume/check/chatList")
    suspend fun requireCheckChatLockedState(@QueryMap map: MutableMap<String, Any>): ApiResponse<ConsumeBehaviorResult>

    //设置页查询
    @GET("/api/member/settings/findSettings")
    suspend fun requireMemberSetting(@QueryMap map: MutableMap<String, Any>): ApiResponse<MemberSettingsResult>

    //隐私设置列表
    @GET("/api/member/setting/findSettingList")
    suspend fun requirePrivacySettingList(@QueryMap map: MutableMap<String, Any>): ApiResponse<PrivacySettingResult>

    //查询 黑名单
    @GET("/api/favorite/getReaBlack")
    suspend fun requireCheckUserBlack(@QueryMap map: MutableMap<String, Any>): ApiResponse<CheckBlackResult>

    //查询会员是否被冻结
    @GET("/api/member/security/isFrozenByNo")
    suspend fun requireMemberIsError(@QueryMap map: MutableMap<String, Any>): ApiResponse<UserState>

    //从列表中查询异常会员
    @POST("/api/member/security/findAbnormalMemberNoByMemberNos")
    suspend fun requireErrorMemberFromList(@Body body: RequestBody): ApiResponse<MemberStateBean>

    //修改 设置
    @POST("/api/member/settings/update")
    suspend fun requireUpdateMemberSetting(@Body body: RequestBody): ApiResponse<Any>

    //认证状态
    @GET("/api/member/certify/verify/status")
    suspend fun requireMemberVerificationStatus(): ApiResponse<MemberVerificationStatus>

    //人脸核验
    @POST("https://api-sgp.megvii.com/faceid/v3/sdk/verify")
    suspend fun requireFace(@Body body: RequestBody): ApiResponse<FaceVerificationResult>


    //绑定手机号码
    @GET("/api/member/bindAccount")
    suspend fun bindPhoneNumber(
        @HeaderMap headerMap: MutableMap<String, Any>,
        @Query("imei") imei: String
    ): ApiResponse<BindingPhoneNumber>

    //修改密码
    @POST("/api/member/setting/password/reset")
    suspend fun requireAmendPsd(@Body body: RequestBody): ApiResponse<AmendPsdResult>

    //获取隐私模式
    @GET("/api/member/privacy/info")
    suspend fun requirePrivacyDetail(): ApiResponse<UserPrivacyDetailResult>

    //修改社交账号设置
    @POST("/api/member/privacy/updatePrivacyContact")
    suspend fun requireUpdateSocialAccountSetting(@Body body: RequestBody): ApiResponse<Any>

    //修改隐私设置
    @POST("/api/member/setting/updateSetting")
    suspend fun requireUpdatePrivacySetting(@Body body: RequestBody): ApiResponse<Any>

    //地图模糊搜索
    @GET("https://maps.googleapis.com/maps/api/place/textsearch/json?")
    suspend fun requireMapVagueSearch(@QueryMap map: MutableMap<String, Any>): ApiResponse<Any>

    //消息列表
    @GET("/api/member/message/list")
    suspend fun requireSystemMessageList(): ApiResponse<SystemMessageListResult>

    //系统 消息
    @GET("/api/member/message/helper/page")
    suspend fun requireSystemMessageHelper(@QueryMap map: MutableMap<String, Any?>): ApiResponse<SystemMessageItemListResult>

    //按模块获取消息列表
    @GET("/api/member/message/page")
    suspend fun requireSystemMessageByModule(@QueryMap map: MutableMap<String, Any?>): ApiResponse<SystemMessageItemListResult>

    /**
     * Posts a caller-built body and returns nothing typed, so success can only be read from
     * ApiResponse's own fields or from the absence of an exception.
     */
    @POST("/api/member/message/bind")
    suspend fun deviceBindForPush(@Body body: RequestBody): ApiResponse<Any>

    //回调消息 点击率
    @GET("/api/member/message/setting/recallIncrement")
    suspend fun requireCallbackPushClick(@Query("id") settingID: String): ApiResponse<Any>

    /**
     * The reply is a List of PushPopWindowResult wrapped in ApiResponse, so several windows can
     * come back at once and an empty list means there is nothing to show.
     */
    @GET("/api/member/message/setting/findpop")
    suspend fun requirePushPopWindow(): ApiResponse<List<PushPopWindowResult>>

    /**
     * Posts a body the caller builds, typically about an entry from the list returned above. No
     * link between the two calls is enforced here.
     */
    @POST("/api/member/msg_pop_close/save")
    suspend fun requireSavePushPopWindow(@Body body: RequestBody): ApiResponse<Any>

    //切换语言
    @GET("/api/member/language/swap")
    suspend fun requireLanguageSwap(
        @Query("language") language: String
    ): ApiResponse<Any>

    //特权列表
    @GET("/api/member/backpack/findList")
    suspend fun requirePrivilegeList(): ApiResponse<PrivilegeResult>

    //获取社交账号设置
    @GET("/api/home/social/findChatSocialContact/{targetMemberNo}")
    suspend fun requireFindOtherSideSocialAccount(@Path("targetMemberNo") targetMemberNo: String): ApiResponse<SocialContactResult>

    //查询自己社交账号设置
    @GET("/api/home/social/findMyChatSocialContact/{targetMemberNo}")
    suspend fun requireFindMyselfSocialAccount(@Path("targetMemberNo") targetMemberNo: String): ApiResponse<SocialContactResult>

    //修改默认社交账号
    @POST("/api/home/social/updateChatSocialContact")
    suspend fun requireModifyDefaultSocialAccount(@Body body: RequestBody): ApiResponse<Any>

    //附近俱乐部列表
    @GET("/api/club/searchNearClub")
    suspend fun requireHomeClub(@QueryMap params: MutableMap<String, Any?>): ApiResponse<ClubHomeResult>

    //查看是否解锁了俱乐部
    @GET("/api/club/checkUnlockClub")
    suspend fun requireClubHouse(): ApiResponse<ClubEquityResult>

    //俱乐部详情
    @GET("/api/club/getClubDetail")
    suspend fun requireClubDetail(@QueryMap params: MutableMap<String, Any>): ApiResponse<ClubDetailResult>

    //解锁俱乐部
    @POST("/api/club/unlockClub")
    suspend fun requireUnlockClub(@Body body: RequestBody): ApiResponse<Any>

    //女神认证
    @POST("/api/member/certify/goddess/verify/base64")
    suspend fun requireGoddessVerification(@Body body: RequestBody): ApiResponse<Any>

    //礼物列表
    @GET("/api/chat/virtualGift/virtualGiftList")
    suspend fun requireChatGiftList(): ApiResponse<ConversationVirtualGiftListResult>

    //获取渲染礼物列表
    @GET("/api/chat/virtualGift/renderingVirtualGiftList")
    suspend fun requireRenderingGiftList(@QueryMap map: MutableMap<String, Any?>): ApiResponse<List<VirtualGift>>

    //确认信令已收到
    @POST("/api/chat/signaling/confirm")
    suspend fun requireConfirmSignalingReceived(@Body body: RequestBody): ApiResponse<Any>

    //发送聊天文字消息
    @POST("/api/chat/text/send")
    suspend fun requireChatSendText(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Like the text send above, this posts a prepared body and ignores the typed payload. The
     * media must already be encoded into the body by the caller.
     */
    @POST("/api/chat/image/send")
    suspend fun requireChatSendPicture(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Has the same contract as the picture send: one caller-built body, an untyped ApiResponse,
     * and failures arriving as exceptions.
     */
    @POST("/api/chat/voice/send")
    suspend fun requireChatSendAudio(@Body body: RequestBody): ApiResponse<Any>

    /**
     * The video message path is videoMsg, not video, so the path string must be kept as it stands
     * when the endpoints are edited.
     */
    @POST("/api/chat/videoMsg/send")
    suspend fun requireChatSendVideo(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Posts a location message built by the caller. Nothing here checks the coordinates' format or
     * range.
     */
    @POST("/api/chat/location/send")
    suspend fun requireChatSendLocation(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Sends a gift message. Gift choices come from requireChatGiftList, but this method does not
     * check that the gift in the body is in that list.
     */
    @POST("/api/chat/virtualGift/send")
    suspend fun requireChatSendGift(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Mirrors requireChatSendText under the customer path segment, so the same body builder can
     * feed either method, provided the server accepts the same fields.
     */
    @POST("/api/chat/customer/text/send")
    suspend fun requireChatCustomerSendText(@Body body: RequestBody): ApiResponse<Any>

    /**
     * The customer counterpart of the picture send, with the same body and result contract.
     */
    @POST("/api/chat/customer/image/send")
    suspend fun requireChatCustomerSendPicture(@Body body: RequestBody): ApiResponse<Any>

    /**
     * The customer counterpart of the video message send. There are no customer variants of audio,
     * location or gift here.
     */
    @POST("/api/chat/customer/videoMsg/send")
    suspend fun requireChatCustomerSendVideo(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Shares its endpoint with requireChatMediaUnlock below. This variant deserializes the payload
     * into ChatUnlockConsumeResult, while that one leaves it as Any, so which method a caller
     * picks decides whether the result fields can be read.
     */
    @POST("/api/chat/unlockChatConsume")
    suspend fun requireChatUnlockConsume(@Body body: RequestBody): ApiResponse<ChatUnlockConsumeResult>

    //解锁媒体信息
    @POST("/api/chat/unlockChatConsume")
    suspend fun requireChatMediaUnlock(@Body body: RequestBody): ApiResponse<Any>

    //请求 未接收到  的信令集合
    @GET("/api/chat/signaling/list")
    suspend fun requireUnreceivedSignalingList(): ApiResponse<List<MediaCallData>>

    //邀请通话
    @POST("/api/chat/call/invite")
    suspend fun requireInviteAudioCall(@Body body: RequestBody): ApiResponse<InviteCallData>

    //检查下一分钟续费状态
    @GET("/api/chat/call/checkRenewal")
    suspend fun requireNextMinutesConsumeState(@QueryMap map: MutableMap<String, Any>): ApiResponse<ConsumeStateData>

    //邀请音频通话回应
    @POST("/api/chat/call/invitation/{status}")
    suspend fun requireInvitationAudioCall(
        @Path("status") status: String,
        @Body body: RequestBody
    ): ApiResponse<Any>

    //邀请音频通话  接听
    @POST("/api/chat/call/accept")
    suspend fun requireAudioCallAccept(@Body body: RequestBody): ApiResponse<Any>

    //音频通话  挂断
    @POST("/api/chat/call/hangup")
    suspend fun requireAudioCallHangup(@Body body: RequestBody): ApiResponse<Any>

    //生成 音频通话token
    @GET("/api/chat/call/genToken")
    suspend fun requireAudioCallTokenGet(@QueryMap map: MutableMap<String, Any>): ApiResponse<CallTokenData>

    //查看评分
    @GET("/api/club/getEvaluatedInfo")
    suspend fun requireEvaluateInfo(@QueryMap params: MutableMap<String, Any>): ApiResponse<ClubEvaluateInfoResult>

    //评分
    @POST("/api/club/evaluateClub")
    suspend fun requireEvaluateClub(@Body body: RequestBody): ApiResponse<Any>

    //俱乐部标签信息
    @GET("/api/club/getClubTagInfo")
    suspend fun requireClubTagInfo(): ApiResponse<ClubTagInfoResult>

    //检查社交账号解锁状态
    @GET("/api/consume/check/socialAccount")
    suspend fun requireCheckSocialAccount(@QueryMap map: MutableMap<String, Any>): ApiResponse<ConsumeBehaviorResult>

    //聊天中解锁社交账号
    @POST("/api/home/chatUnlockAccount")
    suspend fun requireUnlockSocialAccountForChat(@Body body: RequestBody): ApiResponse<Any>

    //获取人脸核验 biz token
    @POST("https://api-sgp.megvii.com/faceid/v3/sdk/get_biz_token")
    suspend fun requireBizToken(@Body body: RequestBody): ApiResponse<BizTokenResult>

    //触发发送账号
    @GET("/api/chat/trigger/send/line_account")
    suspend fun requireSendAccount(@QueryMap map: MutableMap<String, Any>): ApiResponse<Any>

    //更新免费礼物信息
    @POST("/api/chat/virtualGift/updateFreeGiftInformation")
    suspend fun requireUpdateFreeGiftInfo(@Body body: RequestBody): ApiResponse<Any>

    //阅后即焚查看次数
    @GET("/api/member/attach/countLookBurn")
    suspend fun countBurnedAfterRead(): ApiResponse<Count>

    //记录访客
    @GET("/api/member/visitor/record")
    suspend fun requireSaveVisitor(@QueryMap map: MutableMap<String, Any>): ApiResponse<Any>

    //保存音频收听记录
    @GET("/api/member/audioListenRecord/save")
    suspend fun requireSaveAudio(@QueryMap map: MutableMap<String, Any?>): ApiResponse<Any>

    //查询客服在线状态
    @GET("/api/chat/customer/findCustomerStatus")
    suspend fun requireCustomerOnlineStatus(): ApiResponse<CustomerOnlineStatus>

    //主播信息
    @GET("/api/chat/call/anchor/info")
    suspend fun requireAnchorInfo(@QueryMap params: MutableMap<String, Any>): ApiResponse<AnchorInfo>

    //主播列表
    @GET("/api/chat/call/anchor/list")
    suspend fun requireAnchorList(@QueryMap params: MutableMap<String, Any>): ApiResponse<AnchorListResult>

    //主播邀请状态
    @GET("/api/chat/call/anchor/invitation/status")
    suspend fun requireAnchorInvitationStatus(@QueryMap params: MutableMap<String, Any>): ApiResponse<AnchorInvitationStatus>

    //主播通话续费状态
    @GET("/api/chat/call/anchor/checkRenewal")
    suspend fun requireAnchorNextMinutesConsumeState(@QueryMap params: MutableMap<String, Any>): ApiResponse<ConsumeStateData>

    //邀请主播通话
    @POST("/api/chat/call/anchor/invite")
    suspend fun requireAnchorInvite(@Body body: RequestBody): ApiResponse<AnchorCallData>

    //主播邀请回应
    @POST("/api/chat/call/anchor/invitation/{status}")
    suspend fun requireAnchorInvitation(
        @Path("status") status: String,
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * Ends an anchor call. Unlike requireAnchorInvitation, the path has no status segment, so the
     * whole outcome has to be carried in the body.
     */
    @POST("/api/chat/call/anchor/hangup")
    suspend fun requireHangupAnchorCall(@Body body: RequestBody): ApiResponse<Any>

    //金币解锁资料
    @POST("api/home/updateUnlockDataByCoin")
    suspend fun updateUnlockDataByCoin(@Body body: RequestBody): ApiResponse<MemberSocialAccount>

    //金币解锁
    @POST("/api/home/updateUnlockByCoin")
    suspend fun requireUnlockedByCoin(@Body body: RequestBody): ApiResponse<MemberSocialAccount>

    //特权解锁
    @POST("/api/home/updateUnlockCount")
    suspend fun requireUnlockedByPrivilege(@Body body: RequestBody): ApiResponse<MemberSocialAccount>

    //金币解锁社交账号
    @POST("/api/home/updateUnlockByCoin")
    suspend fun requireUnlockedSocialAccountByCoin(@Body body: RequestBody): ApiResponse<MemberSocialAccount>
}
