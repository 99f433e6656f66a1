/*
 * Renders a custom image chat message: it inflates a sender or receiver bubble, attaches it to the
 * message holder, decodes the element's JSON payload with Gson into a BaseCustomBean, and then
 * decides which parts of the bubble are shown. For an incoming message, the stored gender value
 * and the conversation's locked state choose between the image and an "Unlock Now" bar. The
 * payload's business status and coin cost choose between a square paid preview with a pay tip and
 * the full-size thumbnail. A tap either reports a paid-image request to the conversation's click
 * listener or opens PhotoViewActivity. Expired paid messages also get a timeout icon and a tip
 * picked from per-language texts.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.zentevel.utillibrary.utils.save.ConversationDataSaveUtil;
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil;
import com.zentevel.utillibrary.weight.image.RoundImageView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.IMApplication;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.OnMessageClickListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.OnMessageEventListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomResourceBean;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomChatImageController {
    /**
     * Length in pixels given to the longer side of the image view by getImageParams; the shorter
     * side is scaled from it.
     */
    private static final int DEFAULT_MAX_SIZE = 540;
    private static final int DEFAULT_RADIUS = 10;

    /**
     * Builds the whole bubble in one pass, and the order of the visibility steps matters: later
     * checks on gender value 2 and zero cost override whatever the earlier pay-tip and expiry
     * logic set.
     */
    public static void onDraw(final MessageLayout layout, ICustomMessageViewGroup parent, final MessageInfo info) {

        // The lock state is read for the conversation target stored in UserDataSaveUtil, not for
        // the message's sender.
        final String talkNo = UserDataSaveUtil.INSTANCE.getTargetNo();
        final boolean lockAccounts = ConversationDataSaveUtil.INSTANCE.getConversationLockedState(talkNo);

        View rootView;
        if (info.isSelf()) {
            rootView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_image_message_sender, null, false);
        } else {
            rootView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_image_message_receiver, null, false);
        }
        // The freshly inflated view is attached first, so every later findViewById works on the
        // view that will actually be displayed.
        parent.addMessageContentView(rootView, false);

        RelativeLayout rlImageArea = rootView.findViewById(R.id.rl_image_area);
        LinearLayout linPayTip = rootView.findViewById(R.id.ll_pay_tip);
        ImageView ivImageLocked = rootView.findViewById(R.id.iv_image_locked);
        TextView tvImagePayTips = rootView.findViewById(R.id.tv_image_pay_tips);
        RoundImageView ivItemAlbum = rootView.findViewById(R.id.iv_item_album);
        TextView tvZBeanTips = rootView.findViewById(R.id.tv_z_bean_tips);
        ImageView ivTimeOut = rootView.findViewById(R.id.iv_time_out);
        layout.setVisibility(View.VISIBLE);

        TextView tvReadState = rootView.findViewById(R.id.tv_read_state);
        if (!info.isSelf()) {
            LinearLayout llMessageTextLocked = rootView.findViewById(R.id.ll_message_text_locked);
            TextView tvMessageTextLocked = rootView.findViewById(R.id.tv_message_text_locked);

            // The image is shown when the stored gender value is 2 or the conversation is marked
            // locked; otherwise the image area is replaced by the unlock bar.
            if (UserDataSaveUtil.INSTANCE.getGender() == 2 ? true : lockAccounts) {
                llMessageTextLocked.setVisibility(View.GONE);
                rlImageArea.setVisibility(View.VISIBLE);
            } else {
                llMessageTextLocked.setVisibility(View.VISIBLE);
                rlImageArea.setVisibility(View.GONE);
                tvMessageTextLocked.setText("Unlock Now");
                // The listener is captured when the bubble is drawn, so a listener registered
                // later is not seen by this bubble's click handler.
                final OnMessageEventListener onMessageEventListener = ConversationManagerKit.getInstance().getOnMessageEventListener();
                llMessageTextLocked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMessageEventListener != null) {
                            onMessageEventListener.onMessageClick("unlockAccounts", null);
                        }
                    }
                });
            }
        }
        // Both the read-state colour and the label come from resources and the app's language
        // pack, so they follow the current locale.
        if (info.isRead()) {
            tvReadState.setTextColor(rootView.getResources().getColor(R.color.color_CCCCCC));
            tvReadState.setText(IMApplication.instance().getLanguage().getUniversal().getHaveRead());
        } else {
            tvReadState.setTextColor(rootView.getResources().getColor(R.color.color_6F55FF));
            tvReadState.setText(IMApplication.instance().getLanguage().getUniversal().getUnread());
        }

        TIMCustomElem elem = (TIMCustomElem) info.getElement();
        Gson gson = new Gson();
        // The element's raw bytes are turned into a String with the platform default charset
        // before Gson maps them onto BaseCustomBean.
        final BaseCustomBean customImageBean = gson.fromJson(new String(elem.getData()), BaseCustomBean.class);

        Log.e("Header-CustomImageBean", "onDraw: " + customImageBean);
        // Without a resource object the image area gets no click handler at all.
        if (customImageBean.getResource() != null) {
            final CustomResourceBean resource = customImageBean.getResource();
            rlImageArea.setClickable(true);
            rlImageArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pay request is sent only for an incoming message that is still
                    // "unreceived", costs more than zero coins, and is viewed by a user whose
                    // gender value is 1. Every other tap opens the viewer instead.
                    if (customImageBean.getBusinessStatus().equals("unreceived") && customImageBean.getCostCoin() != 0 && UserDataSaveUtil.INSTANCE.getGender() == 1 && !info.isSelf()) {
                        OnMessageClickListener onMessageClickListener = ConversationManagerKit.getInstance().getOnMessageClickListener();
                        if (onMessageClickListener != null) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("BusinessNo", customImageBean.getBusinessNo());
                                json.put("CostCoin", customImageBean.getCostCoin());
                                // The JSON carries only the business number and cost, with the
                                // sender's id passed separately, so the listener can start the
                                // purchase flow.
                                onMessageClickListener.onMessageClick("image", info.getFromUser(), json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the application context rather than from an Activity.
                        Intent intent = new Intent(TUIKit.getAppContext(), PhotoViewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("image_uri_path", resource.getImagePath());
                        intent.putExtra("self_message", info.isSelf());
                        TUIKit.getAppContext().startActivity(intent);
                    }
                }
            });
        }
        CustomResourceBean resource = customImageBean.getResource();
        String thumbPath = resource != null ? resource.getThumbPath() : null;
        if (thumbPath != null && thumbPath.contains("content://") && info.isSelf()) {
            thumbPath = FileUtil.getPathFromUri(Uri.parse(thumbPath));
        }
        // Paid-preview branch: an incoming message, viewer gender value 1, and status "unreceived"
        // or "expired". Passing 5×5 to getImageParams makes the view a 540×540 square whatever the
        // real image size.
        if (resource != null && !info.isSelf() && UserDataSaveUtil.INSTANCE.getGender() == 1 && (customImageBean.getBusinessStatus().equals("unreceived") || customImageBean.getBusinessStatus().equals("expired"))) {
            linPayTip.setVisibility(View.VISIBLE);
            tvImagePayTips.setText(IMApplication.instance().getLanguage().getUniversal().getPayToViewPicture());
            ivItemAlbum.setLayoutParams(getImageParams(ivItemAlbum.getLayoutParams(), 5, 5));
            // A free image uses the same loader as the full view, while a priced one goes through
            // loadCornerImage with an extra argument.
            if (customImageBean.getCostCoin() == 0) {
                GlideEngine.loadCornerImage2(ivItemAlbum, thumbPath, null, DEFAULT_RADIUS);
            } else {
                GlideEngine.loadCornerImage(ivItemAlbum, thumbPath, null, DEFAULT_RADIUS, 25);
            }
            Log.e("ImageController", "thumbPath:" + thumbPath);
        } else if (resource != null && (info.isSelf() || UserDataSaveUtil.INSTANCE.getGender() == 2 || customImageBean.getBusinessStatus().equals("received"))) {
            linPayTip.setVisibility(View.GONE);
            // Here the view keeps the image's real aspect ratio; for example, a 1080×720 resource
            // yields a 540×360 view.
            ivItemAlbum.setLayoutParams(getImageParams(ivItemAlbum.getLayoutParams(), resource.getWidth(), resource.getHeight()));
            GlideEngine.loadCornerImage2(ivItemAlbum, thumbPath, null, DEFAULT_RADIUS);
            Log.e("ImageController", "thumbPath:" + thumbPath);
        }

        // A zero-cost message never shows the pay tip, even if the paid-preview branch above made
        // it visible.
        if (customImageBean.getCostCoin() == 0) {
            linPayTip.setVisibility(View.GONE);
        }

        // The timeout marker appears only for an acknowledged, expired message viewed with gender
        // value 1.
        if (customImageBean.isAck() && UserDataSaveUtil.INSTANCE.getGender() == 1 && customImageBean.getBusinessStatus().equals("expired")) {
            ivTimeOut.setVisibility(View.VISIBLE);
            tvZBeanTips.setVisibility(View.GONE);
            // 获取系统默认语言
            String defaultLanguage = LanguageUtil.getLanguageType();
            List<CustomContent> customContentList = customImageBean.getContent();
            // The first entry that matches wins. If no entry matches, the tip keeps its layout
            // text, and the sender side uses the from-account text while the receiver uses the
            // to-account text.
            if (customContentList != null) for (CustomContent customContent : customContentList) {
                Log.e("Header-tvZBeanTips", "onDraw: " + customContent.getLanguage() + " default language: " + defaultLanguage);
                if (customContent.getLanguage().equals(defaultLanguage)) {
                    tvZBeanTips.setText(info.isSelf() ? customContent.getFromAccountText() : customContent.getToAccountText());
                    break;
                } else {
                    // The Taiwan, Macau and Hong Kong Chinese codes are treated as
                    // interchangeable, so for example a "zh-HK" device accepts a "zh-TW" entry.
                    if ((defaultLanguage.equals("zh-TW") || defaultLanguage.equals("zh-MO") || defaultLanguage.equals("zh-HK")) && (customContent.getLanguage().equals("zh-TW") || customContent.getLanguage().equals("zh-MO") || customContent.getLanguage().equals("zh-HK"))) {
                        tvZBeanTips.setText(info.isSelf() ? customContent.getFromAccountText() : customContent.getToAccountText());
                        break;
                    } else if (customContent.getLanguage().contains("en") && defaultLanguage.contains("en")) {
                        tvZBeanTips.setText(info.isSelf() ? customContent.getFromAccountText() : customContent.getToAccountText());
                        break;
                    } else if (customContent.getLanguage().contains("en") && defaultLanguage.contains("US")) {
                        tvZBeanTips.setText(info.isSelf() ? customContent.getFromAccountText() : customContent.getToAccountText());
                        break;
                    } else if (customContent.getLanguage().contains("vi") && defaultLanguage.contains("VN")) {
                        tvZBeanTips.setText(info.isSelf() ? customContent.getFromAccountText() : customContent.getToAccountText());
                        break;
                    }
                }
            }
        } else {
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

        // Final overrides: gender value 2 or a zero-cost message hides both the timeout icon and
        // the tip, whatever the expiry logic above decided.
        if (UserDataSaveUtil.INSTANCE.getGender() == 2) {
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

        if (customImageBean.getCostCoin() == 0) {
            ivTimeOut.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }
    }

    /**
     * Mutates and returns the same LayoutParams object. The longer side becomes 540 and the other
     * is scaled with integer division; for example, 300×700 gives 231×540.
     */
    private static ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams layoutParams, int srcWidth, int srcHeight) {
        int width = srcWidth;
        int height = srcHeight;
        // A zero width or height would make the division below fail, so it is replaced by 100×100,
        // which gives a 540×540 square.
        if (srcWidth == 0 || srcHeight == 0) {
            width = 100;
            height = 100;
        }

        if (width > height) {
            layoutParams.width = DEFAULT_MAX_SIZE;
            layoutParams.height = (DEFAULT_MAX_SIZE * height / width);
        } else {
            layoutParams.width = (DEFAULT_MAX_SIZE * width / height);
            layoutParams.height = DEFAULT_MAX_SIZE;
        }
        return layoutParams;
    }
}
