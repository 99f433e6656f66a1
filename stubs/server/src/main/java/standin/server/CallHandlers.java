// Stand-in for the app's own server (not available): audio and video calls between members, and the call settings.
package standin.server;

import static standin.server.Handlers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * POST /api/chat/call/invite, /api/chat/call/invitation/{status} (invited, accepted, refused,
 * canceled), /api/chat/call/accept, /api/chat/call/hangup, /api/chat/signaling/confirm; GET
 * /api/chat/call/genToken, /api/chat/call/checkRenewal, /api/chat/signaling/list. GET
 * /api/member/settings/findSettings, POST /api/member/settings/update. Data: {@link CallState}; coins
 * and beans move through {@link MoneyState} (with bills). Streamer calls (/api/chat/call/anchor/...)
 * are in VerifyHandlers; their token comes from genToken here.
 */
public final class CallHandlers {
    public static final String ERROR_BAD_REQUEST = "110000";
    public static final String ERROR_NO_SUCH_MEMBER = "110009";
    /** The caller's coins do not cover the first minute (the app then opens the wallet). */
    public static final String ERROR_NOT_ENOUGH_COINS = "110710";
    /** The other member refuses such calls, is in another call, or the call is over. */
    public static final String ERROR_UNAVAILABLE = "110713";

    private final State state;
    private final Server server;

    public CallHandlers(State state, Server server) {
        this.state = state;
        this.server = server;
    }

    private CallState data() {
        return state.area(CallState.class, CallState::new);
    }

    private MoneyState money() {
        return state.area(MoneyState.class, MoneyState::new);
    }

    public void register(Router router) {
        router.post("/api/chat/call/invite", this::invite);
        router.post("/api/chat/call/invitation/{status}", req -> withCall(req, this::invitation));
        router.post("/api/chat/call/accept", req -> withCall(req, this::accept));
        router.get("/api/chat/call/genToken", this::token);
        router.get("/api/chat/call/checkRenewal", req -> withCall(req, this::checkRenewal));
        router.post("/api/chat/call/hangup", req -> withCall(req, this::hangup));
        router.get("/api/chat/signaling/list", this::signalingList);
        router.post("/api/chat/signaling/confirm", this::confirmSignaling);
        router.get("/api/member/settings/findSettings", this::findSettings);
        router.post("/api/member/settings/update", this::updateSettings);
    }

    // ---- calls ----

    /** Body {module: voice_call | video_call, targetMemberNo}: a new call, not yet rung. */
    private Response invite(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        String module = req.param("module");
        if (!CallState.VOICE.equals(module) && !CallState.VIDEO.equals(module)) {
            return fail(ERROR_BAD_REQUEST, "unknown module " + module);
        }
        Member target = state.memberByNo(req.param("targetMemberNo"));
        if (target == null || target == m) {
            return fail(ERROR_NO_SUCH_MEMBER, "no member " + req.param("targetMemberNo"));
        }
        CallState calls = data();
        long now = System.currentTimeMillis();
        if (target.blocked.contains(m.no) || calls.refuses(target.no, module)) {
            return fail(ERROR_UNAVAILABLE, target.no + " takes no " + module + " from " + m.no);
        }
        if (calls.liveCall(target.no, now) != null || calls.liveCall(m.no, now) != null) {
            return fail(ERROR_UNAVAILABLE, "already in a call");
        }
        boolean calleePays = m.gender != 1 && target.gender == 1;
        Member payer = calleePays ? target : m;
        int price = calls.price(calleePays ? m.no : target.no, module);
        money().reconcile(payer);
        if (payer.coins < price) {
            return fail(calleePays ? ERROR_UNAVAILABLE : ERROR_NOT_ENOUGH_COINS,
                    payer.no + " has " + payer.coins + " coins, a minute costs " + price);
        }
        CallState.Call c = calls.add(module, m, target, now);
        Server.log("  call #" + c.id + " " + module + " " + m.no + " -> " + target.no + " at " + price + "/min");
        return Response.ok(CallModels.InviteData.of(c, m, target));
    }

    /** Path status invited | accepted | refused | canceled, body {callHistId}: tells the other member. */
    private Response invitation(Request req, Member m, CallState.Call c) {
        String status = req.pathVar("status");
        long now = System.currentTimeMillis();
        data().expire(c, now);
        boolean caller = c.callerNo.equals(m.no);
        boolean ringing = "invited".equals(c.status) || "accepted".equals(c.status);
        switch (status) {
            case "invited":
                if (!caller || !"invited".equals(c.status)) {
                    return fail(ERROR_UNAVAILABLE, "call #" + c.id + " is " + c.status);
                }
                signal(c, m.no, "invited");
                break;
            case "accepted":
                // The app sends this and POST /api/chat/call/accept at once: either may come first.
                if (caller || !c.live()) {
                    return fail(ERROR_UNAVAILABLE, "call #" + c.id + " is " + c.status);
                }
                if (ringing) {
                    c.status = "accepted";
                }
                signal(c, m.no, "accepted");
                break;
            case "refused":
            case "canceled":
                // A call already over stays as it ended (both sides may tell the server).
                if (!ringing) {
                    break;
                }
                if (caller != "canceled".equals(status)) {
                    return fail(ERROR_BAD_REQUEST, m.no + " cannot " + status + " call #" + c.id);
                }
                data().end(c, status, m.no, now);
                signal(c, m.no, status);
                break;
            default:
                return fail(ERROR_BAD_REQUEST, "unknown status " + status);
        }
        return Response.ok(true);
    }

    /** Body {callHistId}: the invited member takes the call; the first minute is charged. */
    private Response accept(Request req, Member m, CallState.Call c) {
        if (!c.calleeNo.equals(m.no)) {
            return fail(ERROR_BAD_REQUEST, "no call " + req.param("callHistId") + " for " + m.no);
        }
        long now = System.currentTimeMillis();
        data().expire(c, now);
        if ("talking".equals(c.status)) {
            return Response.ok(true);
        }
        if (!c.live()) {
            return fail(ERROR_UNAVAILABLE, "call #" + c.id + " is " + c.status);
        }
        c.acceptedAt = now;
        c.paidUntil = now;
        if (!chargeMinute(c)) {
            data().end(c, "canceled", null, now);
            signal(c, c.calleeNo, "canceled");
            return fail(ERROR_NOT_ENOUGH_COINS, c.payerNo + " cannot pay the first minute");
        }
        c.status = "talking";
        return Response.ok(true);
    }

    /** Query {channelSerial}: an RTC token for a member of the call on that channel. */
    private Response token(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        String channel = String.valueOf(req.param("channelSerial"));
        CallState.Call c = data().byChannel(channel);
        // A streamer call (VerifyHandlers) takes its token here too.
        VerifyState.AnchorCall a = state.area(VerifyState.class, VerifyState::new).anchorCallByChannel(channel);
        boolean call = c != null && c.party(m.no) && c.live();
        if (!call && (a == null || !a.memberNo.equals(m.no) || !a.live())) {
            return fail(ERROR_BAD_REQUEST, "no live call on channel " + channel + " for " + m.no);
        }
        CallModels.TokenData out = new CallModels.TokenData();
        out.token = java.util.UUID.randomUUID().toString().replace("-", "");
        out.agoraId = CallState.AGORA_ID;
        if (call) {
            c.tokens.put(out.token, m.no);
        }
        return Response.ok(out);
    }

    /**
     * Query {callHistId}: near the end of the paid time the next minute is charged when the payer's
     * coins cover it; a call whose paid time ran out unrenewed is ended.
     */
    private Response checkRenewal(Request req, Member m, CallState.Call c) {
        long now = System.currentTimeMillis();
        if ("talking".equals(c.status)) {
            while (now >= c.paidUntil - CallState.RENEW_AHEAD && chargeMinute(c)) {
                Server.log("  call #" + c.id + " renewed: minute " + c.minutesCharged);
            }
            if (now >= c.paidUntil) {
                data().end(c, "ended", null, now);
                record(c, c.payerNo);
            }
        }
        Member payer = state.memberByNo(c.payerNo);
        CallModels.ConsumeState out = new CallModels.ConsumeState();
        out.renewedFlag = "talking".equals(c.status) && c.paidUntil - now > CallState.RENEW_AHEAD;
        out.expireDate = c.paidUntil > 0 ? c.paidUntil : now;
        out.coinEnoughFlag = payer != null && payer.coins >= c.price;
        Server.log("  call #" + c.id + " paid until +" + (out.expireDate - now) / 1000 + " s, renewed "
                + out.renewedFlag + ", coins enough " + out.coinEnoughFlag);
        return Response.ok(out);
    }

    /** Body {callHistId}: ends the call; one not yet taken counts as canceled (caller) or refused. */
    private Response hangup(Request req, Member m, CallState.Call c) {
        long now = System.currentTimeMillis();
        data().expire(c, now);
        if ("talking".equals(c.status)) {
            data().end(c, "ended", m.no, now);
            record(c, m.no);
        } else if (c.live()) {
            String status = c.callerNo.equals(m.no) ? "canceled" : "refused";
            data().end(c, status, m.no, now);
            signal(c, m.no, status);
        }
        return Response.ok(true);
    }

    /** The member's unconfirmed invitations that still ring (MediaCallData list). */
    private Response signalingList(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (CallState.Sent s : data().unconfirmed(m.no)) {
            CallState.Call c = data().call(s.callId);
            data().expire(c, now);
            if ("invited".equals(s.businessStatus) && "invited".equals(c.status)) {
                out.add(JsonParser.parseString(s.json));
            }
        }
        return Response.ok(out);
    }

    /** Body: a JSON array of signal serials the app received. */
    private Response confirmSignaling(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        JsonElement body;
        try {
            body = JsonParser.parseString(req.body());
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null || !body.isJsonArray()) {
            return fail(ERROR_BAD_REQUEST, "no serials");
        }
        for (JsonElement e : body.getAsJsonArray()) {
            data().confirm(m.no, e.getAsString());
        }
        return Response.ok(true);
    }

    /** Takes a minute's price from the payer for the earner; false (nothing taken) when coins are short. */
    private boolean chargeMinute(CallState.Call c) {
        Member payer = state.memberByNo(c.payerNo);
        Member earner = state.memberByNo(c.earnerNo);
        String what = c.video() ? "Video call" : "Voice call";
        if (payer == null || earner == null || !money().spend(payer, c.price, what, earner)) {
            return false;
        }
        money().earn(earner, MoneyState.BEANS, c.price, what, payer);
        c.minutesCharged++;
        c.paidUntil += CallState.MINUTE;
        return true;
    }

    /** An invitation signal from fromNo to the other member of the call. */
    private void signal(CallState.Call c, String fromNo, String businessStatus) {
        CallModels.Signal s = new CallModels.Signal();
        s.data = inviteData(c);
        data().signal(fromNo, c.other(fromNo), c, businessStatus, c.video() ? "videoCall" : "voiceCall", s);
    }

    /** The record of a finished call, from fromNo to the other member, with its duration. */
    private void record(CallState.Call c, String fromNo) {
        long seconds = Math.max(0, (c.endedAt - c.acceptedAt) / 1000);
        CallModels.Signal s = new CallModels.Signal();
        s.data = inviteData(c);
        s.recordTexts(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        data().signal(fromNo, c.other(fromNo), c, "ended", c.video() ? "videoCallEnd" : "voiceCallEnd", s);
    }

    private CallModels.InviteData inviteData(CallState.Call c) {
        return CallModels.InviteData.of(c, state.memberByNo(c.callerNo), state.memberByNo(c.calleeNo));
    }

    private interface CallHandler {
        Response handle(Request req, Member m, CallState.Call c);
    }

    /** Runs [handler] for the signed-in member's call named by callHistId. */
    private Response withCall(Request req, CallHandler handler) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        Integer id = intOr(req.param("callHistId"));
        CallState.Call c = id == null ? null : data().call(id);
        if (c == null || !c.party(m.no)) {
            return fail(ERROR_BAD_REQUEST, "no call " + req.param("callHistId") + " of " + m.no);
        }
        return handler.handle(req, m, c);
    }

    // ---- call settings ----

    /** Query {module} (call / video_call): both kinds of settings are answered. */
    private Response findSettings(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        CallState.Settings s = data().settings(m.no);
        CallModels.Settings out = new CallModels.Settings();
        out.voice_call_flag = s.voiceFlag;
        out.voice_call_cost = s.voiceCost;
        out.video_call_flag = s.videoFlag;
        out.video_call_cost = s.videoCost;
        return Response.ok(out);
    }

    /** Body {voiceCallFlag, voiceCallCost, videoCallFlag, videoCallCost} (each optional; flag 0 = decline). */
    private Response updateSettings(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        String[] names = {"voiceCallFlag", "voiceCallCost", "videoCallFlag", "videoCallCost"};
        Integer[] values = new Integer[names.length];
        for (int i = 0; i < names.length; i++) {
            String raw = req.param(names[i]);
            if (raw == null) {
                continue;
            }
            values[i] = intOr(raw);
            boolean flag = i % 2 == 0;
            if (values[i] == null || values[i] < 0 || (flag && values[i] > 1)) {
                return fail(ERROR_BAD_REQUEST, "bad " + names[i] + " " + raw);
            }
        }
        CallState.Settings s = data().settings(m.no);
        if (values[0] != null) {
            s.voiceFlag = values[0];
        }
        if (values[1] != null) {
            s.voiceCost = values[1];
        }
        if (values[2] != null) {
            s.videoFlag = values[2];
        }
        if (values[3] != null) {
            s.videoCost = values[3];
        }
        Server.log("  call settings of " + m.no + ": voice " + (s.voiceFlag == 1 ? "on" : "off") + " " + s.voiceCost
                + "/min, video " + (s.videoFlag == 1 ? "on" : "off") + " " + s.videoCost + "/min");
        return Response.ok(true);
    }

    private static Integer intOr(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
