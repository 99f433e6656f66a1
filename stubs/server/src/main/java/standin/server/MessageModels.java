// Stand-in for the app's own server (not available): the messages area's answers, with the app's JSON names.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Shapes of model/message (SystemMessageListResult + utillibrary SystemListBean, SystemMessageItemListResult,
 * ListItem, PageInfo), model/member (UserState, MemberStateBean, MemberSocialAccount, SocialContactResult),
 * model/consum (ConsumeBehaviorResult, Result, Content) and model/conversation (VirtualGift,
 * ConversationVirtualGiftListResult, ViewPaidMessageTipsWindow, ChatUnlockConsumeResult).
 */
public final class MessageModels {
    private MessageModels() {
    }

    /** One module of GET /api/member/message/list (SystemListBean). */
    public static final class ModuleEntry {
        public String id;
        public String moduleCode;
        public String messageType;
        public String content;
        public String bizId;
        public int unReadCount;
        public int viewed;
        public long createDate;
    }

    public static final class ModuleList {
        public int unreadCount;
        public List<ModuleEntry> list = new ArrayList<>();
    }

    /** One notice as ListItem. */
    public static final class Item {
        public String id;
        public String bizId;
        public String moduleCode;
        public String messageType;
        public String content;
        public String contentParam;
        public String extras;
        public String senderNo;
        public String senderName;
        public String senderIcon;
        public Integer senderGender;
        public int viewed;
        public long createDate;

        static Item of(MessageState.Notice n, Member sender) {
            Item i = new Item();
            i.id = String.valueOf(n.id);
            i.bizId = n.bizId;
            i.moduleCode = n.moduleCode;
            i.messageType = n.messageType;
            i.content = n.content;
            i.contentParam = n.contentParam;
            i.extras = n.extras;
            i.senderNo = n.senderNo;
            if (sender != null) {
                i.senderName = sender.name;
                i.senderIcon = sender.iconPath;
                i.senderGender = sender.gender;
            }
            i.viewed = n.viewed ? 1 : 0;
            i.createDate = n.createDate;
            return i;
        }
    }

    /** SystemMessageItemListResult: pageInfo for page-number paging, end for the cursor paging. */
    public static final class ItemList {
        public PageInfo pageInfo;
        public List<Item> list = new ArrayList<>();
        public Boolean end;
    }

    public static final class UserState {
        public boolean isFrozen;
    }

    public static final class MemberNoList {
        public List<String> list = new ArrayList<>();
    }

    public static final class ConsumeResult {
        public int targetMemberId;
        public String targetMemebrNo;
        public int price;
        public int remainderRightCount;
        public int payMemberIsRecharge;
    }

    public static final class ConsumeContent {
        public boolean unlockFlag;
        public boolean hideFlag;
        public String whatsapp;
        public String whatsAppAccount;
        public String line;
        public String facebook;
        public String telegram;
        public String instagram;
    }

    /** ConsumeBehaviorResult of GET api/consume/check/chatList. */
    public static final class ConsumeBehavior {
        public ConsumeResult result;
        public ConsumeContent content;
        public boolean pass;
    }

    /** MemberSocialAccount. Locked accounts are masked; status 0 = shown. */
    public static final class SocialAccount {
        public String whatsapp;
        public String whatsAppAccount;
        public String line;
        public String facebook;
        public String telegram;
        public int status;
        public boolean socialAccountsFlag;
        public String defaultDisplaySocialAccounts;
        public int beanCounts;
        public int remainderRightCount;
    }

    public static final class SocialContact {
        public SocialAccount socialContact;
    }

    public static final class UnlockConsume {
        public String businessNo;
        public String businessType;
        public String messageType;
    }

    public static final class TipsWindow {
        public int unlockViewChatMsg;
    }

    /** VirtualGift (list entries, and the gifts to animate with sender and receiver names). */
    public static final class Gift {
        public int id;
        public String no;
        public String name;
        public String language;
        public String thumbPath;
        public String filePath;
        public int callPrice;
        public int num;
        public String virtualGiftNo;
        public Integer settlementPrice;
        public String senderName;
        public String receiverName;
    }

    public static final class GiftList {
        public List<Gift> list = new ArrayList<>();
    }

    /** Answer of a gift sent: its business no and the sender's coins and free gifts left. */
    public static final class GiftSent {
        public String businessNo;
        public String serial;
        public long remainderCoin;
        public int freeGiftAmount;
    }
}
