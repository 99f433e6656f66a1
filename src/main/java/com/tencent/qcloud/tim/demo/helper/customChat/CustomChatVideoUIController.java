/*
 * Draws a custom video message bubble and wires its two tap actions. onDraw picks the sender or
 * receiver layout, decodes the custom payload into a BaseCustomBean, and then derives each piece
 * from it in turn: read state, pay-tip banner, blurred or clear thumbnail, type badge and border,
 * and the expired-reply tip. The per-bubble business type, status, cost and burn flag, plus the
 * stored user gender code, decide every visibility choice, and later steps override earlier ones.
 * Taps are forwarded as JSON objects to listeners registered on ConversationManagerKit.
 * setNoDataContent picks the fallback language entry for the expired tip.
 */
package com.tencent.qcloud.tim.demo.helper.customChat;

import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.zentevel.utillibrary.utils.blankj.GsonUtils;
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil;
import com.zentevel.utillibrary.weight.image.RoundImageView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.IMApplication;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.OnVideoMessageClickListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.OnMessageClickListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.BaseCustomBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContent;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomChatVideoUIController {
    /**
     * The four business-type strings are compared against the payload's BusinessType; "burnVideo"
     * is the burn-after-reading type before burning and "burnedVideo" the burned state.
     */
    static  public String VideoTypeNormal   = "normalVideo";

    static  public String VideoTypeBurned   = "burnedVideo";

    static  public String VideoTypeUnBurn   = "burnVideo";

    static  public String VideoTypePaid     = "chargeVideo";


    /**
     * messageLayout is dereferenced without a null check (resources for badges, chat time), so
     * callers must pass a non-null layout.
     */
    public static void onDraw(MessageLayout messageLayout, ICustomMessageViewGroup parent, MessageInfo msg) {
        View        contentView ;
        if (msg.isSelf()) {
            // Sent messages use the sender layout and received ones the receiver layout; both must
            // define every view id looked up below.
            contentView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_chat_video_sender, null, false);
        } else {
            contentView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_chat_video_receiver, null, false);
        }

        Log.e("Header-info-status","onDraw: "+msg.isSelf());
        // Added as bubble content, with the flag passed through to the holder as is.
        parent.addMessageContentView(contentView,true);

        //视频
        RoundImageView iv     = contentView.findViewById(R.id.iv_item_video);
        //播放按钮
        ImageView     ivPlay  = contentView.findViewById(R.id.iv_video_play_control);

        ImageView ivVideoStatus = contentView.findViewById(R.id.iv_video_status);
        TextView  tvVideoStatus = contentView.findViewById(R.id.tv_video_status);

        RelativeLayout rlVideoMessageContainer = contentView.findViewById(R.id.rl_video_message_container);

        //布局的上方两个布局
        RelativeLayout rlVideoCallContainer       = contentView.findViewById(R.id.rl_video_container);

        //会话内容
        TextView tvViewMessageState = contentView.findViewById(R.id.tv_message_view_state);

        TextView  tvZBeanTips        = contentView.findViewById(R.id.tv_z_bean_tips);

        //男性-超时未回复视频
        ImageView ivTimeOutState = contentView.findViewById(R.id.iv_time_out);

        //付费提示
        LinearLayout llPayTip = contentView.findViewById(R.id.ll_pay_tip);

        TextView tvImagePayTips = contentView.findViewById(R.id.tv_image_pay_tips);

        //已读状态
        TextView tvReadStatus = contentView.findViewById(R.id.tv_read_state);

        // Read messages get grey "read" text and unread ones purple "unread", both taken from the
        // app's language bundle.
        if (msg.isRead()){
            tvReadStatus.setTextColor(contentView.getResources().getColor(R.color.color_CCCCCC));
            tvReadStatus.setText(IMApplication.instance().getLanguage().getUniversal().getHaveRead());
        }else {
            tvReadStatus.setTextColor(contentView.getResources().getColor(R.color.color_6F55FF));
            tvReadStatus.setText(IMApplication.instance().getLanguage().getUniversal().getUnread());
        }


        tvImagePayTips.setText(IMApplication.instance().getLanguage().getUniversal().getPayToViewVideo());

        TIMCustomElem elem                 = (TIMCustomElem) msg.getElement();
        byte[]        data                 = elem.getData();
        // The custom element's bytes are decoded with the platform default charset and parsed as
        // the BaseCustomBean JSON.
        String        videoCall            = new String(data);

        String     gsonStr       = videoCall;
        Gson       gson          = new Gson();
        BaseCustomBean videoMessageBean = gson.fromJson(gsonStr, BaseCustomBean.class);

        Log.e("Header-Video-Messages","onDraw: "+ GsonUtils.toJson(videoMessageBean));

        //默认可播放
        ivPlay.setVisibility(View.VISIBLE);

        //根据不同的状态，显示不同的样式
        String businessType = videoMessageBean.getBusinessType();

        // businessType keeps the raw value; every later check reads getBusinessType() and so sees
        // the rewrite below.
        Log.e("Header-Video-Status","onDraw: businessType: "+businessType + " burn status: "+videoMessageBean.getBurnStatus());
        //阅后即焚视频已焚毁时，按已焚毁处理
        if (businessType.equals(VideoTypeUnBurn) && videoMessageBean.getBurnStatus() == 1 ){
            // A burn-after-reading video with burnStatus 1 is drawn and reported as burned; this
            // changes the parsed bean only, not the stored message.
            videoMessageBean.setBusinessType(VideoTypeBurned);
        }


        //如果业务状态是已经收取的 || 如果自己是发送者   || 自己是女生
        if (!videoMessageBean.getBusinessStatus().equals("received")
                && !msg.isSelf()
                && UserDataSaveUtil.INSTANCE.getGender() == 1){
            //还未查看
            llPayTip.setVisibility(View.VISIBLE);
        }else{
            // The pay tip starts visible only for a received message whose status is not
            // "received" while the stored gender code is 1; the two checks below can still hide
            // it.
            llPayTip.setVisibility(View.GONE);
        }

         // Paid ("chargeVideo") bubbles never show this tip. Example: received, status
         // "unreceived", gender 1, cost 10: visible for burnVideo, hidden for chargeVideo.
         if (videoMessageBean.getBusinessType().equals(VideoTypePaid)){
             llPayTip.setVisibility(View.GONE);
         }


        // A zero cost hides the tip whatever the type.
        if (videoMessageBean.getCostCoin() == 0){
            llPayTip.setVisibility(View.GONE);
        }

        llPayTip.setClickable(true);
        // The click acts only for status exactly "unreceived", a non-zero cost, gender code 1 and
        // a received message, which is narrower than the show rule (any status except "received").
        llPayTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有未解锁的，并且视频需要费用的，并且是男生
                if (videoMessageBean.getBusinessStatus().equals("unreceived") && videoMessageBean.getCostCoin() != 0 && UserDataSaveUtil.INSTANCE.getGender() == 1 && !msg.isSelf()){
                    OnMessageClickListener onMessageClickListener = ConversationManagerKit.getInstance().getOnMessageClickListener();

                    if (null != onMessageClickListener) {
                        JSONObject object = new JSONObject();
                        try {
                            // The listener gets "video", the sender id and a JSON object holding
                            // only BusinessNo and CostCoin; a JSON error is printed and the click
                            // dropped.
                            object.put("BusinessNo",videoMessageBean.getBusinessNo());
                            object.put("CostCoin",videoMessageBean.getCostCoin());
                            onMessageClickListener.onMessageClick("video", msg.getFromUser(), object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }
            }
        });


        // A missing resource gives a null path, which Glide answers with the error image.
        String thumbPath = videoMessageBean.getResource() != null ? videoMessageBean.getResource().getThumbPath() : null;

        if (thumbPath != null && thumbPath.contains("content://") && msg.isSelf()){
            //图片处理
            Uri imageUri = Uri.parse(thumbPath);
            String path = FileUtil.getPathFromUri(imageUri);
            thumbPath = path;
        }
        
        //使用图片情况--规则整理
        if (msg.isSelf()) {
            // Own messages use the placeholder for the user's own gender code (1 gives the male
            // avatar).
            RequestBuilder builder = Glide.with(iv)
                    .asBitmap()
                    .load(thumbPath)
                    .placeholder(UserDataSaveUtil.INSTANCE.getGender() == 1 ? R.mipmap.icon_avatar_male : R.mipmap.icon_avatar_female)
                    .error(UserDataSaveUtil.INSTANCE.getGender() == 1 ? R.mipmap.icon_avatar_male : R.mipmap.icon_avatar_female);
            //如果是普通视频 || 付费视频已解锁 || 不需要费用，则不模糊
            if (videoMessageBean.getBusinessType().equals(VideoTypeNormal) ||
                    (videoMessageBean.getBusinessType().equals(VideoTypePaid)  && videoMessageBean.getBusinessStatus().equals("unlock")) || videoMessageBean.getCostCoin() == 0) {
                builder.into(iv);
            }else{
                // Blur radius 25 with sampling 5; used for sent burn or charge videos that cost
                // coins and are not both chargeVideo and "unlock".
                builder.apply(RequestOptions.bitmapTransform(new MultiTransformation(new BlurTransformation(25,5)))).into(iv);
            }
        } else {
            //如果是收到的需要更改头像
            RequestBuilder builder = Glide.with(iv)
                    .asBitmap()
                    .load(thumbPath)
                    .placeholder(UserDataSaveUtil.INSTANCE.getGender() == 1 ? R.mipmap.icon_avatar_female : R.mipmap.icon_avatar_male )
                    .error(UserDataSaveUtil.INSTANCE.getGender() == 1 ? R.mipmap.icon_avatar_female : R.mipmap.icon_avatar_male);

            // Received messages use the opposite-gender placeholder; a zero cost does not prevent
            // blurring on this side.
            Log.e("Header-Video-Messages","onDraw BusinessNo: "+videoMessageBean.getBusinessNo()+" BusinessType: "+ videoMessageBean.getBusinessType()+" status: "+videoMessageBean.getBusinessStatus());

            //如果是免费的 || 如果是付费的 & 已经收取 || 如果是普通视频 并且 自己是女生
            if (videoMessageBean.getBusinessType().equals(VideoTypeNormal) ||
                    (videoMessageBean.getBusinessType().equals(VideoTypePaid) && videoMessageBean.getBusinessStatus().equals("received")) ||
                    (videoMessageBean.getBusinessType().equals(VideoTypeNormal) && UserDataSaveUtil.INSTANCE.getGender() == 2 )) {
                // Clear image for normal videos, or for paid videos whose status is "received";
                // the third clause is already covered by the first.
                builder.into(iv);
            }else{
                // Everything else on the receiver side is blurred, e.g. a burnVideo or an
                // unreceived chargeVideo.
                builder.apply(RequestOptions.bitmapTransform(new MultiTransformation( new BlurTransformation(25, 5)))).into(iv);
            }
        }

        //尝试改变原来的红点
        if (!videoMessageBean.getBusinessStatus().equals("unreceived")){

        }else{

        }

        Log.e("Header-Video-Messages","onDraw BusinessNo: "+videoMessageBean.getBusinessNo()+" BusinessType: "+ videoMessageBean.getBusinessType());
        // Badge by type: normal has no badge or border; burn and charge get a red border (#d55644)
        // with their icon; burned gets a grey border and background. Any other type keeps the
        // layout's default badge state. In all three badge cases the text badge stays hidden and
        // only the icon is shown.
        if (videoMessageBean.getBusinessType().equals(VideoTypeNormal)){
            tvVideoStatus.setVisibility(View.GONE);
            ivVideoStatus.setVisibility(View.GONE);
            iv.setDisplayBorder(false);
        }else if (videoMessageBean.getBusinessType().equals(VideoTypeUnBurn)){
            tvVideoStatus.setVisibility(View.GONE);
            ivVideoStatus.setVisibility(View.VISIBLE);

            //阅后即焚
            tvVideoStatus.setText(IMApplication.instance().getLanguage().getUniversal().getBurnAfterRead());
            Glide.with(ivVideoStatus).load(R.mipmap.icon_burn_after_read).into(ivVideoStatus);

            iv.setDisplayBorder(true);
            // The text badge's background is set although the text view was hidden above.
            tvVideoStatus.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_text_red));
            iv.setBorderColor(Color.parseColor("#d55644"));
        }else if  (videoMessageBean.getBusinessType().equals(VideoTypePaid)){
            tvVideoStatus.setVisibility(View.GONE);
            ivVideoStatus.setVisibility(View.VISIBLE);

            //付费视频。“红包视频”
            tvVideoStatus.setText(IMApplication.instance().getLanguage().getUniversal().getRedEnvelopeVideo());
            Glide.with(ivVideoStatus).load(R.mipmap.icon_paid).into(ivVideoStatus);

            iv.setDisplayBorder(true);
            tvVideoStatus.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_text_red));
            iv.setBorderColor(Color.parseColor("#d55644"));

        }else if (videoMessageBean.getBusinessType().equals(VideoTypeBurned)){

            tvVideoStatus.setVisibility(View.GONE);
            ivVideoStatus.setVisibility(View.VISIBLE);


            //已焚毁
            tvVideoStatus.setText(IMApplication.instance().getLanguage().getUniversal().getBurnedVideo());
            Glide.with(ivVideoStatus).load(R.mipmap.icon_photo_incineration_white).into(ivVideoStatus);

            iv.setDisplayBorder(true);
            // Only the burned state sets a background on the icon badge as well.
            ivVideoStatus.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_gry));
            tvVideoStatus.setBackground(messageLayout.getResources().getDrawable(R.drawable.bg_album_status_text_gry));
            iv.setBorderColor(Color.parseColor("#999999"));
        }

        // Tapping the video area forwards its full state to the registered video listener.
        rlVideoCallContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no network the tap is ignored silently.
                if (!NetWorkUtils.IsNetWorkEnable(TUIKit.getAppContext())){
                    return ;
                }

                OnVideoMessageClickListener onVideoMessageClickListener = ConversationManagerKit.getInstance().getOnVideoMessageClickListener();

                JSONObject object = new JSONObject();

                if (null != onVideoMessageClickListener) {
                    try {
                            // BusinessType here is the possibly rewritten value, so a burned
                            // burn-after-reading video reports "burnedVideo".
                            object.put("ACK",videoMessageBean.isAck());
                            object.put("BurnStatus",videoMessageBean.getBurnStatus());
                            object.put("CostCoin",videoMessageBean.getCostCoin());
                            object.put("BusinessNo",videoMessageBean.getBusinessNo());
                            object.put("BusinessType",videoMessageBean.getBusinessType());
                            object.put("BusinessStatus",videoMessageBean.getBusinessStatus());
                            // Unlike the thumbnail lookup, this reads getResource() without a null
                            // check, so the payload must carry a resource; the thumb path is the
                            // original one, not the converted file path.
                            object.put("ThumbPath",videoMessageBean.getResource().getThumbPath());
                            object.put("VideoPath",videoMessageBean.getResource().getVideoPath());

                            onVideoMessageClickListener.onVideoMessageClick(msg.getFromUser(),msg.isSelf(),object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // The chat time is always shown for video bubbles.
        messageLayout.setChatTimeVisible(View.VISIBLE);


        //如果显示超时状态
        if (videoMessageBean.isAck() && UserDataSaveUtil.INSTANCE.getGender() == 1 && videoMessageBean.getBusinessStatus().equals("expired")){
            // Expired-reply state applies only when ACK is true, gender code is 1 and status is
            // "expired"; the tip text view is hidden here even though its text is filled below.
            ivTimeOutState.setVisibility(View.VISIBLE);
            tvZBeanTips.setVisibility(View.GONE);


            // The tip text uses the same language rules as the notice controller: exact tag, the
            // zh-TW/MO/HK group, "en" with "en", "en" with "US", then "vi" with "VN".
            String defaultLanguage = LanguageUtil.getLanguageType();

            List<CustomContent> customContent =  videoMessageBean.getContent();

            // A null content list leaves the tip text unset.
            if (customContent != null) for (CustomContent content : customContent ) {

                Log.e("Header-tvZBeanTips","onDraw: "+content.getLanguage() + " default language: "+defaultLanguage);
                //支持指定的语言
                if (content.getLanguage().equals(defaultLanguage)){
                    // Receiver text is used only for a received message with toAccountVisible;
                    // every other case uses the sender text.
                    if (!msg.getTIMMessage().isSelf() && videoMessageBean.isToAccountVisible()) {
                        tvZBeanTips.setText(content.getToAccountText());
                    } else {
                        tvZBeanTips.setText(content.getFromAccountText());
                    }
                    break;
                }
                //如果不支持指定的语言 -- 繁体中文通用
                else if ((defaultLanguage.equals("zh-TW") || defaultLanguage.equals("zh-MO") || defaultLanguage.equals("zh-HK")) && (content.getLanguage().equals("zh-TW") || content.getLanguage().equals("zh-MO") || content.getLanguage().equals("zh-HK"))) {
                    if (!msg.getTIMMessage().isSelf() && videoMessageBean.isToAccountVisible()) {
                        tvZBeanTips.setText(content.getToAccountText());
                    } else {
                        tvZBeanTips.setText(content.getFromAccountText());
                    }
                    break;
                }
                //如果是英语，设置成英语
                else if (content.getLanguage().contains("en") && defaultLanguage.contains("en")) { //因为英语有很多种，比如：en-AU 澳大利亚  en-US  美国 和 美语区别， 所以要通过这种方式使用英语
                    if (!msg.getTIMMessage().isSelf() && videoMessageBean.isToAccountVisible()) {
                        tvZBeanTips.setText(content.getToAccountText());
                    } else {
                        tvZBeanTips.setText(content.getFromAccountText());
                    }
                    break;
                }
                //如果是我们是en , 但是用户的英语也是美国的，那么收到的消息。也需要显示出来
                //如果是英语，设置成英语
                else if (content.getLanguage().contains("en") && defaultLanguage.contains("US")) { //因为英语有很多种，比如：en-AU 澳大利亚  en-US  美国 和 美语区别(英标与美标),可以显示出来
                    if (!msg.getTIMMessage().isSelf() && videoMessageBean.isToAccountVisible()) {
                        tvZBeanTips.setText(content.getToAccountText());
                    } else {
                        tvZBeanTips.setText(content.getFromAccountText());
                    }
                    break;
                }
                //如果是越南语，设置成越南语
                else if (content.getLanguage().contains("vi") && defaultLanguage.contains("VN")) {
                    if (!msg.getTIMMessage().isSelf() && videoMessageBean.isToAccountVisible()) {
                        tvZBeanTips.setText(content.getToAccountText());
                    } else {
                        tvZBeanTips.setText(content.getFromAccountText());
                    }
                    break;
                }
                //设置默认语言（如果设置语言在这里都没找到，则使用 en-US）
                else {
                    // Fallback without a break: the en-US or last entry is set, and a later
                    // matching entry can still overwrite it.
                    CustomContent content1 = setNoDataContent(customContent);
                    if (!msg.getTIMMessage().isSelf() && videoMessageBean.isToAccountVisible()) {
                        tvZBeanTips.setText(content1.getToAccountText());
                    } else {
                        tvZBeanTips.setText(content1.getFromAccountText());
                    }
                }
            }


        }else{
            // Outside the expired state both the timeout icon and the tip are hidden.
            ivTimeOutState.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

        // Gender code 2 hides both regardless of the branch above.
        if (UserDataSaveUtil.INSTANCE.getGender() == 2){
            ivTimeOutState.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }

        // A zero cost also hides both; these last two checks run after everything else and so
        // always win.
        if (videoMessageBean.getCostCoin() == 0){
            ivTimeOutState.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first "en-US" entry, or the last entry when none is tagged en-US; only called
     * with a non-empty list.
     */
    private static CustomContent setNoDataContent(List<CustomContent> customContent) {
        CustomContent content1 = null;
        for (CustomContent contentNo : customContent) {
            content1 = contentNo;
            //这里如果没有找到任何语言，默认是英语
            if (contentNo.getLanguage().equals("en-US")){
                break ;
            }
        }
        return content1;
    }


}
