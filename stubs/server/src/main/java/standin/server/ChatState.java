// Stand-in for the app's own server (not available): the chat messages members reported sending, and the customer service's status.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat area's data, reached by state.area(ChatState.class, ChatState::new). The messages travel
 * through the IM stand-in; the app also reports each one here (POST /api/chat/{kind}/send), and the
 * report is kept.
 */
public final class ChatState {

    /** One reported message. kind: "text", "image", "voice", "video", "location". */
    public static final class Sent {
        public final long id;
        public final String kind;
        public final String serial;
        public final String senderNo;
        public final String receiverNo;
        /** Sent to the customer service (the /api/chat/customer/ paths). */
        public final boolean service;
        public final long time = System.currentTimeMillis();
        public String content;
        /** File format of a picture, voice or video ("jpg", "mp3", ...). */
        public String format;
        /** Size of the decoded picture, voice or video in bytes. */
        public int mediaBytes;
        public int width;
        public int height;
        /** Voice or video length as sent. */
        public int duration;
        /** Video: 0 normal, 1 burn after reading, 2 paid. */
        public int videoType;
        public double latitude;
        public double longitude;
        public String place;
        public String address;
        /** The business no. of the paid / burn-after-read item registered for it, or null. */
        public String paidBusinessNo;

        Sent(long id, String kind, String serial, String senderNo, String receiverNo, boolean service) {
            this.id = id;
            this.kind = kind;
            this.serial = serial;
            this.senderNo = senderNo;
            this.receiverNo = receiverNo;
            this.service = service;
        }
    }

    public final List<Sent> sent = new ArrayList<>();
    /** Answer of GET /api/chat/customer/findCustomerStatus: 1 online, 0 offline. */
    public int customerOnlineStatus = 1;
    public String customerStatusText = "Online: we usually answer within a few minutes";
    private long nextId = 1;

    public synchronized Sent add(String kind, String serial, String senderNo, String receiverNo, boolean service) {
        Sent s = new Sent(nextId++, kind, serial, senderNo, receiverNo, service);
        sent.add(s);
        return s;
    }

    /** The messages reported between two members (either way), oldest first. */
    public synchronized List<Sent> between(String a, String b) {
        List<Sent> out = new ArrayList<>();
        for (Sent s : sent) {
            if ((s.senderNo.equals(a) && s.receiverNo.equals(b)) || (s.senderNo.equals(b) && s.receiverNo.equals(a))) {
                out.add(s);
            }
        }
        return out;
    }

    /** The messages a member reported, oldest first. */
    public synchronized List<Sent> sentBy(String memberNo) {
        List<Sent> out = new ArrayList<>();
        for (Sent s : sent) {
            if (s.senderNo.equals(memberNo)) out.add(s);
        }
        return out;
    }
}
