// Stand-in for the app's own server (not available): complete-profile endpoints after registering.
package standin.server;

import static standin.server.Handlers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * GET /api/member/generateNickname, /api/member/label/get, /api/region/country/list/v2,
 * /api/region/findCityList, /api/region/searchCityList, /api/region/ip-match;
 * POST /api/member/icon/upload/base64, /api/register/completeInfo/v2, /api/member/message/bind;
 * GET /files/avatar/{file} (the uploaded images). Data: {@link State#profileData}; the member of a
 * request is the one its "token" header belongs to.
 */
public final class ProfileHandlers {
    /** Avatar upload without usable base64 image data. */
    public static final String ERROR_BAD_IMAGE = "100201";
    /** completeInfo with a blank name or a gender other than 1/2. */
    public static final String ERROR_BAD_PROFILE = "100202";
    /** completeInfo with no resident city, or an unknown one. */
    public static final String ERROR_BAD_CITY = "100203";
    /** completeInfo whose iconId is not an avatar this member uploaded. */
    public static final String ERROR_BAD_ICON = "100204";
    /** message/bind without registrationId. */
    public static final String ERROR_BAD_PUSH_TOKEN = "100205";

    private final State state;
    private final Server server;

    public ProfileHandlers(State state, Server server) {
        this.state = state;
        this.server = server;
    }

    public void register(Router router) {
        router.get("/api/member/generateNickname", this::generateNickname);
        router.get("/api/member/label/get", this::labels);
        router.get("/api/region/country/list/v2", this::countries);
        router.get("/api/region/findCityList", this::cities);
        router.get("/api/region/searchCityList", this::searchCities);
        router.get("/api/region/ip-match", this::ipMatch);
        router.post("/api/member/icon/upload/base64", this::uploadAvatar);
        router.get("/files/avatar/{file}", this::avatarFile);
        router.post("/api/register/completeInfo/v2", this::completeInfo);
        router.post("/api/member/message/bind", this::bindPush);
    }

    private Response generateNickname(Request req) {
        ProfileModels.RandomNick nick = new ProfileModels.RandomNick();
        nick.nickname = state.randomNickname(intOr(req.param("gender"), 1));
        Server.log("  nickname: " + nick.nickname);
        return Response.ok(nick);
    }

    private Response labels(Request req) {
        List<ProfileModels.PersonalLabelItem> out = new ArrayList<>();
        for (ProfileData.LabelGroupData g : state.profileData.labelGroups(intOr(req.param("gender"), 1))) {
            out.add(ProfileModels.PersonalLabelItem.of(g));
        }
        return Response.ok(out);
    }

    private Response countries(Request req) {
        int showClient = intOr(req.param("showClient"), 2);
        ProfileModels.CountryList list = new ProfileModels.CountryList();
        for (ProfileData.CountryData c : state.profileData.countries) {
            list.list.add(ProfileModels.Country.of(c, showClient));
        }
        return Response.ok(list);
    }

    /** Cities of countryId; an unknown or missing id ("null") gives an empty list. */
    private Response cities(Request req) {
        ProfileModels.CityList list = new ProfileModels.CityList();
        ProfileData.CountryData c = state.profileData.country(intOr(req.param("countryId"), -1));
        if (c != null) {
            list.regionList.addAll(ProfileModels.City.listOf(c, c.cities));
        }
        return Response.ok(list);
    }

    /**
     * Case-insensitive match of "name" against city and country names: one Region per country with
     * hits (a country-name hit lists all its cities).
     */
    private Response searchCities(Request req) {
        String key = req.param("name") == null ? "" : req.param("name").trim().toLowerCase(Locale.ROOT);
        ProfileModels.RegionList out = new ProfileModels.RegionList();
        if (key.isEmpty()) {
            return Response.ok(out);
        }
        for (ProfileData.CountryData c : state.profileData.countries) {
            List<ProfileData.CityData> hits = new ArrayList<>();
            boolean countryHit = c.name.toLowerCase(Locale.ROOT).contains(key);
            for (ProfileData.CityData city : c.cities) {
                if (countryHit || city.name.toLowerCase(Locale.ROOT).contains(key)) {
                    hits.add(city);
                }
            }
            if (!hits.isEmpty()) {
                ProfileModels.Region r = new ProfileModels.Region();
                r.id = String.valueOf(c.id);
                r.name = c.name;
                r.cityList = ProfileModels.City.listOf(c, hits);
                out.regionList.add(r);
            }
        }
        Server.log("  search \"" + key + "\": " + out.regionList.size() + " countries");
        return Response.ok(out);
    }

    /** Answers the default city as both defaultData and matchData (there is no IP lookup). */
    private Response ipMatch(Request req) {
        ProfileModels.CityResult result = new ProfileModels.CityResult();
        int id = state.profileData.defaultCityId;
        ProfileData.CountryData c = state.profileData.countryOfCity(id);
        if (c != null) {
            result.defaultData = ProfileModels.City.of(c, state.profileData.city(id), 1);
            result.matchData = result.defaultData;
        }
        return Response.ok(result);
    }

    /** Body {"icon": base64 image}; keeps the bytes on the member and answers {iconPath, attachId}. */
    private Response uploadAvatar(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        byte[] bytes = decodeBase64(req.param("icon"));
        if (bytes == null || bytes.length == 0) {
            return fail(ERROR_BAD_IMAGE, "no image data");
        }
        String type = imageType(bytes);
        State.Upload u = state.addAvatar(m, bytes, type, type.substring(type.indexOf('/') + 1).replace("jpeg", "jpg"));
        ProfileModels.Avatar avatar = new ProfileModels.Avatar();
        avatar.attachId = u.attachId();
        avatar.iconPath = server.url() + u.path();
        if (m.profileComplete) {
            // From the "me" page or the profile editor: the new photo is the avatar at once.
            m.iconId = u.attachId();
            m.iconPath = avatar.iconPath;
        }
        Server.log("  avatar " + u.attachId() + " of member " + m.no + ": " + bytes.length + " bytes " + type
                + " -> " + u.path());
        return Response.ok(avatar);
    }

    private Response avatarFile(Request req) {
        String file = req.pathVar("file");
        int dot = file.indexOf('.');
        State.Upload u = state.upload(intOr(dot < 0 ? file : file.substring(0, dot), -1));
        if (u == null) {
            Server.log("  no upload " + file + " -> 404");
            return Response.notFound(req.method(), req.path());
        }
        return new Response(200, u.contentType(), u.bytes());
    }

    private Response completeInfo(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        JsonObject body = req.json();
        String name = trimmed(req.param("name"));
        int gender = intOr(req.param("gender"), 0);
        if (name == null || (gender != 1 && gender != 2)) {
            return fail(ERROR_BAD_PROFILE, "name and gender (1 or 2) are required");
        }
        List<Integer> cityIds = new ArrayList<>();
        List<String> cityNames = new ArrayList<>();
        JsonElement cities = body == null ? null : body.get("residentCityList");
        if (cities != null && cities.isJsonArray()) {
            for (JsonElement e : (JsonArray) cities) {
                int id = e.isJsonNull() ? -1 : intOr(e.getAsString(), -1);
                ProfileData.CityData city = state.profileData.city(id);
                if (city == null) {
                    return fail(ERROR_BAD_CITY, "unknown resident city " + e);
                }
                cityIds.add(id);
                cityNames.add(city.name);
            }
        }
        if (cityIds.isEmpty()) {
            return fail(ERROR_BAD_CITY, "choose at least one resident city");
        }
        String iconId = trimmed(req.param("iconId"));
        State.Upload icon = null;
        if (iconId != null) {
            icon = state.upload(intOr(iconId, -1));
            if (icon == null || !icon.memberNo().equals(m.no)) {
                return fail(ERROR_BAD_ICON, "unknown iconId " + iconId);
            }
        }

        m.name = name;
        m.gender = gender;
        m.introduction = trimmed(req.param("introduction"));
        m.facebook = trimmed(req.param("facebook"));
        m.line = trimmed(req.param("line"));
        m.whatsApp = trimmed(req.param("whatsApp"));
        m.telegram = trimmed(req.param("telegram"));
        m.instagram = trimmed(req.param("instagram"));
        m.residentCityIds.clear();
        m.residentCityIds.addAll(cityIds);
        m.residentCityNames.clear();
        m.residentCityNames.addAll(cityNames);
        m.labels.clear();
        m.labelNames.clear();
        String label = req.param("label");
        if (label != null) {
            for (String code : label.split(",")) {
                if (!code.isBlank()) {
                    m.labels.add(code.trim());
                    ProfileData.LabelData l = state.profileData.label(code.trim());
                    if (l != null) {
                        m.labelNames.add(l.name);
                    }
                }
            }
        }
        m.customLabel = trimmed(req.param("customLabel"));
        if (m.customLabel != null) {
            m.labelNames.add(m.customLabel);
        }
        if (icon != null) {
            m.iconId = icon.attachId();
            m.iconPath = server.url() + icon.path();
        }
        m.randomName = trimmed(req.param("randomName"));
        m.deviceType = req.param("deviceType");
        String promoCode = trimmed(req.param("promoCode"));
        if (promoCode != null) {
            m.promoCode = promoCode;
        }
        String type = trimmed(req.param("type"));
        if (type != null) {
            m.sourceType = type;
        }
        m.profileComplete = true;
        Server.log("  profile complete: member " + m.no + " \"" + m.name + "\" gender " + m.gender
                + ", cities " + m.residentCityIds + ", labels " + m.labels + ", icon " + m.iconId);
        return Response.ok(LoginModels.MemberInfo.of(m));
    }

    /** Body {"registrationId": push token, "registrationType": 2}. */
    private Response bindPush(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        String id = trimmed(req.param("registrationId"));
        if (id == null) {
            return fail(ERROR_BAD_PUSH_TOKEN, "registrationId missing");
        }
        m.pushRegistrationId = id;
        m.pushRegistrationType = intOr(req.param("registrationType"), 0);
        Server.log("  push token bound to member " + m.no + " (type " + m.pushRegistrationType + ")");
        return Response.ok(true);
    }

    /** Decodes base64 (a "data:...;base64," prefix and line breaks are allowed); null if invalid. */
    static byte[] decodeBase64(String data) {
        if (data == null) {
            return null;
        }
        String s = data.trim();
        if (s.startsWith("data:") && s.contains(",")) {
            s = s.substring(s.indexOf(',') + 1);
        }
        try {
            return Base64.getMimeDecoder().decode(s.replace('-', '+').replace('_', '/'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Content type from the image's first bytes (JPEG when unknown). */
    static String imageType(byte[] b) {
        if (b.length >= 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        return "image/jpeg";
    }

}
