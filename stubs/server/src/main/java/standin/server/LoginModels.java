// Stand-in for the app's own server (not available): login answers, with the app's JSON names.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Shapes of POST /api/v2/login (model/login/LoginResult) and GET /api/member/myProfile
 * (model/member/UserProfile), whose member part is model/member/MemberInfo (plain field names).
 */
public final class LoginModels {
    /** How long a login lasts (expire, seconds). */
    public static final long EXPIRE_SECONDS = 30L * 24 * 60 * 60;

    private LoginModels() {
    }

    /** MemberInfo: the fields the server fills; the others are left out (the app defaults them). */
    public static final class MemberInfo {
        public Integer id;
        public String no;
        public String name;
        public Integer type;
        public Integer certifyType;
        public String areaCode;
        public Integer gender;
        public Integer sourceChannel;
        public Integer visitorCount;
        public String language;
        public Integer isRecharge;
        public Integer paymentStatus;
        public Integer personalStatus;
        public Integer iconVerifyStatus;
        public Integer iconAbnormalStatus;
        public Integer remainderCoin;
        public String sourceType;
        public String inviteCode;
        public Integer burnCount;
        public String iconPath;
        public int albumNumber;
        public int likeNumber;
        public String iconId;
        public String facebook;
        public String line;
        public String whatsApp;
        public String telegram;
        public String instagram;
        public MemberExtendVO memberExtendVO;

        public static MemberInfo of(Member m) {
            MemberInfo i = new MemberInfo();
            i.id = m.id;
            i.no = m.no;
            i.name = m.name;
            i.type = m.type;
            i.certifyType = 0;
            i.areaCode = m.areaCode;
            i.gender = m.gender;
            i.sourceChannel = 0;
            i.visitorCount = new java.util.HashSet<>(m.visitors).size();
            i.language = m.language;
            i.isRecharge = m.isRecharge;
            i.paymentStatus = m.paymentStatus;
            i.personalStatus = 0;
            i.iconVerifyStatus = 0;
            i.iconAbnormalStatus = 0;
            i.remainderCoin = (int) m.coins;
            i.sourceType = m.sourceType;
            i.inviteCode = m.no;
            i.burnCount = 0;
            i.iconPath = m.iconPath;
            i.likeNumber = m.favourites.size();
            i.iconId = m.iconId > 0 ? String.valueOf(m.iconId) : null;
            i.facebook = m.facebook;
            i.line = m.line;
            i.whatsApp = m.whatsApp;
            i.telegram = m.telegram;
            i.instagram = m.instagram;
            i.memberExtendVO = MemberExtendVO.of(m);
            return i;
        }
    }

    /** MemberExtendVO: resident cities (ids "," / names "/"), introduction and labels. */
    public static final class MemberExtendVO {
        public String residentCityId;
        public String residentCityIdV2;
        public String residentCity;
        public String introduction;
        public String label;
        public String customLabel;
        public List<String> labelList;

        /** null until the member has any of these filled. */
        public static MemberExtendVO of(Member m) {
            if (m.residentCityIds.isEmpty() && m.introduction == null && m.labels.isEmpty() && m.customLabel == null) {
                return null;
            }
            MemberExtendVO v = new MemberExtendVO();
            if (!m.residentCityIds.isEmpty()) {
                List<String> ids = new ArrayList<>();
                m.residentCityIds.forEach(id -> ids.add(String.valueOf(id)));
                v.residentCityId = String.join(",", ids);
                v.residentCityIdV2 = v.residentCityId;
                v.residentCity = String.join("/", m.residentCityNames);
            }
            v.introduction = m.introduction;
            v.label = m.labels.isEmpty() ? null : String.join(",", m.labels);
            v.customLabel = m.customLabel;
            v.labelList = m.labelNames.isEmpty() ? null : new ArrayList<>(m.labelNames);
            return v;
        }
    }

    /** LoginResult: status 1/5 = full login, 2 = profile incomplete (new member). */
    public static final class LoginResult {
        public Long expireDate;
        public String token;
        public Integer status;
        public Long expire;
        public MemberInfo memberInfo;

        public static LoginResult of(Member m, String token) {
            LoginResult r = new LoginResult();
            r.token = token;
            r.status = m.status();
            r.expire = EXPIRE_SECONDS;
            r.expireDate = System.currentTimeMillis() + EXPIRE_SECONDS * 1000;
            r.memberInfo = MemberInfo.of(m);
            return r;
        }
    }

    /** UserProfile: {result: MemberInfo, dynamicVisitsIcon: [...]}. */
    public static final class UserProfile {
        public MemberInfo result;
        public List<Object> dynamicVisitsIcon = new ArrayList<>();

        public static UserProfile of(Member m) {
            UserProfile p = new UserProfile();
            p.result = MemberInfo.of(m);
            return p;
        }
    }
}
