/*
 * Wraps the chat SDK's blacklist calls for one user at a time: add, remove, and two lookups that
 * fetch the whole blacklist and scan it for the user. Every SDK call returns at once, and the
 * outcome arrives later in a callback. A successful add or remove is broadcast as a plain string
 * on the default EventBus, while errors are logged and shown as a toast. One lookup sets a
 * TextView label from the result. The other calls addBlack or deleteBlack so that the user's
 * membership ends up matching the boolean passed in. The single instance is created on first use
 * and keeps no state.
 */
package com.tencent.qcloud.tim.demo.chat;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.demo.IMApplication;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlackListUtil {
    private static BlackListUtil blackListUtil;

    public static BlackListUtil getInstance(){
        if (blackListUtil == null){
            blackListUtil = new BlackListUtil();
        }
        return blackListUtil;
    }

    //添加黑名单
    public void addBlack(String UserId){
        // A null or empty id returns before any SDK call, so no callback runs and no event is
        // posted.
        if (TextUtils.isEmpty(UserId)){
            return;
        }
        // The SDK takes a list of identifiers, so a one-element list is built for the single user.
        List<String> identifierList = new ArrayList<>();
        identifierList .add(UserId);
        TIMFriendshipManager.getInstance().addBlackList(identifierList, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int errCode, String errDesc) {
                Log.e("Header-Black", "addBlackList err code = " + errCode + ", desc = " + errDesc);
                ToastUtil.toastShortMessage("Error code = " + errCode + ", desc = " + errDesc);
            }
            @Override
            public void onSuccess(List<TIMFriendResult> resultList) {
                //处理成功情况
                Log.v("Header-Black", "addBlackList success");
                // The event is a bare String, so a receiver can tell an add from a removal only by
                // comparing this exact text against "MoveOutBlackList".
                EventBus.getDefault().post("AddIntoBlackList");
            }
        });
    }

    //删除黑名单
    public void deleteBlack(String UserId){
        if (TextUtils.isEmpty(UserId)){
            return;
        }
        List<String> identifierList = new ArrayList<>();
        identifierList .add(UserId);
        TIMFriendshipManager.getInstance().deleteBlackList(identifierList, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int errCode, String errDesc) {
                Log.e("Header-Black", "deleteBlackList err code = " + errCode + ", desc = " + errDesc);
                ToastUtil.toastShortMessage("Error code = " + errCode + ", desc = " + errDesc);
            }
            @Override
            public void onSuccess(List<TIMFriendResult> resultList) {
                //处理成功情况
                Log.i("Header-Black", "deleteBlackList success");
                EventBus.getDefault().post("MoveOutBlackList");
            }
        });
    }

    //判断是否在黑名单内
    public void isBlackFriend(String UserId, View view){
        // Unlike the other methods, this one has no empty-id check, and its onError does nothing,
        // so a failed fetch leaves the label as it was.
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>(){
            @Override
            public void onError(int code, String desc) {
            }
            @Override
            public void onSuccess(List<TIMFriend> result) {
                boolean isBlack = false;
                // Linear scan over the fetched blacklist that stops at the first identifier equal
                // to UserId.
                for (TIMFriend friend : result){
                    if (friend.getIdentifier().equals(UserId)){
                        isBlack = true;
                        break;
                    }
                }
                // The view is cast to TextView inside the callback, so any other view type throws
                // there rather than at the call site.
                if (isBlack){
                    ((TextView)view).setText(IMApplication.instance().getLanguage().getUniversal().getRemoveBlock());
                }else {
                    ((TextView)view).setText(IMApplication.instance().getLanguage().getUniversal().getAddBlock());
                }
            }
        });
    }

    //判断是否在黑名单内，并按需要添加或移出
    public void isBlackFriend(String UserId, boolean isBlackList){
        // isBlackList is the wanted state: true means the user should be on the blacklist, false
        // means they should not.
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>(){
            @Override
            public void onError(int code, String desc) {
                Log.e("Header-Black", "getBlackList err code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }
            @Override
            public void onSuccess(List<TIMFriend> result) {
                boolean isBlack = false;
                for (TIMFriend friend : result){
                    if (friend.getIdentifier().equals(UserId)){
                        isBlack = true;
                        break;
                    }
                }
                // Only a mismatch triggers a change. For example, wanted true and not listed calls
                // addBlack, and wanted false and listed calls deleteBlack. If the state already
                // matches, nothing is sent and no event is posted.
                if (isBlackList &&!isBlack){
                    addBlack(UserId);
                }else if (!isBlackList && isBlack){
                    deleteBlack(UserId);
                }
            }
        });
    }
}
