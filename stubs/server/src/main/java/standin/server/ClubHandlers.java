// Stand-in for the app's own server (not available): clubs by city, unlocking them with coins or free chances, rating them.
package standin.server;

import static standin.server.Handlers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * GET /api/club/searchNearClub, /api/club/checkUnlockClub, /api/club/getClubDetail,
 * /api/club/getEvaluatedInfo, /api/club/getClubTagInfo; POST /api/club/unlockClub,
 * /api/club/evaluateClub; GET /files/club/{file}[/{variant}] (the clubs' pictures). Data:
 * {@link ClubState}; the member of a request is the one its "token" header belongs to.
 */
public final class ClubHandlers {
    /** Not enough coins to unlock (the app's code; it then opens the wallet). */
    public static final String ERROR_NOT_ENOUGH_COINS = "110801";
    public static final String ERROR_NO_SUCH_CLUB = "110701";
    public static final String ERROR_NO_FREE_UNLOCK = "110702";
    public static final String ERROR_NOT_UNLOCKED = "110703";
    public static final String ERROR_ALREADY_RATED = "110704";
    public static final String ERROR_BAD_RATING = "110705";
    /** What a locked club shows in place of its hidden details. */
    public static final String HIDDEN = "******";

    private final State state;
    private final Server server;

    public ClubHandlers(State state, Server server) {
        this.state = state;
        this.server = server;
    }

    private ClubState data() {
        return state.area(ClubState.class, ClubState::new);
    }

    public void register(Router router) {
        router.get("/api/club/searchNearClub", this::clubs);
        router.get("/api/club/checkUnlockClub", this::equity);
        router.get("/api/club/getClubDetail", this::detail);
        router.post("/api/club/unlockClub", this::unlock);
        router.get("/api/club/getEvaluatedInfo", this::evaluation);
        router.post("/api/club/evaluateClub", this::evaluate);
        router.get("/api/club/getClubTagInfo", this::tagInfo);
        router.get("/files/club/{file}", this::picture);
        router.get("/files/club/{file}/{variant}", this::picture);
    }

    /**
     * The clubs of cityId (none = every city), pageSize at a time before lastDateTime. A later page
     * (lastDateTime) without cityId keeps the city of the member's first page, as it continues that list.
     */
    private Response clubs(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        boolean firstPage = req.param("lastDateTime") == null;
        int cityId = intOr(req.param("cityId"), 0);
        if (firstPage) {
            data().lastCityFilter.put(m.no, cityId);
        } else if (req.param("cityId") == null) {
            cityId = data().lastCityFilter.getOrDefault(m.no, 0);
        }
        int pageSize = Math.max(1, intOr(req.param("pageSize"), 15));
        long before = firstPage ? Long.MAX_VALUE : longOr(req.param("lastDateTime"), Long.MAX_VALUE);
        ClubModels.ClubHomeResult result = new ClubModels.ClubHomeResult();
        for (ClubState.Club c : data().clubs) {
            if ((cityId == 0 || c.cityId == cityId) && c.createDate < before && result.clubInfos.size() < pageSize) {
                result.clubInfos.add(item(c, m));
                result.lastDateTime = c.createDate;
            }
        }
        Server.log("  " + result.clubInfos.size() + " clubs" + (cityId == 0 ? "" : " in city " + cityId));
        return Response.ok(result);
    }

    /** The member's standing for unlocking: topped up, VIP, and free unlocks left. */
    private Response equity(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        ClubModels.ClubEquityResult answer = new ClubModels.ClubEquityResult();
        answer.result = new ClubModels.ClubEquityResp();
        answer.result.payMemberIsRecharge = m.isRecharge;
        answer.result.payMemberShipStatus = m.vip > 0 ? 1 : 0;
        answer.result.remainderRightCount = data().freeUnlocksLeft(m);
        return Response.ok(answer);
    }

    private Response detail(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        ClubState.Club c = data().club(intOr(req.param("id"), -1));
        if (c == null) {
            return fail(ERROR_NO_SUCH_CLUB, "no club " + req.param("id"));
        }
        ClubModels.ClubDetailResult result = new ClubModels.ClubDetailResult();
        result.clubDetail = item(c, m);
        return Response.ok(result);
    }

    /**
     * Body {consumeId (the club id), free}: free uses one of the member's free unlocks, otherwise the
     * club's price in coins is paid. A club already unlocked costs nothing again.
     */
    private Response unlock(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        ClubState.Club c = data().club(intOr(req.param("consumeId"), -1));
        if (c == null) {
            return fail(ERROR_NO_SUCH_CLUB, "no club " + req.param("consumeId"));
        }
        if (data().unlocked(m.no, c.id)) {
            return Response.ok(true);
        }
        if (Boolean.parseBoolean(req.param("free"))) {
            if (data().freeUnlocksLeft(m) <= 0) {
                return fail(ERROR_NO_FREE_UNLOCK, "member " + m.no + " has no free unlock left");
            }
            data().useFreeUnlock(m);
            Server.log("  member " + m.no + " unlocked club " + c.id + " with a free unlock");
        } else {
            if (m.coins < data().unlockPrice) {
                return fail(ERROR_NOT_ENOUGH_COINS, "unlocking costs " + data().unlockPrice + " coins, member has " + m.coins);
            }
            m.coins -= data().unlockPrice;
            Server.log("  member " + m.no + " unlocked club " + c.id + " for " + data().unlockPrice + " coins ("
                    + m.coins + " left)");
        }
        data().unlock(m.no, c.id);
        return Response.ok(true);
    }

    /** The member's own rating of club id (no score when not rated). */
    private Response evaluation(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        ClubModels.ClubEvaluateInfoResult result = new ClubModels.ClubEvaluateInfoResult();
        ClubState.Evaluation e = data().evaluation(intOr(req.param("id"), -1), m.no);
        if (e != null) {
            result.score = e.score();
            result.tags.addAll(e.tags());
        }
        return Response.ok(result);
    }

    /** Body {clubId, score 1-5, tags}: one rating per member, of an unlocked club, with known tags. */
    private Response evaluate(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        ClubState.Club c = data().club(intOr(req.param("clubId"), -1));
        if (c == null) {
            return fail(ERROR_NO_SUCH_CLUB, "no club " + req.param("clubId"));
        }
        if (!data().unlocked(m.no, c.id)) {
            return fail(ERROR_NOT_UNLOCKED, "club " + c.id + " is not unlocked");
        }
        if (data().evaluation(c.id, m.no) != null) {
            return fail(ERROR_ALREADY_RATED, "member " + m.no + " already rated club " + c.id);
        }
        int score = intOr(req.param("score"), 0);
        List<String> tags = new ArrayList<>();
        JsonElement sent = req.json() == null ? null : req.json().get("tags");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : (JsonArray) sent) {
                tags.add(e.getAsString());
            }
        }
        List<String> known = score < 3 ? data().negativeTags : data().positiveTags;
        if (score < 1 || score > 5 || tags.isEmpty() || !known.containsAll(tags)) {
            return fail(ERROR_BAD_RATING, "score " + score + " with tags " + tags);
        }
        data().evaluate(c.id, m.no, new ClubState.Evaluation(score, tags));
        Server.log("  member " + m.no + " rated club " + c.id + ": " + score + " " + tags);
        return Response.ok(true);
    }

    private Response tagInfo(Request req) {
        ClubModels.ClubTagInfoResult result = new ClubModels.ClubTagInfoResult();
        result.positiveTags.addAll(data().positiveTags);
        result.negativeTags.addAll(data().negativeTags);
        return Response.ok(result);
    }

    /** A plain picture in a colour of its own for each club picture "{clubId}-{n}.png". */
    private Response picture(Request req) {
        String file = req.pathVar("file");
        if (!file.matches("[0-9]+-[0-9]+\\.png")) {
            return Response.notFound(req.method(), req.path());
        }
        int hash = file.hashCode();
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x40 + (hash & 0x7f), 0x40 + ((hash >> 8) & 0x7f), 0x40 + ((hash >> 16) & 0x7f)));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Response(200, "image/png", out.toByteArray());
    }

    private ClubModels.ClubItemResp item(ClubState.Club c, Member m) {
        boolean unlocked = data().unlocked(m.no, c.id);
        ClubModels.ClubItemResp r = new ClubModels.ClubItemResp();
        r.id = c.id;
        ProfileData.CityData city = state.profileData.city(c.cityId);
        r.cityName = city == null ? null : city.name;
        r.startTime = c.startTime;
        r.endTime = c.endTime;
        r.score = data().score(c);
        r.technicianNum = c.technicianNum;
        r.unlockedTotal = c.unlockedTotal + data().unlockCount(c.id);
        r.tags.addAll(c.tags);
        for (int n = 1; n <= c.images; n++) {
            ClubModels.ClubImageResp image = new ClubModels.ClubImageResp();
            image.path = "files/club/" + c.id + "-" + n + ".png";
            image.width = 64;
            image.height = 48;
            r.images.add(image);
        }
        ClubModels.ClubHideResp hidden = new ClubModels.ClubHideResp();
        hidden.name = unlocked ? c.name : HIDDEN;
        hidden.detailAddress = unlocked ? c.detailAddress : HIDDEN;
        hidden.phone = unlocked ? c.phone : HIDDEN;
        hidden.line = unlocked ? c.line : HIDDEN;
        hidden.serviceTypes = unlocked ? c.serviceTypes : HIDDEN;
        hidden.technicianRecommends = unlocked ? c.technicianRecommends : "";
        r.clubHideInfo = hidden;
        r.unlocked = unlocked;
        r.evaluated = data().evaluation(c.id, m.no) != null;
        return r;
    }

}
