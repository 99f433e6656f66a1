// Stand-in for the app's own server (not available): the messages area's in-memory data (notices, unlocks, gifts).
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reached by {@code state.area(MessageState.class, MessageState::new)}; handlers hold the state's lock.
 * Notices (system helper and dynamic likes/comments), frozen members, chat and social-account unlocks,
 * paid chat messages, the unlock-view flag, free gifts and the gifts sent. Gift catalog, welcome text and
 * paid message prices come from standin/message-data.json.
 */
public final class MessageState {
    public static final String RESOURCE = "/standin/message-data.json";
    /** Free gifts a member holds at most (the app refills one per countdown up to this). */
    public static final int FREE_GIFT_MAX = 5;

    /** Coins that unlock chatting with one member. */
    public int chatUnlockPrice = 100;
    /** Coins that unlock one member's social accounts. */
    public int socialUnlockPrice = 100;
    /** Unlock chances (chats, and social accounts) a VIP member has before spending any. */
    public int vipChances = 3;
    /** Price in coins of a paid chat message by type ("image", "video", ...). */
    public final Map<String, Integer> paidPrices = new LinkedHashMap<>();
    public final List<GiftData> gifts = new ArrayList<>();
    /** Text of the helper's welcome notice every member gets first. */
    public String welcome;

    /** One notice of a member: a system helper message, or a like / comment on the member's dynamic. */
    public static final class Notice {
        public final long id;
        public final String receiverNo;
        /** "system" (helper messages) or "dynamic" (likes and comments). */
        public final String group;
        public String moduleCode;
        public String messageType;
        public String content;
        public String contentParam;
        public String extras;
        public String bizId;
        public String senderNo;
        public boolean viewed;
        public final long createDate;

        Notice(long id, String receiverNo, String group, long createDate) {
            this.id = id;
            this.receiverNo = receiverNo;
            this.group = group;
            this.createDate = createDate;
        }
    }

    /** A gift of the catalog. */
    public static final class GiftData {
        public int id;
        public String no;
        public String name;
        public int callPrice;
        public int settlementPrice;
        public String file;
    }

    /** A gift sent in a chat; each side animates it once. */
    public static final class SentGift {
        public final String businessNo;
        public final String senderNo;
        public final String receiverNo;
        public final GiftData gift;
        public final int num;
        public final Set<String> renderedFor = new LinkedHashSet<>();

        SentGift(String businessNo, String senderNo, String receiverNo, GiftData gift, int num) {
            this.businessNo = businessNo;
            this.senderNo = senderNo;
            this.receiverNo = receiverNo;
            this.gift = gift;
            this.num = num;
        }
    }

    /** A paid or burn-after-read chat message, by the business no its IM message carries. */
    public static final class PaidItem {
        public final String businessNo;
        public final String senderNo;
        public final String receiverNo;
        /** "image", "video", "voice", "text", "location". */
        public final String type;
        public final int costCoin;
        public final boolean burn;
        /** "unreceived" until unlocked, then "received"; a burn item is "expired" once seen. */
        public String status = "unreceived";

        PaidItem(String businessNo, String senderNo, String receiverNo, String type, int costCoin, boolean burn) {
            this.businessNo = businessNo;
            this.senderNo = senderNo;
            this.receiverNo = receiverNo;
            this.type = type;
            this.costCoin = costCoin;
            this.burn = burn;
        }
    }

    private final List<Notice> notices = new ArrayList<>();
    /** Keys of likes and comments already turned into notices ("like:dynamicId:memberNo", "comment:id"). */
    private final Set<String> noticed = new LinkedHashSet<>();
    private final Set<String> welcomed = new LinkedHashSet<>();
    private long nextNoticeId = 1;
    /** Members frozen or banned (the inbox drops their conversations, chats with them are refused). */
    public final Set<String> frozen = new LinkedHashSet<>();
    /** "memberNo:targetNo" pairs: chats unlocked, social accounts unlocked. */
    private final Set<String> unlockedChats = new LinkedHashSet<>();
    private final Set<String> unlockedSocial = new LinkedHashSet<>();
    /** Unlock chances left by member no (absent: VIP members have vipChances, others none). */
    private final Map<String, Integer> chances = new LinkedHashMap<>();
    /** unlockViewChatMsg by member no: 1 = no confirm window before a paid message is opened. */
    private final Map<String, Integer> viewTips = new LinkedHashMap<>();
    private final Map<String, Integer> freeGifts = new LinkedHashMap<>();
    public final List<SentGift> sentGifts = new ArrayList<>();
    private final Map<String, PaidItem> paid = new LinkedHashMap<>();
    /** Paid items unlocked, as "memberNo:businessNo". */
    private final Set<String> paidUnlocked = new LinkedHashSet<>();
    private long nextBusinessNo = 1;

    /** The shape of message-data.json. */
    private static final class Data {
        List<GiftData> gifts = new ArrayList<>();
        String welcome;
        Map<String, Integer> paidPrices = new LinkedHashMap<>();
    }

    public MessageState() {
        Data data = load();
        gifts.addAll(data.gifts);
        welcome = data.welcome;
        paidPrices.putAll(data.paidPrices);
    }

    private static Data load() {
        return Json.resource(RESOURCE, Data.class);
    }

    // ---- notices ----

    /** Adds a notice for a member; group "system" (helper) or "dynamic". */
    public Notice addNotice(String receiverNo, String group, String moduleCode, String messageType, String content,
                            String senderNo, String bizId) {
        Notice n = new Notice(nextNoticeId++, receiverNo, group, System.currentTimeMillis());
        n.moduleCode = moduleCode;
        n.messageType = messageType;
        n.content = content;
        n.senderNo = senderNo;
        n.bizId = bizId;
        notices.add(n);
        return n;
    }

    /** A helper message to a member (shown under the helper header, newest first). */
    public Notice addSystemNotice(String receiverNo, String messageType, String content) {
        return addNotice(receiverNo, "system", "system", messageType, content, null, null);
    }

    /** The member's notices of a group, newest first. */
    public List<Notice> notices(String memberNo, String group) {
        List<Notice> out = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.receiverNo.equals(memberNo) && n.group.equals(group)) {
                out.add(n);
            }
        }
        return out;
    }

    public int unread(String memberNo, String group) {
        int count = 0;
        for (Notice n : notices(memberNo, group)) {
            if (!n.viewed) {
                count++;
            }
        }
        return count;
    }

    /**
     * Brings the member's notices up to date: the welcome helper message once, and one notice for each
     * like and each comment others left on the member's dynamics since the last look.
     */
    public void sync(Member m, DynamicState dynamics) {
        if (welcome != null && welcomed.add(m.no)) {
            addSystemNotice(m.no, "WELCOME", welcome);
        }
        for (DynamicState.Dynamic d : dynamics.dynamics()) {
            if (d.deleted || !d.memberNo.equals(m.no)) {
                continue;
            }
            for (String liker : d.likes) {
                if (!liker.equals(m.no) && noticed.add("like:" + d.id + ":" + liker)) {
                    Notice n = addNotice(m.no, "dynamic", "like", "LIKE_DYNAMIC", d.content, liker, String.valueOf(d.id));
                    n.extras = "{\"memberNo\":\"" + liker + "\",\"messageType\":\"LIKE_DYNAMIC\"}";
                }
            }
            for (DynamicState.Comment c : d.comments) {
                if (!c.senderNo.equals(m.no) && noticed.add("comment:" + c.id)) {
                    String type = c.parentId > 0 ? "COMMENT_REPLY" : "COMMENT_DYNAMIC";
                    Notice n = addNotice(m.no, "dynamic", "dynamic", type, c.content, c.senderNo, String.valueOf(d.id));
                    n.extras = "{\"memberNo\":\"" + c.senderNo + "\",\"messageType\":\"" + type + "\"}";
                }
            }
        }
    }

    // ---- chat and social-account unlocks ----

    public boolean chatUnlocked(String memberNo, String targetNo) {
        return unlockedChats.contains(memberNo + ":" + targetNo);
    }

    public void unlockChat(String memberNo, String targetNo) {
        unlockedChats.add(memberNo + ":" + targetNo);
    }

    public boolean socialUnlocked(String memberNo, String targetNo) {
        return unlockedSocial.contains(memberNo + ":" + targetNo);
    }

    public void unlockSocial(String memberNo, String targetNo) {
        unlockedSocial.add(memberNo + ":" + targetNo);
    }

    /** Unlock chances the member has left. */
    public int chances(Member m) {
        Integer left = chances.get(m.no);
        return left != null ? left : (vip(m) ? vipChances : 0);
    }

    public void setChances(String memberNo, int count) {
        chances.put(memberNo, Math.max(0, count));
    }

    /** Uses one chance; false (and nothing used) when none is left. */
    public boolean useChance(Member m) {
        int left = chances(m);
        if (left <= 0) {
            return false;
        }
        chances.put(m.no, left - 1);
        return true;
    }

    public static boolean vip(Member m) {
        return m.vip > 0 || m.isRecharge == 1;
    }

    // ---- paid and burn-after-read messages ----

    /**
     * Registers a paid (costCoin > 0) or burn-after-read chat message sent by senderNo to receiverNo and
     * gives it a business no; the IM message carries that no and the cost.
     */
    public PaidItem registerPaid(String senderNo, String receiverNo, String type, int costCoin, boolean burn) {
        return registerPaid("CB" + (100_000 + nextBusinessNo++), senderNo, receiverNo, type, costCoin, burn);
    }

    /** As above under a business no given by the sender's side. */
    public PaidItem registerPaid(String businessNo, String senderNo, String receiverNo, String type, int costCoin,
                                 boolean burn) {
        PaidItem item = new PaidItem(businessNo, senderNo, receiverNo, type, Math.max(0, costCoin), burn);
        paid.put(businessNo, item);
        return item;
    }

    public PaidItem paid(String businessNo) {
        return businessNo == null ? null : paid.get(businessNo);
    }

    /** Coins a paid message of this type costs. */
    public int price(String type) {
        Integer p = type == null ? null : paidPrices.get(type.toLowerCase(java.util.Locale.ROOT));
        return p != null ? p : 0;
    }

    public boolean paidUnlocked(String memberNo, String businessNo) {
        return paidUnlocked.contains(memberNo + ":" + businessNo);
    }

    public void unlockPaid(String memberNo, String businessNo) {
        paidUnlocked.add(memberNo + ":" + businessNo);
    }

    // ---- the confirm window before a paid message ----

    public int viewTips(String memberNo) {
        return viewTips.getOrDefault(memberNo, 0);
    }

    public void setViewTips(String memberNo, int value) {
        viewTips.put(memberNo, value == 1 ? 1 : 0);
    }

    // ---- gifts ----

    public GiftData gift(String no) {
        for (GiftData g : gifts) {
            if (g.no.equals(no)) {
                return g;
            }
        }
        return null;
    }

    public GiftData freeGift() {
        for (GiftData g : gifts) {
            if (g.callPrice == 0) {
                return g;
            }
        }
        return null;
    }

    /** Free gifts the member holds (a new member holds the most). */
    public int freeGifts(String memberNo) {
        return freeGifts.getOrDefault(memberNo, FREE_GIFT_MAX);
    }

    public void setFreeGifts(String memberNo, int count) {
        freeGifts.put(memberNo, Math.max(0, Math.min(FREE_GIFT_MAX, count)));
    }

    public SentGift addSentGift(String senderNo, String receiverNo, GiftData gift, int num) {
        SentGift s = new SentGift("VGB" + (100_000 + nextBusinessNo++), senderNo, receiverNo, gift, num);
        sentGifts.add(s);
        return s;
    }
}
