/*
 * Pushes the cached member's name and icon path to the IM as the user's own nickname and avatar.
 */
package com.tencent.qcloud.tim.demo.utils;

import com.telnevik.xunta.app.util.CacheUtil;
import com.telnevik.xunta.model.member.MemberInfo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;

import java.util.HashMap;

/**
 * Gives the IM the signed-in member's name and avatar, so the other side's inbox and chat show
 * them.
 */
public class SelfProfileUtil {

    public static void sync() {
        // The profile change is sent only while logged in, so calls made before login do nothing.
        if (TIMManager.getInstance().getLoginStatus() != TIMManager.TIM_STATUS_LOGINED) return;
        MemberInfo member = CacheUtil.INSTANCE.getBaseMemberInfo();
        if (member == null) return;
        HashMap<String, Object> profile = new HashMap<>();
        // Null fields are left out of the map, so the IM keeps whatever value it already has for
        // them.
        if (member.getName() != null) profile.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK, member.getName());
        if (member.getIconPath() != null) profile.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL, member.getIconPath());
        // When both fields are null there is nothing to send.
        if (profile.isEmpty()) return;
        // Errors and successes are ignored. A failed update is only retried on the next call to
        // sync.
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
