// Stand-in for the app's own server (not available): the posted dynamics (posts), their files, likes and comments.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The dynamics area's data, reached by state.area(DynamicState.class, DynamicState::new). Handlers
 * hold the state's lock; tests read it (or post for a member with {@link #post}) the same way.
 */
public final class DynamicState {
    /** commentStatus values of a dynamic (the app's): 1 = comments closed, 2 = open. */
    public static final int COMMENTS_CLOSED = 1;
    public static final int COMMENTS_OPEN = 2;
    /** hiddenStatus of a dynamic only its author sees. */
    public static final int HIDDEN_JUST_SELF = 3;
    /** Coins a man without membership or top-up pays for one dynamic. */
    public int postPrice = 50;

    /** One uploaded file of a dynamic: an image, a video or a voice clip. */
    public static final class Attachment {
        public final int id;
        public final String memberNo;
        /** "image", "video" or "voice". */
        public final String kind;
        public final byte[] bytes;
        public final String contentType;
        /** Path relative to the resource domain, e.g. "files/radio/3.jpg". */
        public final String path;
        /** Milliseconds (voice and video). */
        public final long duration;
        /** Set once a dynamic uses it. */
        public int dynamicId;

        Attachment(int id, String memberNo, String kind, byte[] bytes, String contentType, String path, long duration) {
            this.id = id;
            this.memberNo = memberNo;
            this.kind = kind;
            this.bytes = bytes;
            this.contentType = contentType;
            this.path = path;
            this.duration = duration;
        }
    }

    /** A comment: top level (parentId 0) or a reply under the top-level comment parentId. */
    public static final class Comment {
        public final int id;
        public final int dynamicId;
        public final String senderNo;
        /** Whom it answers; null = the dynamic's author. */
        public final String receiverNo;
        public final int parentId;
        public final String content;
        public final long date;

        Comment(int id, int dynamicId, String senderNo, String receiverNo, int parentId, String content, long date) {
            this.id = id;
            this.dynamicId = dynamicId;
            this.senderNo = senderNo;
            this.receiverNo = receiverNo;
            this.parentId = parentId;
            this.content = content;
            this.date = date;
        }
    }

    /** A posted dynamic. */
    public static final class Dynamic {
        public final int id;
        public final String memberNo;
        public final String content;
        public int commentStatus;
        /** -1 = visible to all; {@link #HIDDEN_JUST_SELF} = only its author. */
        public final int hiddenStatus;
        public final long createDate;
        public final List<Attachment> attachments = new ArrayList<>();
        /** Member nos who like it, in order. */
        public final Set<String> likes = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
        /** Coins the author paid for it. */
        public long paid;
        public boolean deleted;

        Dynamic(int id, String memberNo, String content, int commentStatus, int hiddenStatus, long createDate) {
            this.id = id;
            this.memberNo = memberNo;
            this.content = content;
            this.commentStatus = commentStatus;
            this.hiddenStatus = hiddenStatus;
            this.createDate = createDate;
        }

        public boolean visibleTo(String memberNo) {
            return !deleted && (hiddenStatus != HIDDEN_JUST_SELF || this.memberNo.equals(memberNo));
        }

        public List<Attachment> attachments(String kind) {
            List<Attachment> out = new ArrayList<>();
            for (Attachment a : attachments) {
                if (a.kind.equals(kind)) {
                    out.add(a);
                }
            }
            return out;
        }
    }

    /** Banners of the feed (GET /api/banner/get "dynamic"): title, bannerUrl, jumpUrl. */
    public final List<DynamicModels.BannerPage> banners = new ArrayList<>();

    private final Map<Integer, Dynamic> dynamics = new LinkedHashMap<>();
    private final Map<Integer, Attachment> attachments = new LinkedHashMap<>();
    /** When each member last read the first page of the feed (for the unread dot). */
    private final Map<String, Long> feedReadAt = new LinkedHashMap<>();
    private int nextDynamicId = 1;
    private int nextAttachmentId = 1;
    private int nextCommentId = 1;
    private long lastTime;

    /** Strictly increasing times, so the time cursor of the feed pages never skips a dynamic. */
    long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    public Attachment addAttachment(String memberNo, String kind, byte[] bytes, String contentType, String extension,
                                    long duration) {
        int id = nextAttachmentId++;
        Attachment a = new Attachment(id, memberNo, kind, bytes, contentType, "files/radio/" + id + "." + extension, duration);
        attachments.put(id, a);
        return a;
    }

    public Attachment attachment(int id) {
        return attachments.get(id);
    }

    /** Posts a dynamic for a member (as the app's createRadio does, without files or payment). */
    public Dynamic post(String memberNo, String content, int commentStatus, int hiddenStatus) {
        Dynamic d = new Dynamic(nextDynamicId++, memberNo, content, commentStatus, hiddenStatus, now());
        dynamics.put(d.id, d);
        return d;
    }

    /** A dynamic by id, deleted ones included; null if never posted. */
    public Dynamic dynamic(int id) {
        return dynamics.get(id);
    }

    /** All dynamics not deleted, newest first. */
    public List<Dynamic> dynamics() {
        List<Dynamic> out = new ArrayList<>();
        for (Dynamic d : dynamics.values()) {
            if (!d.deleted) {
                out.add(0, d);
            }
        }
        return out;
    }

    /** Ids of the deleted dynamics, oldest first. */
    public List<Integer> deletedIds() {
        List<Integer> out = new ArrayList<>();
        for (Dynamic d : dynamics.values()) {
            if (d.deleted) {
                out.add(d.id);
            }
        }
        return out;
    }

    public Comment addComment(Dynamic d, String senderNo, String receiverNo, int parentId, String content) {
        Comment c = new Comment(nextCommentId++, d.id, senderNo, receiverNo, parentId, content, now());
        d.comments.add(c);
        return c;
    }

    /** A comment of the dynamic by id, or null. */
    public Comment comment(Dynamic d, int id) {
        for (Comment c : d.comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** Likes or, if already liked, unlikes; true when the member now likes it. */
    public boolean toggleLike(Dynamic d, String memberNo) {
        if (d.likes.remove(memberNo)) {
            return false;
        }
        d.likes.add(memberNo);
        return true;
    }

    void feedRead(String memberNo, long at) {
        feedReadAt.put(memberNo, at);
    }

    /** True if someone else posted a dynamic the member may see since the member last read the feed. */
    public boolean unread(String memberNo) {
        long readAt = feedReadAt.getOrDefault(memberNo, 0L);
        for (Dynamic d : dynamics.values()) {
            if (d.visibleTo(memberNo) && !d.memberNo.equals(memberNo) && d.createDate > readAt) {
                return true;
            }
        }
        return false;
    }
}
