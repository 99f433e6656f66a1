// Stand-in for the app's own server (not available): verification, streamers, ways of making friends and push clicks.
package standin.server;

import static standin.server.Handlers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * GET /api/member/certify/verify/status; POST /api/member/certify/verify/native,
 * /api/member/certify/goddess/verify/base64. GET /api/chat/call/anchor/list,
 * /api/chat/call/anchor/info, /api/chat/call/anchor/invitation/status, /api/chat/call/anchor/checkRenewal;
 * POST /api/chat/call/anchor/invite, /api/chat/call/anchor/invitation/{status}, /api/chat/call/anchor/hangup
 * (the RTC token comes from CallHandlers' genToken). GET /api/make/friends/way, /api/member/updateMakeFriendsWay;
 * POST /api/member/audio/upload/base64, /api/make/video/upload/base64; GET /files/voice/{file},
 * /files/video/{file}. GET /api/member/message/setting/recallIncrement (the push
 * token itself is bound by ProfileHandlers); GET /api/member/message/setting/findpop, POST
 * /api/member/msg_pop_close/save (the home page's pop-up notices). Data: {@link VerifyState}.
 */
public final class VerifyHandlers {
    /** A verification request while the previous one waits for review (the app's own code). */
    public static final String ERROR_UNDER_REVIEW = "110306";
    /** A member who is not there (the app's own code), used for unknown streamers. */
    public static final String ERROR_NO_SUCH_MEMBER = "110009";
    public static final String ERROR_BAD_PHOTO = "110951";
    public static final String ERROR_NEEDS_REAL_PERSON = "110952";
    public static final String ERROR_TOO_FEW_PHOTOS = "110953";
    public static final String ERROR_ALREADY_VERIFIED = "110954";
    public static final String ERROR_NO_WAY = "110955";
    public static final String ERROR_WAY_NEEDS_MEDIA = "110956";
    public static final String ERROR_WAY_NEEDS_VERIFICATION = "110957";
    public static final String ERROR_BAD_MEDIA = "110958";
    public static final String ERROR_VIDEO_TOO_LONG = "110959";

    public static final String ERROR_BAD_REQUEST = "110000";
    /** The streamer is offline or in a call (the app's own code: it shows a dialog). */
    public static final String ERROR_STREAMER_UNAVAILABLE = "110713";
    /** The member's coins do not cover a minute (the app's own code: it opens the wallet). */
    public static final String ERROR_NOT_ENOUGH_COINS = "110710";
    public static final long MINUTE_MS = 60_000;
    /** The next minute is charged this long before the paid time runs out. */
    public static final long RENEW_AHEAD_MS = 20_000;

    /** Goddess verification needs this many photos at least. */
    public static final int GODDESS_MIN_PHOTOS = 3;
    /** The longest video of a way of making friends, in ms (the app cuts at 15 s). */
    public static final int VIDEO_MAX_MS = 15_000;

    private final State state;
    private final Server server;

    public VerifyHandlers(State state, Server server) {
        this.state = state;
        this.server = server;
    }

    private VerifyState data() {
        return state.area(VerifyState.class, VerifyState::new);
    }

    public void register(Router router) {
        router.get("/api/member/certify/verify/status", this::status);
        router.post("/api/member/certify/verify/native", this::realPerson);
        router.post("/api/member/certify/goddess/verify/base64", this::goddess);
        router.get("/api/chat/call/anchor/list", this::anchorList);
        router.get("/api/chat/call/anchor/info", this::anchorInfo);
        router.post("/api/chat/call/anchor/invite", this::anchorInvite);
        router.post("/api/chat/call/anchor/invitation/{status}", req -> withAnchorCall(req, this::anchorInvitation));
        router.get("/api/chat/call/anchor/invitation/status", req -> withAnchorCall(req, this::anchorInvitationStatus));
        router.get("/api/chat/call/anchor/checkRenewal", req -> withAnchorCall(req, this::anchorRenewal));
        router.post("/api/chat/call/anchor/hangup", req -> withAnchorCall(req, this::anchorHangup));
        router.get("/api/make/friends/way", this::ways);
        router.get("/api/member/updateMakeFriendsWay", this::updateWays);
        router.post("/api/member/audio/upload/base64", req -> uploadMedia(req, "voice"));
        router.post("/api/make/video/upload/base64", req -> uploadMedia(req, "video"));
        router.get("/files/voice/{file}", this::mediaFile);
        router.get("/files/video/{file}", this::mediaFile);
        router.get("/api/member/message/setting/recallIncrement", this::pushClick);
        router.get("/api/member/message/setting/findpop", this::pops);
        router.post("/api/member/msg_pop_close/save", this::closePop);
    }

    // ---- verification ----

    private Response status(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        VerifyState.Submission s = data().latest(m.no);
        VerifyModels.VerificationStatus out = new VerifyModels.VerificationStatus();
        out.type = String.valueOf(m.type);
        // With no request on record, a member already at a level (seeded) counts as passed.
        out.certifyType = s == null ? (m.type >= VerifyState.LEVEL_REAL_PERSON ? "1" : "0") : switch (s.review) {
            case PASSED -> "1";
            case PENDING -> "2";
            case REFUSED -> "3";
        };
        return Response.ok(out);
    }

    /** Body {"image": the chosen photo, "bestFrame": the face check's best frame}, both base64. */
    private Response realPerson(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        Response refused = refuseWhilePending(m, VerifyState.LEVEL_REAL_PERSON);
        if (refused != null) {
            return refused;
        }
        byte[] image = ProfileHandlers.decodeBase64(req.param("image"));
        byte[] bestFrame = ProfileHandlers.decodeBase64(req.param("bestFrame"));
        if (image == null || image.length == 0 || bestFrame == null || bestFrame.length == 0) {
            return fail(ERROR_BAD_PHOTO, "image and bestFrame must be base64 images");
        }
        data().submit(m.no, VerifyState.LEVEL_REAL_PERSON, List.of(image), bestFrame);
        Server.log("  real-person verification of member " + m.no + " waits for review");
        return Response.ok(true);
    }

    /** Body {"photo": [base64 image, ...]}; only for members who passed the real-person check. */
    private Response goddess(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        if (m.type < VerifyState.LEVEL_REAL_PERSON) {
            return fail(ERROR_NEEDS_REAL_PERSON, "real-person verification first");
        }
        Response refused = refuseWhilePending(m, VerifyState.LEVEL_GODDESS);
        if (refused != null) {
            return refused;
        }
        JsonObject body = req.json();
        JsonElement list = body == null ? null : body.get("photo");
        List<byte[]> photos = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : (JsonArray) list) {
                byte[] bytes = e.isJsonNull() ? null : ProfileHandlers.decodeBase64(e.getAsString());
                if (bytes == null || bytes.length == 0) {
                    return fail(ERROR_BAD_PHOTO, "photo " + photos.size() + " is not a base64 image");
                }
                photos.add(bytes);
            }
        }
        if (photos.size() < GODDESS_MIN_PHOTOS) {
            return fail(ERROR_TOO_FEW_PHOTOS, photos.size() + " photos, " + GODDESS_MIN_PHOTOS + " needed");
        }
        data().submit(m.no, VerifyState.LEVEL_GODDESS, photos, null);
        Server.log("  goddess verification of member " + m.no + " (" + photos.size() + " photos) waits for review");
        return Response.ok(true);
    }

    private Response refuseWhilePending(Member m, int level) {
        VerifyState.Submission s = data().latest(m.no);
        if (s != null && s.review == VerifyState.Review.PENDING) {
            return fail(ERROR_UNDER_REVIEW, "the last request still waits for review");
        }
        if (m.type >= level) {
            return fail(ERROR_ALREADY_VERIFIED, "already at level " + m.type);
        }
        return null;
    }

    // ---- streamers ----

    private Response anchorList(Request req) {
        if (state.memberForToken(req.token()) == null) {
            return notLoggedIn();
        }
        int pageNo = Math.max(1, intOr(req.param("pageNo"), 1));
        int pageSize = Math.max(1, intOr(req.param("pageSize"), 20));
        List<VerifyState.Anchor> all = data().anchors;
        VerifyModels.AnchorList out = new VerifyModels.AnchorList();
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        for (VerifyState.Anchor a : all.subList(from, to)) {
            out.list.add(VerifyModels.AnchorItem.of(a));
        }
        out.pageInfo = PageInfo.of(pageNo, pageSize, all.size());
        out.end = to >= all.size();
        return Response.ok(out);
    }

    private Response anchorInfo(Request req) {
        if (state.memberForToken(req.token()) == null) {
            return notLoggedIn();
        }
        VerifyState.Anchor a = data().anchor(intOr(req.param("anchorUid"), -1));
        if (a == null) {
            return fail(ERROR_NO_SUCH_MEMBER, "no streamer " + req.param("anchorUid"));
        }
        return Response.ok(VerifyModels.AnchorInfo.of(a));
    }

    /**
     * Body {module, targetAnchorUid}: a video call to a streamer who is online and free, for a member
     * whose coins cover a minute. The streamer answers later ({@link VerifyState#answer}).
     */
    private Response anchorInvite(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        VerifyState.Anchor a = data().anchor(intOr(req.param("targetAnchorUid"), -1));
        if (a == null) {
            return fail(ERROR_NO_SUCH_MEMBER, "no streamer " + req.param("targetAnchorUid"));
        }
        if (a.onlineStatus != 1 || a.callStatus != 0) {
            return fail(ERROR_STREAMER_UNAVAILABLE, "streamer " + a.anchorUid + " is offline or in a call");
        }
        for (VerifyState.AnchorCall c : data().anchorCalls) {
            if (c.live() && (c.anchorUid == a.anchorUid || c.memberNo.equals(m.no))) {
                return fail(ERROR_STREAMER_UNAVAILABLE, "a call of streamer " + a.anchorUid + " or member " + m.no + " rings");
            }
        }
        money().reconcile(m);
        if (m.coins < a.videoCallPrice) {
            return fail(ERROR_NOT_ENOUGH_COINS, m.no + " has " + m.coins + " coins, a minute costs " + a.videoCallPrice);
        }
        VerifyState.AnchorCall c = data().addAnchorCall(a, m.no);
        Server.log("  streamer call #" + c.id + " " + m.no + " -> " + a.anchorUid + " at " + c.price + "/min");
        VerifyModels.AnchorCallData out = new VerifyModels.AnchorCallData();
        out.id = c.id;
        out.channelSerial = c.channelSerial;
        out.hourPrice = c.price;
        out.targetAnchorName = a.name;
        out.targetAnchorIcon = a.iconPath;
        out.inviteMemberIcon = m.iconPath;
        return Response.ok(out);
    }

    /** Path status invited | canceled, body {callHistId}: the member rings the streamer, or stops ringing. */
    private Response anchorInvitation(Request req, Member m, VerifyState.AnchorCall c) {
        String status = req.pathVar("status");
        if ("canceled".equals(status) && c.live()) {
            data().endAnchorCall(c, "canceled");
        } else if (!"invited".equals(status) && !"canceled".equals(status)) {
            return fail(ERROR_BAD_REQUEST, "unknown status " + status);
        }
        Server.log("  streamer call #" + c.id + ": " + status + " -> " + c.status);
        return Response.ok(true);
    }

    private Response anchorInvitationStatus(Request req, Member m, VerifyState.AnchorCall c) {
        VerifyModels.InvitationStatus out = new VerifyModels.InvitationStatus();
        out.invitationStatus = c.status;
        return Response.ok(out);
    }

    /**
     * Query {callHistId}: once the streamer took the call, each minute is charged ahead (while the
     * coins cover it); a call whose paid time ran out is ended.
     */
    private Response anchorRenewal(Request req, Member m, VerifyState.AnchorCall c) {
        long now = System.currentTimeMillis();
        if ("accepted".equals(c.status)) {
            if (c.paidUntil == 0) {
                c.paidUntil = now;
            }
            while (now >= c.paidUntil - RENEW_AHEAD_MS && money().spend(m, c.price, "Streamer call", null)) {
                c.minutesCharged++;
                c.paidUntil += MINUTE_MS;
                Server.log("  streamer call #" + c.id + ": minute " + c.minutesCharged + " charged");
            }
            if (now >= c.paidUntil) {
                data().endAnchorCall(c, "ended");
            }
        }
        VerifyModels.ConsumeState out = new VerifyModels.ConsumeState();
        out.renewedFlag = "accepted".equals(c.status) && c.paidUntil - now > RENEW_AHEAD_MS;
        out.expireDate = c.paidUntil > 0 ? c.paidUntil : now;
        out.coinEnoughFlag = m.coins >= c.price;
        return Response.ok(out);
    }

    /** Body {callHistId}: the member ends the call (one not taken yet counts as canceled). */
    private Response anchorHangup(Request req, Member m, VerifyState.AnchorCall c) {
        if (c.live()) {
            data().endAnchorCall(c, "accepted".equals(c.status) ? "ended" : "canceled");
        }
        Server.log("  streamer call #" + c.id + " hung up: " + c.status + ", " + c.minutesCharged + " minutes");
        return Response.ok(true);
    }

    private interface AnchorCallHandler {
        Response handle(Request req, Member m, VerifyState.AnchorCall c);
    }

    /** Runs [handler] for the signed-in member's streamer call named by callHistId. */
    private Response withAnchorCall(Request req, AnchorCallHandler handler) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        VerifyState.AnchorCall c = data().anchorCall(intOr(req.param("callHistId"), -1));
        if (c == null || !c.memberNo.equals(m.no)) {
            return fail(ERROR_BAD_REQUEST, "no streamer call " + req.param("callHistId") + " of " + m.no);
        }
        return handler.handle(req, m, c);
    }

    private MoneyState money() {
        return state.area(MoneyState.class, MoneyState::new);
    }

    // ---- ways of making friends ----

    private Response ways(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        VerifyState.Ways w = data().ways(m.no);
        VerifyModels.WayOfMakeFriends out = new VerifyModels.WayOfMakeFriends();
        out.makeFriendsWay.appointment = w.appointment;
        out.makeFriendsWay.voice = w.voice;
        out.makeFriendsWay.video = w.video;
        out.voiceInfo = info(w.voiceFile);
        out.videoInfo = info(w.videoFile);
        return Response.ok(out);
    }

    private VerifyModels.MediaInfo info(VerifyState.MediaFile f) {
        if (f == null) {
            return null;
        }
        VerifyModels.MediaInfo i = new VerifyModels.MediaInfo();
        i.filePath = server.url() + f.path();
        i.duration = f.duration();
        i.hasPass = true;
        i.verifyStatus = 1;
        return i;
    }

    /**
     * The app sends the choice as headers "appointment", "voice", "video" (1 on, 0 off). One way at
     * least; voice and video need their upload and a verified member.
     */
    private Response updateWays(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        int appointment = intOr(req.header("appointment"), 0);
        int voice = intOr(req.header("voice"), 0);
        int video = intOr(req.header("video"), 0);
        if (appointment != 1 && voice != 1 && video != 1) {
            return fail(ERROR_NO_WAY, "no way chosen");
        }
        VerifyState.Ways w = data().ways(m.no);
        if ((voice == 1 && w.voiceFile == null) || (video == 1 && w.videoFile == null)) {
            return fail(ERROR_WAY_NEEDS_MEDIA, "voice/video on without its upload");
        }
        if ((voice == 1 || video == 1) && m.type < VerifyState.LEVEL_REAL_PERSON) {
            return fail(ERROR_WAY_NEEDS_VERIFICATION, "voice/video need a verified member");
        }
        w.appointment = appointment == 1 ? 1 : 0;
        w.voice = voice == 1 ? 1 : 0;
        w.video = video == 1 ? 1 : 0;
        Server.log("  ways of member " + m.no + ": date " + w.appointment + ", voice " + w.voice + ", video " + w.video);
        return Response.ok(true);
    }

    /** Body {"format", "duration" (ms), "audio" | "video": base64}; replaces the member's last one. */
    private Response uploadMedia(Request req, String kind) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        byte[] bytes = ProfileHandlers.decodeBase64(req.param(kind.equals("voice") ? "audio" : "video"));
        String format = req.param("format") == null ? "" : req.param("format").trim().replaceAll("[^A-Za-z0-9]", "");
        int duration = intOr(req.param("duration"), 0);
        if (bytes == null || bytes.length == 0 || format.isEmpty() || duration <= 0) {
            return fail(ERROR_BAD_MEDIA, kind + " needs base64 data, a format and a duration");
        }
        if (kind.equals("video") && duration > VIDEO_MAX_MS) {
            return fail(ERROR_VIDEO_TOO_LONG, duration + " ms");
        }
        VerifyState.MediaFile f = data().addMedia(m.no, kind, bytes, format, duration);
        VerifyState.Ways w = data().ways(m.no);
        if (kind.equals("voice")) {
            w.voiceFile = f;
        } else {
            w.videoFile = f;
        }
        Server.log("  " + kind + " of member " + m.no + ": " + bytes.length + " bytes, " + duration + " ms -> " + f.path());
        return Response.ok(true);
    }

    private Response mediaFile(Request req) {
        VerifyState.MediaFile f = data().mediaFiles.get(req.pathVar("file"));
        if (f == null || !req.path().startsWith(f.path().substring(0, f.path().lastIndexOf('/')))) {
            return Response.notFound(req.method(), req.path());
        }
        String type = (f.path().startsWith("/files/voice/") ? "audio/" : "video/") + f.format();
        return new Response(200, type, f.bytes());
    }

    // ---- push ----

    /** The app reports a tap on a pushed message: ?id = the message's setting id. */
    private Response pushClick(Request req) {
        if (state.memberForToken(req.token()) == null) {
            return notLoggedIn();
        }
        String id = req.param("id");
        if (id == null || id.isBlank() || id.equals("null")) {
            return Response.ok(true);
        }
        data().pushClicks.merge(id.trim(), 1, Integer::sum);
        Server.log("  push " + id + " tapped " + data().pushClicks.get(id.trim()) + " times");
        return Response.ok(true);
    }

    /** The pop-up notices the member's app has not recorded as shown yet. */
    private Response pops(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        Set<Integer> closed = data().closedPops.getOrDefault(m.no, Set.of());
        List<VerifyModels.PushPop> out = new ArrayList<>();
        for (VerifyModels.PushPop p : data().pops) {
            if (!closed.contains(p.id)) {
                out.add(p);
            }
        }
        return Response.ok(out);
    }

    /** Body {settingId}: the app showed this pop-up, which is not offered to the member again. */
    private Response closePop(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        int id = intOr(req.param("settingId"), -1);
        data().closedPops.computeIfAbsent(m.no, k -> new LinkedHashSet<>()).add(id);
        Server.log("  pop-up " + id + " closed by member " + m.no);
        return Response.ok(true);
    }
}
