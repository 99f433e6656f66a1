/*
 * Renders a custom link message as a content view showing its text, or a localized "unsupported
 * message" text when no parsed message is given. Tapping the view with data present opens the
 * message's link in a browser, but only for http or https links; without data, the tap shows the
 * unsupported text as a toast.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.tencent.qcloud.tim.demo.IMApplication;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class CustomHelloTIMUIController {

    private static final String TAG = CustomHelloTIMUIController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup viewGroup, final CustomMessage data) {

        //自定义消息界面展示
        View view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.test_custom_message_layout1, null, false);
        // The false flag is passed straight to the view group along with the inflated layout.
        viewGroup.addMessageContentView(view, false);
        TextView customText = view.findViewById(R.id.test_custom_message_tv);

        // The fallback text is read on every draw from the application's current language
        // settings.
        final String text = IMApplication.instance().getLanguage().getUniversal().getUnSupportMessage();

        // A null data argument covers payloads that could not be turned into a CustomMessage.
        if (data == null) {
            customText.setText(text);
        } else {
            customText.setText(data.text);
        }

        // The view is made clickable explicitly so the listener below receives taps.
        view.setClickable(true);
        //设置点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    ToastUtil.toastShortMessage(text);
                } else {
                    //自定义消息网页跳转
                    Uri content_url = Uri.parse(data.link);
                    String scheme = content_url.getScheme();
                    // Links with any other scheme, or with no scheme, are ignored and the tap does
                    // nothing.
                    if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(content_url);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ContextUtil.getApplicationContext().startActivity(intent);
                }
            }
        });
    }
}
