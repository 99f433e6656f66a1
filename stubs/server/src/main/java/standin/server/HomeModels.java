// Stand-in for the app's own server (not available): JSON shapes of the home, search and profile answers.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/** Field names as the app's model classes read them (com.telnevik.xunta.model.home / member / consum). */
public final class HomeModels {
    private HomeModels() {
    }

    /** model.album.FilePath: an album photo or a voice intro. */
    public static final class FilePath {
        public Long id;
        public Long attachId;
        /** 6 = a plain photo anyone may see. */
        public Integer status;
        public String attachType;
        public String rawOriginPath;
        public String coverPath;
        public String thumbPath;
        public Long voiceId;
        public String voicePath;
        public String playPath;
        public Long duration;
        /** 3 = the voice intro passed review. */
        public Integer voiceVerifyStatus;
    }

    /** model.home.HomeListEntity. */
    public static final class HomeListEntity {
        public int memberId;
        public String memberNo;
        public int id;
        public String no;
        public String name;
        public int type;
        public int gender;
        public String iconPath;
        public String city;
        public int online;
        public int onlineStatus;
        public String introduction;
        public boolean vip;
        public int age;
        public int isLike;
        public boolean favorite;
        public int favoriteCount;
        public int albumCount;
        public long distance;
        public String verticalCoverPath;
        public String squareCoverPath;
        public boolean newComing;
        public int voiceCallFlag;
        public int voiceCallPrice;
        public FilePath voiceInfo;
    }

    /** model.home.HomeListResult. */
    public static final class HomeListResult {
        public List<HomeListEntity> list = new ArrayList<>();
        public boolean end;
        public String key;
        public String nextRuleKey;
        public String nextRule;
        public int status = 1;
    }

    /** model.home.HomeVideoList. */
    public static final class HomeVideoList {
        public int count;
        public boolean end = true;
        public List<Object> list = new ArrayList<>();
        public String key;
    }

    /** model.member.SocialContact: value "1" = there are accounts to unlock, "0" = none. */
    public static final class SocialContact {
        public String code = "socialAccount";
        public String type = "socialAccount";
        public String value;
    }

    /** model.member.UserDetailData. */
    public static final class UserDetail {
        public long id;
        public String no;
        public String name;
        public int type;
        public int gender;
        public String iconPath;
        public String city;
        public int age;
        public String introduction;
        public String residentCity;
        public List<String> labelList = new ArrayList<>();
        public String facebook;
        public String line;
        public SocialContact socialContact = new SocialContact();
        /** HomeModels.FilePath for seeded photos, MineModels.FilePath for the album the member keeps. */
        public List<Object> xuntaMemberAlbumVOList = new ArrayList<>();
        public FilePath voiceInfo;
        public int personalInfoStatus = 1;
        public int isLike;
        public boolean collection;
        public int online;
        public int isRecharge;
        public Double distance;
        public int remainderCount;
        public boolean read;
        public int voiceCallFlag;
        public int voiceCallCost;
        public int videoCallFlag;
        public int videoCallCost;
        public boolean enableVoiceCall;
    }

    /** model.member.UserDetailResult. */
    public static final class UserDetailResult {
        public UserDetail memberDetail;
    }

    /** model.member.CollectOrBlackListResult: info 1 = now favourited / blocked, 0 = no longer. */
    public static final class CollectOrBlack {
        public int info;
        public int type;
        public int id;
        public int memberId;
        public int targetId;
        public String memberNo;
    }

    /** model.member.CheckBlackResult: info null = not blocked. */
    public static final class CheckBlack {
        public CollectOrBlack info;
    }

    /** model.home.LocationCityEntity. */
    public static final class LocationCity {
        public String memberNo;
        public double lat;
        public double lng;
        public String countryName;
        public long countryId;
        public String cityName;
        public long cityId;
    }

    /** model.member.ChatInviteInfo. */
    public static final class ChatInvite {
        public String iconPath;
        public String name;
        public String memberNo;
    }

    /** model.consum.Result. */
    public static final class ConsumeResult {
        public int targetMemberId;
        public String targetMemebrNo;
        public int price;
        public int remainderRightCount;
        public int payMemberIsRecharge;
    }

    /** model.consum.Content: the accounts, when unlocked. */
    public static final class ConsumeContent {
        public boolean unlockFlag;
        public String facebook;
        public String line;
        public String instagram;
    }

    /** model.consum.ConsumeBehaviorResult. */
    public static final class ConsumeBehavior {
        public ConsumeResult result;
        public ConsumeContent content;
        public boolean pass;
    }
}
