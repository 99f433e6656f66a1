/*
 * Public key names, mostly Strings: positions, viewer and media data, member and anchor ids, and
 * chat and call-window flags. Others cover verification and password inputs, title and link
 * values, city data and a pager index. Most values repeat their names; the exceptions are noted
 * below.
 */
package com.telnevik.xunta.helper.code

object IntentCode {
    const val POSITION = "POSITION"
    const val VIEWER_DATA = "VIEWER_DATA"
    const val TYPE_VIEWER = "TYPE_VIEWER"

    const val ANCHOR_ID = "ANCHOR_ID"
    const val MEMBER_GENDER = "MEMBER_GENDER"
    const val MEMBER_ID = "MEMBER_ID"
    const val MEDIA_POSITION = "MEDIA_POSITION"
    const val MEDIA_DATA = "MEDIA_DATA"
    const val IS_SENDER = "IS_SENDER"
    const val CHAT_INFO = "CHAT_INFO"
    const val MESSAGE_TYPE = "MESSAGE_TYPE"
    const val IS_SERVICE_MESSAGE = "IS_SERVICE_MESSAGE"
    const val TARGET_MEMBER_AVATAR = "TARGET_MEMBER_AVATAR"
    const val INVITE_CALL_DATA = "INVITE_CALL_DATA"
    const val SHOW_VIDEO_CALL_WINDOW = "SHOW_VIDEO_CALL_WINDOW"
    const val SHOW_AUDIO_CALL_WINDOW = "SHOW_AUDIO_CALL_WINDOW"
    const val SHOW_ANCHOR_CALL_WINDOW = "SHOW_ANCHOR_CALL_WINDOW"
    const val AUDIO_CALL_ACCEPT_STATE = "AUDIO_CALL_ACCEPT_STATE"
    const val TYPE_COMPLETE_GOOGLE_TYPE = "TYPE_COMPLETE_GOOGLE_TYPE"
    const val TYPE_MODIFY_PROFILE = "TYPE_MODIFY_PROFILE"
    const val TYPE_MIND_ALBUM = "TYPE_MIND_ALBUM"

    /**
     * These values use mixed case, e.g. CAPTCHA_SMS is "Captcha_SMS", so lookups must use the
     * exact text.
     */
    const val CAPTCHA_SMS = "Captcha_SMS"
    const val AREA_CODE = "Area_Code"
    const val VERIFICATION_TYPE = "Verification_Type"
    const val IS_SELF_MESSAGE = "IS_SELF_MESSAGE"
    const val NEED_FORGOT_PASSWORD = "NeedForgotPassword"

    const val TITLE_TEXT = "Title"
    const val LINK_URL = "LinkUrl"
    const val IS_CHAT_TO_DETAIL = "IS_CHAT_TO_DETAIL"
    /**
     * DYNAMIC_ITEM_ID's value is "DYNAMIC_ID", not its own name.
     */
    const val DYNAMIC_ITEM_ID = "DYNAMIC_ID"
    const val IS_DETAIL_TO_CHAT = "IS_DETAIL_TO_CHAT"
    const val MEMBER_NO = "MEMBER_NO"

    const val NEED_CHANGE_LINK = "NEED_CHANGE_LINK"
    const val CHANGED_LINK = "CHANGED_LINK"
    const val CHANGED_LINK_TITLE = "CHANGED_LINK_TITLE"
    const val ACCOUNT = "ACCOUNT"
    const val LOCATION_CITY = "LOCATION_CITY"
    const val IS_FIRST_OPEN = "IS_FIRST_OPEN"
    const val RESIDENT_CITY = "RESIDENT_CITY"
    /**
     * RETURN_RESIDENT_CITY_RESULT has the same value as RESIDENT_CITY, so both names address one
     * key.
     */
    const val RETURN_RESIDENT_CITY_RESULT = "RESIDENT_CITY"
    /**
     * The only Int here; unlike the String keys, it compares as a number.
     */
    const val REQUEST_RESULT_RESIDENT_CODE = 1101

    const val TYPE_MAIN_VIEWPAGER_INDEX = "TYPE_MAIN_VIEWPAGER_INDEX"


}
