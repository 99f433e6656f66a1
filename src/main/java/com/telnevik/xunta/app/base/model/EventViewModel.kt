/*
 * Holds the app-wide event channels. Each field is an EventLiveData that one screen posts to and
 * others observe, carrying login results, refresh signals, location updates, and call and payment
 * events. BaseActivity fetches it from the BaseApp's ViewModelProvider, so every activity built on
 * it shares one instance. The class has no methods, so each field's payload type is the whole
 * contract between sender and observers.
 */
package com.telnevik.xunta.app.base.model

import android.content.Intent

import com.google.android.gms.maps.model.LatLng
import com.telnevik.xunta.model.ClubItemResp
import com.telnevik.xunta.model.dynamic.CommentChangeEvent
import com.telnevik.xunta.model.dynamic.TranslateTextEvent
import com.telnevik.xunta.model.event.Event
import com.telnevik.xunta.model.home.HomeListEntity
import com.telnevik.xunta.model.login.region.City
import com.telnevik.xunta.model.member.CollectOrBlackListResult
import com.telnevik.xunta.model.record.RecordData

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

import org.json.JSONObject

/**
 * 描述　:Event共享ViewModel
 */
class EventViewModel : BaseViewModel() {
    //=========================
    //==第三方登录成功返回
    //=========================
    val googleLoginResult = EventLiveData<Intent>()

    val facebookLoginResult = EventLiveData<Intent>()

    val forgotPassword = EventLiveData<String>()

    val locationState = EventLiveData<Boolean>()

    val recordAudioData = EventLiveData<RecordData>()

    val publishDynamicSuccess = EventLiveData<Boolean>()

    /**
     * The payload is a bare Int whose meaning is set by whoever posts it, so check the senders
     * before changing it.
     */
    val collectResult = EventLiveData<Int>()

    val blackResult = EventLiveData<CollectOrBlackListResult>()

    val updateLocationCity = EventLiveData<City>()

    val updateLocationCityName = EventLiveData<String>()
    //刷新会员卡信息
    val refreshMemberInfo = EventLiveData<Boolean>()
    //刷新用户信息
    val updateMemberInfo = EventLiveData<Boolean>()

    val refreshFreeGift = EventLiveData<Boolean>()

    val likeDynamicID = EventLiveData<Int>()

    /**
     * This carries a whole CommentChangeEvent object, unlike likeDynamicID, which carries only an
     * Int.
     */
    val commentDynamicID = EventLiveData<CommentChangeEvent>()

    val refreshAlbum = EventLiveData<Boolean>()

    val refreshInfoDynamic = EventLiveData<Boolean>()

    val blackDynamic = EventLiveData<Boolean>()

    val refreshUserDetailData = EventLiveData<Boolean>()

    /**
     * The payload is a raw JSONObject, so the sender and the observers must agree on its keys
     * themselves.
     */
    val sendLocationMessage = EventLiveData<JSONObject>()

    val verificationBack = EventLiveData<Boolean>()

    val refreshVerificationStatus = EventLiveData<Boolean>()

    // 更新位置信息
    val eventLocation = EventLiveData<LatLng>()

    // 首页更新附近列表
    val eventUpdateHomeListFragment = EventLiveData<Int>()
    // 首页更新电台列表
    val eventUpdateMainRadioFragment = EventLiveData<String>()
    // 首页切换 收藏 / 现在
    val homePageChanged = EventLiveData<Int>()

    //举报弹窗提交成功
    val reportWindow =  EventLiveData<Boolean>()
    //首页底部判断
    val bottomState = EventLiveData<Int>()
    //搜索地图
    val searchState =  EventLiveData<Boolean>()
    //切换主页面
    val selectMainPage = EventLiveData<Int>()
    //选择首页
    val selectMainHomePage = EventLiveData<Int>()
    //打开悬浮窗权限
    val overlayPermissionRequest = EventLiveData<Boolean>()
    //挂断语音通话
    val audioCallEnd = EventLiveData<Boolean>()
    //拒接语音通话
    val audioCallReject = EventLiveData<Boolean>()
    //关闭震动
    val cancelVibrator = EventLiveData<Boolean>()
    //列表中收藏发生变化
    val searchCollectResult = EventLiveData<HomeListEntity>()
    /**
     * This uses the same HomeListEntity payload as searchCollectResult, so observers receive the
     * whole list item.
     */
    val syncVoickNum =  EventLiveData<HomeListEntity>()
    //首页是否隐藏
    val homeIsPaused = EventLiveData<Boolean>()
    //刷新钱包数据
    val updateWallet = EventLiveData<Boolean>()
    //fcm后台点击事件
    val fcmNotificationClick = EventLiveData<Event>()
    //请求定位
    val requestLocation = EventLiveData<Boolean>()
    // 位置回调
    val locationCallBack = EventLiveData<Boolean>()
    //首页提示窗口发生变化
    val mainHomeShowWin = EventLiveData<Boolean>()
    //更新俱乐部信息
    val updateClubInfo = EventLiveData<ClubItemResp>()
    //更新解锁动态
    val unLockDynamic = EventLiveData<Boolean>()
    //谷歌支付
    val googlePay = EventLiveData<MutableMap<String, Any>?>()

    /**
     * This carries two unnamed Boolean flags, and their order is the only contract, so keep first
     * and second consistent on both sides.
     */
    val googleRefresh = EventLiveData<Pair<Boolean, Boolean>>()

    /**
     * The payload type is nullable, like googlePay, so observers must handle a null map.
     */
    val uploadVideoSuccess = EventLiveData<MutableMap<String, Any>?>()

    val translateDynamicID = EventLiveData<TranslateTextEvent>()

    val isAgreeProtocol = EventLiveData<Boolean>()
}
