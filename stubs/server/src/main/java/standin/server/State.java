// Stand-in for the app's own server (not available): the server's in-memory data, which tests may change.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Everything the stand-in answers from. Handlers run one at a time while holding this object's lock;
 * tests change fields directly or through the setters (which take the same lock).
 * Later areas add their own data here (dynamics, wallets, ...).
 */
public final class State {

    // ---- app config (ConfigHandlers) ----

    /** GET /api/arraignment/func. All flags false by default. */
    public final ConfigModels.ArraignedResult arraigned = new ConfigModels.ArraignedResult();
    /** Version.func flags. */
    public final ConfigModels.Func func = new ConfigModels.Func();
    /** Version.chat-paid flags (all off: chatting costs nothing by default). */
    public final ConfigModels.ChatPaid chatPaid = new ConfigModels.ChatPaid();
    /** Version.notice; null = no notice. */
    public ConfigModels.Notice notice;
    /** The app version the server considers current (the "Android" entry when no update is offered). */
    public String appVersion = "1.0.0";
    /** Offered update: target version, or null for none. */
    public String updateVersion;
    public boolean updateForce;
    public String updateUrl = "https://play.google.com/store/apps/details?id=com.telnevik.xunta";
    /** Version of the language package (i18n / i18n-android). Must stay digits and dots. */
    public String languageVersion = "1.0.0";
    /** GET /api/channel/get: adjust tracker token -> source type. */
    public final Map<String, String> channels = new LinkedHashMap<>();
    /** OriginLanguageResult club.commentTag: club review tag -> text. */
    public final Map<String, String> commentTags = new LinkedHashMap<>();
    /** Language packages set by tests (type such as "en-US" -> JSON text); others come from resources. */
    public final Map<String, String> languagePackages = new LinkedHashMap<>();
    /** Last language sent to GET /api/member/language/swap. */
    public String memberLanguage;
    /** Number of POST /api/heartbeat calls. */
    public int heartbeats;

    // ---- members, SMS codes and tokens (LoginHandlers) ----

    /** When set, every SMS code "sent" is this one (tests that type a known code); else random. */
    public String fixedSmsCode;

    /** Members by member no, in order of registration. */
    private final Map<String, Member> members = new LinkedHashMap<>();
    /** Codes by areaCode:phone:codeType. */
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Last code sent to areaCode:phone, whatever its type. */
    private final Map<String, String> lastSmsCodes = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextMemberId = 1;

    // ---- complete profile (ProfileHandlers) ----

    /** Nicknames, personal labels, countries and cities (from standin/profile-data.json). */
    public final ProfileData profileData = ProfileData.load();
    /** When set, GET /api/member/generateNickname always answers this (tests); else random from the list. */
    public String fixedNickname;

    /** One uploaded image, served back at {@code path} (relative to the server url). */
    public record Upload(int attachId, String memberNo, byte[] bytes, String contentType, String path) {
    }

    private final Map<Integer, Upload> uploads = new LinkedHashMap<>();
    private int nextAttachId = 1;

    /** Each later area's own in-memory state, made on first use: area(ChatState.class, ChatState::new). */
    private final Map<Class<?>, Object> areas = new LinkedHashMap<>();

    public synchronized <T> T area(Class<T> type, java.util.function.Supplier<T> make) {
        return type.cast(areas.computeIfAbsent(type, k -> make.get()));
    }

    public State() {
        commentTags.put("GOOD_SERVICE", "Good service");
        commentTags.put("NICE_ENVIRONMENT", "Nice environment");
        commentTags.put("FAIR_PRICE", "Fair price");
        commentTags.put("FRIENDLY_STAFF", "Friendly staff");
        commentTags.put("GREAT_MUSIC", "Great music");
        commentTags.put("POOR_SERVICE", "Poor service");
        commentTags.put("TOO_EXPENSIVE", "Too expensive");
        commentTags.put("TOO_NOISY", "Too noisy");
    }

    /** Shows the maintenance window on the app's next version check (pop = true). */
    public synchronized void setMaintenance(String title, String content) {
        notice = ConfigModels.Notice.of(true, title, content);
    }

    public synchronized void clearMaintenance() {
        notice = null;
    }

    /** Offers version {@code target}; forced updates cannot be dismissed. */
    public synchronized void setUpdate(String target, boolean force, String url) {
        updateVersion = target;
        updateForce = force;
        if (url != null) {
            updateUrl = url;
        }
    }

    public synchronized void clearUpdate() {
        updateVersion = null;
        updateForce = false;
    }

    /** "Sends" a 6-digit SMS code of type "login": prints it and keeps it. */
    public synchronized String sendSmsCode(String areaCode, String phone) {
        return sendSmsCode(areaCode, phone, "login");
    }

    /**
     * "Sends" a 6-digit SMS code for codeType ("login", "register", "reset_password"): prints it with
     * the server log and keeps it, replacing the previous code of that type.
     */
    public synchronized String sendSmsCode(String areaCode, String phone, String codeType) {
        String code = fixedSmsCode != null ? fixedSmsCode : String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(codeKey(areaCode, phone, codeType), code);
        lastSmsCodes.put(phoneKey(areaCode, phone), code);
        Server.log("SMS to +" + normalizeAreaCode(areaCode) + " " + phone + ": code " + code);
        return code;
    }

    /** The last code sent to this phone (any type), or null. */
    public synchronized String lastSmsCode(String areaCode, String phone) {
        return lastSmsCodes.get(phoneKey(areaCode, phone));
    }

    /** Same as {@link #lastSmsCode}. */
    public synchronized String smsCode(String areaCode, String phone) {
        return lastSmsCode(areaCode, phone);
    }

    /** The code of this type that is still unused, or null. */
    public synchronized String smsCode(String areaCode, String phone, String codeType) {
        return smsCodes.get(codeKey(areaCode, phone, codeType));
    }

    /** True if {@code code} is the unused code of this type for the phone (the code stays usable). */
    public synchronized boolean checkSmsCode(String areaCode, String phone, String codeType, String code) {
        String kept = smsCode(areaCode, phone, codeType);
        return kept != null && code != null && kept.equals(code.trim());
    }

    /** Uses up the code of this type (after a login or a password reset). */
    public synchronized void consumeSmsCode(String areaCode, String phone, String codeType) {
        smsCodes.remove(codeKey(areaCode, phone, codeType));
    }

    // ---- members ----

    /** All members, in order of registration (a snapshot). */
    public synchronized List<Member> members() {
        return new ArrayList<>(members.values());
    }

    public synchronized Member memberByNo(String no) {
        return no == null ? null : members.get(no);
    }

    /**
     * The member with this phone number; a blank area code matches the phone under any area code
     * (the first such member).
     */
    public synchronized Member member(String areaCode, String phone) {
        if (phone == null || phone.isBlank()) {
            return null;
        }
        String a = normalizeAreaCode(areaCode);
        String p = phone.trim();
        for (Member m : members.values()) {
            if (p.equals(m.phone) && (a.isEmpty() || a.equals(m.areaCode))) {
                return m;
            }
        }
        return null;
    }

    /** The member with this phone number under any area code, or null. */
    public synchronized Member member(String phone) {
        return member(null, phone);
    }

    /** The member a third-party identity (e.g. "oauth_google:token") belongs to, or null. */
    public synchronized Member memberByOauth(String oauthId) {
        for (Member m : members.values()) {
            if (m.oauthIds.contains(oauthId)) {
                return m;
            }
        }
        return null;
    }

    /** The member a login token belongs to, or null. */
    public synchronized Member memberForToken(String token) {
        return memberByNo(memberNoForToken(token));
    }

    /**
     * Pre-registers a member with a password and a complete profile (gender 1, a name), who gets
     * login status 1. Returns the existing member (updated) if the phone is known.
     */
    public synchronized Member registerMember(String areaCode, String phone, String password) {
        return registerMember(areaCode, phone, password, 1, null);
    }

    /** As {@link #registerMember(String, String, String)} with a gender (1 man, 2 woman) and name (null = made up). */
    public synchronized Member registerMember(String areaCode, String phone, String password, int gender, String name) {
        Member m = member(areaCode, phone);
        if (m == null) {
            m = addMember(areaCode, phone);
        }
        m.password = password;
        m.gender = gender;
        m.name = name != null ? name : "Member" + m.no.substring(m.no.length() - 4);
        if (m.residentCityIds.isEmpty()) {
            // A complete profile has a resident city: the default one.
            ProfileData.CityData city = profileData.city(profileData.defaultCityId);
            m.residentCityIds.add(city.id);
            m.residentCityNames.add(city.name);
        }
        m.profileComplete = true;
        return m;
    }

    /** A new member known by phone only: no password, no gender, incomplete profile (status 2). */
    public synchronized Member addNewMember(String areaCode, String phone) {
        Member m = addMember(areaCode, phone);
        Server.log("new member " + m.no + " for +" + m.areaCode + " " + m.phone);
        return m;
    }

    /** A new member known by a third-party identity only (incomplete profile). */
    public synchronized Member addOauthMember(String oauthId) {
        Member m = addMember(null, null);
        m.oauthIds.add(oauthId);
        Server.log("new member " + m.no + " for " + oauthId.substring(0, oauthId.indexOf(':') + 1) + "...");
        return m;
    }

    private Member addMember(String areaCode, String phone) {
        int id = nextMemberId++;
        Member m = new Member(id, String.valueOf(10_000_000 + id));
        m.areaCode = phone == null ? null : normalizeAreaCode(areaCode);
        m.phone = phone == null ? null : phone.trim();
        members.put(m.no, m);
        return m;
    }

    // ---- uploads (avatars) ----

    /** Keeps an uploaded avatar of a member under a new attachId and puts it on the member. */
    public synchronized Upload addAvatar(Member m, byte[] bytes, String contentType, String extension) {
        int attachId = nextAttachId++;
        Upload u = new Upload(attachId, m.no, bytes, contentType, "/files/avatar/" + attachId + "." + extension);
        uploads.put(attachId, u);
        m.avatarAttachId = attachId;
        m.avatarBytes = bytes;
        m.avatarContentType = contentType;
        return u;
    }

    public synchronized Upload upload(int attachId) {
        return uploads.get(attachId);
    }

    /** All uploads, oldest first (a snapshot). */
    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads.values());
    }

    /** The image bytes of the member's last uploaded avatar, or null. */
    public synchronized byte[] avatarBytes(String memberNo) {
        Member m = memberByNo(memberNo);
        return m == null ? null : m.avatarBytes;
    }

    /** A random nickname for a gender (1 man, 2 woman), or fixedNickname when set. */
    public synchronized String randomNickname(int gender) {
        if (fixedNickname != null) {
            return fixedNickname;
        }
        List<String> names = profileData.nicknames(gender);
        return names.isEmpty() ? "Member" + (1000 + random.nextInt(9000)) : names.get(random.nextInt(names.size()));
    }

    // ---- tokens ----

    /** A new login token for a member. */
    public synchronized String issueToken(String memberNo) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, memberNo);
        return token;
    }

    /** The member a token belongs to, or null. */
    public synchronized String memberNoForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The newest token issued to a member and not revoked, or null. */
    public synchronized String lastToken(String memberNo) {
        String last = null;
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(memberNo)) {
                last = e.getKey();
            }
        }
        return last;
    }

    public synchronized void revokeToken(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }

    /** "84" for "+84", " 84", "84"; "" for null. */
    public static String normalizeAreaCode(String areaCode) {
        return areaCode == null ? "" : areaCode.replace("+", "").trim();
    }

    private static String codeKey(String areaCode, String phone, String codeType) {
        return phoneKey(areaCode, phone) + ":" + (codeType == null ? "login" : codeType);
    }

    private static String phoneKey(String areaCode, String phone) {
        return normalizeAreaCode(areaCode) + ":" + (phone == null ? "" : phone.trim());
    }
}
