/*
 * Builds Tencent IM custom messages, one builder per kind: text, image, video, voice, gift,
 * location and red packet. Each builder fills a BaseCustomBean with a customType, a serial,
 * version "1.0" and kind-specific content, serializes it with Gson and wraps the JSON through
 * MessageInfoUtil.buildCustomMessage. Every builder except the video one draws a fresh serial from
 * getRandomSerial and also writes it to the shared serial field, so that field holds the serial of
 * the most recent such message. The video builder takes its serial from the caller and leaves the
 * field unchanged.
 */
package com.telnevik.xunta.ui.third.util

import android.content.Context
import com.google.gson.Gson
import com.zentevel.utillibrary.model.location.LocationMessagePojo
import com.zentevel.utillibrary.utils.blankj.GsonUtils
import com.zentevel.utillibrary.utils.blankj.TimeUtils
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomLocationInfo
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomResourceBean
import org.json.JSONObject
import kotlin.random.Random

/**
 * @ClassName IMMsgUtils
 * @Describe 腾讯IM发送消息方法
 */
object IMMsgUtils {

    //gson
    private val gson: Gson by lazy { Gson() }

    //消息序列号
    var serial = ""

    //获取随机消息序列号：当前时间 + 随机数末3位
    fun getRandomSerial(): String {
        // nextLong's upper bound is exclusive, so the value is an 8-digit number from 10000000 to
        // 99999998. Only its last three digits are kept.
        val temp = Random.nextLong(10000000, 99999999).toString()
        val currentDate = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.YMDHMS)
        // For example, a random value of 12345678 appends "678" to the formatted current time. Two
        // serials made within the same formatted timestamp collide whenever those three digits
        // match.
        return temp.run {
            currentDate + substring(this.length - 3, this.length)
        }
    }

    //发送消息-文本
    fun postSendTxt(context: Context, content: String): MessageInfo {
        // A plain text message is still sent as a custom message. The same content fills the
        // sender, receiver and general text, and the language is fixed to en-US.
        val customContent = CustomContent()
        customContent.language = "en-US"
        customContent.fromAccountText = content
        customContent.toAccountText = content
        customContent.text = content

        //消息内容
        val customBean = BaseCustomBean()
        customBean.content = listOf(customContent)
        customBean.serial = getRandomSerial()
        // The new serial is written to the shared field and then reused as businessNo, so both
        // values match.
        serial = customBean.serial
        customBean.businessNo = serial
        customBean.text = content
        customBean.customType = "text"
        customBean.businessStatus = "unreceived"
        customBean.businessType = "normalText"
        customBean.ver = "1.0"
        return MessageInfoUtil.buildCustomMessage(gson.toJson(customBean))
    }

    //发送消息-自定义消息-图片
    fun postSendImage(context: Context, json: JSONObject): MessageInfo {
        //消息内容
        val customBean = BaseCustomBean()
        customBean.customType = "image"
        customBean.businessStatus = "unreceived"
        customBean.serial = getRandomSerial()
        serial = customBean.serial
        customBean.businessNo = serial
        customBean.businessType = "normalImage"
        customBean.ver = "1.0"

        // getString and getInt throw JSONException if any of the four keys is missing, and the
        // exception reaches the caller.
        val imagePath = json.getString("ImagePath")
        val thumbPath = json.getString("ThumbPath")
        val width = json.getInt("Width")
        val height = json.getInt("Height")

        val resourceBean = CustomResourceBean()
        resourceBean.thumbPath = thumbPath
        resourceBean.imagePath = imagePath
        resourceBean.width = width
        resourceBean.height = height

        customBean.resource = resourceBean

        return MessageInfoUtil.buildCustomMessage(gson.toJson(customBean))
    }

    //发送消息-自定义消息-视频
    fun postSendVideo(
        context: Context,
        type: Int,
        serial: String,
        resourceBean: CustomResourceBean
    ): MessageInfo {
        //消息内容
        val customBean = BaseCustomBean()
        customBean.customType = "video"
        customBean.businessStatus = "unreceived"
        customBean.serial = serial
        customBean.businessNo = customBean.serial
        customBean.ver = "1.0"
        // Type 0 gives a normal video and 1 gives a burn video. Any other value leaves
        // businessType as an empty string.
        customBean.businessType = when (type) {
            0 -> "normalVideo"
            1 -> "burnVideo"
            else -> ""
        }
        // burnStatus always starts at 0 when the message is built, whatever the type.
        customBean.burnStatus = 0
        customBean.resource = resourceBean

        return MessageInfoUtil.buildCustomMessage(gson.toJson(customBean))
    }

    //发送消息-自定义消息-语音
    fun postSendVoice(context: Context, content: Any): MessageInfo {
        //消息内容
        val customBean = BaseCustomBean()
        customBean.customType = "voice"
        customBean.businessStatus = "unreceived"
        customBean.serial = getRandomSerial()
        serial = customBean.serial
        customBean.businessNo = serial
        customBean.businessType = "voice"
        customBean.ver = "1.0"

        // content must be a JSONObject; any other type throws ClassCastException. A missing
        // AudioPath or Duration key throws JSONException.
        val audioPath = (content as JSONObject).getString("AudioPath")
        val duration = content.getString("Duration")


        val resourceBean = CustomResourceBean()
        // Duration arrives as a string. A value such as "3.5" or "" does not parse as a Long, so
        // the duration becomes 0.
        resourceBean.duration = duration.toLongOrNull() ?: 0
        resourceBean.voicePath = audioPath

        customBean.resource = resourceBean

        return MessageInfoUtil.buildCustomMessage(gson.toJson(customBean))
    }

    //发送消息-自定义消息-礼物
    fun postSendGift(
        context: Context,
        giftName: String,
        thumbPath: String,
        costCoin: Int
    ): MessageInfo {
        //消息内容
        val customBean = BaseCustomBean()
        // Gift messages set a cost and content texts but no businessStatus or businessNo.
        customBean.customType = "gift"
        customBean.businessType = "gift"
        customBean.costCoin = costCoin
        customBean.serial = getRandomSerial()
        serial = customBean.serial
        customBean.ver = "1.0"

        val customContent = CustomContent()
        customContent.language = "en-US"
        // The gift name is wrapped in corner brackets. For example, "Rose" gives the sender text
        // "1 「Rose」 sent" and the receiver text "Gift you 1 「Rose」".
        customContent.fromAccountText = "1 「$giftName」 sent"
        customContent.toAccountText = "Gift you 1 「$giftName」"
        customContent.text = "1 「$giftName」 sent"
        customContent.status = "Await to accept"

        customBean.content = listOf(customContent)

        val resourceBean = CustomResourceBean()
        resourceBean.thumbPath = thumbPath

        customBean.resource = resourceBean

        return MessageInfoUtil.buildCustomMessage(gson.toJson(customBean))
    }

    //发送消息-自定义消息-地理位置
    fun postSendLocation(context: Context, content: String): MessageInfo {
        //消息内容
        val customBean = BaseCustomBean()
        customBean.customType = "location"
        customBean.businessStatus = "unreceived"
        customBean.serial = getRandomSerial()
        serial = customBean.serial
        customBean.businessNo = serial
        customBean.businessType = "normalLocation"
        customBean.ver = "1.0"

        // content is JSON for a LocationMessagePojo. Latitude and longitude are copied as strings,
        // and name becomes the place.
        val model = GsonUtils.fromJson(content, LocationMessagePojo::class.java)
        val customLocationInfo = CustomLocationInfo()
        customLocationInfo.latitude = model.latitude.toString()
        customLocationInfo.longitude = model.longitude.toString()
        customLocationInfo.place = model.name
        customLocationInfo.address = model.address

        customBean.locationInfo = customLocationInfo

        return MessageInfoUtil.buildCustomMessage(gson.toJson(customBean))
    }

    //发送红包
    fun postSendRedPackage(context: Context, content: String): MessageInfo {
        //消息内容
        val customBean = BaseCustomBean()
        // Red packet messages carry only content, status and serial. No businessType, businessNo
        // or resource is set, and the same text fills all three content fields.
        customBean.customType = "redPacket"
        customBean.businessStatus = "unreceived"
        customBean.serial = getRandomSerial()
        serial = customBean.serial
        customBean.ver = "1.0"

        val customContent = CustomContent()
        customContent.language = "en-US"
        customContent.fromAccountText = content
        customContent.toAccountText = content
        customContent.text = content
        customContent.status = "等待领取"
        customBean.content = listOf(customContent)
        return MessageInfoUtil.buildCustomMessage(gson.toJson(customBean))
    }
}
