// Stand-in for the app's own server (not available): the clubs (venues) and who unlocked and rated them.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The club area's data, reached by state.area(ClubState.class, ClubState::new). The clubs come from
 * the resource standin/club-data.json; tests change prices, rights and clubs through the fields.
 */
public final class ClubState {
    public static final String RESOURCE = "/standin/club-data.json";

    /** One club as the data file gives it. */
    public static final class Club {
        public int id;
        public int cityId;
        public String name;
        public String serviceTypes;
        public String technicianRecommends;
        public String detailAddress;
        public String phone;
        public String line;
        public String startTime;
        public String endTime;
        public int technicianNum;
        /** The rating before any member here rated it. */
        public float score;
        /** Unlocks before any member here unlocked it. */
        public int unlockedTotal;
        public List<String> tags = new ArrayList<>();
        /** Number of pictures (made up by the server, files/club/{id}-{n}.png). */
        public int images;
        /** Strictly decreasing with the file order: the cursor of the club pages. */
        transient long createDate;
    }

    /** A member's rating of a club. */
    public record Evaluation(int score, List<String> tags) {
    }

    private static final class Data {
        int unlockPrice;
        int vipFreeUnlocks;
        List<String> positiveTags = new ArrayList<>();
        List<String> negativeTags = new ArrayList<>();
        List<Club> clubs = new ArrayList<>();
    }

    /** Coins one club costs to unlock. */
    public int unlockPrice;
    /** Free unlocks a VIP member has. */
    public int vipFreeUnlocks;
    public final List<String> positiveTags;
    public final List<String> negativeTags;
    public final List<Club> clubs;
    /** Free unlocks given to members beyond the VIP ones, by member no. */
    public final Map<String, Integer> extraFreeUnlocks = new LinkedHashMap<>();

    private final Map<String, Set<Integer>> unlocked = new LinkedHashMap<>();
    private final Map<String, Integer> freeUnlocksUsed = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Evaluation>> evaluations = new LinkedHashMap<>();
    /** The city filter of each member's last first page (later pages of the same list keep it). */
    final Map<String, Integer> lastCityFilter = new LinkedHashMap<>();

    public ClubState() {
        Data d = load();
        unlockPrice = d.unlockPrice;
        vipFreeUnlocks = d.vipFreeUnlocks;
        positiveTags = d.positiveTags;
        negativeTags = d.negativeTags;
        clubs = d.clubs;
        long t = 1_700_000_000_000L;
        for (Club c : clubs) {
            c.createDate = t;
            t -= 60_000;
        }
    }

    public Club club(int id) {
        for (Club c : clubs) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public boolean unlocked(String memberNo, int clubId) {
        return unlocked.getOrDefault(memberNo, Set.of()).contains(clubId);
    }

    void unlock(String memberNo, int clubId) {
        unlocked.computeIfAbsent(memberNo, k -> new LinkedHashSet<>()).add(clubId);
    }

    /** Members here who unlocked the club. */
    public int unlockCount(int clubId) {
        int n = 0;
        for (Set<Integer> ids : unlocked.values()) {
            if (ids.contains(clubId)) {
                n++;
            }
        }
        return n;
    }

    /** Free unlocks the member has left: the VIP ones and any extra, less those used. */
    public int freeUnlocksLeft(Member m) {
        int all = (m.vip > 0 ? vipFreeUnlocks : 0) + extraFreeUnlocks.getOrDefault(m.no, 0);
        return Math.max(0, all - freeUnlocksUsed.getOrDefault(m.no, 0));
    }

    void useFreeUnlock(Member m) {
        freeUnlocksUsed.merge(m.no, 1, Integer::sum);
    }

    public Evaluation evaluation(int clubId, String memberNo) {
        return evaluations.getOrDefault(clubId, Map.of()).get(memberNo);
    }

    void evaluate(int clubId, String memberNo, Evaluation e) {
        evaluations.computeIfAbsent(clubId, k -> new LinkedHashMap<>()).put(memberNo, e);
    }

    /** The data file's rating averaged with the members' ratings here (the file's counts as one). */
    public float score(Club c) {
        Map<String, Evaluation> all = evaluations.getOrDefault(c.id, Map.of());
        float sum = c.score;
        for (Evaluation e : all.values()) {
            sum += e.score();
        }
        return Math.round(sum / (all.size() + 1) * 10) / 10f;
    }

    private static Data load() {
        return Json.resource(RESOURCE, Data.class);
    }
}
