// Stand-in for the app's own server (not available): the "me" area's endpoints (album, media unlock, lists, privacy, password, profile edit).
package standin.server;

import static standin.server.Handlers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * GET /api/member/album/list, /api/member/album/delete/{albumId}, /files/album/{file},
 * /api/member/attach/countLookBurn, /api/favorite/list, /api/member/visitor/list, /api/member/privacy/info,
 * /api/member/backpack/findList; POST /api/member/album/upload/base64, /api/member/album/burnChargeAlbum,
 * /api/member/attach/charge, /api/member/attach/burn, /api/member/setting/password/reset,
 * /api/member/privacy/updatePrivacyContact, /api/member/updateBaseInfo.
 * Data: {@link MineState} and the members' shared fields (coins, beans, favourites, blocked, visitors).
 */
public final class MineHandlers {
    /** Upload past {@link MineState#ALBUM_LIMIT} items. */
    public static final String ERROR_ALBUM_FULL = "100401";
    /** Upload without usable photo or video data. */
    public static final String ERROR_BAD_MEDIA = "100402";
    /** No album item with this id (for this member). */
    public static final String ERROR_NO_SUCH_MEDIA = "100403";
    /** Password change with a wrong current password. */
    public static final String ERROR_WRONG_OLD_PASSWORD = "100404";
    /** Not enough coins to unlock a paid item (the app then leads to the wallet). */
    public static final String ERROR_NOT_ENOUGH_COINS = "110801";
    /** The backpack privilege whose count the privilege page shows as social account unlocks. */
    public static final String SOCIAL_UNLOCK_PRIVILEGE = "20210428145743989";

    private final State state;
    private final Server server;

    public MineHandlers(State state, Server server) {
        this.state = state;
        this.server = server;
    }

    public void register(Router router) {
        router.get("/api/member/album/list", this::album);
        router.post("/api/member/album/upload/base64", this::upload);
        router.post("/api/member/album/burnChargeAlbum", this::burnOrCharge);
        router.get("/api/member/album/delete/{albumId}", this::delete);
        router.get("/files/album/{file}", this::albumFile);
        router.post("/api/member/attach/charge", this::unlockPaid);
        router.post("/api/member/attach/burn", this::burnAfterRead);
        router.get("/api/member/attach/countLookBurn", this::burnCount);
        router.get("/api/favorite/list", this::favouritesOrBlacklist);
        router.get("/api/member/visitor/list", this::visitors);
        router.post("/api/member/setting/password/reset", this::changePassword);
        router.get("/api/member/privacy/info", this::privacy);
        router.post("/api/member/privacy/updatePrivacyContact", this::updatePrivacy);
        router.get("/api/member/backpack/findList", this::backpack);
        router.post("/api/member/updateBaseInfo", this::updateBaseInfo);
    }

    private MineState mine() {
        return state.area(MineState.class, MineState::new);
    }

    private Response album(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MineModels.MindAlbum album = new MineModels.MindAlbum();
        album.list = mine().albumAsSeenBy(m, m.no, server.url());
        album.pageInfo = PageInfo.of(1, MineState.ALBUM_LIMIT, album.list.size());
        return Response.ok(album);
    }

    /** Body: a JSON array of AlbumUpload {photo | video (base64), type, format, duration, burn, charge}. */
    private Response upload(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        JsonArray uploads;
        try {
            JsonElement e = JsonParser.parseString(req.body());
            uploads = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            uploads = new JsonArray();
        }
        if (uploads.isEmpty()) {
            return fail(ERROR_BAD_MEDIA, "nothing to upload");
        }
        if (mine().album(m.no).size() + uploads.size() > MineState.ALBUM_LIMIT) {
            return fail(ERROR_ALBUM_FULL, "an album holds " + MineState.ALBUM_LIMIT + " items at most");
        }
        List<Object[]> decoded = new ArrayList<>();
        for (JsonElement e : uploads) {
            JsonObject u = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            boolean video = "video".equals(string(u, "type")) || string(u, "video") != null;
            byte[] bytes = ProfileHandlers.decodeBase64(string(u, video ? "video" : "photo"));
            if (bytes == null || bytes.length == 0) {
                return fail(ERROR_BAD_MEDIA, "no " + (video ? "video" : "photo") + " data");
            }
            decoded.add(new Object[]{u, video, bytes});
        }
        for (Object[] d : decoded) {
            JsonObject u = (JsonObject) d[0];
            boolean video = (Boolean) d[1];
            byte[] bytes = (byte[]) d[2];
            String type = video ? "video/mp4" : ProfileHandlers.imageType(bytes);
            String ext = video ? "mp4" : type.substring(type.indexOf('/') + 1).replace("jpeg", "jpg");
            MineState.AlbumItem item = mine().addItem(m.no, video ? "video" : "image", bytes, type, ext,
                    (long) intOr(string(u, "duration"), 0), intOr(string(u, "burn"), 0), intOr(string(u, "charge"), 0));
            Server.log("  album item " + item.id + " of member " + m.no + ": " + item.attachType + ", "
                    + bytes.length + " bytes");
        }
        return Response.ok(true);
    }

    /** Body {albumId, burn, charge}: marks an own item burn-after-read and/or paid (absent = unchanged). */
    private Response burnOrCharge(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MineState.AlbumItem item = mine().item(intOr(req.param("albumId"), -1));
        if (item == null || !item.ownerNo.equals(m.no)) {
            return fail(ERROR_NO_SUCH_MEDIA, "no album item " + req.param("albumId"));
        }
        if (req.param("burn") != null) {
            item.burn = intOr(req.param("burn"), 0) == 1 ? 1 : 0;
        }
        if (req.param("charge") != null) {
            item.charge = intOr(req.param("charge"), 0) == 1 ? 1 : 0;
            item.costCoin = item.charge == 1 ? mine().mediaPrice : 0;
        }
        Server.log("  album item " + item.id + ": burn " + item.burn + ", charge " + item.charge);
        return Response.ok(true);
    }

    private Response delete(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MineState.AlbumItem item = mine().item(intOr(req.pathVar("albumId"), -1));
        if (item == null || !item.ownerNo.equals(m.no)) {
            return fail(ERROR_NO_SUCH_MEDIA, "no album item " + req.pathVar("albumId"));
        }
        mine().removeItem(item);
        Server.log("  album item " + item.id + " of member " + m.no + " deleted");
        return Response.ok(true);
    }

    private Response albumFile(Request req) {
        String file = req.pathVar("file");
        int dot = file.indexOf('.');
        MineState.AlbumItem item = mine().item(intOr(dot < 0 ? file : file.substring(0, dot), -1));
        if (item == null) {
            return Response.notFound(req.method(), req.path());
        }
        return new Response(200, item.contentType, item.bytes);
    }

    /**
     * Body {targetId (the owner's member id), attachId}: the viewer pays the item's price in coins
     * (the owner earns it in beans) and may see it from then on. Already unlocked: no second charge.
     */
    private Response unlockPaid(Request req) {
        Member viewer = state.memberForToken(req.token());
        if (viewer == null) {
            return notLoggedIn();
        }
        MineState.AlbumItem item = mine().item(intOr(req.param("attachId"), -1));
        if (item == null || item.charge != 1 || item.ownerNo.equals(viewer.no)) {
            return fail(ERROR_NO_SUCH_MEDIA, "no paid item " + req.param("attachId"));
        }
        if (mine().isUnlocked(viewer.no, item.id)) {
            return Response.ok(true);
        }
        if (viewer.coins < item.costCoin) {
            return fail(ERROR_NOT_ENOUGH_COINS, "unlocking costs " + item.costCoin + " coins, member has " + viewer.coins);
        }
        viewer.coins -= item.costCoin;
        Member owner = state.memberByNo(item.ownerNo);
        if (owner != null) {
            owner.beans += item.costCoin;
        }
        mine().unlock(viewer.no, item.id);
        Server.log("  member " + viewer.no + " unlocked item " + item.id + " for " + item.costCoin + " coins");
        return Response.ok(true);
    }

    /** Body {targetId, attachId}: the viewer has seen a burn-after-read item, which is gone for them now. */
    private Response burnAfterRead(Request req) {
        Member viewer = state.memberForToken(req.token());
        if (viewer == null) {
            return notLoggedIn();
        }
        MineState.AlbumItem item = mine().item(intOr(req.param("attachId"), -1));
        if (item == null || item.burn != 1) {
            return fail(ERROR_NO_SUCH_MEDIA, "no burn-after-read item " + req.param("attachId"));
        }
        if (!item.ownerNo.equals(viewer.no)) {
            mine().burn(viewer.no, item.id);
        }
        return Response.ok(true);
    }

    private Response burnCount(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        return Response.ok(MineModels.Count.of(mine().burnedLooks(m.no)));
    }

    /** ?type=1 favourites, 2 blacklist; pageNo (from 1), pageSize; latest first. */
    private Response favouritesOrBlacklist(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        List<String> nos = new ArrayList<>(intOr(req.param("type"), 1) == 2 ? m.blocked : m.favourites);
        java.util.Collections.reverse(nos);
        int pageNo = Math.max(1, intOr(req.param("pageNo"), 1));
        int pageSize = Math.max(1, intOr(req.param("pageSize"), 10));
        MineModels.CommonListResult out = new MineModels.CommonListResult();
        List<Member> members = new ArrayList<>();
        for (String no : nos) {
            Member target = state.memberByNo(no);
            if (target != null) {
                members.add(target);
            }
        }
        for (int i = (pageNo - 1) * pageSize; i < Math.min(members.size(), pageNo * pageSize); i++) {
            out.list.add(MineModels.ListItem.member(members.get(i), i + 1));
        }
        out.pageInfo = PageInfo.of(pageNo, pageSize, members.size());
        return Response.ok(out);
    }

    /** ?maxCnt, lastTime: the latest visit of each visitor before lastTime, latest first. */
    private Response visitors(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        long lastTime = longOr(req.param("lastTime"), 0);
        if (lastTime <= 0) {
            lastTime = Long.MAX_VALUE;
        }
        int maxCnt = Math.max(1, intOr(req.param("maxCnt"), 15));
        MineModels.CommonListResult out = new MineModels.CommonListResult();
        List<String> seen = new ArrayList<>();
        List<Long> times = mine().visitTimes(m.no, m.visitors);
        for (int i = m.visitors.size() - 1; i >= 0; i--) {
            String no = m.visitors.get(i);
            long time = times.get(i);
            Member visitor = state.memberByNo(no);
            if (seen.contains(no) || visitor == null || no.equals(m.no)) {
                continue;
            }
            seen.add(no);
            if (time < lastTime && out.list.size() < maxCnt) {
                out.list.add(MineModels.ListItem.visitor(visitor, i + 1, time));
            }
        }
        out.pageInfo = PageInfo.of(1, maxCnt, seen.size());
        return Response.ok(out);
    }

    /** Body {password (current), newPassword}. */
    private Response changePassword(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        String old = req.param("password");
        if (!m.hasPassword() || old == null || !old.equals(m.password)) {
            return fail(ERROR_WRONG_OLD_PASSWORD, "the current password is wrong");
        }
        String password = req.param("newPassword");
        if (password == null || password.length() < 6 || password.length() > 20 || password.contains(" ")) {
            return fail(LoginHandlers.ERROR_INVALID_PASSWORD, "password must be 6-20 characters without spaces");
        }
        m.password = password;
        Server.log("  password changed for member " + m.no);
        MineModels.AmendPsdResult result = new MineModels.AmendPsdResult();
        result.status = m.status();
        result.token = req.token();
        result.expire = LoginModels.EXPIRE_SECONDS;
        result.expireDate = System.currentTimeMillis() + LoginModels.EXPIRE_SECONDS * 1000;
        return Response.ok(result);
    }

    private Response privacy(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MineModels.PrivacyDetail detail = new MineModels.PrivacyDetail();
        if (hasSocialAccount(m)) {
            detail.contactSetting = MineModels.Setting.of("is_look_social_chat", "personal_privacy", mine().socialVisible(m.no));
        }
        return Response.ok(detail);
    }

    /** Body {value}: "1" others may see the social accounts, "0" hidden. */
    private Response updatePrivacy(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        mine().setSocialVisible(m.no, req.param("value"));
        Server.log("  social accounts of member " + m.no + " visible: " + mine().socialVisible(m.no));
        return Response.ok(true);
    }

    private Response backpack(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MineModels.PrivilegeResult result = new MineModels.PrivilegeResult();
        result.privileges = mine().privileges(m.no);
        result.virtualGift = mine().gifts(m.no);
        return Response.ok(result);
    }

    /**
     * Body UpdateMemberBaseInfo {name, memberExtendVO {residentCity (ids, ","), introduction, label (codes, ","),
     * customLabel}, facebook, line, whatsApp, telegram, instagram}.
     */
    private Response updateBaseInfo(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        String name = trimmed(req.param("name"));
        if (name == null) {
            return fail(ProfileHandlers.ERROR_BAD_PROFILE, "name is required");
        }
        JsonObject body = req.json();
        JsonObject ext = body != null && body.has("memberExtendVO") && body.get("memberExtendVO").isJsonObject()
                ? body.getAsJsonObject("memberExtendVO") : new JsonObject();
        List<Integer> cityIds = new ArrayList<>();
        List<String> cityNames = new ArrayList<>();
        String cities = string(ext, "residentCity");
        if (cities != null) {
            for (String id : cities.split(",")) {
                ProfileData.CityData city = id.isBlank() ? null : state.profileData.city(intOr(id, -1));
                if (city == null) {
                    return fail(ProfileHandlers.ERROR_BAD_CITY, "unknown resident city " + id);
                }
                if (cityIds.contains(city.id)) {
                    continue;
                }
                cityIds.add(city.id);
                cityNames.add(city.name);
            }
        }
        m.name = name;
        if (!cityIds.isEmpty()) {
            m.residentCityIds.clear();
            m.residentCityIds.addAll(cityIds);
            m.residentCityNames.clear();
            m.residentCityNames.addAll(cityNames);
        }
        m.introduction = trimmed(string(ext, "introduction"));
        String label = string(ext, "label");
        if (label != null) {
            m.labels.clear();
            m.labelNames.clear();
            for (String code : label.split(",")) {
                if (!code.isBlank()) {
                    m.labels.add(code.trim());
                    ProfileData.LabelData l = state.profileData.label(code.trim());
                    if (l != null) {
                        m.labelNames.add(l.name);
                    }
                }
            }
            m.customLabel = trimmed(string(ext, "customLabel"));
            if (m.customLabel != null) {
                m.labelNames.add(m.customLabel);
            }
        }
        m.facebook = trimmed(req.param("facebook"));
        m.line = trimmed(req.param("line"));
        m.whatsApp = trimmed(req.param("whatsApp"));
        m.telegram = trimmed(req.param("telegram"));
        m.instagram = trimmed(req.param("instagram"));
        Server.log("  profile of member " + m.no + " edited: \"" + m.name + "\", cities " + m.residentCityIds
                + ", labels " + m.labels);
        return Response.ok(true);
    }

    static boolean hasSocialAccount(Member m) {
        return trimmed(m.facebook) != null || trimmed(m.line) != null || trimmed(m.whatsApp) != null
                || trimmed(m.telegram) != null || trimmed(m.instagram) != null;
    }

    private static String string(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

}
