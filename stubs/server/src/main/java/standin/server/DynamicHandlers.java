// Stand-in for the app's own server (not available): the dynamics (posts) feed, posting, likes, comments and translation.
package standin.server;

import static standin.server.Handlers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * GET /api/v2/radio/findHomeRadio, /api/v2/radio/findMemberRadio, /api/v2/radio/getRadioDetail,
 * /api/v2/radio/guessLike, /api/v2/radio/unreadStatus, /api/banner/get, /api/consume/check/postNews;
 * POST /api/v2/radio/uploadRadioAttach, /api/v2/radio/createRadio, /api/v2/radio/likeRadio,
 * /api/v2/radio/commentRadio, /api/v2/radio/deleteRadio; GET /files/radio/{file}[/{variant}] (the
 * uploaded files) and /files/avatar/{file}/{variant} (avatars in the size the feed asks for);
 * POST /language/translate/v2 (the translation service's path). Data: {@link DynamicState}; the
 * member of a request is the one its "token" header belongs to.
 */
public final class DynamicHandlers {
    /** Not enough coins to pay for a dynamic (the app's code; it then opens the wallet). */
    public static final String ERROR_NOT_ENOUGH_COINS = "110801";
    /** An unverified woman posting (the app's code). */
    public static final String ERROR_NEEDS_REAL_PERSON = "110952";
    public static final String ERROR_EMPTY_DYNAMIC = "110601";
    public static final String ERROR_NO_SUCH_DYNAMIC = "110602";
    public static final String ERROR_NOT_YOURS = "110603";
    public static final String ERROR_COMMENTS_CLOSED = "110604";
    public static final String ERROR_EMPTY_COMMENT = "110605";
    public static final String ERROR_BAD_ATTACHMENT = "110606";
    /** Members shown per page of "guess you like". */
    public static final int GUESS_PAGE_SIZE = 4;

    private final State state;
    private final Server server;

    public DynamicHandlers(State state, Server server) {
        this.state = state;
        this.server = server;
    }

    private DynamicState data() {
        return state.area(DynamicState.class, DynamicState::new);
    }

    public void register(Router router) {
        router.get("/api/v2/radio/findHomeRadio", this::feed);
        router.get("/api/v2/radio/findMemberRadio", this::memberDynamics);
        router.get("/api/v2/radio/getRadioDetail", this::detail);
        router.get("/api/v2/radio/guessLike", this::guessLike);
        router.get("/api/v2/radio/unreadStatus", this::unreadStatus);
        router.get("/api/banner/get", this::banners);
        router.get("/api/consume/check/postNews", this::checkPost);
        router.post("/api/v2/radio/uploadRadioAttach", this::upload);
        router.post("/api/v2/radio/createRadio", this::create);
        router.post("/api/v2/radio/likeRadio", this::like);
        router.post("/api/v2/radio/commentRadio", this::comment);
        router.post("/api/v2/radio/deleteRadio", this::delete);
        router.get("/files/radio/{file}", this::file);
        router.get("/files/radio/{file}/{variant}", this::file);
        router.get("/files/avatar/{file}/{variant}", this::avatar);
        router.post("/language/translate/v2", this::translate);
    }

    // ---- reading ----

    /** Everyone's dynamics the member may see, newest first, pageSize at a time before lastDateTime. */
    private Response feed(Request req) {
        Member viewer = state.memberForToken(req.token());
        if (viewer == null) {
            return notLoggedIn();
        }
        List<DynamicState.Dynamic> all = new ArrayList<>();
        for (DynamicState.Dynamic d : data().dynamics()) {
            Member author = state.memberByNo(d.memberNo);
            if (d.visibleTo(viewer.no) && author != null && !viewer.blocked.contains(author.no)) {
                all.add(d);
            }
        }
        if (req.param("lastDateTime") == null) {
            data().feedRead(viewer.no, data().now());
        }
        return Response.ok(page(all, req, viewer));
    }

    /** One member's dynamics (memberId; none = the member asking), as the feed pages them. */
    private Response memberDynamics(Request req) {
        Member viewer = state.memberForToken(req.token());
        if (viewer == null) {
            return notLoggedIn();
        }
        Member owner = req.param("memberId") == null ? viewer : memberById(intOr(req.param("memberId"), -1));
        List<DynamicState.Dynamic> all = new ArrayList<>();
        if (owner != null) {
            for (DynamicState.Dynamic d : data().dynamics()) {
                if (d.memberNo.equals(owner.no) && d.visibleTo(viewer.no)) {
                    all.add(d);
                }
            }
        }
        return Response.ok(page(all, req, viewer));
    }

    private DynamicModels.DynamicItemResult page(List<DynamicState.Dynamic> newestFirst, Request req, Member viewer) {
        int pageSize = Math.max(1, intOr(req.param("pageSize"), 15));
        long before = longOr(req.param("lastDateTime"), Long.MAX_VALUE);
        DynamicModels.DynamicItemResult result = new DynamicModels.DynamicItemResult();
        for (DynamicState.Dynamic d : newestFirst) {
            if (d.createDate < before && result.list.size() < pageSize) {
                result.list.add(info(d, viewer, false));
            }
        }
        if (!result.list.isEmpty()) {
            result.lastDateTime = result.list.get(result.list.size() - 1).createDate;
        }
        result.removeRadioIdList.addAll(data().deletedIds());
        DynamicModels.PageInfo info = new DynamicModels.PageInfo();
        info.pageSize = pageSize;
        info.totalItem = newestFirst.size();
        info.totalPage = (newestFirst.size() + pageSize - 1) / pageSize;
        result.pageInfo = info;
        Server.log("  " + result.list.size() + " of " + newestFirst.size() + " dynamics for member " + viewer.no);
        return result;
    }

    /** radioId's dynamic with its likes and comments; a deleted or hidden one answers no radioDetail. */
    private Response detail(Request req) {
        Member viewer = state.memberForToken(req.token());
        if (viewer == null) {
            return notLoggedIn();
        }
        DynamicState.Dynamic d = data().dynamic(intOr(req.param("radioId"), -1));
        DynamicModels.DynamicSingleResult result = new DynamicModels.DynamicSingleResult();
        if (d != null && d.visibleTo(viewer.no)) {
            result.radioDetail = info(d, viewer, true);
        }
        return Response.ok(result);
    }

    /**
     * Members of the other sex ("male_side" = a man asks, so women), most dynamics first,
     * {@link #GUESS_PAGE_SIZE} a page; a page past the end is empty with end = true.
     */
    private Response guessLike(Request req) {
        Member viewer = state.memberForToken(req.token());
        if (viewer == null) {
            return notLoggedIn();
        }
        int gender = "male_side".equals(req.param("type")) ? 2 : 1;
        List<Member> candidates = new ArrayList<>();
        for (Member m : state.members()) {
            if (m.gender == gender && m.profileComplete && !m.no.equals(viewer.no) && !viewer.blocked.contains(m.no)) {
                candidates.add(m);
            }
        }
        candidates.sort((a, b) -> Integer.compare(dynamicCount(b), dynamicCount(a)));
        int pageNo = Math.max(1, intOr(req.param("pageNo"), 1));
        DynamicModels.GuessItemResult result = new DynamicModels.GuessItemResult();
        for (int i = (pageNo - 1) * GUESS_PAGE_SIZE; i < Math.min(candidates.size(), pageNo * GUESS_PAGE_SIZE); i++) {
            Member m = candidates.get(i);
            DynamicModels.GuessItemEntity e = new DynamicModels.GuessItemEntity();
            e.memberId = String.valueOf(m.id);
            e.memberNo = m.no;
            e.name = m.name;
            e.gender = m.gender;
            e.iconPath = m.iconPath; // the app loads it as it comes
            e.score = dynamicCount(m);
            result.list.add(e);
        }
        result.count = candidates.size();
        result.end = pageNo * GUESS_PAGE_SIZE >= candidates.size();
        result.key = req.param("key") == null ? "" : req.param("key");
        return Response.ok(result);
    }

    private Response unreadStatus(Request req) {
        Member viewer = state.memberForToken(req.token());
        if (viewer == null) {
            return notLoggedIn();
        }
        DynamicModels.DynamicUnreadStatusResp result = new DynamicModels.DynamicUnreadStatusResp();
        result.unreadStatus = data().unread(viewer.no);
        return Response.ok(result);
    }

    private Response banners(Request req) {
        DynamicModels.BannerPageResult result = new DynamicModels.BannerPageResult();
        result.dynamic.addAll(data().banners);
        return Response.ok(result);
    }

    // ---- posting ----

    /**
     * Whether the member may post: VIP men and verified women without limit (memberRightType 4); men who
     * topped up post free; other men pay {@link DynamicState#postPrice} coins; unverified women must verify.
     */
    private Response checkPost(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        DynamicModels.CheckPublishDynamicPermission answer = new DynamicModels.CheckPublishDynamicPermission();
        answer.result = check(m);
        return Response.ok(answer);
    }

    private DynamicModels.PublishCheck check(Member m) {
        DynamicModels.PublishCheck c = new DynamicModels.PublishCheck();
        c.price = data().postPrice;
        c.payMemberIsRecharge = m.isRecharge;
        c.payMemberShipStatus = m.vip > 0 ? 1 : 0;
        if (m.gender == 2) {
            boolean verified = m.type >= VerifyState.LEVEL_REAL_PERSON;
            c.payMemberType = verified ? 2 : 1;
            c.memberRightType = verified ? 4 : 0;
        } else {
            c.payMemberType = 3;
            c.memberRightType = m.vip > 0 ? 4 : 0;
        }
        c.freePay = c.memberRightType == 4 || (m.gender != 2 && m.isRecharge == 1);
        return c;
    }

    /**
     * Body {images, videos, voices: [{base64, duration}]} (media as base64, with or without a data: prefix);
     * answers the new files' attachIds, in that order.
     */
    private Response upload(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        JsonObject body = req.json();
        DynamicModels.UpdateFileResp result = new DynamicModels.UpdateFileResp();
        for (String kind : new String[]{"image", "video", "voice"}) {
            JsonElement list = body == null ? null : body.get(kind + "s");
            if (list == null || !list.isJsonArray()) {
                continue;
            }
            for (JsonElement e : (JsonArray) list) {
                JsonObject file = e.isJsonObject() ? e.getAsJsonObject() : null;
                String base64 = file != null && file.has("base64") && !file.get("base64").isJsonNull()
                        ? file.get("base64").getAsString() : null;
                byte[] bytes = ProfileHandlers.decodeBase64(base64);
                if (bytes == null || bytes.length == 0) {
                    return fail(ERROR_BAD_ATTACHMENT, "a " + kind + " without data");
                }
                String type = contentType(kind, base64, bytes);
                long duration = file.has("duration") && !file.get("duration").isJsonNull() ? file.get("duration").getAsLong() : 0;
                DynamicState.Attachment a = data().addAttachment(m.no, kind, bytes, type,
                        type.substring(type.indexOf('/') + 1).replace("jpeg", "jpg").replace("mpeg", "mp3"), duration);
                result.attachIds.add(a.id);
                Server.log("  " + kind + " " + a.id + " of member " + m.no + ": " + bytes.length + " bytes " + type);
            }
        }
        return Response.ok(result);
    }

    /**
     * Body {content, commentStatus, hiddenStatus, attachIds}: needs text or a file of the member's own;
     * a man without membership or top-up pays the post price.
     */
    private Response create(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        String content = trimmed(req.param("content"));
        List<DynamicState.Attachment> files = new ArrayList<>();
        JsonElement ids = req.json() == null ? null : req.json().get("attachIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : (JsonArray) ids) {
                DynamicState.Attachment a = data().attachment(e.isJsonNull() ? -1 : intOr(e.getAsString(), -1));
                if (a == null || !a.memberNo.equals(m.no) || a.dynamicId != 0) {
                    return fail(ERROR_BAD_ATTACHMENT, "unknown attachId " + e);
                }
                files.add(a);
            }
        }
        if (content == null && files.isEmpty()) {
            return fail(ERROR_EMPTY_DYNAMIC, "a dynamic needs text or a file");
        }
        DynamicModels.PublishCheck check = check(m);
        if (m.gender == 2 && check.memberRightType != 4) {
            return fail(ERROR_NEEDS_REAL_PERSON, "only verified women post");
        }
        long price = Boolean.TRUE.equals(check.freePay) ? 0 : data().postPrice;
        if (m.coins < price) {
            return fail(ERROR_NOT_ENOUGH_COINS, "posting costs " + price + " coins, member has " + m.coins);
        }
        m.coins -= price;
        int commentStatus = intOr(req.param("commentStatus"), DynamicState.COMMENTS_OPEN);
        DynamicState.Dynamic d = data().post(m.no, content, commentStatus, intOr(req.param("hiddenStatus"), -1));
        d.paid = price;
        for (DynamicState.Attachment a : files) {
            a.dynamicId = d.id;
            d.attachments.add(a);
        }
        Server.log("  dynamic " + d.id + " of member " + m.no + ": " + files.size() + " files, paid " + price
                + (content == null ? "" : ", \"" + content + "\""));
        return Response.ok(d.id);
    }

    // ---- reacting ----

    /** Body {radioId}: likes the dynamic, or takes the like back if the member already likes it. */
    private Response like(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        DynamicState.Dynamic d = data().dynamic(intOr(req.param("radioId"), -1));
        if (d == null || !d.visibleTo(m.no)) {
            return fail(ERROR_NO_SUCH_DYNAMIC, "no dynamic " + req.param("radioId"));
        }
        boolean liked = data().toggleLike(d, m.no);
        Server.log("  member " + m.no + (liked ? " likes" : " no longer likes") + " dynamic " + d.id
                + " (" + d.likes.size() + " likes)");
        return Response.ok(d.id);
    }

    /**
     * Body {radioId, senderId, receiverId, content, parentCommentId}: a comment on an open dynamic, or a
     * reply under the top-level comment parentCommentId; the sender is the member of the token.
     */
    private Response comment(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        DynamicState.Dynamic d = data().dynamic(intOr(req.param("radioId"), -1));
        if (d == null || !d.visibleTo(m.no)) {
            return fail(ERROR_NO_SUCH_DYNAMIC, "no dynamic " + req.param("radioId"));
        }
        if (d.commentStatus == DynamicState.COMMENTS_CLOSED) {
            return fail(ERROR_COMMENTS_CLOSED, "comments on dynamic " + d.id + " are closed");
        }
        String content = trimmed(req.param("content"));
        if (content == null) {
            return fail(ERROR_EMPTY_COMMENT, "empty comment");
        }
        int parentId = intOr(req.param("parentCommentId"), 0);
        if (parentId != 0) {
            DynamicState.Comment parent = data().comment(d, parentId);
            if (parent == null || parent.parentId != 0) {
                return fail(ERROR_NO_SUCH_DYNAMIC, "no top-level comment " + parentId);
            }
        }
        Member receiver = memberById(intOr(req.param("receiverId"), -1));
        DynamicState.Comment c = data().addComment(d, m.no, receiver == null ? null : receiver.no, parentId, content);
        Server.log("  comment " + c.id + " by member " + m.no + " on dynamic " + d.id
                + (parentId == 0 ? "" : " under comment " + parentId) + ": \"" + content + "\"");
        return Response.ok(true);
    }

    /** Body {radioId}: the author deletes it. */
    private Response delete(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        DynamicState.Dynamic d = data().dynamic(intOr(req.param("radioId"), -1));
        if (d == null || d.deleted) {
            return fail(ERROR_NO_SUCH_DYNAMIC, "no dynamic " + req.param("radioId"));
        }
        if (!d.memberNo.equals(m.no)) {
            return fail(ERROR_NOT_YOURS, "dynamic " + d.id + " is member " + d.memberNo + "'s");
        }
        d.deleted = true;
        Server.log("  dynamic " + d.id + " deleted");
        return Response.ok(true);
    }

    // ---- files and translation ----

    private Response file(Request req) {
        String file = req.pathVar("file");
        int dot = file.indexOf('.');
        DynamicState.Attachment a = data().attachment(intOr(dot < 0 ? file : file.substring(0, dot), -1));
        if (a == null) {
            return Response.notFound(req.method(), req.path());
        }
        return new Response(200, a.contentType, a.bytes);
    }

    private Response avatar(Request req) {
        String file = req.pathVar("file");
        int dot = file.indexOf('.');
        State.Upload u = state.upload(intOr(dot < 0 ? file : file.substring(0, dot), -1));
        if (u == null) {
            return Response.notFound(req.method(), req.path());
        }
        return new Response(200, u.contentType(), u.bytes());
    }

    /**
     * Form {q, target, format, key}, the translation service's request. There is no translator here: the
     * text comes back marked with the target language, e.g. "[en] Xin chào"; the source is guessed from
     * the script (Chinese, Vietnamese letters, else English).
     */
    private Response translate(Request req) {
        String text = req.param("q");
        String target = req.param("target");
        // Only q and target are checked: the form's key and format are never read, so any key or
        // none is accepted, while the real translation service refuses a request that lacks a
        // valid API key.
        if (text == null || target == null || target.isBlank()) {
            return Response.json(400, "{\"error\":{\"code\":400,\"message\":\"q and target are required\"}}");
        }
        DynamicModels.Translation t = new DynamicModels.Translation();
        t.translatedText = "[" + target + "] " + text;
        t.detectedSourceLanguage = sourceOf(text);
        DynamicModels.TranslationData answer = new DynamicModels.TranslationData();
        answer.data.translations.add(t);
        Server.log("  translated to " + target + ": \"" + text + "\"");
        return Response.raw(answer);
    }

    // ---- helpers ----

    private DynamicModels.DynamicInfoRes info(DynamicState.Dynamic d, Member viewer, boolean withComments) {
        Member author = state.memberByNo(d.memberNo);
        DynamicModels.DynamicInfoRes r = new DynamicModels.DynamicInfoRes();
        r.id = d.id;
        r.memberId = author.id;
        r.memberNo = author.no;
        r.gender = author.gender;
        r.name = author.name;
        r.levelType = author.gender == 2 ? author.type : (author.vip > 0 ? 1 : 0);
        r.isRecharge = author.isRecharge;
        r.iconPath = relative(author.iconPath);
        r.verifyStatus = author.type >= VerifyState.LEVEL_REAL_PERSON ? 1 : 0;
        r.cityName = author.city;
        r.content = d.content;
        r.commentStatus = d.commentStatus;
        r.hiddenStatus = d.hiddenStatus;
        r.likeCount = d.likes.size();
        r.commentCount = d.comments.size();
        r.hasLike = d.likes.contains(viewer.no);
        r.createDate = d.createDate;
        r.sortDate = d.createDate;
        for (DynamicState.Attachment a : d.attachments) {
            if (a.kind.equals("voice")) {
                DynamicModels.VoiceRes v = new DynamicModels.VoiceRes();
                v.path = a.path;
                v.duration = a.duration;
                r.voices.add(v);
            } else {
                DynamicModels.FileRes f = new DynamicModels.FileRes();
                f.path = a.path;
                if (a.kind.equals("video")) {
                    f.videoPath = a.path;
                }
                (a.kind.equals("video") ? r.videos : r.images).add(f);
            }
        }
        for (String no : d.likes) {
            Member liker = state.memberByNo(no);
            if (liker != null) {
                DynamicModels.LikeRes l = new DynamicModels.LikeRes();
                l.memberId = liker.id;
                l.memberNo = liker.no;
                l.gender = liker.gender;
                l.iconPath = relative(liker.iconPath);
                r.likeInfos.add(l);
            }
        }
        if (withComments) {
            for (DynamicState.Comment c : d.comments) {
                Member sender = state.memberByNo(c.senderNo);
                if (c.parentId == 0) {
                    DynamicModels.ComentInfoRes top = new DynamicModels.ComentInfoRes();
                    top.id = c.id;
                    top.senderId = sender.id;
                    top.senderNo = sender.no;
                    top.senderName = sender.name;
                    top.senderGender = sender.gender;
                    top.senderIcon = relative(sender.iconPath);
                    top.content = c.content;
                    for (DynamicState.Comment reply : d.comments) {
                        if (reply.parentId == c.id) {
                            top.commentSecondInfos.add(reply(reply, d));
                        }
                    }
                    r.commentInfos.add(top);
                }
                r.commentInfoNoHierarchies.add(reply(c, d));
            }
        }
        return r;
    }

    private DynamicModels.CommentRes reply(DynamicState.Comment c, DynamicState.Dynamic d) {
        Member sender = state.memberByNo(c.senderNo);
        Member receiver = state.memberByNo(c.receiverNo != null ? c.receiverNo : d.memberNo);
        DynamicModels.CommentRes r = new DynamicModels.CommentRes();
        r.senderId = sender.id;
        r.senderNo = sender.no;
        r.senderName = sender.name;
        r.senderGender = sender.gender;
        if (receiver != null) {
            r.receiverNo = receiver.no;
            r.receiverName = receiver.name;
        }
        r.content = c.content;
        return r;
    }

    private int dynamicCount(Member m) {
        int n = 0;
        for (DynamicState.Dynamic d : data().dynamics()) {
            if (d.memberNo.equals(m.no)) {
                n++;
            }
        }
        return n;
    }

    private Member memberById(int id) {
        for (Member m : state.members()) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    /** The app puts the resource domain before file paths itself: the server's own urls go relative. */
    private String relative(String path) {
        if (path == null) {
            return null;
        }
        String own = server.url() + "/";
        return path.startsWith(own) ? path.substring(own.length()) : path;
    }

    private static String contentType(String kind, String base64, byte[] bytes) {
        String s = base64.trim();
        if (s.startsWith("data:") && s.contains(";")) {
            return s.substring(5, s.indexOf(';'));
        }
        if (kind.equals("image")) {
            return ProfileHandlers.imageType(bytes);
        }
        return kind.equals("video") ? "video/mp4" : "audio/mpeg";
    }

    private static String sourceOf(String text) {
        for (char ch : text.toCharArray()) {
            if (Character.UnicodeScript.of(ch) == Character.UnicodeScript.HAN) {
                return "zh-CN";
            }
        }
        String lower = text.toLowerCase(Locale.ROOT);
        return lower.matches(".*[àáảãạăằắẳẵặâầấẩẫậđèéẻẽẹêềếểễệìíỉĩịòóỏõọôồốổỗộơờớởỡợùúủũụưừứửữựỳýỷỹỵ].*") ? "vi" : "en";
    }

}
