// Stand-in for the app's own server (not available): the JSON shapes of the club endpoints.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/** Field names as the app's models read them (com.telnevik.xunta.model.ClubItemResp and the club results). */
public final class ClubModels {
    private ClubModels() {
    }

    public static final class ClubImageResp {
        public int height;
        public String path;
        public int width;
    }

    /** ClubHideResp: what a member sees only after unlocking. */
    public static final class ClubHideResp {
        public String detailAddress;
        public String line;
        public String name;
        public String phone;
        public String serviceTypes;
        public String technicianRecommends;
    }

    public static final class ClubItemResp {
        public int id;
        public String cityName;
        public String startTime;
        public String endTime;
        public float score;
        public int technicianNum;
        public int unlockedTotal;
        public List<String> tags = new ArrayList<>();
        public List<ClubImageResp> images = new ArrayList<>();
        public ClubHideResp clubHideInfo;
        public boolean unlocked;
        public boolean evaluated;
    }

    public static final class ClubHomeResult {
        public List<ClubItemResp> clubInfos = new ArrayList<>();
        public Long lastDateTime;
    }

    public static final class ClubDetailResult {
        public ClubItemResp clubDetail;
    }

    public static final class ClubEquityResp {
        public int payMemberIsRecharge;
        public int payMemberShipStatus;
        public int remainderRightCount;
    }

    public static final class ClubEquityResult {
        public ClubEquityResp result;
    }

    public static final class ClubEvaluateInfoResult {
        public Integer score;
        public List<String> tags = new ArrayList<>();
    }

    public static final class ClubTagInfoResult {
        public List<String> negativeTags = new ArrayList<>();
        public List<String> positiveTags = new ArrayList<>();
    }
}
