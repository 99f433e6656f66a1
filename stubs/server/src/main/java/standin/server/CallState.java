// Stand-in for the app's own server (not available): audio and video calls (invitations, per-minute billing, signals) and each member's call settings.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The calls area's data, reached by state.area(CallState.class, CallState::new); handlers hold the
 * state's lock. A call is invited, then accepted (the first minute is charged then), renewed minute by
 * minute while the payer's coins last, and ends by a hang-up, a refusal, a cancel or an unanswered
 * invitation. The man of the pair pays (the caller when both or neither are men) at the other
 * member's price; the other member earns the same in beans. Signals to a member go out as custom IM
 * messages through {@link #relay} (the IM service's server API) and wait in the member's list until
 * the app confirms them.
 */
public final class CallState {
    public static final String VOICE = "voice_call";
    public static final String VIDEO = "video_call";
    public static final long MINUTE = 60_000;
    /** How long an invitation rings before it counts as missed. */
    public static final long INVITE_MILLIS = 60_000;
    /** A renewal check this close to the end of the paid time charges the next minute. */
    public static final long RENEW_AHEAD = 20_000;
    public static final String AGORA_ID = "standin-rtc";

    /** The price of a member who set none: voice and video coins per minute. */
    public int defaultVoicePrice = 10;
    public int defaultVideoPrice = 30;

    /** Sends a custom IM message (JSON) from one member to another; null = members get signals only by list. */
    public interface Relay {
        void send(String fromNo, String toNo, String customJson);
    }

    public volatile Relay relay;

    /** A member's call settings: flag 1 = takes such calls, 0 = declines them; cost 0 = not set. */
    public static final class Settings {
        public int voiceFlag = 1;
        public int voiceCost;
        public int videoFlag = 1;
        public int videoCost;
    }

    public static final class Call {
        public final int id;
        public final String channelSerial;
        public final String module;
        public final String callerNo;
        public final String calleeNo;
        public final String payerNo;
        public final String earnerNo;
        public final int price;
        /** invited, accepted, talking, then refused, canceled, missed or ended. */
        public String status = "invited";
        public long inviteDate;
        public long inviteExpireDate;
        public long acceptedAt;
        public long paidUntil;
        public int minutesCharged;
        public long endedAt;
        public String endedBy;
        /** RTC tokens handed out: token -> member no. */
        public final Map<String, String> tokens = new LinkedHashMap<>();

        Call(int id, String module, String callerNo, String calleeNo, String payerNo, String earnerNo, int price) {
            this.id = id;
            this.channelSerial = "ch" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            this.module = module;
            this.callerNo = callerNo;
            this.calleeNo = calleeNo;
            this.payerNo = payerNo;
            this.earnerNo = earnerNo;
            this.price = price;
        }

        public boolean video() {
            return VIDEO.equals(module);
        }

        /** Not yet over: invited, accepted or talking. */
        public boolean live() {
            return "invited".equals(status) || "accepted".equals(status) || "talking".equals(status);
        }

        public boolean party(String memberNo) {
            return callerNo.equals(memberNo) || calleeNo.equals(memberNo);
        }

        public String other(String memberNo) {
            return callerNo.equals(memberNo) ? calleeNo : callerNo;
        }

        /** Moves the call's times back by millis, as if that much time had passed (tests). */
        public void age(long millis) {
            inviteDate -= millis;
            inviteExpireDate -= millis;
            if (acceptedAt > 0) {
                acceptedAt -= millis;
                paidUntil -= millis;
            }
        }
    }

    /** A signal sent to a member, kept until the app confirms its serial. */
    public static final class Sent {
        public final String serial;
        public final String toNo;
        public final int callId;
        public final String businessStatus;
        public final String businessType;
        public final String json;
        public boolean confirmed;

        Sent(String serial, String toNo, int callId, String businessStatus, String businessType, String json) {
            this.serial = serial;
            this.toNo = toNo;
            this.callId = callId;
            this.businessStatus = businessStatus;
            this.businessType = businessType;
            this.json = json;
        }
    }

    private final Map<Integer, Call> calls = new LinkedHashMap<>();
    private final Map<String, Settings> settings = new LinkedHashMap<>();
    public final List<Sent> signals = new ArrayList<>();
    private int nextId = 1;
    private int nextSerial = 1;

    public synchronized Settings settings(String memberNo) {
        return settings.computeIfAbsent(memberNo, k -> new Settings());
    }

    /** What a call of this module with this member costs per minute: the member's price, else the default. */
    public synchronized int price(String earnerNo, String module) {
        Settings s = settings(earnerNo);
        int cost = VIDEO.equals(module) ? s.videoCost : s.voiceCost;
        return cost > 0 ? cost : VIDEO.equals(module) ? defaultVideoPrice : defaultVoicePrice;
    }

    public synchronized boolean refuses(String memberNo, String module) {
        Settings s = settings(memberNo);
        return (VIDEO.equals(module) ? s.videoFlag : s.voiceFlag) != 1;
    }

    public synchronized Call add(String module, Member caller, Member callee, long now) {
        boolean calleePays = caller.gender != 1 && callee.gender == 1;
        Member payer = calleePays ? callee : caller;
        Member earner = calleePays ? caller : callee;
        Call c = new Call(nextId++, module, caller.no, callee.no, payer.no, earner.no, price(earner.no, module));
        c.inviteDate = now;
        c.inviteExpireDate = now + INVITE_MILLIS;
        calls.put(c.id, c);
        return c;
    }

    public synchronized Call call(int id) {
        return calls.get(id);
    }

    public synchronized List<Call> calls() {
        return new ArrayList<>(calls.values());
    }

    /** The member's newest call, or null. */
    public synchronized Call lastCall(String memberNo) {
        Call last = null;
        for (Call c : calls.values()) {
            if (c.party(memberNo)) {
                last = c;
            }
        }
        return last;
    }

    /** The member's call that is not over, or null (an unanswered invitation past its time is missed first). */
    public synchronized Call liveCall(String memberNo, long now) {
        for (Call c : calls.values()) {
            expire(c, now);
            if (c.live() && c.party(memberNo)) {
                return c;
            }
        }
        return null;
    }

    public synchronized Call byChannel(String channelSerial) {
        for (Call c : calls.values()) {
            if (c.channelSerial.equals(channelSerial)) {
                return c;
            }
        }
        return null;
    }

    /** An invitation nobody answered in time is missed. */
    public synchronized void expire(Call c, long now) {
        if (("invited".equals(c.status) || "accepted".equals(c.status)) && now > c.inviteExpireDate) {
            end(c, "missed", null, now);
        }
    }

    public synchronized void end(Call c, String status, String byNo, long now) {
        c.status = status;
        c.endedBy = byNo;
        c.endedAt = now;
        Server.log("  call #" + c.id + " " + status + (byNo != null ? " by " + byNo : ""));
    }

    /** Keeps a signal for toNo and sends it through the relay (if any). */
    public synchronized Sent signal(String fromNo, String toNo, Call c, String businessStatus, String businessType,
                                    CallModels.Signal s) {
        s.serial = "sig" + (nextSerial++);
        s.businessStatus = businessStatus;
        s.businessType = businessType;
        String json = Json.GSON.toJson(s);
        Sent sent = new Sent(s.serial, toNo, c.id, businessStatus, businessType, json);
        signals.add(sent);
        Server.log("  signal " + s.serial + " " + fromNo + " -> " + toNo + ": " + businessType + " " + businessStatus);
        Relay r = relay;
        if (r != null) {
            r.send(fromNo, toNo, json);
        }
        return sent;
    }

    /** The member's signals the app has not confirmed, oldest first. */
    public synchronized List<Sent> unconfirmed(String memberNo) {
        List<Sent> out = new ArrayList<>();
        for (Sent s : signals) {
            if (s.toNo.equals(memberNo) && !s.confirmed) {
                out.add(s);
            }
        }
        return out;
    }

    public synchronized void confirm(String memberNo, String serial) {
        for (Sent s : signals) {
            if (s.toNo.equals(memberNo) && s.serial.equals(serial)) {
                s.confirmed = true;
            }
        }
    }

    /** The signals sent to a member (any state), oldest first. */
    public synchronized List<Sent> signalsTo(String memberNo) {
        List<Sent> out = new ArrayList<>();
        for (Sent s : signals) {
            if (s.toNo.equals(memberNo)) {
                out.add(s);
            }
        }
        return out;
    }
}
