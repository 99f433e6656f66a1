// Stand-in for the app's own server (not available): verification, streamer and ways-of-making-friends answers, with the app's JSON names.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Shapes of model/member/MemberVerificationStatus, model/anchor (AnchorListResult, PageInfo,
 * AnchorListBean, AnchorInfo, AlbumsItem, AnchorCallData, AnchorInvitationStatus), model/call/ConsumeStateData and model/setting (WayOfMakeFriends, MakeFriendsWay,
 * VoiceInfo, VideoInfo).
 */
public final class VerifyModels {
    private VerifyModels() {
    }

    public static final class VerificationStatus {
        /** "0" nothing sent, "1" passed, "2" under review, "3" refused. */
        public String certifyType;
        /** The member's verification level (Member.type) as text. */
        public String type;
        public int verifyLimit;
    }

    public static final class AnchorList {
        public PageInfo pageInfo;
        public boolean end;
        public List<AnchorItem> list = new ArrayList<>();
    }

    public static final class AnchorItem {
        public Integer anchorUid;
        public String name;
        public Integer gender;
        public Integer age;
        public String iconPath;
        public Integer onlineStatus;
        public Integer callStatus;

        static AnchorItem of(VerifyState.Anchor a) {
            AnchorItem i = new AnchorItem();
            i.anchorUid = a.anchorUid;
            i.name = a.name;
            i.gender = a.gender;
            i.age = a.age;
            i.iconPath = a.iconPath;
            i.onlineStatus = a.onlineStatus;
            i.callStatus = a.callStatus;
            return i;
        }
    }

    public static final class AnchorInfo {
        public Integer anchorUid;
        public String name;
        public Integer gender;
        public Integer age;
        public String iconPath;
        public String country;
        public String city;
        public String introduction;
        public Double latitude;
        public Double longitude;
        public Integer onlineStatus;
        public Integer callStatus;
        public Integer videoCallPrice;
        public List<VerifyState.Album> albums = new ArrayList<>();

        static AnchorInfo of(VerifyState.Anchor a) {
            AnchorInfo i = new AnchorInfo();
            i.anchorUid = a.anchorUid;
            i.name = a.name;
            i.gender = a.gender;
            i.age = a.age;
            i.iconPath = a.iconPath;
            i.country = a.country;
            i.city = a.city;
            i.introduction = a.introduction;
            i.latitude = a.latitude;
            i.longitude = a.longitude;
            i.onlineStatus = a.onlineStatus;
            i.callStatus = a.callStatus;
            i.videoCallPrice = a.videoCallPrice;
            i.albums.addAll(a.albums);
            return i;
        }
    }

    /** AnchorCallData. */
    public static final class AnchorCallData {
        public int id;
        public String channelSerial;
        /** The price the app shows and charges by: coins a minute. */
        public int hourPrice;
        public String targetAnchorName;
        public String targetAnchorIcon;
        public String inviteMemberIcon;
    }

    public static final class InvitationStatus {
        public String invitationStatus;
    }

    /** ConsumeStateData. */
    public static final class ConsumeState {
        public boolean renewedFlag;
        public long expireDate;
        public boolean coinEnoughFlag;
    }

    public static final class WayOfMakeFriends {
        public MakeFriendsWay makeFriendsWay = new MakeFriendsWay();
        public MediaInfo voiceInfo;
        public MediaInfo videoInfo;
    }

    public static final class MakeFriendsWay {
        public int appointment;
        public int voice;
        public int video;
    }

    /** VoiceInfo / VideoInfo (the video's snapFilePath is left out: no frame is taken here). */
    public static final class MediaInfo {
        public String filePath;
        public String snapFilePath;
        public int duration;
        public Boolean hasPass;
        public Integer verifyStatus;
    }

    /** A pop-up notice of the home page: popupNonClose 1 = it can't be closed (and is shown each time). */
    public static final class PushPop {
        public int id;
        public int status = 1;
        public int popupRemind = 1;
        public int popupNonClose;
        public String content;
    }
}
