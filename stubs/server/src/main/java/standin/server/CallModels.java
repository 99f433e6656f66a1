// Stand-in for the app's own server (not available): the calls area's answers and IM signals, with the app's JSON names.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Shapes of model/call (InviteCallData, CallTokenData, ConsumeStateData, MediaCallData), of
 * model/setting MemberSettingsResult, and of the custom IM message that records a finished call
 * (BaseCustomBean with its CustomContent list).
 */
public final class CallModels {
    private CallModels() {
    }

    /** InviteCallData: the answer of POST /api/chat/call/invite and the "data" of every signal. */
    public static final class InviteData {
        public Integer id;
        public String channelSerial;
        public String module;
        /** 2 = video, 1 = voice. */
        public Integer itentionType;
        public Integer callPrice;
        public Integer chargePrice;
        public String inviteMemberNo;
        public String inviteMemberName;
        public String inviteMemberIcon;
        public String targetMemberNo;
        public String targetMemberName;
        public String targetMemberIcon;
        public Long inviteDate;
        public Long inviteExpireDate;

        static InviteData of(CallState.Call c, Member caller, Member callee) {
            InviteData d = new InviteData();
            d.id = c.id;
            d.channelSerial = c.channelSerial;
            d.module = c.module;
            d.itentionType = c.video() ? 2 : 1;
            d.callPrice = c.price;
            d.chargePrice = c.price;
            d.inviteMemberNo = caller.no;
            d.inviteMemberName = caller.name;
            d.inviteMemberIcon = caller.iconPath;
            d.targetMemberNo = callee.no;
            d.targetMemberName = callee.name;
            d.targetMemberIcon = callee.iconPath;
            d.inviteDate = c.inviteDate;
            d.inviteExpireDate = c.inviteExpireDate;
            return d;
        }
    }

    /** CallTokenData of GET /api/chat/call/genToken. */
    public static final class TokenData {
        public String token;
        public String agoraId;
    }

    /** ConsumeStateData of GET /api/chat/call/checkRenewal. */
    public static final class ConsumeState {
        /** The paid time reaches past this renewal check (renewed now or still far from its end). */
        public boolean renewedFlag;
        /** The end of the paid time, ms. */
        public Long expireDate;
        /** The payer's coins cover one more minute. */
        public boolean coinEnoughFlag;
    }

    /** MemberSettingsResult of GET /api/member/settings/findSettings (flag 1 = takes such calls, 0 = declines). */
    public static final class Settings {
        public int voice_call_flag;
        public int voice_call_cost;
        public int video_call_flag;
        public int video_call_cost;
    }

    /** One text of a call record, per language (CustomContent). */
    public static final class Content {
        public String language;
        public String fromAccountText;
        public String toAccountText;
    }

    /**
     * MediaCallData: a signaling custom message ("invited", "accepted", "refused", "canceled"), and
     * with businessType voiceCallEnd / videoCallEnd and content the record of a finished call.
     */
    public static final class Signal {
        public String customType = "signaling";
        public InviteData data;
        public String serial;
        public Boolean ack = true;
        public String businessStatus;
        public String businessType;
        public Boolean fromAccountVisible = false;
        public Boolean toAccountVisible = true;
        public List<Content> content;

        /** Adds the record texts in the app's languages: "Call duration 00:01:05". */
        void recordTexts(String duration) {
            content = new ArrayList<>();
            add("en-US", "Call duration " + duration);
            add("vi-VN", "Th\u1eddi l\u01b0\u1ee3ng cu\u1ed9c g\u1ecdi " + duration);
            add("zh-CN", "\u901a\u8bdd\u65f6\u957f " + duration);
            add("zh-HK", "\u901a\u8a71\u6642\u9577 " + duration);
        }

        private void add(String language, String text) {
            Content c = new Content();
            c.language = language;
            c.fromAccountText = text;
            c.toAccountText = text;
            content.add(c);
        }
    }
}
