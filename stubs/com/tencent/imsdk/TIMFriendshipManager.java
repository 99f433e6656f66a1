// Stand-in for the Tencent IM SDK (its native library can't load on the JVM): friend relations; here only the signed-in user's blacklist, kept in ImCloud.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

/** Callbacks run on the main thread; without a signed-in user they fail with ERR_SDK_NOT_LOGGED_IN. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        String me = signedIn(callBack);
        if (me == null) return;
        List<TIMFriendResult> results = ImCloud.get().addBlackList(me, identifiers);
        ImCloud.runOnMain(() -> callBack.onSuccess(results));
    }

    public void deleteBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        String me = signedIn(callBack);
        if (me == null) return;
        List<TIMFriendResult> results = ImCloud.get().deleteBlackList(me, identifiers);
        ImCloud.runOnMain(() -> callBack.onSuccess(results));
    }

    public void getBlackList(TIMValueCallBack<List<TIMFriend>> callBack) {
        String me = signedIn(callBack);
        if (me == null) return;
        List<TIMFriend> friends = new ArrayList<>();
        for (String id : ImCloud.get().getBlackList(me)) friends.add(new TIMFriend(id));
        ImCloud.runOnMain(() -> callBack.onSuccess(friends));
    }

    /** Sets the signed-in user's nickname (TIM_PROFILE_TYPE_KEY_NICK) and avatar (TIM_PROFILE_TYPE_KEY_FACEURL). */
    public void modifySelfProfile(java.util.HashMap<String, Object> profile, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginStatus() != TIMManager.TIM_STATUS_LOGINED) {
            TIMManager.fail(callBack, ImCloud.ERR_SDK_NOT_LOGGED_IN, "no user is signed in");
            return;
        }
        Object nick = profile == null ? null : profile.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK);
        Object face = profile == null ? null : profile.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL);
        ImCloud.get().setProfile(manager.getLoginUser(), nick == null ? null : nick.toString(), face == null ? null : face.toString());
        ImCloud.runOnMain(() -> {
            if (callBack != null) callBack.onSuccess();
        });
    }

    /** The profile of identifier, or null when the cloud knows no such user. */
    public TIMUserProfile queryUserProfile(String identifier) {
        return identifier == null ? null : ImCloud.get().getProfile(identifier);
    }

    private static String signedIn(TIMValueCallBack<?> callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginStatus() == TIMManager.TIM_STATUS_LOGINED) return manager.getLoginUser();
        ImCloud.runOnMain(() -> callBack.onError(ImCloud.ERR_SDK_NOT_LOGGED_IN, "no user is signed in"));
        return null;
    }
}
