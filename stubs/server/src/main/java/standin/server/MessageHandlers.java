// Stand-in for the app's own server (not available): inbox notices, conversation checks, paid chat unlocks, gifts, social accounts.
package standin.server;

import static standin.server.Handlers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * GET /api/member/message/list, /api/member/message/page, /api/member/message/helper/page;
 * POST /api/member/security/findAbnormalMemberNoByMemberNos; GET /api/member/security/isFrozenByNo.
 * GET api/consume/check/chatList; POST api/home/updateUnlockDataByCoin, /api/chat/unlockChatConsume;
 * GET /api/member/getUnlockViewChatMsg, /api/member/updateUnlockViewChatMsg;
 * GET /api/home/social/findChatSocialContact/{no}, /api/home/social/findMyChatSocialContact/{no};
 * POST /api/home/chatUnlockAccount. GET /api/chat/virtualGift/virtualGiftList,
 * /api/chat/virtualGift/renderingVirtualGiftList, /files/gift/{file}; POST
 * /api/chat/virtualGift/updateFreeGiftInformation, /api/chat/virtualGift/send.
 * Data: {@link MessageState}; notices of likes and comments come from {@link DynamicState}; coins move
 * through {@link MoneyState} (with bills). Chat message sends are ChatHandlers'.
 */
public final class MessageHandlers {
    /** Not enough coins to unlock a chat or use a chance that is not there (the app then opens the wallet). */
    public static final String ERROR_NOT_ENOUGH_COINS = "110801";
    /** Not enough coins for a paid message, a gift or a social account (the app then opens the wallet). */
    public static final String ERROR_BALANCE = "120103";
    /** A free gift refill while the member already holds the most. */
    public static final String ERROR_FREE_GIFTS_FULL = "120203";
    /** A free gift sent with none left. */
    public static final String ERROR_NO_FREE_GIFT = "120204";
    /** A member who is not there, or frozen. */
    public static final String ERROR_NO_SUCH_MEMBER = "110009";
    /** A burn-after-read message already seen, or an unknown paid message / gift. */
    public static final String ERROR_EXPIRED = "120301";
    public static final String ERROR_BAD_REQUEST = "110000";

    /** A 1x1 GIF, the picture of every gift (the app plays it as the gift's animation). */
    private static final byte[] GIF = {
            0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 0x01, 0x00, 0x01, 0x00, (byte) 0x80, 0x00, 0x00, 0x00, 0x00, 0x00,
            (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x21, (byte) 0xF9, 0x04, 0x01, 0x00, 0x00, 0x00, 0x00, 0x2C,
            0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x01, 0x00, 0x00, 0x02, 0x02, 0x44, 0x01, 0x00, 0x3B};

    private final State state;
    private final Server server;

    public MessageHandlers(State state, Server server) {
        this.state = state;
        this.server = server;
    }

    private MessageState data() {
        return state.area(MessageState.class, MessageState::new);
    }

    private MoneyState money() {
        return state.area(MoneyState.class, MoneyState::new);
    }

    public void register(Router router) {
        router.get("/api/member/message/list", this::moduleList);
        router.get("/api/member/message/page", this::page);
        router.get("/api/member/message/helper/page", this::helperPage);
        router.post("/api/member/security/findAbnormalMemberNoByMemberNos", this::abnormalMembers);
        router.get("/api/member/security/isFrozenByNo", this::isFrozen);
        router.get("/api/consume/check/chatList", this::checkChat);
        router.post("/api/home/updateUnlockDataByCoin", this::unlockChat);
        router.post("/api/chat/unlockChatConsume", this::unlockMessage);
        router.get("/api/member/getUnlockViewChatMsg", this::viewTips);
        router.get("/api/member/updateUnlockViewChatMsg", this::updateViewTips);
        router.get("/api/home/social/findChatSocialContact/{targetMemberNo}", req -> socialContact(req, false));
        router.get("/api/home/social/findMyChatSocialContact/{targetMemberNo}", req -> socialContact(req, true));
        router.post("/api/home/chatUnlockAccount", this::unlockSocial);
        router.get("/api/chat/virtualGift/virtualGiftList", this::giftList);
        router.post("/api/chat/virtualGift/updateFreeGiftInformation", this::refillFreeGift);
        router.post("/api/chat/virtualGift/send", this::sendGift);
        router.get("/api/chat/virtualGift/renderingVirtualGiftList", this::renderingGifts);
        router.get("/files/gift/{file}", req -> new Response(200, "image/gif", GIF));
    }

    // ---- notices and conversation checks ----

    /** The helper ("system") and dynamic modules with their unread counts and newest notice. */
    private Response moduleList(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MessageState data = data();
        data.sync(m, state.area(DynamicState.class, DynamicState::new));
        MessageModels.ModuleList out = new MessageModels.ModuleList();
        for (String group : new String[]{"system", "dynamic"}) {
            List<MessageState.Notice> list = data.notices(m.no, group);
            MessageModels.ModuleEntry e = new MessageModels.ModuleEntry();
            e.moduleCode = group;
            e.unReadCount = data.unread(m.no, group);
            if (!list.isEmpty()) {
                MessageState.Notice newest = list.get(0);
                e.id = String.valueOf(newest.id);
                e.messageType = newest.messageType;
                e.content = newest.content;
                e.bizId = newest.bizId;
                e.viewed = newest.viewed ? 1 : 0;
                e.createDate = newest.createDate;
            }
            out.unreadCount += e.unReadCount;
            out.list.add(e);
        }
        Server.log("  " + out.unreadCount + " unread notices for " + m.no);
        return Response.ok(out);
    }

    /** Query {moduleCode, pageNo, pageSize}: notices of a module, newest first; the page is marked read. */
    private Response page(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MessageState data = data();
        data.sync(m, state.area(DynamicState.class, DynamicState::new));
        String group = "system".equals(req.param("moduleCode")) ? "system" : "dynamic";
        int pageNo = Math.max(1, intOr(req.param("pageNo"), 1));
        int pageSize = Math.max(1, intOr(req.param("pageSize"), 15));
        List<MessageState.Notice> all = data.notices(m.no, group);
        MessageModels.ItemList out = new MessageModels.ItemList();
        out.pageInfo = PageInfo.of(pageNo, pageSize, all.size());
        out.pageInfo.totalPage = Math.max(1, out.pageInfo.totalPage);
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            out.list.add(item(all.get(i)));
        }
        Server.log("  page " + pageNo + " of " + group + ": " + out.list.size() + " of " + all.size());
        return Response.ok(out);
    }

    /** Query {moduleCode, lastId, pageSize}: helper notices older than lastId ("0" = from the newest). */
    private Response helperPage(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MessageState data = data();
        data.sync(m, state.area(DynamicState.class, DynamicState::new));
        long lastId = longOr(req.param("lastId"), 0);
        int pageSize = Math.max(1, intOr(req.param("pageSize"), 15));
        List<MessageState.Notice> older = new ArrayList<>();
        for (MessageState.Notice n : data.notices(m.no, "system")) {
            if (lastId <= 0 || n.id < lastId) {
                older.add(n);
            }
        }
        MessageModels.ItemList out = new MessageModels.ItemList();
        for (int i = 0; i < Math.min(pageSize, older.size()); i++) {
            out.list.add(item(older.get(i)));
        }
        out.end = older.size() <= pageSize;
        return Response.ok(out);
    }

    private MessageModels.Item item(MessageState.Notice n) {
        MessageModels.Item i = MessageModels.Item.of(n, state.memberByNo(n.senderNo));
        n.viewed = true;
        return i;
    }

    /** Body: a JSON array of member nos; answers those that are frozen or gone. */
    private Response abnormalMembers(Request req) {
        if (state.memberForToken(req.token()) == null) {
            return notLoggedIn();
        }
        MessageModels.MemberNoList out = new MessageModels.MemberNoList();
        for (String no : stringArray(req.body())) {
            if (data().frozen.contains(no) || (state.memberByNo(no) == null && !no.isEmpty() && isMemberNo(no))) {
                out.list.add(no);
            }
        }
        Server.log("  abnormal: " + out.list);
        return Response.ok(out);
    }

    /** Query {targetNo}. */
    private Response isFrozen(Request req) {
        if (state.memberForToken(req.token()) == null) {
            return notLoggedIn();
        }
        MessageModels.UserState out = new MessageModels.UserState();
        out.isFrozen = data().frozen.contains(req.param("targetNo"));
        return Response.ok(out);
    }

    // ---- unlocking a chat ----

    /**
     * Query {memberNo}: whether the member may chat with memberNo. Women, and men who unlocked the chat,
     * pass; otherwise the result says what unlocking costs and how many chances are left.
     */
    private Response checkChat(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        Member target = state.memberByNo(req.param("memberNo"));
        if (target == null) {
            return fail(ERROR_NO_SUCH_MEMBER, "no member " + req.param("memberNo"));
        }
        MessageState data = data();
        MessageModels.ConsumeBehavior out = new MessageModels.ConsumeBehavior();
        out.pass = m.gender == 2 || data.chatUnlocked(m.no, target.no);
        out.result = new MessageModels.ConsumeResult();
        out.result.targetMemberId = target.id;
        out.result.targetMemebrNo = target.no;
        out.result.price = data.chatUnlockPrice;
        out.result.remainderRightCount = data.chances(m);
        out.result.payMemberIsRecharge = MessageState.vip(m) ? 1 : 0;
        out.content = new MessageModels.ConsumeContent();
        out.content.unlockFlag = out.pass;
        Server.log("  chat " + m.no + " -> " + target.no + (out.pass ? " open" : " locked, "
                + out.result.remainderRightCount + " chances"));
        return Response.ok(out);
    }

    /**
     * Body {targetId (member id), coin, type: 7}: coin 0 uses an unlock chance, otherwise the coins are
     * spent (the target earns them in beans). Answers the target's social accounts.
     */
    private Response unlockChat(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        Member target = memberById(intOr(req.param("targetId"), -1));
        if (target == null || data().frozen.contains(target.no)) {
            return fail(ERROR_NO_SUCH_MEMBER, "no member with id " + req.param("targetId"));
        }
        MessageState data = data();
        int coin = intOr(req.param("coin"), 0);
        if (!data.chatUnlocked(m.no, target.no)) {
            if (coin <= 0) {
                if (!data.useChance(m)) {
                    return fail(ERROR_NOT_ENOUGH_COINS, "no unlock chance left");
                }
                Server.log("  chat " + m.no + " -> " + target.no + " unlocked by a chance, " + data.chances(m) + " left");
            } else {
                if (!money().spend(m, coin, "Chat unlock", target)) {
                    return fail(ERROR_NOT_ENOUGH_COINS, "unlocking costs " + coin + " coins, member has " + m.coins);
                }
                money().earn(target, MoneyState.BEANS, coin, "Chat unlock", m);
                Server.log("  chat " + m.no + " -> " + target.no + " unlocked for " + coin + " coins, " + m.coins + " left");
            }
            data.unlockChat(m.no, target.no);
        }
        return Response.ok(socialAccount(target, true, data, m));
    }

    /**
     * Body {receiverNo (the other side), type, businessNo, burnStatus}: opens a paid or burn-after-read
     * message. The receiver of a paid message pays its cost once (the sender earns it in beans); a burn
     * message opens once and is expired after. Women and the sender open for free.
     */
    private Response unlockMessage(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        String type = req.param("type");
        String businessNo = req.param("businessNo");
        if (type == null || businessNo == null) {
            return fail(ERROR_BAD_REQUEST, "type and businessNo are required");
        }
        MessageModels.UnlockConsume out = new MessageModels.UnlockConsume();
        out.businessNo = businessNo;
        out.messageType = type;
        out.businessType = type.toUpperCase(java.util.Locale.ROOT);
        MessageState data = data();
        MessageState.PaidItem item = data.paid(businessNo);
        if (item == null) {
            Member other = state.memberByNo(req.param("receiverNo"));
            if (other == null) {
                return fail(ERROR_EXPIRED, "no paid message " + businessNo);
            }
            // A message sent before its price was known here: priced by its type.
            item = data.registerPaid(businessNo, other.no, m.no, type, data.price(type), "1".equals(req.param("burnStatus")));
        }
        if (m.no.equals(item.senderNo)) {
            return Response.ok(out);
        }
        if ("expired".equals(item.status) && data.paidUnlocked(m.no, businessNo)) {
            return fail(ERROR_EXPIRED, "burn-after-read message " + businessNo + " was already seen");
        }
        if (!data.paidUnlocked(m.no, businessNo)) {
            if (item.costCoin > 0 && m.gender != 2) {
                Member sender = state.memberByNo(item.senderNo);
                if (!money().spend(m, item.costCoin, "Paid message", sender)) {
                    return fail(ERROR_BALANCE, "the message costs " + item.costCoin + " coins, member has " + m.coins);
                }
                if (sender != null) {
                    money().earn(sender, MoneyState.BEANS, item.costCoin, "Paid message", m);
                }
                Server.log("  " + m.no + " paid " + item.costCoin + " coins for " + item.type + " " + businessNo
                        + ", " + m.coins + " left");
            }
            data.unlockPaid(m.no, businessNo);
        }
        item.status = item.burn || "1".equals(req.param("burnStatus")) ? "expired" : "received";
        return Response.ok(out);
    }

    /** unlockViewChatMsg: 0 = confirm before opening a paid message, 1 = never ask. */
    private Response viewTips(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MessageModels.TipsWindow out = new MessageModels.TipsWindow();
        out.unlockViewChatMsg = data().viewTips(m.no);
        return Response.ok(out);
    }

    /** Query {unlockViewChatMsg}. */
    private Response updateViewTips(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        data().setViewTips(m.no, intOr(req.param("unlockViewChatMsg"), 0));
        return viewTips(req);
    }

    // ---- social accounts in the chat ----

    /**
     * Path {targetMemberNo}: own = a woman's own accounts (shown); otherwise the target's accounts,
     * masked until this member unlocked them.
     */
    private Response socialContact(Request req, boolean own) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        Member target = own ? m : state.memberByNo(req.pathVar("targetMemberNo"));
        if (target == null) {
            return fail(ERROR_NO_SUCH_MEMBER, "no member " + req.pathVar("targetMemberNo"));
        }
        MessageState data = data();
        boolean shown = own || data.socialUnlocked(m.no, target.no);
        MessageModels.SocialContact out = new MessageModels.SocialContact();
        out.socialContact = socialAccount(target, shown, data, m);
        return Response.ok(out);
    }

    /**
     * Body {targetMemberNo, sendIMStatus, coin}: coin 0 uses an unlock chance, otherwise the social
     * unlock price is spent (the target earns it in beans).
     */
    private Response unlockSocial(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        Member target = state.memberByNo(req.param("targetMemberNo"));
        if (target == null) {
            return fail(ERROR_NO_SUCH_MEMBER, "no member " + req.param("targetMemberNo"));
        }
        MessageState data = data();
        if (!data.socialUnlocked(m.no, target.no)) {
            if (intOr(req.param("coin"), 0) <= 0) {
                if (!data.useChance(m)) {
                    return fail(ERROR_BALANCE, "no unlock chance left");
                }
            } else {
                int price = data.socialUnlockPrice;
                if (!money().spend(m, price, "Social account unlock", target)) {
                    return fail(ERROR_BALANCE, "unlocking costs " + price + " coins, member has " + m.coins);
                }
                money().earn(target, MoneyState.BEANS, price, "Social account unlock", m);
            }
            data.unlockSocial(m.no, target.no);
            Server.log("  " + m.no + " unlocked the social accounts of " + target.no);
        }
        return Response.ok(true);
    }

    private MessageModels.SocialAccount socialAccount(Member target, boolean shown, MessageState data, Member viewer) {
        MessageModels.SocialAccount a = new MessageModels.SocialAccount();
        a.whatsapp = mask(target.whatsApp, shown);
        a.whatsAppAccount = a.whatsapp;
        a.line = mask(target.line, shown);
        a.facebook = mask(target.facebook, shown);
        a.telegram = mask(target.telegram, shown);
        a.status = shown ? 0 : 1;
        a.socialAccountsFlag = shown;
        a.beanCounts = data.socialUnlockPrice;
        a.remainderRightCount = data.chances(viewer);
        return a;
    }

    private static String mask(String account, boolean shown) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        return shown ? account : "********";
    }

    // ---- gifts ----

    /** The gift catalog; the free gift's num is how many free gifts the member holds. */
    private Response giftList(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MessageState data = data();
        MessageModels.GiftList out = new MessageModels.GiftList();
        for (MessageState.GiftData g : data.gifts) {
            MessageModels.Gift gift = gift(g);
            gift.num = g.callPrice == 0 ? data.freeGifts(m.no) : 0;
            out.list.add(gift);
        }
        return Response.ok(out);
    }

    /** Body {virtualGiftNo, operate}: operate 1 adds one free gift (the app's refill), up to the most. */
    private Response refillFreeGift(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MessageState data = data();
        int held = data.freeGifts(m.no);
        if (intOr(req.param("operate"), 1) == 1) {
            if (held >= MessageState.FREE_GIFT_MAX) {
                return fail(ERROR_FREE_GIFTS_FULL, "already " + held + " free gifts");
            }
            data.setFreeGifts(m.no, held + 1);
        } else {
            data.setFreeGifts(m.no, held - 1);
        }
        Server.log("  " + m.no + " holds " + data.freeGifts(m.no) + " free gifts");
        return Response.ok(true);
    }

    /**
     * Body {receiverNo, virtualGiftNo, num, serial}: a free gift uses one of the sender's free gifts; a
     * paid gift costs callPrice x num coins, which the receiver earns in beans.
     */
    private Response sendGift(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        Member receiver = state.memberByNo(req.param("receiverNo"));
        if (receiver == null || data().frozen.contains(receiver.no)) {
            return fail(ERROR_NO_SUCH_MEMBER, "no member " + req.param("receiverNo"));
        }
        MessageState data = data();
        MessageState.GiftData g = data.gift(req.param("virtualGiftNo"));
        if (g == null) {
            return fail(ERROR_EXPIRED, "no gift " + req.param("virtualGiftNo"));
        }
        int num = Math.max(1, intOr(req.param("num"), 1));
        if (g.callPrice == 0) {
            int held = data.freeGifts(m.no);
            if (held <= 0) {
                return fail(ERROR_NO_FREE_GIFT, "no free gift left");
            }
            data.setFreeGifts(m.no, held - 1);
        } else {
            long cost = (long) g.callPrice * num;
            if (!money().spend(m, cost, "Gift「" + g.name + "」", receiver)) {
                return fail(ERROR_BALANCE, g.name + " x" + num + " costs " + cost + " coins, member has " + m.coins);
            }
            money().earn(receiver, MoneyState.BEANS, (long) g.settlementPrice * num, "Gift「" + g.name + "」", m);
        }
        MessageState.SentGift sent = data.addSentGift(m.no, receiver.no, g, num);
        MessageModels.GiftSent out = new MessageModels.GiftSent();
        out.businessNo = sent.businessNo;
        out.serial = req.param("serial");
        out.remainderCoin = m.coins;
        out.freeGiftAmount = data.freeGifts(m.no);
        Server.log("  " + m.no + " sent " + g.name + " x" + num + " to " + receiver.no + " (" + sent.businessNo + ")");
        return Response.ok(out);
    }

    /**
     * Query {receiverNo, businessNo}: the gifts to animate in the chat with receiverNo: that one gift, or
     * every gift between the two not yet animated for this member.
     */
    private Response renderingGifts(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        String other = req.param("receiverNo");
        String businessNo = req.param("businessNo");
        List<MessageModels.Gift> out = new ArrayList<>();
        for (MessageState.SentGift s : data().sentGifts) {
            boolean between = (s.senderNo.equals(m.no) && s.receiverNo.equals(other))
                    || (s.senderNo.equals(other) && s.receiverNo.equals(m.no));
            boolean wanted = businessNo != null ? s.businessNo.equals(businessNo) : !s.renderedFor.contains(m.no);
            if (between && wanted) {
                s.renderedFor.add(m.no);
                MessageModels.Gift g = gift(s.gift);
                g.num = s.num;
                g.virtualGiftNo = s.businessNo;
                Member sender = state.memberByNo(s.senderNo);
                Member receiver = state.memberByNo(s.receiverNo);
                g.senderName = sender == null ? null : sender.name;
                g.receiverName = receiver == null ? null : receiver.name;
                out.add(g);
            }
        }
        return Response.ok(out);
    }

    private MessageModels.Gift gift(MessageState.GiftData g) {
        MessageModels.Gift out = new MessageModels.Gift();
        out.id = g.id;
        out.no = g.no;
        out.name = g.name;
        out.language = "en-US";
        out.thumbPath = server.url() + "/files/gift/" + g.file + ".gif";
        out.filePath = out.thumbPath;
        out.callPrice = g.callPrice;
        out.settlementPrice = g.settlementPrice;
        return out;
    }

    // ---- helpers ----

    private Member memberById(int id) {
        for (Member m : state.members()) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    private static List<String> stringArray(String body) {
        List<String> out = new ArrayList<>();
        try {
            JsonElement e = JsonParser.parseString(body == null || body.isBlank() ? "[]" : body);
            JsonArray array = e.isJsonArray() ? e.getAsJsonArray()
                    : e.isJsonObject() && e.getAsJsonObject().has("list") ? e.getAsJsonObject().getAsJsonArray("list")
                    : new JsonArray();
            for (JsonElement no : array) {
                if (no.isJsonPrimitive()) {
                    out.add(no.getAsString());
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: no member nos
        }
        return out;
    }

    /** Member nos are the 8-digit numbers State gives; other conversation ids (customer service) are not members. */
    private static boolean isMemberNo(String no) {
        return no.length() == 8 && no.chars().allMatch(Character::isDigit);
    }

}
