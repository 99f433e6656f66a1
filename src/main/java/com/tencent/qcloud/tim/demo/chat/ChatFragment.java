/*
 * Builds the kit's ChatLayout in code and adds three notice rows to its notice layout. The host
 * drives it through public setters and message methods. Taps reach the host through three listener
 * fields that are read at click time, so the listeners may be set before or after the view exists.
 * Methods that touch a view return early while that view is null, as before onCreateView. Tip
 * texts are read once when the notices are built; the social bar rereads the language on each
 * call. onDestroyView ends the chat on the layout.
 */
package com.tencent.qcloud.tim.demo.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telnevik.language.languageModel.Universal;
import com.tencent.qcloud.tim.demo.IMApplication;
import com.tencent.qcloud.tim.demo.helper.CustomMessageDraw;
import com.tencent.qcloud.tim.demo.utils.ChatSPUtil;
import com.tencent.qcloud.tim.demo.utils.SelfProfileUtil;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zentevel.utillibrary.model.social.DefaultSocialAccount;
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil;

/**
 * The one-to-one chat inside TimChatFragment: the kit's chat layout with the app's renderers, the
 * social account bar, the polite-chat tip and the network tip. Messages the app builds are shown
 * and sent through addMessage.
 */
public class ChatFragment extends Fragment {

    /** The avatar of a message's sender was tapped. */
    public interface MessageAvatarClickListener {
        void onAvatarClick(String userId);
    }

    /** The title bar's back ("BACK") or menu ("OPERATOR") was tapped. */
    public interface TitleBarClickListener {
        void onTitleBarClick(String tag);
    }

    /**
     * Created in onCreateView and null before it, which is why the public methods check it.
     */
    private ChatLayout chatLayout;
    private ChatInfo chatInfo;
    private TextView netTip;
    private LinearLayout socialLayout;
    private TextView socialAccountText;
    private TextView socialOperator;
    private TextView contentTips;
    private View.OnClickListener socialOperatorListener;
    private MessageAvatarClickListener messageAvatarClickListener;
    private TitleBarClickListener titleBarClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments or no chatInfo, the layout is still built, but no chat is set and the
        // current chat is not recorded.
        chatInfo = args == null ? null : (ChatInfo) args.getSerializable("chatInfo");
        chatLayout = new ChatLayout(inflater.getContext());
        chatLayout.initDefault();
        // The message layout uses CustomMessageDraw when drawing messages.
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw(chatLayout.getMessageLayout()));
        // Has to run after chatLayout exists, since it adds its rows to that layout's notice
        // layout.
        buildNotices();

        chatLayout.getTitleBar().setOnLeftClickListener(v -> titleBarClick("BACK"));
        chatLayout.getTitleBar().setOnRightClickListener(v -> titleBarClick("OPERATOR"));
        // Any item click the message layout reports is forwarded as the sender's user id; a null
        // message or missing listener drops it.
        chatLayout.getMessageLayout().setOnItemClickListener((view, position, messageInfo) -> {
            if (messageAvatarClickListener != null && messageInfo != null) {
                messageAvatarClickListener.onAvatarClick(messageInfo.getFromUser());
            }
        });

        SelfProfileUtil.sync();
        if (chatInfo != null) {
            // The chat's name and friend avatar are stored before the layout receives chatInfo.
            ChatSPUtil.setCurrentChat(chatInfo.getChatName(), chatInfo.getFriendAvatar());
            chatLayout.setChatInfo(chatInfo);
        }
        return chatLayout;
    }

    private void buildNotices() {
        LinearLayout notices = chatLayout.getNoticeLayout();
        Universal universal = universal();
        // Eight density-independent pixels in pixels; at density 2.0 this is 16, and the rows use
        // twice that (32) as horizontal padding.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);

        // Text is null when the language has no voice section. The tip stays hidden until
        // setNetChangeEvent(false) shows it.
        netTip = noticeText(universal == null || universal.getVoice() == null ? null : universal.getVoice().getNetwork(), "#FFF1F0", "#F5475C", pad);
        netTip.setVisibility(View.GONE);
        notices.addView(netTip);

        // Hidden until setDefaultSocialAccount gets an account with a non-empty value.
        socialLayout = new LinearLayout(requireContext());
        socialLayout.setOrientation(LinearLayout.HORIZONTAL);
        socialLayout.setGravity(Gravity.CENTER_VERTICAL);
        socialLayout.setBackgroundColor(Color.WHITE);
        socialLayout.setPadding(pad * 2, pad, pad * 2, pad);
        socialLayout.setVisibility(View.GONE);
        socialAccountText = new TextView(requireContext());
        socialAccountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        socialAccountText.setTextColor(Color.parseColor("#222222"));
        // Zero width with weight 1 lets the account text take the remaining width and keeps the
        // operator at its natural width on the right.
        socialLayout.addView(socialAccountText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        socialOperator = new TextView(requireContext());
        socialOperator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        socialOperator.setTextColor(Color.parseColor("#6F55FF"));
        socialOperator.setPadding(pad, 0, 0, 0);
        socialOperator.setOnClickListener(v -> {
            if (socialOperatorListener != null) socialOperatorListener.onClick(v);
        });
        socialLayout.addView(socialOperator);
        notices.addView(socialLayout);

        // Rows stack in the order added: network tip, social bar, then this tip. Unlike the other
        // two, this tip starts visible.
        contentTips = noticeText(universal == null ? null : universal.getCivilizedExchangeTip(), "#F2EFFF", "#6F55FF", pad);
        notices.addView(contentTips);
    }

    private TextView noticeText(String text, String background, String color, int pad) {
        TextView v = new TextView(requireContext());
        v.setText(text);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        v.setTextColor(Color.parseColor(color));
        v.setBackgroundColor(Color.parseColor(background));
        v.setPadding(pad * 2, pad, pad * 2, pad);
        return v;
    }

    private static Universal universal() {
        IMApplication app = IMApplication.instance();
        // Null when the application instance is not set yet or it has no language.
        return app == null || app.getLanguage() == null ? null : app.getLanguage().getUniversal();
    }

    private void titleBarClick(String tag) {
        if (titleBarClickListener != null) titleBarClickListener.onTitleBarClick(tag);
    }

    public ChatLayout getChatLayout() {
        return chatLayout;
    }

    public TitleBarLayout getTitleBar() {
        return chatLayout == null ? null : chatLayout.getTitleBar();
    }

    /** Shows message in the chat and sends it to the peer. */
    public void addMessage(MessageInfo message) {
        if (chatLayout == null || message == null) return;
        // false marks a new send; resendMessage passes true for a retry.
        chatLayout.sendMessage(message, false);
    }

    /** Redraws message (its status changed). */
    public void updateMessage(MessageInfo message) {
        if (message == null) return;
        // No chatLayout check here; the update goes to the C2C chat manager's current provider.
        com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit.getInstance().mCurrentProvider.updateMessageInfo(message);
    }

    /**
     * A failed message was accepted on retry: sends it to the peer again unless the IM already
     * took it.
     */
    public void resendMessage(MessageInfo message) {
        if (chatLayout == null || message == null) return;
        // An empty id is read as the IM not having taken the message yet, so it is sent again;
        // otherwise it is only redrawn.
        if (message.getId().isEmpty()) chatLayout.sendMessage(message, true);
        else updateMessage(message);
    }

    public void setMessageAvatarClickListener(MessageAvatarClickListener listener) {
        messageAvatarClickListener = listener;
    }

    public void setSocialOperatorListener(View.OnClickListener listener) {
        socialOperatorListener = listener;
    }

    public void setTitleBarClickListener(TitleBarClickListener listener) {
        titleBarClickListener = listener;
    }

    /**
     * Shows the social account of the chat: one's own (a woman) with "modify"; the other side's
     * when its owner lets it show with "copy", else hidden behind "unlock".
     */
    public void setDefaultSocialAccount(DefaultSocialAccount account, int remainderRightCount, int beanCounts) {
        if (socialLayout == null) return;
        if (account == null || TextUtils.isEmpty(account.getAccount())) {
            hideSocialLayout();
            return;
        }
        Universal universal = universal();
        // With socialAccount "Line ID", platform "LINE" and account "abc", the text reads "Line
        // ID: LINE abc". A missing title or platform drops that part.
        String title = universal == null || universal.getSocialAccount() == null ? "" : universal.getSocialAccount() + ": ";
        String platform = account.getPlatform() == null ? "" : account.getPlatform() + " ";
        // A saved gender of 2 alone selects the own-account case, whatever the account holds.
        boolean own = UserDataSaveUtil.INSTANCE.getGender() == 2;
        if (own) {
            socialAccountText.setText(title + platform + account.getAccount());
            socialOperator.setText(universal == null ? null : universal.getModify());
        } else if (account.getLockState()) {
            socialAccountText.setText(title + platform + account.getAccount());
            socialOperator.setText(universal == null ? null : universal.getCopy());
        } else {
            socialAccountText.setText(title + platform + "********");
            socialOperator.setText(universal == null ? null : universal.getUnlock());
        }
        socialLayout.setVisibility(View.VISIBLE);
    }

    public void hideSocialLayout() {
        if (socialLayout != null) socialLayout.setVisibility(View.GONE);
    }

    /** Closes the input bar's panels and the placeholder kept under the gift window. */
    public void hideViewPlace() {
        if (chatLayout != null) chatLayout.getInputLayout().hideInputMoreViewPlaceHolder();
    }

    public void setContentTipsVisible(int visibility) {
        if (contentTips != null) contentTips.setVisibility(visibility);
    }

    /** Shows the network tip while the network is down. */
    public void setNetChangeEvent(boolean connected) {
        // connected true hides the tip and false shows it.
        if (netTip != null) netTip.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // exitChat runs after the fragment's own teardown and is skipped if the layout was never
        // built.
        if (chatLayout != null) chatLayout.exitChat();
    }
}
