// Stand-in for the app's own server (not available): app-config answers, with the app's JSON names.
package standin.server;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shapes of GET /api/arraignment/func, GET /api/version and GET /api/i18n/{status}. Field names follow
 * the app's @SerializedName values (model/version/*, zentevel ApiDomain, model/origin/*).
 */
public final class ConfigModels {
    private ConfigModels() {
    }

    /** ArraignedResult (audit / store-review flags). All false by default. */
    public static final class ArraignedResult {
        public boolean hide_burn;
        public boolean vip_by_register;
        public boolean hide_redpacket;
        public boolean not_required_avatar;
        public boolean hide_invite_friends;
        public boolean arraignmentEvn;
        public boolean hide_wd;
        public boolean cancel_choose_policy;
        public boolean hide_club;
    }

    /** Version.func. */
    public static final class Func {
        @SerializedName("ENABLE_HICHAT") public boolean enableHiChat;
        @SerializedName("AUDIT_ACC") public String auditAcc;
        @SerializedName("Club") public boolean club = true;
        @SerializedName("WinHappy") public boolean winHappy;
        /** Request/response encryption switch; the stand-in speaks plain JSON, so keep it off. */
        @SerializedName("ENABLE_ENCRYPT") public boolean enableEncrypt;
        @SerializedName("SHOW_WD") public boolean showWithdraw = true;
        @SerializedName("INVITE_FRIENDS") public boolean inviteFriends = true;
        @SerializedName("ENABLE_XIAOMI_HIDEBURN") public boolean enableXiaomiHideBurn;
        @SerializedName("DEFAULT_HOME_PAGE") public String defaultHomePage = "RECOMMEND_PAGE";
        @SerializedName("ENABLE_HOME_CALL_PAGE") public boolean enableHomeCallPage;
        @SerializedName("ENABLE_HOME_NEARBY_PAGE") public boolean enableHomeNearbyPage = true;
        @SerializedName("ENABLE_HOME_VIDEO_PAGE") public boolean enableHomeVideoPage;
        @SerializedName("ENABLE_HOME_STREAMER_PAGE") public boolean enableHomeStreamerPage;
    }

    /** Version.chat-paid. */
    public static final class ChatPaid {
        @SerializedName("ENABLE_VOICE_PAID") public boolean voice;
        @SerializedName("ENABLE_TEXT_PAID") public boolean text;
        @SerializedName("ENABLE_IMAGE_PAID") public boolean image;
        @SerializedName("ENABLE_VIDEO_PAID") public boolean video;
        @SerializedName("ENABLE_LOCATION_PAID") public boolean location;
    }

    /**
     * Version.notice. The app shows the text of its language (zh-CN, zh-HK, else en-US) in the
     * maintenance window and stops its start when pop is true.
     */
    public static final class Notice {
        public boolean pop;
        public String title;
        public String content;
        @SerializedName("zh-CN") public String zhCN;
        @SerializedName("zh-HK") public String zhHK;
        @SerializedName("en-US") public String enUS;
        @SerializedName("vi-VN") public String viVN;

        public static Notice of(boolean pop, String title, String content) {
            Notice n = new Notice();
            n.pop = pop;
            n.title = title;
            n.content = content;
            String text = title == null || title.isEmpty() ? content : title + "\n" + content;
            n.zhCN = text;
            n.zhHK = text;
            n.enUS = text;
            n.viVN = text;
            return n;
        }
    }

    /** Version.Android / AndroidGoogle / Ios / IosAppStore. */
    public static final class AppVersionEntry {
        @SerializedName("force_login_version") public String forceLoginVersion;
        @SerializedName("is_force") public Boolean isForce;
        @SerializedName("force_version") public String forceVersion;
        @SerializedName("version") public String version;
        @SerializedName("url") public String url;
    }

    /** zentevel ApiDomain (the keys really are spelled "Doamin"). */
    public static final class ApiDomain {
        @SerializedName("defaultInternationalDoamin") public String defaultInternationalDomain;
        @SerializedName("allInternationalDoamin") public List<String> allInternationalDomain;
        @SerializedName("allInternalDoamin") public List<String> allInternalDomain;
        @SerializedName("defaultInternalDoamin") public String defaultInternalDomain;

        public static ApiDomain of(String url) {
            ApiDomain d = new ApiDomain();
            d.defaultInternationalDomain = url;
            d.defaultInternalDomain = url;
            d.allInternationalDomain = new ArrayList<>(List.of(url));
            d.allInternalDomain = new ArrayList<>(List.of(url));
            return d;
        }
    }

    /** Version.i18n / i18n-android. The app turns version into an int after removing the dots. */
    public static final class I18n {
        @SerializedName("version") public String version;
        @SerializedName("url") public String url;
    }

    /** Version.customer-center. */
    public static final class CustomerCenter {
        @SerializedName("customer-name") public String customerName;
        @SerializedName("customer-icon") public String customerIcon;
        @SerializedName("customer-no") public String customerNo;
    }

    /** Version. isUpdate/isForce/targetVersion/url are the update-prompt fields MainFragment reads. */
    public static final class Version {
        @SerializedName("func") public Func func;
        @SerializedName("IosAppStore") public AppVersionEntry iosAppStore;
        @SerializedName("i18n-android") public I18n i18nAndroid;
        @SerializedName("AndroidGoogle") public AppVersionEntry androidGoogle;
        @SerializedName("androidIncrementalUpdate") public List<Object> androidIncrementalUpdate = new ArrayList<>();
        @SerializedName("api-domain") public ApiDomain apiDomain;
        @SerializedName("resource-domain") public ApiDomain resourceDomain;
        @SerializedName("Ios") public AppVersionEntry ios;
        @SerializedName("i18n") public I18n i18n;
        @SerializedName("Android") public AppVersionEntry android;
        @SerializedName("android-channel-map") public Map<String, String> androidChannelMap = new LinkedHashMap<>();
        @SerializedName("notice") public Notice notice;
        @SerializedName("chat-paid") public ChatPaid chatPaid;
        @SerializedName("customer-center") public CustomerCenter customerCenter;
        /** 1 = an update is offered, 0 = none. */
        @SerializedName("isUpdate") public int isUpdate;
        /** 2 = forced (window cannot be closed), 1 = optional. */
        @SerializedName("isForce") public int isForce;
        @SerializedName("targetVersion") public String targetVersion;
        @SerializedName("url") public String url;
    }

    /** OriginLanguageResult: {"club": {"commentTag": {tag: text}}}. */
    public static final class OriginLanguage {
        @SerializedName("club") public OriginClub club = new OriginClub();
    }

    public static final class OriginClub {
        public Map<String, String> commentTag = new LinkedHashMap<>();
    }
}
