// Stand-in for the app's own server (not available): the "me" area's answers, with the app's JSON names.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Shapes of model/album (MindAlbum, FilePath), model/common/CommonListResult + model/dynamic (ListItem,
 * PageInfo), model/member/Count, model/setting (PrivilegeResult, PrivilegeEntity, UserPrivacyDetailResult,
 * ContactSetting, AmendPsdResult).
 */
public final class MineModels {
    private MineModels() {
    }

    /** One album item as the app's FilePath reads it. */
    public static final class FilePath {
        public Long id;
        public Long attachId;
        public Integer status;
        public Integer burn;
        public Integer charge;
        public Integer burnStatus;
        public Integer costCoin;
        public Integer self;
        public Long duration;
        public String attachType;
        public String rawOriginPath;
        public String rawBlurPath;
        public String squareOriginPath;
        public String videoPath;
        public String coverPath;
        public String thumbPath;

        public static FilePath of(MineState.AlbumItem item, int status, boolean self, String serverUrl) {
            FilePath f = new FilePath();
            f.id = item.id;
            f.attachId = item.id;
            f.status = status;
            f.burn = item.burn;
            f.charge = item.charge;
            f.burnStatus = status == 1 ? 1 : 0;
            f.costCoin = item.costCoin;
            f.self = self ? 1 : 0;
            f.attachType = item.attachType;
            String url = serverUrl + item.path;
            if ("video".equals(item.attachType)) {
                f.duration = item.duration;
                f.videoPath = url;
            } else {
                f.rawOriginPath = url;
                f.rawBlurPath = url;
                f.squareOriginPath = url;
            }
            return f;
        }
    }

    public static final class MindAlbum {
        public PageInfo pageInfo;
        public List<FilePath> list = new ArrayList<>();
    }

    /** ListItem as the favourites, blacklist (targetMemberNo, name, status) and visitor rows read it. */
    public static final class ListItem {
        public Integer id;
        public String targetMemberNo;
        public Integer targetMemberId;
        public String visitorNo;
        public String visitorName;
        public String name;
        public Integer status;
        public Integer type;
        public Integer gender;
        public Integer isRecharge;
        public Integer online;
        public String iconPath;
        public String city;
        public long createDate;

        /** A favourites or blacklist row for {@code target}. */
        public static ListItem member(Member target, int id) {
            ListItem i = new ListItem();
            i.id = id;
            i.targetMemberNo = target.no;
            i.targetMemberId = target.id;
            i.name = target.name;
            i.status = target.type;
            i.type = target.type;
            fill(i, target);
            return i;
        }

        /** A visitor row: {@code visitor} looked at the profile at {@code time}. */
        public static ListItem visitor(Member visitor, int id, long time) {
            ListItem i = new ListItem();
            i.id = id;
            i.visitorNo = visitor.no;
            i.visitorName = visitor.name;
            i.type = visitor.type;
            i.status = visitor.type;
            i.city = visitor.city;
            i.createDate = time;
            fill(i, visitor);
            return i;
        }

        private static void fill(ListItem i, Member m) {
            i.gender = m.gender;
            i.isRecharge = m.isRecharge == 1 || m.vip > 0 ? 1 : 0;
            i.online = 1;
            i.iconPath = m.iconPath;
        }
    }

    public static final class CommonListResult {
        public List<ListItem> list = new ArrayList<>();
        public PageInfo pageInfo;
    }

    public static final class Count {
        public int count;

        public static Count of(int count) {
            Count c = new Count();
            c.count = count;
            return c;
        }
    }

    public static final class PrivilegeEntity {
        public String no;
        public int num;
        public String name;

        public static PrivilegeEntity of(String no, String name, int num) {
            PrivilegeEntity e = new PrivilegeEntity();
            e.no = no;
            e.name = name;
            e.num = num;
            return e;
        }
    }

    public static final class PrivilegeResult {
        public List<PrivilegeEntity> privileges = new ArrayList<>();
        public List<PrivilegeEntity> virtualGift = new ArrayList<>();
    }

    /** code/type/value of one privacy setting. */
    public static final class Setting {
        public String code;
        public String type;
        public String value;

        public static Setting of(String code, String type, String value) {
            Setting s = new Setting();
            s.code = code;
            s.type = type;
            s.value = value;
            return s;
        }
    }

    /** UserPrivacyDetailResult; contactSetting is null while the member has no social account. */
    public static final class PrivacyDetail {
        public Setting contactSetting;
    }

    public static final class AmendPsdResult {
        public Integer status;
        public String token;
        public Long expire;
        public Long expireDate;
    }
}
