// Stand-in for the app's own server (not available): the members to browse, their albums and voice intros.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home area's data, reached by state.area(HomeState.class, HomeState::new). Making it registers
 * the members of the resource standin/home-data.json in {@link State} (complete profiles, no password),
 * so the home lists have people to show. Every member may get a {@link Profile} with what the core
 * {@link Member} does not hold (age, album, voice intro, call prices, online flag).
 */
public final class HomeState {
    public static final String RESOURCE = "/standin/home-data.json";

    /** What the data file says of one seeded member. */
    public static final class SeedData {
        public String name;
        public int gender;
        public int age;
        public int type;
        public boolean online;
        public int vip;
        public int cityId;
        public String introduction;
        public List<String> labels = new ArrayList<>();
        public List<Integer> residentCityIds = new ArrayList<>();
        public String facebook;
        public String line;
        public String instagram;
        /** Number of album photos. */
        public int album;
        /** Voice intro length in ms; 0 = none. */
        public int voiceMs;
        public int voiceCallFlag;
        public int voiceCallCost;
        public int videoCallFlag;
        public int videoCallCost;
    }

    static final class Data {
        int freeProfileViews;
        List<SeedData> members = new ArrayList<>();
    }

    /** The home extras of a member. */
    public static final class Profile {
        public int age;
        /** null = online while the member holds a login token. */
        public Boolean online;
        /** Album photo file names, served at /files/home/{name}. */
        public final List<String> album = new ArrayList<>();
        public long voiceId;
        /** Voice intro length in ms; 0 = none. */
        public int voiceMs;
        public int voiceCallFlag;
        public int voiceCallCost;
        public int videoCallFlag;
        public int videoCallCost;
        /** Number of times the voice intro was listened to. */
        public int voiceListens;
    }

    /** How many women's profiles a man without VIP may open (each profile counts once). */
    public int freeProfileViews;
    /** Member nos seeded from the data file, in file order. */
    public final List<String> seeded = new ArrayList<>();
    private final Map<String, Profile> profiles = new LinkedHashMap<>();
    /** Profiles each member has opened (viewer no -> target nos). */
    private final Map<String, Set<String>> viewed = new LinkedHashMap<>();
    /** Members each member was already invited to chat with (the invite popup goes round them). */
    private final Map<String, Set<String>> invited = new LinkedHashMap<>();
    /** Member nos of the line-account messages triggered (GET /api/chat/trigger/send/line_account). */
    public final List<String> lineAccountTriggers = new ArrayList<>();
    private long nextVoiceId = 9001;

    /** baseUrl: the server's url, put in front of the file paths (e.g. the avatars). */
    public HomeState(State state, String baseUrl) {
        Data data = load();
        freeProfileViews = data.freeProfileViews;
        int n = 0;
        for (SeedData s : data.members) {
            n++;
            Member m = state.registerMember("84", "9000000" + String.format("%02d", n), null, s.gender, s.name);
            m.type = s.type;
            m.vip = s.vip;
            m.introduction = s.introduction;
            m.labelNames.addAll(s.labels);
            m.facebook = s.facebook;
            m.line = s.line;
            m.instagram = s.instagram;
            ProfileData.CityData city = state.profileData.city(s.cityId);
            if (city != null) {
                m.city = city.name;
                m.latitude = city.latitude;
                m.longitude = city.longitude;
            }
            if (!s.residentCityIds.isEmpty()) {
                // The seed's own cities replace the default one that registering gave.
                m.residentCityIds.clear();
                m.residentCityNames.clear();
            }
            for (int id : s.residentCityIds) {
                ProfileData.CityData c = state.profileData.city(id);
                if (c != null) {
                    m.residentCityIds.add(id);
                    m.residentCityNames.add(c.name);
                }
            }
            Profile p = profile(m.no);
            p.age = s.age;
            p.online = s.online;
            for (int i = 1; i <= s.album; i++) {
                p.album.add(m.no + "-" + i + ".png");
            }
            if (s.voiceMs > 0) {
                setVoice(m.no, s.voiceMs);
            }
            p.voiceCallFlag = s.voiceCallFlag;
            p.voiceCallCost = s.voiceCallCost;
            p.videoCallFlag = s.videoCallFlag;
            p.videoCallCost = s.videoCallCost;
            m.iconPath = baseUrl + "/files/home/" + (p.album.isEmpty() ? m.no + "-icon.png" : p.album.get(0));
            seeded.add(m.no);
        }
    }

    private static Data load() {
        return Json.resource(RESOURCE, Data.class);
    }

    /** The member's extras, made empty on first use. */
    public Profile profile(String memberNo) {
        return profiles.computeIfAbsent(memberNo, k -> new Profile());
    }

    /** Gives a member a voice intro of this length (ms), served at /files/home/voice/{voiceId}.wav. */
    public void setVoice(String memberNo, int durationMs) {
        Profile p = profile(memberNo);
        p.voiceId = nextVoiceId++;
        p.voiceMs = durationMs;
    }

    /**
     * Records that viewer opened target's profile; answers the free views left after it, or -1 when
     * the profile is a new one and none were left.
     */
    public int view(Member viewer, Member target) {
        Set<String> seen = viewed.computeIfAbsent(viewer.no, k -> new LinkedHashSet<>());
        if (seen.contains(target.no)) {
            return freeViewsLeft(viewer);
        }
        if (freeViewsLeft(viewer) <= 0) {
            return -1;
        }
        seen.add(target.no);
        return freeViewsLeft(viewer);
    }

    public boolean hasViewed(String viewerNo, String targetNo) {
        Set<String> seen = viewed.get(viewerNo);
        return seen != null && seen.contains(targetNo);
    }

    public int freeViewsLeft(Member viewer) {
        Set<String> seen = viewed.get(viewer.no);
        return Math.max(0, freeProfileViews - (seen == null ? 0 : seen.size()));
    }

    /** Marks target as invited for member; false if it already was. */
    public boolean invite(String memberNo, String targetNo) {
        return invited.computeIfAbsent(memberNo, k -> new LinkedHashSet<>()).add(targetNo);
    }

    public void clearInvites(String memberNo) {
        invited.remove(memberNo);
    }
}
