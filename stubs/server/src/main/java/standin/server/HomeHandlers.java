// Stand-in for the app's own server (not available): home lists, search, profiles, favourites, blocks, city.
package standin.server;

import static standin.server.Handlers.*;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * GET /api/home/overseas/{ms,fs}/... lists, male/datingList, popularList, keyword;
 * POST /api/favorite/updateRedBlack, GET /api/favorite/getReaBlack; GET /api/member/personal/detail,
 * /api/member/visitor/record, /api/member/audioListenRecord/save, /api/consume/check/socialAccount;
 * POST /api/member/position/updateOverseas, GET /api/chat/trigger/send/line_account;
 * GET /api/member/chat/invite/get; GET /files/home/{file}[/{variant}], /files/home/voice/{file}.
 * The lists hold complete members of the other sex, less the ones the asker blocked or who blocked
 * the asker. Data: the members in {@link State}, their extras in {@link HomeState}.
 */
public final class HomeHandlers {
    /** No member with that no / id (the profile page closes on it). */
    public static final String ERROR_NO_SUCH_MEMBER = "110009";
    /** A favourite or block of oneself, or an unknown type. */
    public static final String ERROR_BAD_REQUEST = "110000";
    public static final int DEFAULT_PAGE_SIZE = 15;

    private final State state;
    private final Server server;

    public HomeHandlers(State state, Server server) {
        this.state = state;
        this.server = server;
        data();
    }

    /** The home area's state, seeding the browsable members on first use. */
    private HomeState data() {
        return state.area(HomeState.class, () -> new HomeState(state, server.url()));
    }

    public void register(Router router) {
        router.get("/api/home/overseas/ms/recommendList", req -> list(req, "recommend"));
        router.get("/api/home/overseas/ms/sameCityList", req -> list(req, "sameCity"));
        router.get("/api/home/overseas/ms/nearbyList", req -> list(req, "nearby"));
        router.get("/api/home/overseas/ms/voiceList", req -> list(req, "voice"));
        router.get("/api/home/overseas/ms/videoList", this::videoList);
        router.get("/api/home/overseas/male/datingList", req -> list(req, "dating"));
        router.get("/api/home/overseas/fs/recommendList", req -> list(req, "recommend"));
        router.get("/api/home/overseas/fs/sameCityList", req -> list(req, "sameCity"));
        router.get("/api/home/overseas/fs/nearbyList", req -> list(req, "nearby"));
        router.get("/api/home/overseas/fs/vipList", req -> list(req, "vip"));
        router.get("/api/home/overseas/popularList", req -> list(req, "popular"));
        router.get("/api/home/overseas/keyword", req -> list(req, "keyword"));
        router.post("/api/favorite/updateRedBlack", this::favouriteOrBlock);
        router.get("/api/favorite/getReaBlack", this::checkBlock);
        router.get("/api/member/personal/detail", this::detail);
        router.get("/api/member/visitor/record", this::visit);
        router.get("/api/member/audioListenRecord/save", this::voiceListened);
        router.get("/api/consume/check/socialAccount", this::checkSocialAccount);
        router.post("/api/member/position/updateOverseas", this::position);
        router.get("/api/chat/trigger/send/line_account", this::lineAccount);
        router.get("/api/member/chat/invite/get", this::chatInvite);
        router.get("/files/home/voice/{file}", this::voiceFile);
        router.get("/files/home/{file}", this::imageFile);
        router.get("/files/home/{file}/{variant}", this::imageFile);
    }

    // ---- lists and search ----

    /**
     * kind: recommend (online first), sameCity (cityIdV2's city, else the asker's current or first
     * resident city), nearby (by distance from lng/lat or longitude/latitude), voice (with a voice
     * intro), dating, vip, popular (most favourited first; type female_side lists men), keyword
     * (name or member no contains it).
     * Paged by pageNo (from 1) and pageSize (default 15); a cityIdV2 above 0 keeps that city only and
     * becomes the asker's current city.
     */
    private Response list(Request req, String kind) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        int gender = m.gender == 2 ? 1 : 2;
        if (kind.equals("popular") || kind.equals("keyword")) {
            gender = "female_side".equals(req.param("type")) ? 1 : 2;
        }
        String city = null;
        ProfileData.CityData chosen = state.profileData.city(intOr(req.param("cityIdV2"), 0));
        if (chosen != null) {
            city = chosen.name;
            m.city = chosen.name;
            Server.log("  member " + m.no + " looks in " + chosen.name);
        } else if (kind.equals("sameCity")) {
            // No current city yet: the first city the member lives in.
            city = m.city != null ? m.city : m.residentCityNames.isEmpty() ? "" : m.residentCityNames.get(0);
        }
        double lat = doubleOr(firstOf(req.param("lat"), req.param("latitude")), m.latitude);
        double lng = doubleOr(firstOf(req.param("lng"), req.param("longitude")), m.longitude);

        final int g = gender;
        final String c = city;
        Predicate<Member> keep = t -> t.gender == g && visible(m, t) && (c == null || c.equals(t.city));
        String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim().toLowerCase(Locale.ROOT);
        switch (kind) {
            case "keyword" -> keep = keep.and(t -> !keyword.isEmpty()
                    && ((t.name != null && t.name.toLowerCase(Locale.ROOT).contains(keyword)) || t.no.contains(keyword)));
            case "vip" -> keep = keep.and(t -> t.vip > 0);
            case "voice" -> keep = keep.and(t -> data().profile(t.no).voiceMs > 0);
            case "nearby" -> keep = keep.and(t -> t.latitude != 0 || t.longitude != 0);
            default -> { }
        }
        List<Member> found = new ArrayList<>();
        for (Member t : state.members()) {
            if (keep.test(t)) {
                found.add(t);
            }
        }
        Comparator<Member> order = Comparator.comparing((Member t) -> !online(t)).thenComparingInt(t -> t.id);
        if (kind.equals("popular")) {
            order = Comparator.comparingInt((Member t) -> -favouriteCount(t)).thenComparing(order);
        } else if (kind.equals("nearby")) {
            order = Comparator.comparingDouble((Member t) -> km(lat, lng, t.latitude, t.longitude)).thenComparingInt(t -> t.id);
        }
        found.sort(order);

        int pageNo = Math.max(1, intOr(req.param("pageNo"), 1));
        int pageSize = Math.max(1, intOr(req.param("pageSize"), DEFAULT_PAGE_SIZE));
        int from = Math.min(found.size(), (pageNo - 1) * pageSize);
        int to = Math.min(found.size(), from + pageSize);
        HomeModels.HomeListResult out = new HomeModels.HomeListResult();
        for (Member t : found.subList(from, to)) {
            out.list.add(entity(m, t, lat, lng));
        }
        if (out.list.isEmpty() && pageNo > 1) {
            // Past the last page: no list at all, which the app's lists take as "nothing more"
            // (an empty one would show their empty view over the rows already loaded).
            out.list = null;
        }
        out.end = to >= found.size();
        out.key = String.valueOf(pageNo + 1);
        if (kind.equals("dating")) {
            out.nextRuleKey = "page";
            out.nextRule = String.valueOf(pageNo + 1);
        }
        Server.log("  " + kind + " list p" + pageNo + " for " + m.no + ": " + (out.list == null ? 0 : out.list.size()) + " of " + found.size()
                + (out.end ? " (end)" : ""));
        return Response.ok(out);
    }

    private Response videoList(Request req) {
        if (state.memberForToken(req.token()) == null) {
            return notLoggedIn();
        }
        return Response.ok(new HomeModels.HomeVideoList());
    }

    private HomeModels.HomeListEntity entity(Member viewer, Member t, double lat, double lng) {
        HomeState.Profile p = data().profile(t.no);
        HomeModels.HomeListEntity e = new HomeModels.HomeListEntity();
        e.memberId = t.id;
        e.id = t.id;
        e.memberNo = t.no;
        e.no = t.no;
        e.name = t.name;
        e.type = t.type;
        e.gender = t.gender;
        e.iconPath = t.iconPath;
        e.city = t.city;
        e.online = online(t) ? 1 : 0;
        e.onlineStatus = e.online;
        e.introduction = t.introduction;
        e.vip = t.vip > 0;
        e.age = p.age;
        e.favorite = viewer.favourites.contains(t.no);
        e.isLike = e.favorite ? 1 : 0;
        e.favoriteCount = favouriteCount(t);
        e.albumCount = p.album.size();
        e.distance = (lat != 0 || lng != 0) && (t.latitude != 0 || t.longitude != 0) ? Math.round(km(lat, lng, t.latitude, t.longitude)) : -1;
        e.verticalCoverPath = p.album.isEmpty() ? t.iconPath : file(p.album.get(0));
        e.squareCoverPath = e.verticalCoverPath;
        e.voiceCallFlag = p.voiceCallFlag;
        e.voiceCallPrice = p.voiceCallCost;
        e.voiceInfo = voice(t.no, p);
        return e;
    }

    // ---- favourites and blocks ----

    /** Body {targetMemberNo, type}: type 1 favourites or un-favourites, type 2 blocks or unblocks. */
    private Response favouriteOrBlock(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        Member t = state.memberByNo(req.param("targetMemberNo"));
        if (t == null) {
            return fail(ERROR_NO_SUCH_MEMBER, "no member " + req.param("targetMemberNo"));
        }
        int type = intOr(req.param("type"), 0);
        if (t == m || (type != 1 && type != 2)) {
            return fail(ERROR_BAD_REQUEST, "type " + type + " for " + t.no);
        }
        java.util.Set<String> set = type == 1 ? m.favourites : m.blocked;
        boolean on = !set.remove(t.no);
        if (on) {
            set.add(t.no);
        }
        Server.log("  " + m.no + (on ? " " : " un") + (type == 1 ? "favourites " : "blocks ") + t.no);
        return Response.ok(collectOrBlack(m, t, type, on));
    }

    /** ?targetMemberNo: info is set when the asker blocked that member. */
    private Response checkBlock(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        Member t = state.memberByNo(req.param("targetMemberNo"));
        HomeModels.CheckBlack out = new HomeModels.CheckBlack();
        if (t != null && m.blocked.contains(t.no)) {
            out.info = collectOrBlack(m, t, 2, true);
        }
        return Response.ok(out);
    }

    private static HomeModels.CollectOrBlack collectOrBlack(Member m, Member t, int type, boolean on) {
        HomeModels.CollectOrBlack out = new HomeModels.CollectOrBlack();
        out.info = on ? 1 : 0;
        out.type = type;
        out.id = t.id;
        out.memberId = m.id;
        out.targetId = t.id;
        out.memberNo = t.no;
        return out;
    }

    // ---- a profile ----

    /**
     * ?targetNo. A man without VIP opening a woman's profile uses one of the free views
     * (remainderCount = views left, -1 = none left for a new profile; read = opened before). Social
     * accounts are shown to women and to whom unlocked them; others get socialContact.value "1".
     */
    private Response detail(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        Member t = state.memberByNo(req.param("targetNo"));
        if (t == null) {
            return fail(ERROR_NO_SUCH_MEMBER, "no member " + req.param("targetNo"));
        }
        HomeState home = data();
        HomeState.Profile p = home.profile(t.no);
        HomeModels.UserDetail d = new HomeModels.UserDetail();
        d.id = t.id;
        d.no = t.no;
        d.name = t.name;
        d.type = t.type;
        d.gender = t.gender;
        d.iconPath = t.iconPath;
        d.city = t.city;
        d.age = p.age;
        d.introduction = t.introduction;
        d.residentCity = t.residentCityNames.isEmpty() ? null : String.join(",", t.residentCityNames);
        d.labelList.addAll(t.labelNames);
        if (accountsShown(m, t)) {
            d.facebook = t.facebook;
            d.line = t.line;
        }
        d.socialContact.value = hasAccounts(t) ? "1" : "0";
        // What the member put in her album herself comes first, as this viewer may see it (paid, burn after reading).
        d.xuntaMemberAlbumVOList.addAll(state.area(MineState.class, MineState::new).albumAsSeenBy(t, m.no, server.url()));
        long n = 0;
        for (String photo : p.album) {
            HomeModels.FilePath f = new HomeModels.FilePath();
            f.id = ++n;
            f.attachId = n;
            f.status = 6;
            f.attachType = "image";
            f.rawOriginPath = file(photo);
            f.coverPath = f.rawOriginPath;
            f.thumbPath = f.rawOriginPath;
            d.xuntaMemberAlbumVOList.add(f);
        }
        d.voiceInfo = voice(t.no, p);
        d.isLike = m.favourites.contains(t.no) ? 1 : 0;
        d.collection = d.isLike == 1;
        d.online = online(t) ? 1 : 0;
        d.isRecharge = t.isRecharge;
        if (m.latitude != 0 || m.longitude != 0) {
            d.distance = km(m.latitude, m.longitude, t.latitude, t.longitude);
        }
        d.voiceCallFlag = p.voiceCallFlag;
        d.voiceCallCost = p.voiceCallCost;
        d.videoCallFlag = p.videoCallFlag;
        d.videoCallCost = p.videoCallCost;
        d.enableVoiceCall = p.voiceCallFlag == 1;
        if (m.gender == 1 && t.gender == 2 && !MessageState.vip(m)) {
            d.read = home.hasViewed(m.no, t.no);
            d.remainderCount = home.view(m, t);
        } else {
            d.read = true;
            d.remainderCount = home.freeProfileViews;
        }
        HomeModels.UserDetailResult out = new HomeModels.UserDetailResult();
        out.memberDetail = d;
        Server.log("  profile " + t.no + " for " + m.no + " (free views left " + d.remainderCount + ")");
        return Response.ok(out);
    }

    /** ?memberId: the asker visited that member (latest last in its visitors). */
    private Response visit(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        Member t = memberById(intOr(req.param("memberId"), -1));
        if (t == null) {
            return fail(ERROR_NO_SUCH_MEMBER, "no member with id " + req.param("memberId"));
        }
        if (t != m) {
            t.visitors.remove(m.no);
            t.visitors.add(m.no);
        }
        return Response.ok(true);
    }

    /** ?memberId&attachId: one more listen of that member's voice intro. */
    private Response voiceListened(Request req) {
        if (state.memberForToken(req.token()) == null) {
            return notLoggedIn();
        }
        Member t = memberById(intOr(req.param("memberId"), -1));
        if (t == null) {
            return fail(ERROR_NO_SUCH_MEMBER, "no member with id " + req.param("memberId"));
        }
        HomeState.Profile p = data().profile(t.no);
        p.voiceListens++;
        Server.log("  voice of " + t.no + " listened " + p.voiceListens + " times");
        return Response.ok(true);
    }

    /**
     * ?targetMemberId (member id): whether the asker may see that member's social accounts (women,
     * and men who unlocked the chat or the accounts, may). Locked answers tell the unlock chances.
     */
    private Response checkSocialAccount(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        Member t = memberById(intOr(req.param("targetMemberId"), -1));
        if (t == null) {
            return fail(ERROR_NO_SUCH_MEMBER, "no member with id " + req.param("targetMemberId"));
        }
        MessageState chat = state.area(MessageState.class, MessageState::new);
        HomeModels.ConsumeBehavior out = new HomeModels.ConsumeBehavior();
        out.pass = accountsShown(m, t);
        out.result = new HomeModels.ConsumeResult();
        out.result.targetMemberId = t.id;
        out.result.targetMemebrNo = t.no;
        out.result.price = chat.socialUnlockPrice;
        out.result.remainderRightCount = chat.chances(m);
        out.result.payMemberIsRecharge = MessageState.vip(m) ? 1 : 0;
        out.content = new HomeModels.ConsumeContent();
        out.content.unlockFlag = out.pass;
        if (out.pass) {
            out.content.facebook = t.facebook;
            out.content.line = t.line;
            out.content.instagram = t.instagram;
        }
        Server.log("  social accounts of " + t.no + " for " + m.no + (out.pass ? ": shown" : ": locked"));
        return Response.ok(out);
    }

    private boolean accountsShown(Member m, Member t) {
        if (m == t || m.gender == 2) {
            return true;
        }
        MessageState chat = state.area(MessageState.class, MessageState::new);
        return chat.chatUnlocked(m.no, t.no) || chat.socialUnlocked(m.no, t.no);
    }

    private static boolean hasAccounts(Member t) {
        return notBlank(t.facebook) || notBlank(t.line) || notBlank(t.instagram);
    }

    // ---- current city ----

    /**
     * Headers lon, lat: the city nearest to them becomes the member's current city. Without a
     * location (0, 0) no city is answered: the app then keeps its label and lists as they are.
     */
    private Response position(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        double lat = doubleOr(firstOf(req.header("lat"), req.param("lat")), 0);
        double lng = doubleOr(firstOf(req.header("lon"), req.param("lon")), 0);
        ProfileData.CityData city = null;
        if (lat != 0 || lng != 0) {
            double best = Double.MAX_VALUE;
            for (ProfileData.CountryData c : state.profileData.countries) {
                for (ProfileData.CityData ci : c.cities) {
                    double d = km(lat, lng, ci.latitude, ci.longitude);
                    if (d < best) {
                        best = d;
                        city = ci;
                    }
                }
            }
            m.latitude = lat;
            m.longitude = lng;
        }
        HomeModels.LocationCity out = new HomeModels.LocationCity();
        out.memberNo = m.no;
        out.lat = lat;
        out.lng = lng;
        if (city != null) {
            ProfileData.CountryData country = state.profileData.countryOfCity(city.id);
            m.city = city.name;
            out.cityName = city.name;
            out.cityId = city.id;
            out.countryName = country.name;
            out.countryId = country.id;
        }
        Server.log("  member " + m.no + (city == null ? ": no location" : " is in " + m.city));
        return Response.ok(out);
    }

    /** ?cityId: the one-off message men get with a local contact account (only recorded here). */
    private Response lineAccount(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        data().lineAccountTriggers.add(m.no);
        return Response.ok(true);
    }

    // ---- chat invitations ----

    /**
     * Someone of the other sex who "wants to chat": online members first, each once in turn; data is
     * null when nobody is left to invite.
     */
    private Response chatInvite(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        int gender = m.gender == 2 ? 1 : 2;
        List<Member> candidates = new ArrayList<>();
        for (Member t : state.members()) {
            if (t.gender == gender && visible(m, t)) {
                candidates.add(t);
            }
        }
        candidates.sort(Comparator.comparing((Member t) -> !online(t)).thenComparingInt(t -> t.id));
        HomeState home = data();
        for (int round = 0; round < 2; round++) {
            for (Member t : candidates) {
                if (home.invite(m.no, t.no)) {
                    HomeModels.ChatInvite out = new HomeModels.ChatInvite();
                    // The app puts the resource domain and a size before this path itself.
                    out.iconPath = relative(t.iconPath);
                    out.name = t.name;
                    out.memberNo = t.no;
                    Server.log("  " + t.no + " invites " + m.no + " to chat");
                    return Response.ok(out);
                }
            }
            home.clearInvites(m.no);
        }
        return Response.ok(null);
    }

    // ---- files ----

    /** A small PNG of one colour (chosen by the name) for any album photo or avatar. */
    private Response imageFile(Request req) {
        String name = req.pathVar("file");
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(0x808080 | (name.hashCode() & 0x7f7f7f));
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Response(200, "image/png", out.toByteArray());
    }

    /** {voiceId}.wav: silence as long as that voice intro (8 kHz, 8 bit, mono). */
    private Response voiceFile(Request req) {
        String file = req.pathVar("file");
        int dot = file.indexOf('.');
        long voiceId = intOr(dot < 0 ? file : file.substring(0, dot), -1);
        int ms = 0;
        for (Member t : state.members()) {
            HomeState.Profile p = data().profile(t.no);
            if (p.voiceId == voiceId) {
                ms = p.voiceMs;
            }
        }
        if (ms <= 0) {
            return Response.notFound(req.method(), req.path());
        }
        int samples = 8 * ms;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) 0x80);
        }
        return new Response(200, "audio/wav", b.array());
    }

    // ---- helpers ----

    private String file(String name) {
        return server.url() + "/files/home/" + name;
    }

    /** A url of this server without the server part (e.g. "files/home/1.png"); other urls as they are. */
    private String relative(String url) {
        return url != null && url.startsWith(server.url() + "/") ? url.substring(server.url().length() + 1) : url;
    }

    private HomeModels.FilePath voice(String no, HomeState.Profile p) {
        if (p.voiceMs <= 0) {
            return null;
        }
        HomeModels.FilePath f = new HomeModels.FilePath();
        f.voiceId = p.voiceId;
        f.attachId = p.voiceId;
        f.attachType = "voice";
        f.voicePath = server.url() + "/files/home/voice/" + p.voiceId + ".wav";
        f.playPath = f.voicePath;
        f.duration = (long) p.voiceMs;
        f.voiceVerifyStatus = 3;
        return f;
    }

    /** Someone the asker may see in lists: complete, not the asker, no block either way. */
    private static boolean visible(Member m, Member t) {
        return t != m && t.profileComplete && !m.blocked.contains(t.no) && !t.blocked.contains(m.no);
    }

    /** Seeded members say it in the data file; others are online while they hold a login token. */
    private boolean online(Member t) {
        Boolean set = data().profile(t.no).online;
        return set != null ? set : state.lastToken(t.no) != null;
    }

    private int favouriteCount(Member t) {
        int n = 0;
        for (Member o : state.members()) {
            if (o.favourites.contains(t.no)) {
                n++;
            }
        }
        return n;
    }

    private Member memberById(int id) {
        for (Member t : state.members()) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean notBlank(String s) {
        return s != null && !s.isBlank();
    }

    private static String firstOf(String a, String b) {
        return a != null ? a : b;
    }

    private static double doubleOr(String s, double fallback) {
        if (s == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
