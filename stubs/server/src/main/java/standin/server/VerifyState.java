// Stand-in for the app's own server (not available): verification requests, streamers, ways of making friends and push clicks.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The verify area's data, reached by state.area(VerifyState.class, VerifyState::new). Verification
 * requests wait for a reviewer: tests play that part with {@link #review}. Streamers come from the
 * resource standin/verify-data.json.
 */
public final class VerifyState {
    public static final String RESOURCE = "/standin/verify-data.json";

    /** Verification levels (Member.type, the app's verification state). */
    public static final int LEVEL_REAL_PERSON = 2;
    public static final int LEVEL_GODDESS = 3;

    public enum Review { PENDING, PASSED, REFUSED }

    /** One verification request: a real-person photo with the face check's best frame, or goddess photos. */
    public static final class Submission {
        public final String memberNo;
        /** The level it asks for: {@link #LEVEL_REAL_PERSON} or {@link #LEVEL_GODDESS}. */
        public final int level;
        public final List<byte[]> photos;
        /** Best frame of the face check (real-person requests only). */
        public final byte[] bestFrame;
        public Review review = Review.PENDING;

        Submission(String memberNo, int level, List<byte[]> photos, byte[] bestFrame) {
            this.memberNo = memberNo;
            this.level = level;
            this.photos = photos;
            this.bestFrame = bestFrame;
        }
    }

    public static final class Album {
        public String fileType;
        public String imagePath;
        public String videoPath;
        public String videoCoverPath;
    }

    public static final class Anchor {
        public int anchorUid;
        public String name;
        public int gender = 2;
        public int age;
        public String iconPath;
        public String country;
        public String city;
        public String introduction;
        public Double latitude;
        public Double longitude;
        /** 1 online, 0 offline. */
        public int onlineStatus;
        /** 1 in a call, 0 free. */
        public int callStatus;
        /** Coins a minute. */
        public int videoCallPrice;
        public List<Album> albums = new ArrayList<>();
    }

    /** A member's ways of making friends and the voice intro / video behind them. */
    public static final class Ways {
        public int appointment = 1;
        public int voice;
        public int video;
        public MediaFile voiceFile;
        public MediaFile videoFile;
    }

    /** An uploaded voice intro or video, served back at {@code path}. */
    public record MediaFile(String memberNo, byte[] bytes, String format, int duration, String path) {
    }

    /** A member's video call with a streamer: invited, accepted (the streamer takes it), refused, canceled or ended. */
    public static final class AnchorCall {
        public final int id;
        public final String channelSerial;
        public final int anchorUid;
        public final String memberNo;
        /** Coins a minute, the streamer's price when invited. */
        public final int price;
        public String status = "invited";
        /** End of the time paid for (0 before the first minute is charged). */
        public long paidUntil;
        public int minutesCharged;

        AnchorCall(int id, int anchorUid, String memberNo, int price) {
            this.id = id;
            this.channelSerial = "anchor-" + id;
            this.anchorUid = anchorUid;
            this.memberNo = memberNo;
            this.price = price;
        }

        public boolean live() {
            return "invited".equals(status) || "accepted".equals(status);
        }
    }

    /** Streamer calls, oldest first. */
    public final List<AnchorCall> anchorCalls = new ArrayList<>();
    private int nextAnchorCallId = 1;

    /** All requests, oldest first; the latest of a member is the one that counts. */
    public final List<Submission> submissions = new ArrayList<>();
    public final List<Anchor> anchors;
    public final Map<String, Ways> ways = new LinkedHashMap<>();
    /** Uploaded media by file name ("3.aac"). */
    public final Map<String, MediaFile> mediaFiles = new LinkedHashMap<>();
    /** Push clicks reported by GET /api/member/message/setting/recallIncrement, by setting id. */
    public final Map<String, Integer> pushClicks = new LinkedHashMap<>();
    /** The home page's pop-up notices (GET /api/member/message/setting/findpop), in the order shown. */
    public final List<VerifyModels.PushPop> pops = new ArrayList<>();
    /** The pop-ups each member's app recorded as shown (POST /api/member/msg_pop_close/save), by member no. */
    public final Map<String, Set<Integer>> closedPops = new LinkedHashMap<>();
    private int nextMediaId = 1;

    public VerifyState() {
        anchors = load().anchors;
    }

    private static final class Data {
        List<Anchor> anchors = new ArrayList<>();
    }

    private static Data load() {
        return Json.resource(RESOURCE, Data.class);
    }

    /** The member's latest request, or null. */
    public Submission latest(String memberNo) {
        for (int i = submissions.size() - 1; i >= 0; i--) {
            if (submissions.get(i).memberNo.equals(memberNo)) {
                return submissions.get(i);
            }
        }
        return null;
    }

    /** Records a request as the app sends it (tests may add one, holding the state's lock). */
    public Submission submit(String memberNo, int level, List<byte[]> photos, byte[] bestFrame) {
        Submission s = new Submission(memberNo, level, photos, bestFrame);
        submissions.add(s);
        return s;
    }

    /**
     * The reviewer's answer to the member's pending request: passing raises the member's level to the
     * one asked for. False when nothing is pending.
     */
    public boolean review(State state, String memberNo, boolean pass) {
        synchronized (state) {
            Submission s = latest(memberNo);
            Member m = state.memberByNo(memberNo);
            if (s == null || m == null || s.review != Review.PENDING) {
                return false;
            }
            s.review = pass ? Review.PASSED : Review.REFUSED;
            if (pass) {
                m.type = Math.max(m.type, s.level);
            }
            Server.log("review of member " + memberNo + " (level " + s.level + "): " + s.review);
            return true;
        }
    }

    public Anchor anchor(int anchorUid) {
        for (Anchor a : anchors) {
            if (a.anchorUid == anchorUid) {
                return a;
            }
        }
        return null;
    }

    AnchorCall addAnchorCall(Anchor a, String memberNo) {
        AnchorCall c = new AnchorCall(nextAnchorCallId++, a.anchorUid, memberNo, a.videoCallPrice);
        anchorCalls.add(c);
        return c;
    }

    public AnchorCall anchorCall(int id) {
        for (AnchorCall c : anchorCalls) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** The streamer call on an RTC channel (for the call token), or null. */
    public AnchorCall anchorCallByChannel(String channelSerial) {
        for (AnchorCall c : anchorCalls) {
            if (c.channelSerial.equals(channelSerial)) {
                return c;
            }
        }
        return null;
    }

    /**
     * The streamer's answer to a ringing call (tests play the streamer): she takes it and is then in a
     * call, or refuses it. False when the call does not ring.
     */
    public boolean answer(State state, int callId, boolean take) {
        synchronized (state) {
            AnchorCall c = anchorCall(callId);
            if (c == null || !"invited".equals(c.status)) {
                return false;
            }
            c.status = take ? "accepted" : "refused";
            Anchor a = anchor(c.anchorUid);
            if (take && a != null) {
                a.callStatus = 1;
            }
            Server.log("streamer " + c.anchorUid + " " + c.status + " call #" + c.id);
            return true;
        }
    }

    void endAnchorCall(AnchorCall c, String status) {
        boolean wasTaken = "accepted".equals(c.status);
        c.status = status;
        Anchor a = anchor(c.anchorUid);
        if (wasTaken && a != null) {
            a.callStatus = 0;
        }
    }

    public Ways ways(String memberNo) {
        return ways.computeIfAbsent(memberNo, k -> new Ways());
    }

    MediaFile addMedia(String memberNo, String kind, byte[] bytes, String format, int duration) {
        String file = (nextMediaId++) + "." + format;
        MediaFile f = new MediaFile(memberNo, bytes, format, duration, "/files/" + kind + "/" + file);
        mediaFiles.put(file, f);
        return f;
    }
}
