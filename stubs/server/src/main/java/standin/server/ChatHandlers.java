// Stand-in for the app's own server (not available): chat message reports (text, picture, voice, video, location) and the customer service's status.
package standin.server;

import static standin.server.Handlers.*;

import java.util.Base64;
import java.util.Locale;

/**
 * POST /api/chat/{text,image,voice,videoMsg,location}/send and
 * /api/chat/customer/{text,image,videoMsg}/send; GET /api/chat/customer/findCustomerStatus.
 * Every send is checked (receiver, content, the receiver's block list) and kept in {@link ChatState};
 * a woman's message of a kind the version's chat-paid flags make paid, and a burn-after-read or paid
 * video, is registered with {@link MessageState#registerPaid} under its serial so that unlocking it
 * charges the man. Paid unlocks, gifts and notices are MessageHandlers'.
 */
public final class ChatHandlers {
    public static final String ERROR_BAD_REQUEST = "110000";
    public static final String ERROR_NO_SUCH_MEMBER = "110009";
    /** The receiver has blocked the sender. */
    public static final String ERROR_BLOCKED = "120205";

    private final State state;
    private final Server server;

    public ChatHandlers(State state, Server server) {
        this.state = state;
        this.server = server;
    }

    private ChatState data() {
        return state.area(ChatState.class, ChatState::new);
    }

    public void register(Router router) {
        for (String kind : new String[]{"text", "image", "voice", "videoMsg", "location"}) {
            router.post("/api/chat/" + kind + "/send", req -> send(req, kind, false));
        }
        for (String kind : new String[]{"text", "image", "videoMsg"}) {
            router.post("/api/chat/customer/" + kind + "/send", req -> send(req, kind, true));
        }
        router.get("/api/chat/customer/findCustomerStatus", this::customerStatus);
    }

    private Response send(Request req, String path, boolean service) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        String kind = "videoMsg".equals(path) ? "video" : path;
        String receiverNo = req.param("receiverNo");
        String serial = req.param("serial");
        if (isBlank(receiverNo) || isBlank(serial)) {
            return fail(ERROR_BAD_REQUEST, "receiverNo and serial are required");
        }
        Member receiver = state.memberByNo(receiverNo);
        if (receiver == null && !service) {
            return fail(ERROR_NO_SUCH_MEMBER, "no member " + receiverNo);
        }
        if (receiver != null && receiver.blocked.contains(m.no)) {
            return fail(ERROR_BLOCKED, receiverNo + " has blocked " + m.no);
        }
        ChatState.Sent s;
        switch (kind) {
            case "text": {
                String content = req.param("content");
                if (isBlank(content)) {
                    return fail(ERROR_BAD_REQUEST, "empty text");
                }
                s = data().add(kind, serial, m.no, receiverNo, service);
                s.content = content;
                break;
            }
            case "image":
            case "voice":
            case "video": {
                String field = "image".equals(kind) ? "image" : "voice".equals(kind) ? "voice" : "video";
                byte[] media = decode(req.param(field));
                if (media == null || media.length == 0) {
                    return fail(ERROR_BAD_REQUEST, "no " + field + " data");
                }
                s = data().add(kind, serial, m.no, receiverNo, service);
                s.mediaBytes = media.length;
                s.format = req.param("format");
                s.width = intOr(req.param("width"), 0);
                s.height = intOr(req.param("height"), 0);
                s.duration = intOr(req.param("duration"), 0);
                s.videoType = intOr(req.param("type"), 0);
                break;
            }
            case "location": {
                Double lat = doubleOr(req.param("latitude"));
                Double lng = doubleOr(req.param("longitude"));
                if (lat == null || lng == null || lat.isNaN() || lng.isNaN()) {
                    return fail(ERROR_BAD_REQUEST, "no coordinates");
                }
                s = data().add(kind, serial, m.no, receiverNo, service);
                s.latitude = lat;
                s.longitude = lng;
                s.place = req.param("place");
                s.address = req.param("address");
                break;
            }
            default:
                return fail(ERROR_BAD_REQUEST, "unknown kind " + kind);
        }
        if (!service && receiver != null) {
            registerPaid(m, receiver, s);
        }
        Server.log("  " + m.no + " -> " + receiverNo + ": " + kind + " #" + serial
                + (s.paidBusinessNo != null ? " (paid/burn " + s.paidBusinessNo + ")" : ""));
        return Response.ok(true);
    }

    /** A woman's paid kind of message to a man, or a burn / paid video, becomes a paid item under its serial. */
    private void registerPaid(Member sender, Member receiver, ChatState.Sent s) {
        MessageState messages = state.area(MessageState.class, MessageState::new);
        boolean burn = "video".equals(s.kind) && s.videoType == 1;
        boolean paidVideo = "video".equals(s.kind) && s.videoType == 2;
        boolean paidKind = sender.gender == 2 && receiver.gender == 1 && paidFlag(s.kind);
        if (!burn && !paidVideo && !paidKind) {
            return;
        }
        int cost = paidVideo || paidKind ? messages.price(s.kind) : 0;
        messages.registerPaid(s.serial, sender.no, receiver.no, s.kind, cost, burn);
        s.paidBusinessNo = s.serial;
    }

    private boolean paidFlag(String kind) {
        ConfigModels.ChatPaid flags = state.chatPaid;
        switch (kind) {
            case "text":
                return flags.text;
            case "image":
                return flags.image;
            case "voice":
                return flags.voice;
            case "video":
                return flags.video;
            case "location":
                return flags.location;
            default:
                return false;
        }
    }

    private Response customerStatus(Request req) {
        if (state.memberForToken(req.token()) == null) {
            return notLoggedIn();
        }
        ChatState d = data();
        java.util.Map<String, Object> out = new java.util.LinkedHashMap<>();
        out.put("onlineStatus", d.customerOnlineStatus);
        out.put("content", d.customerStatusText);
        return Response.ok(out);
    }

    /** Base64 (standard or URL-safe, line breaks allowed) to bytes; null when it is not Base64. */
    static byte[] decode(String base64) {
        if (isBlank(base64)) {
            return null;
        }
        String s = base64.replaceAll("\\s", "");
        int comma = s.indexOf(',');
        if (s.startsWith("data:") && comma > 0) {
            s = s.substring(comma + 1);
        }
        try {
            return Base64.getDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            try {
                return Base64.getUrlDecoder().decode(s);
            } catch (IllegalArgumentException e2) {
                return null;
            }
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Double doubleOr(String s) {
        try {
            return s == null ? null : Double.parseDouble(s.trim().toLowerCase(Locale.ROOT));
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
