// Stand-in for the app's own server (not available): one member account as the server keeps it.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A member in {@link State}'s store. Fields are public so tests and later areas read and change them
 * (holding the state's lock when the server may be running).
 */
public final class Member {
    public final int id;
    /** Member number, the app's "no" (user no). */
    public final String no;
    /** Area code without '+', e.g. "84"; null for members known only by a third-party login. */
    public String areaCode;
    public String phone;
    /** null = no password yet (members made by an SMS or third-party login). */
    public String password;
    public String name;
    /** 0 = not chosen yet, 1 = man, 2 = woman. */
    public int gender;
    /** The app's girl type (memberInfo.type). */
    public int type;
    public String iconPath;
    public String language;
    /** Source type (channel) the member came from. */
    public String sourceType;
    public int paymentStatus;
    public int isRecharge;
    /** True once the member finished the complete-info steps; new members start incomplete. */
    public boolean profileComplete;
    /** Login status to answer instead of the computed one (1 complete / 2 incomplete); null = computed. */
    public Integer loginStatus;
    /** Third-party identities that log in as this member, e.g. "oauth_google:authCode". */
    public final Set<String> oauthIds = new LinkedHashSet<>();
    /** loginType of the last successful login, e.g. "password", "sms". */
    public String lastLoginType;
    public int loginCount;

    // ---- complete profile (ProfileHandlers) ----
    public String introduction;
    /** Personal label codes as sent in completeInfo "label", e.g. ["1", "5", "12"]. */
    public final List<String> labels = new ArrayList<>();
    /** Custom label text (completeInfo "customLabel"), or null. */
    public String customLabel;
    public String facebook;
    public String line;
    public String whatsApp;
    public String telegram;
    public String instagram;
    /** Resident city ids, in the order sent (completeInfo "residentCityList"). */
    public final List<Integer> residentCityIds = new ArrayList<>();
    /** Names of those cities, same order (for memberExtendVO.residentCity). */
    public final List<String> residentCityNames = new ArrayList<>();
    /** Names of the labels (and the custom label), for memberExtendVO.labelList. */
    public final List<String> labelNames = new ArrayList<>();
    /** attachId of the avatar in use (completeInfo "iconId"); 0 = none. */
    public int iconId;
    /** Last uploaded avatar (POST /api/member/icon/upload/base64): its attachId, image bytes and type. */
    public int avatarAttachId;
    public byte[] avatarBytes;
    public String avatarContentType;
    /** The generated nickname the member kept (completeInfo "randomName"), or null. */
    public String randomName;
    public String promoCode;
    public String deviceType;
    /** Push token bound by POST /api/member/message/bind, and its registrationType (2 = FCM). */
    public String pushRegistrationId;
    public int pushRegistrationType;

    // ---- shared by the main-screen areas (home, dynamics, chat, calls, me, money) ----
    /** Gold coin balance (what unlocks, gifts and calls spend). */
    public long coins;
    /** Earnings in beans (what others' spending brings; withdrawn from). */
    public long beans;
    /** 0 = no VIP; otherwise the VIP level. */
    public int vip;
    /** Current city as the app last sent it, and the location. */
    public String city;
    public double latitude;
    public double longitude;
    /** Member nos this member favourited, blocked, and who visited this member (latest last). */
    public final Set<String> favourites = new LinkedHashSet<>();
    public final Set<String> blocked = new LinkedHashSet<>();
    public final List<String> visitors = new ArrayList<>();

    public Member(int id, String no) {
        this.id = id;
        this.no = no;
    }

    /** The status of the login answer: 1 = full login, 2 = profile incomplete (the app's values). */
    public int status() {
        if (loginStatus != null) {
            return loginStatus;
        }
        return profileComplete ? 1 : 2;
    }

    public boolean hasPassword() {
        return password != null && !password.isEmpty();
    }

    @Override
    public String toString() {
        return "Member{no=" + no + ", +" + areaCode + " " + phone + ", status=" + status() + "}";
    }
}
