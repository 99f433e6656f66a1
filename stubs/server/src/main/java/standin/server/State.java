// Stand-in for the app's own server (not available): the server's in-memory data, which tests may change.
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Everything the stand-in answers from. Handlers run one at a time while holding this object's lock;
 * tests change fields directly or through the setters (which take the same lock).
 * Later areas add their own data here (members, dynamics, wallets, ...).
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

    // ---- login support for later areas ----

    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Random random = new Random();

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

    /** "Sends" a 6-digit SMS code: prints it and keeps it for {@link #smsCode}. */
    public synchronized String sendSmsCode(String areaCode, String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phoneKey(areaCode, phone), code);
        Server.log("SMS to +" + (areaCode == null ? "" : areaCode) + " " + phone + ": code " + code);
        return code;
    }

    /** The last code sent to this phone, or null. */
    public synchronized String smsCode(String areaCode, String phone) {
        return smsCodes.get(phoneKey(areaCode, phone));
    }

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

    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    private static String phoneKey(String areaCode, String phone) {
        String a = areaCode == null ? "" : areaCode.replace("+", "");
        return a + ":" + phone;
    }
}
