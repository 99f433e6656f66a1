package com.telnevik.xunta.viewmodel.login

import androidx.databinding.ObservableArrayList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * 类 名 称 : CompleteInfoViewModel
 * 功能描述 : ViewModel
 **/
class CompleteInfoViewModel : BaseViewModel() {
    // 用户性别
    var gender: IntObservableField = IntObservableField(0)

    // 昵称
    var nickName: StringObservableField = StringObservableField("")

    // 手机号
    var phone: StringObservableField = StringObservableField("")

    // 用户所属地区
    var residentCityList: ObservableArrayList<String> = ObservableArrayList()

    // 绑定Facebook账号
    var facebookAccount: StringObservableField = StringObservableField("")

    // 绑定Line账号
    var lineAccount: StringObservableField = StringObservableField("")

    // 绑定WhatsApp账号
    var whatsappAccount: StringObservableField = StringObservableField("")

    // 绑定Telegram账号
    var telegramAccount: StringObservableField = StringObservableField("")

    // 绑定Instagram账号
    var instagramAccount: StringObservableField = StringObservableField("")

    // 一句话简介
    var introduction: StringObservableField = StringObservableField("")

    // 用户是否上传了头像
    var hasAvatarUpload: BooleanObservableField = BooleanObservableField(false)

    // 头像的Id
    var iconId: StringObservableField = StringObservableField("")
}
