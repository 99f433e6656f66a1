/*
 * Shows an update notice for a message this client cannot display, with the last four characters
 * turned into a blue link without underline. Tapping the link compares the hard-coded local
 * version with the latest version saved in local storage. It then either reports that the app is
 * current or offers a download prompt. Confirming that prompt runs intentToLoginHome, which logs
 * out of IM, wipes the saved account and user data, clears the launcher badge and starts the
 * activity for action activity.login_home in a fresh task.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil;
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.demo.interfaces.CenterWindowClickListener;
import com.tencent.qcloud.tim.demo.window.PopWindowUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import me.leolin.shortcutbadger.ShortcutBadger;

public class CustomLowerVersionUIController {

    public static void onDraw(Activity activity, ICustomMessageViewGroup parent, MessageInfo data) {
        View videoView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_lower_version, null, false);
        parent.addMessageContentView(videoView,false);
        TextView tvTip = videoView.findViewById(R.id.tv_lower_version_tip);

        // The first part is 13 characters long and the link text is 4, so the span range 13 to 17
        // below covers exactly the link text; changing either string means changing those bounds.
        String tip = "版本过低，请升级后重试哦~" + "立即更新";
        SpannableString spannableString = new SpannableString(tip);
        // The trailing flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
        // edge of the range is not covered by the link.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e("Header-click-upgrade", "onClick: 我点击了升级");
                // Versions are compared as integers after removing the dots: "3.5.1" becomes 351,
                // and a saved "3.6.0" becomes 360, which is greater and leads to the download
                // prompt. The saved value must contain only digits and dots for parseInt to
                // succeed.
                String currenLocalVersion = "3.5.1".replace(".", "");
                int localInt = Integer.parseInt(currenLocalVersion);
                String serverVersionStr = BaseDataSaveUtil.INSTANCE.getAppLatestVersion().replace(".", "");
                int serverVersion = Integer.parseInt(serverVersionStr);

                if (serverVersion <= localInt) {
                    PopWindowUtil.showLatestVisionPop(activity, "当前为最新版本", "确定");
                } else {
                    PopWindowUtil.showQuitPop(activity, "发现新版本，点击下载安装", "取消", "确定", new CenterWindowClickListener() {

                        @Override
                        public void onWindowClick(View v, final String clickString) {
                            // Cancel does nothing here; only confirm goes on to intentToLoginHome.
                            if (clickString.equals("取消")) {

                            } else if (clickString.equals("确定")) {
                                intentToLoginHome();
                            }
                        }
                    });
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0000FF"));   /*设置字体color*/
                ds.setUnderlineText(false);  /*去除超链接的下划线*/
            }
        }, 13, 17, 33);

        tvTip.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void intentToLoginHome() {
        Intent intent = new Intent();
        intent.setAction("activity.login_home");
        intent.addCategory("android.intent.category.DEFAULT");
        // NEW_TASK is required because the activity is started from the application context, and
        // CLEAR_TASK drops the existing back stack so no earlier screens remain under it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("NeedUpdate", true);
        // The IM logout is asynchronous and its callbacks are empty, so local data is cleared and
        // the activity is started without waiting for its outcome.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
        /**
         * 清除保存的账号信息
         */
        BaseDataSaveUtil.INSTANCE.logout();
        /**
         * 清除保存的用户数据
         */
        UserDataSaveUtil.INSTANCE.clearAll();
        /**
         * 清除桌面消息红点
         */
        ShortcutBadger.applyCount(ContextUtil.getApplicationContext(), 0);
        ContextUtil.getApplicationContext().startActivity(intent);
    }
}
