// Stand-in for the app's own server (not available): the "me" area's in-memory data (albums, unlocks, privacy, privileges).
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reached by {@code state.area(MineState.class, MineState::new)}; handlers hold the state's lock.
 * Albums hold at most {@link #ALBUM_LIMIT} items; a paid item costs {@link #mediaPrice} coins to unlock.
 */
public final class MineState {
    public static final int ALBUM_LIMIT = 9;

    /** One album photo or video of a member. */
    public static final class AlbumItem {
        public final long id;
        public final String ownerNo;
        /** "image" or "video". */
        public final String attachType;
        public final byte[] bytes;
        public final String contentType;
        /** Served at this path (relative to the server url). */
        public final String path;
        public final long duration;
        public int burn;
        public int charge;
        public int costCoin;

        AlbumItem(long id, String ownerNo, String attachType, byte[] bytes, String contentType, String path, long duration) {
            this.id = id;
            this.ownerNo = ownerNo;
            this.attachType = attachType;
            this.bytes = bytes;
            this.contentType = contentType;
            this.path = path;
            this.duration = duration;
        }
    }

    /** Coins a paid album item costs (set on the item when it is marked paid). */
    public int mediaPrice = 20;

    private final Map<String, List<AlbumItem>> albums = new LinkedHashMap<>();
    private final Map<Long, AlbumItem> items = new LinkedHashMap<>();
    private long nextId = 1;
    /** "viewerNo:itemId" of paid items a viewer unlocked, and of burn-after-read items a viewer has seen. */
    private final Set<String> unlocked = new LinkedHashSet<>();
    private final Set<String> burned = new LinkedHashSet<>();
    /** Social accounts visible to others ("1") or hidden ("0"), by member no; absent = visible. */
    private final Map<String, String> socialVisible = new LinkedHashMap<>();
    /** Backpack privileges and gifts by member no: item no -> entry. */
    private final Map<String, Map<String, MineModels.PrivilegeEntity>> privileges = new LinkedHashMap<>();
    private final Map<String, Map<String, MineModels.PrivilegeEntity>> gifts = new LinkedHashMap<>();
    /** Visit times by "ownerNo:visitorNo", stamped when the visit is first seen. */
    private final Map<String, Long> visitTimes = new LinkedHashMap<>();

    /** The member's album, oldest first (the live list). */
    public List<AlbumItem> album(String memberNo) {
        return albums.computeIfAbsent(memberNo, k -> new ArrayList<>());
    }

    public AlbumItem item(long id) {
        return items.get(id);
    }

    public AlbumItem addItem(String ownerNo, String attachType, byte[] bytes, String contentType, String extension,
                             long duration, int burn, int charge) {
        long id = nextId++;
        AlbumItem item = new AlbumItem(id, ownerNo, attachType, bytes, contentType,
                "/files/album/" + id + "." + extension, duration);
        item.burn = burn == 1 ? 1 : 0;
        item.charge = charge == 1 ? 1 : 0;
        item.costCoin = item.charge == 1 ? mediaPrice : 0;
        album(ownerNo).add(item);
        items.put(id, item);
        return item;
    }

    public void removeItem(AlbumItem item) {
        album(item.ownerNo).remove(item);
        items.remove(item.id);
    }

    public boolean isUnlocked(String viewerNo, long itemId) {
        return unlocked.contains(viewerNo + ":" + itemId);
    }

    public void unlock(String viewerNo, long itemId) {
        unlocked.add(viewerNo + ":" + itemId);
    }

    public boolean isBurned(String viewerNo, long itemId) {
        return burned.contains(viewerNo + ":" + itemId);
    }

    public void burn(String viewerNo, long itemId) {
        burned.add(viewerNo + ":" + itemId);
    }

    /** How many times others have burned (looked at) this member's burn-after-read items. */
    public int burnedLooks(String ownerNo) {
        int n = 0;
        for (String key : burned) {
            AlbumItem item = items.get(Long.parseLong(key.substring(key.indexOf(':') + 1)));
            if (item != null && item.ownerNo.equals(ownerNo)) {
                n++;
            }
        }
        return n;
    }

    /**
     * The album as {@code viewer} sees it (FilePath shapes): status 1 burned, 2 paid and unlocked,
     * 3 burn after reading, 4 paid, 5 paid and burn after reading, 6 plain; the owner sees the marks.
     * For other areas' answers too (e.g. a profile's album).
     */
    public List<MineModels.FilePath> albumAsSeenBy(Member owner, String viewerNo, String serverUrl) {
        List<MineModels.FilePath> out = new ArrayList<>();
        for (AlbumItem item : album(owner.no)) {
            out.add(MineModels.FilePath.of(item, status(item, viewerNo), owner.no.equals(viewerNo), serverUrl));
        }
        return out;
    }

    int status(AlbumItem item, String viewerNo) {
        if (item.ownerNo.equals(viewerNo)) {
            return item.charge == 1 ? (item.burn == 1 ? 5 : 4) : (item.burn == 1 ? 3 : 6);
        }
        if (item.charge == 1 && !isUnlocked(viewerNo, item.id)) {
            return item.burn == 1 ? 5 : 4;
        }
        if (item.burn == 1) {
            return isBurned(viewerNo, item.id) ? 1 : 3;
        }
        return item.charge == 1 ? 2 : 6;
    }

    /** "1" when others may see the member's social accounts, "0" when hidden. */
    public String socialVisible(String memberNo) {
        return socialVisible.getOrDefault(memberNo, "1");
    }

    public void setSocialVisible(String memberNo, String value) {
        socialVisible.put(memberNo, "0".equals(value) ? "0" : "1");
    }

    /** Adds {@code num} of a backpack privilege (e.g. social account unlocks) to a member. */
    public void grantPrivilege(String memberNo, String no, String name, int num) {
        add(privileges, memberNo, no, name, num);
    }

    /** Adds {@code num} of a virtual gift to a member's backpack. */
    public void grantGift(String memberNo, String no, String name, int num) {
        add(gifts, memberNo, no, name, num);
    }

    public List<MineModels.PrivilegeEntity> privileges(String memberNo) {
        return new ArrayList<>(privileges.getOrDefault(memberNo, Map.of()).values());
    }

    public List<MineModels.PrivilegeEntity> gifts(String memberNo) {
        return new ArrayList<>(gifts.getOrDefault(memberNo, Map.of()).values());
    }

    private static void add(Map<String, Map<String, MineModels.PrivilegeEntity>> store, String memberNo, String no,
                            String name, int num) {
        MineModels.PrivilegeEntity e = store.computeIfAbsent(memberNo, k -> new LinkedHashMap<>())
                .computeIfAbsent(no, k -> MineModels.PrivilegeEntity.of(no, name, 0));
        e.num += num;
    }

    /**
     * The times of the visits in the owner's visitor list (same order, latest last), stamped when a
     * visit is first seen: a visitor who comes again moves to the end and gets a new time.
     */
    List<Long> visitTimes(String ownerNo, List<String> visitors) {
        List<Long> out = new ArrayList<>();
        // A second before it is first seen, so a list asked for "until now" holds a visit made just before.
        long now = System.currentTimeMillis() - 1000;
        long prev = Long.MIN_VALUE;
        for (String visitor : visitors) {
            Long t = visitTimes.get(ownerNo + ":" + visitor);
            if (t == null || t <= prev) {
                t = Math.max(prev + 1, now);
                visitTimes.put(ownerNo + ":" + visitor, t);
            }
            out.add(t);
            prev = t;
        }
        return out;
    }
}
