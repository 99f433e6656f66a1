/*
 * Holds thirteen string tags, one for each settings entry, from profile editing and album to
 * agreement, version and audio call settings. Each value spells out its own field name, so no two
 * tags are equal.
 */
package com.telnevik.xunta.viewmodel.setting

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class SettingViewModel : BaseViewModel() {
    val TAG_EDIT_PROFILE = "TAG_EDIT_PROFILE"
    val TAG_PERSONAL_ALBUM = "TAG_PERSONAL_ALBUM"
    val TAG_WAY_OF_MAKE_FRIEND = "TAG_WAY_OF_MAKE_FRIEND"
    val TAG_MIND_PRIVILEGE = "TAG_MIND_PRIVILEGE"
    val TAG_BLACK_LIST = "TAG_BLACK_LIST"
    val TAG_HISTORY_VISITOR = "TAG_HISTORY_VISITOR"
    val TAG_LANGUAGE_SETTING = "TAG_LANGUAGE_SETTING"
    val TAG_USER_AGREEMENT = "TAG_USER_AGREEMENT"
    val TAG_PRIVATE_SETTING = "TAG_PRIVATE_SETTING"
    val TAG_HELP_AND_FEEDBACK = "TAG_HELP_AND_FEEDBACK"
    val TAG_ACCOUNT_AND_SECURITY = "TAG_ACCOUNT_AND_SECURITY"
    val TAG_CURRENT_VERSION = "TAG_CURRENT_VERSION"
    val TAG_AUDIO_CALL_SETTING = "TAG_AUDIO_CALL_SETTING"
}
