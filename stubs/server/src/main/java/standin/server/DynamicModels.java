// Stand-in for the app's own server (not available): the JSON shapes of the dynamics endpoints.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/** Field names as the app's models read them (com.telnevik.xunta.model.DynamicInfoRes and its parts). */
public final class DynamicModels {
    private DynamicModels() {
    }

    /** FileRes: an image (path) or a video (path = its cover, videoPath = the video). */
    public static final class FileRes {
        public String path;
        public String videoPath;
        public Double width;
        public Double height;
        public Integer abnormalStatus = 0;
    }

    public static final class VoiceRes {
        public String path;
        /** Milliseconds. */
        public Long duration;
        public Integer verifyStatus = 1;
    }

    public static final class LikeRes {
        public Integer memberId;
        public String memberNo;
        public String iconPath;
        public Integer gender;
    }

    /** CommentRes: a reply under a top-level comment. */
    public static final class CommentRes {
        public Integer senderId;
        public String senderNo;
        public String senderName;
        public Integer senderGender;
        public String receiverNo;
        public String receiverName;
        public String content;
    }

    /** ComentInfoRes: a top-level comment and its replies. */
    public static final class ComentInfoRes {
        public Integer id;
        public Integer senderId;
        public String senderNo;
        public String senderName;
        public Integer senderGender;
        public String senderIcon;
        public String content;
        public List<CommentRes> commentSecondInfos = new ArrayList<>();
    }

    public static final class DynamicInfoRes {
        public Integer id;
        public Integer memberId;
        public String memberNo;
        public Integer gender;
        public String name;
        public Integer levelType;
        public Integer isRecharge;
        public String iconPath;
        public Integer iconAbnormalStatus = 0;
        public Integer verifyStatus;
        public String cityId;
        public String cityName;
        public String content;
        public Integer commentStatus;
        public Integer hiddenStatus;
        public int likeCount;
        public int commentCount;
        public boolean hasLike;
        public Long createDate;
        public Long verifyDate;
        public Long sortDate;
        public List<FileRes> images = new ArrayList<>();
        public List<FileRes> videos = new ArrayList<>();
        public List<VoiceRes> voices = new ArrayList<>();
        public List<LikeRes> likeInfos = new ArrayList<>();
        public List<ComentInfoRes> commentInfos = new ArrayList<>();
        public List<CommentRes> commentInfoNoHierarchies = new ArrayList<>();
    }

    public static final class PageInfo {
        public Integer pageNo;
        public Integer pageSize;
        public Integer totalItem;
        public Integer totalPage;
    }

    /** DynamicItemResult: a page of dynamics; lastDateTime is the cursor of the next page. */
    public static final class DynamicItemResult {
        public List<DynamicInfoRes> list = new ArrayList<>();
        public PageInfo pageInfo;
        public List<Integer> removeRadioIdList = new ArrayList<>();
        public Long lastDateTime;
    }

    public static final class DynamicSingleResult {
        public DynamicInfoRes radioDetail;
    }

    public static final class GuessItemEntity {
        public String memberId;
        public String memberNo;
        public String iconPath;
        public String name;
        public Integer gender;
        public Integer score;
    }

    public static final class GuessItemResult {
        public List<GuessItemEntity> list = new ArrayList<>();
        public Boolean end;
        public Integer count;
        public String key;
    }

    public static final class BannerPage {
        public String bannerUrl;
        public String jumpUrl;
        public String title;

        public static BannerPage of(String title, String bannerUrl, String jumpUrl) {
            BannerPage b = new BannerPage();
            b.title = title;
            b.bannerUrl = bannerUrl;
            b.jumpUrl = jumpUrl;
            return b;
        }
    }

    public static final class BannerPageResult {
        public List<BannerPage> dynamic = new ArrayList<>();
    }

    /** PublishDynamicResult (the "result" of the post check). */
    public static final class PublishCheck {
        public Integer payMemberType;
        public Integer payMemberIsRecharge;
        public Integer payMemberShipStatus;
        /** 4 = may post without limit. */
        public Integer memberRightType;
        public Integer remainderRightCount = 0;
        public Integer needDecuteRightCount = 0;
        public Integer price;
        public Boolean freePay;
    }

    public static final class CheckPublishDynamicPermission {
        public PublishCheck result;
    }

    public static final class UpdateFileResp {
        public List<Integer> attachIds = new ArrayList<>();
    }

    public static final class DynamicUnreadStatusResp {
        public boolean unreadStatus;
    }

    /** The Google translation service's answer (v2). */
    public static final class Translation {
        public String translatedText;
        public String detectedSourceLanguage;
    }

    public static final class TranslationData {
        public final Data data = new Data();

        public static final class Data {
            public final List<Translation> translations = new ArrayList<>();
        }
    }
}
