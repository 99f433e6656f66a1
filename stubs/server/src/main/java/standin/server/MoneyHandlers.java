// Stand-in for the app's own server (not available): VIP and coin packages, orders, wallet, bills, withdrawals, tasks, invitations.
package standin.server;

import static standin.server.Handlers.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * GET /api/pay/choosePayPackage, POST /api/pay/generateOrders, POST /googlePay/success (purchase
 * verification: always refused, the stand-in cannot ask Google Play to confirm a purchase token),
 * GET /gp (pay log); GET /api/wallet/withdrawCount, /api/wallet/walletBillList,
 * /api/wallet/web/v3/getWithdrawalWay, /api/wallet/web/v2/getAccount, POST
 * /api/wallet/web/v3/withdrawApply; GET /api/taskCenter/findTask, /api/taskCenter/ispop,
 * /api/activity/task/findTask, POST /api/taskCenter/receiveReward; GET /api/inviteQRcode,
 * /api/personal/invite, /api/personal/findInvitationDetailList and the invitation link /invite/{code}.
 * Data: {@link MoneyState}; the member of a request is the one its "token" header belongs to.
 */
public final class MoneyHandlers {
    /** generateOrders with a creditNo no package has. */
    public static final String ERROR_UNKNOWN_PACKAGE = "110621";
    /** Purchase verification for an order the server does not know. */
    public static final String ERROR_UNKNOWN_ORDER = "110622";
    /** Purchase verification refused: Google Play did not confirm the purchase. */
    public static final String ERROR_PURCHASE_NOT_VERIFIED = "110623";
    /** withdrawApply without an account, or with an unknown way (the app's own tip). */
    public static final String ERROR_WITHDRAW_DETAILS = "110503";
    /** withdrawApply with an amount that is not a number or under the minimum. */
    public static final String ERROR_WITHDRAW_AMOUNT = "110624";
    /** withdrawApply for more than the member's earnings. */
    public static final String ERROR_WITHDRAW_BALANCE = "110625";
    /** receiveReward for a task the member does not have. */
    public static final String ERROR_UNKNOWN_TASK = "110626";
    /** receiveReward for a task not finished yet. */
    public static final String ERROR_TASK_NOT_DONE = "110627";
    /** receiveReward for a reward already claimed (today, for daily tasks). */
    public static final String ERROR_TASK_CLAIMED = "110628";

    /** Smallest withdrawal, in money units (the app asks for at least 20 too). */
    public static final long MIN_WITHDRAWAL = 20;

    private final State state;
    private final Server server;

    public MoneyHandlers(State state, Server server) {
        this.state = state;
        this.server = server;
    }

    private MoneyState money() {
        return state.area(MoneyState.class, MoneyState::new);
    }

    public void register(Router router) {
        router.get("/api/pay/choosePayPackage", this::packages);
        router.post("/api/pay/generateOrders", this::generateOrder);
        router.post("/googlePay/success", this::verifyPurchase);
        router.get("/gp", this::payLog);
        router.get("/api/wallet/withdrawCount", this::wallet);
        router.get("/api/wallet/walletBillList", this::bills);
        router.get("/api/wallet/web/v3/getWithdrawalWay", this::withdrawalWays);
        router.get("/api/wallet/web/v2/getAccount", this::account);
        router.post("/api/wallet/web/v3/withdrawApply", this::withdraw);
        router.get("/api/taskCenter/findTask", this::taskList);
        router.get("/api/taskCenter/ispop", this::taskPopup);
        router.get("/api/activity/task/findTask", this::activityTasks);
        router.post("/api/taskCenter/receiveReward", this::receiveReward);
        router.get("/api/inviteQRcode", this::inviteCode);
        router.get("/api/personal/invite", this::inviteInfo);
        router.get("/api/personal/findInvitationDetailList", this::invitedMembers);
        router.get("/invite/{code}", this::invitePage);
    }

    // ---- packages and orders ----

    /** Packages of "type" (2 VIP, 5 coins). */
    private Response packages(Request req) {
        MoneyModels.PayPackageResult out = new MoneyModels.PayPackageResult();
        int id = 1;
        for (MoneyState.Package p : money().packages(intOr(req.param("type"), 5))) {
            out.packageList.add(MoneyModels.PackageListItem.of(p, id++));
        }
        return Response.ok(out);
    }

    /** Body {goodsType, bizType, payType, payDeviceType, creditNo, currencyType, tradeType}: an unpaid order. */
    private Response generateOrder(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MoneyState.Package p = money().packageByNo(trimmed(req.param("creditNo")));
        if (p == null) {
            return fail(ERROR_UNKNOWN_PACKAGE, "no package " + req.param("creditNo"));
        }
        MoneyState.Order o = money().newOrder(m, p, intOr(req.param("goodsType"), p.type), req.param("currencyType"));
        Server.log("  order " + o.orderId + " (" + o.payTransactionsId + ") of member " + m.no + ": " + p.name
                + " for " + o.price + " " + o.currencyType + ", unpaid");
        return Response.ok(MoneyModels.PayOrderResult.of(o));
    }

    /**
     * Form {token, transactionId, productId, payOrderId}. A real server asks Google Play whether the
     * purchase token was paid; the stand-in cannot, so it never confirms one: the order stays unpaid
     * and nothing is credited.
     */
    private Response verifyPurchase(Request req) {
        MoneyState.Order o = money().order(trimmed(req.param("payOrderId")));
        if (o == null) {
            return fail(ERROR_UNKNOWN_ORDER, "no order " + req.param("payOrderId"));
        }
        o.status = MoneyState.OrderStatus.VERIFY_FAILED;
        o.failure = "Google Play did not confirm purchase token " + req.param("token");
        return fail(ERROR_PURCHASE_NOT_VERIFIED, o.failure);
    }

    /** The app's purchase log lines (query goodsID, price, payTransactionsId, googleResult, UserID, time). */
    private Response payLog(Request req) {
        money().payLogs.add(Map.copyOf(req.queryParams()));
        Server.log("  pay log: " + req.param("googleResult"));
        return Response.ok(true);
    }

    // ---- wallet and bills ----

    private Response wallet(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        return Response.ok(MoneyModels.WalletMsg.of(m));
    }

    /** The member's bills, newest first, a page (pageNo from 1, pageSize) at a time. */
    private Response bills(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        List<MoneyState.Bill> all = money().bills(m);
        int pageNo = Math.max(1, intOr(req.param("pageNo"), 1));
        int pageSize = Math.max(1, intOr(req.param("pageSize"), 10));
        MoneyModels.WalletBillList out = new MoneyModels.WalletBillList();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            out.list.add(MoneyModels.BillEntity.of(all.get(i)));
        }
        out.pageInfo = PageInfo.of(pageNo, pageSize, all.size());
        return Response.ok(out);
    }

    // ---- withdrawals ----

    private Response withdrawalWays(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        List<MoneyModels.WithdrawWayResult> out = new ArrayList<>();
        for (MoneyState.WithdrawalWay w : money().withdrawalWays) {
            out.add(way(m, w, null));
        }
        return Response.ok(out);
    }

    /** The way "accountType" with the member's earnings and the account last used for it (blank if none). */
    private Response account(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        String type = trimmed(req.param("accountType"));
        MoneyState.Account a = money().account(m.no, type);
        if (a == null) {
            a = new MoneyState.Account();
            a.accountType = type;
            a.accountNo = "";
            a.accountName = "";
            a.accountCode = "";
        }
        return Response.ok(way(m, money().way(type), a));
    }

    private MoneyModels.WithdrawWayResult way(Member m, MoneyState.WithdrawalWay w, MoneyState.Account a) {
        MoneyModels.WithdrawWayResult r = new MoneyModels.WithdrawWayResult();
        if (w != null) {
            r.label = w.label;
            r.value = w.value;
        }
        r.rate = money().beansPerDollar;
        r.count = m.beans;
        if (a != null) {
            r.info = new MoneyModels.AccountInfo();
            r.info.accountType = a.accountType;
            r.info.accountNo = a.accountNo;
            r.info.accountName = a.accountName;
            r.info.accountCode = a.accountCode;
            r.info.count = m.beans;
        }
        return r;
    }

    /**
     * Body {type, accountType, accountNo, accountName, accountCode (bank only), count: beans}. Takes the
     * beans at once; refused past the member's earnings, under the minimum, or without an account.
     */
    private Response withdraw(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MoneyState money = money();
        String type = trimmed(req.param("accountType"));
        MoneyState.WithdrawalWay w = money.way(type);
        String accountNo = trimmed(req.param("accountNo"));
        String accountCode = trimmed(req.param("accountCode"));
        if (w == null || accountNo == null || ("13".equals(type) && accountCode == null)) {
            return fail(ERROR_WITHDRAW_DETAILS, "way and account are required");
        }
        long beans = longOr(req.param("count"), -1);
        if (beans < MIN_WITHDRAWAL * money.beansPerDollar) {
            return fail(ERROR_WITHDRAW_AMOUNT, "at least " + MIN_WITHDRAWAL * money.beansPerDollar + " beans, got "
                    + req.param("count"));
        }
        if (!money.takeBeans(m, beans, "Withdrawal「" + w.label + "」")) {
            return fail(ERROR_WITHDRAW_BALANCE, beans + " beans asked, " + m.beans + " available");
        }
        MoneyState.Account a = new MoneyState.Account();
        a.accountType = type;
        a.accountNo = accountNo;
        a.accountName = trimmed(req.param("accountName"));
        a.accountCode = accountCode;
        money.saveAccount(m.no, a);
        MoneyState.Withdrawal wd = new MoneyState.Withdrawal();
        wd.memberNo = m.no;
        wd.accountType = type;
        wd.accountNo = accountNo;
        wd.accountName = a.accountName;
        wd.accountCode = accountCode;
        wd.beans = beans;
        wd.createDate = money.now();
        money.withdrawals.add(wd);
        Server.log("  withdrawal of " + beans + " beans by " + m.no + " to " + w.label + " " + accountNo
                + ", " + m.beans + " left");
        return Response.ok(way(m, w, a));
    }

    // ---- tasks ----

    /** Task centre: newbie tasks and daily tasks of the member's gender, with progress and claims. */
    private Response taskList(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MoneyModels.TaskListResult out = new MoneyModels.TaskListResult();
        out.newbieTask = taskEntities(m, "newbie");
        out.dailyTasks = taskEntities(m, "daily");
        out.dailyTask = out.dailyTasks;
        out.newbiePop = claimable(out.newbieTask);
        out.dailyPop = claimable(out.dailyTasks);
        return Response.ok(out);
    }

    /**
     * The home page's task window: once a day (when {@link MoneyState#taskPopup} is on) the unclaimed
     * newbie tasks, or the daily tasks when no newbie task is left; otherwise nothing.
     */
    private Response taskPopup(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MoneyModels.TaskListResult out = new MoneyModels.TaskListResult();
        out.newbiePop = false;
        out.dailyPop = false;
        if (money().popToday(m.no)) {
            List<MoneyModels.TaskEntity> newbie = new ArrayList<>();
            for (MoneyModels.TaskEntity e : taskEntities(m, "newbie")) {
                if (!e.receive) {
                    newbie.add(e);
                }
            }
            if (!newbie.isEmpty()) {
                out.newbieTask = newbie;
                out.newbiePop = true;
            } else {
                out.dailyTask = taskEntities(m, "daily");
                out.dailyPop = true;
            }
        }
        return Response.ok(out);
    }

    /** The daily-task window (cloud button): the activity tasks. */
    private Response activityTasks(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MoneyModels.DailyTaskListResult out = new MoneyModels.DailyTaskListResult();
        int id = 1;
        for (MoneyState.Task t : money().tasks("activity", m.gender)) {
            MoneyModels.DailyTaskEntity e = new MoneyModels.DailyTaskEntity();
            e.id = id++;
            e.code = t.code;
            e.name = t.name;
            e.detail = t.detail;
            e.requireNum = t.requireNum;
            e.finishNum = finished(m, t);
            e.receive = money().claim(m.no, t) != null;
            e.rewardCode = "COIN";
            e.rewardNum = String.valueOf(t.reward);
            out.dailyTaskList.add(e);
        }
        return Response.ok(out);
    }

    /** Body {code}: gives the task's coins once it is finished (sign-in is finished by claiming it). */
    private Response receiveReward(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MoneyState money = money();
        MoneyState.Task t = money.task(trimmed(req.param("code")));
        if (t == null || !t.forGender(m.gender)) {
            return fail(ERROR_UNKNOWN_TASK, "no task " + req.param("code") + " for this member");
        }
        if (money.claim(m.no, t) != null) {
            return fail(ERROR_TASK_CLAIMED, t.code + " already claimed");
        }
        if (!isSignIn(t) && finished(m, t) < t.requireNum) {
            return fail(ERROR_TASK_NOT_DONE, t.code + " " + finished(m, t) + "/" + t.requireNum);
        }
        money.addClaim(m.no, t);
        money.earn(m, MoneyState.COINS, t.reward, "Task reward「" + t.name + "」", null);
        MoneyModels.TaskReceiveDto dto = new MoneyModels.TaskReceiveDto();
        dto.code = t.code;
        dto.rewardAmount = String.valueOf(t.reward);
        return Response.ok(dto);
    }

    private List<MoneyModels.TaskEntity> taskEntities(Member m, String kind) {
        List<MoneyModels.TaskEntity> out = new ArrayList<>();
        int id = 1;
        for (MoneyState.Task t : money().tasks(kind, m.gender)) {
            MoneyModels.TaskEntity e = new MoneyModels.TaskEntity();
            e.id = id++;
            e.code = t.code;
            e.name = t.name;
            e.detail = t.detail;
            e.requireNum = t.requireNum;
            e.finishNum = finished(m, t);
            e.rewardDesc = "+" + t.reward + " coins";
            e.receive = money().claim(m.no, t) != null;
            e.isReceive = e.receive;
            out.add(e);
        }
        return out;
    }

    private static Boolean claimable(List<MoneyModels.TaskEntity> tasks) {
        for (MoneyModels.TaskEntity e : tasks) {
            if (!e.receive && (e.finishNum >= e.requireNum || "DAILY_TASK_SIGN_DAILY".equals(e.code))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSignIn(MoneyState.Task t) {
        return "DAILY_TASK_SIGN_DAILY".equals(t.code);
    }

    /**
     * Steps done, at most requireNum: sign-in counts its claim; state tasks look at the member; the
     * others count the member's requests to the task's paths since the stand-in started (plus steps
     * added through {@link MoneyState#addProgress}).
     */
    int finished(Member m, MoneyState.Task t) {
        MoneyState money = money();
        int done;
        if (isSignIn(t)) {
            done = money.claim(m.no, t) != null ? 1 : 0;
        } else if (t.state != null) {
            boolean ok = switch (t.state) {
                case "profileComplete" -> m.profileComplete;
                case "realPerson" -> m.profileComplete && m.type >= 2; // verified as a real person
                case "goddess" -> m.type >= 3; // verified as a goddess
                case "recharged" -> m.isRecharge == 1;
                default -> false;
            };
            done = ok ? t.requireNum : 0;
        } else {
            int requests = 0;
            for (Recorded r : server.requests()) {
                if (t.counts.contains(r.method().toUpperCase(Locale.ROOT) + " " + r.path())
                        && m.no.equals(state.memberNoForToken(r.header("token")))) {
                    requests++;
                }
            }
            done = (int) Math.floor(requests * t.perCount);
        }
        done += money.addedProgress(m.no, t.code);
        return Math.min(done, t.requireNum);
    }

    // ---- invitations ----

    /** The member's invitation link: /invite/{invite code}, the code being the member no. */
    private Response inviteCode(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        MoneyModels.InviteCodeData out = new MoneyModels.InviteCodeData();
        out.url = server.url() + "/invite/" + m.no;
        out.iconPath = m.iconPath;
        return Response.ok(out);
    }

    private Response inviteInfo(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        List<Member> invited = invitees(m);
        MoneyModels.InviteInfoData out = new MoneyModels.InviteInfoData();
        int men = 0;
        int women = 0;
        int valid = 0;
        for (Member i : invited) {
            men += i.gender == 1 ? 1 : 0;
            women += i.gender == 2 ? 1 : 0;
            valid += i.profileComplete ? 1 : 0;
        }
        out.inviteInfo.inviteCount = invited.size();
        out.inviteInfo.maleCount = String.valueOf(men);
        out.inviteInfo.femaleCount = String.valueOf(women);
        out.inviteInfo.validCount = valid;
        out.inviteInfo.rewardAmount = valid * money().inviteReward;
        return Response.ok(out);
    }

    /** Members invited by this one, newest first, a page (pageNo from 1, pageSize) at a time. */
    private Response invitedMembers(Request req) {
        Member m = state.memberForToken(req.token());
        if (m == null) {
            return notLoggedIn();
        }
        List<Member> invited = invitees(m);
        java.util.Collections.reverse(invited);
        int pageNo = Math.max(1, intOr(req.param("pageNo"), 1));
        int pageSize = Math.max(1, intOr(req.param("pageSize"), 15));
        MoneyModels.InvitedMemberResult out = new MoneyModels.InvitedMemberResult();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(invited.size(), pageNo * pageSize); i++) {
            Member i1 = invited.get(i);
            MoneyModels.InvitedMemberDetail d = new MoneyModels.InvitedMemberDetail();
            d.name = i1.name;
            d.memberNo = i1.no;
            d.memberIcon = i1.iconPath;
            d.gender = i1.gender;
            d.buyVip = i1.isRecharge == 1 ? 1 : 0;
            d.inviteDate = money().inviteDate(i1.no);
            d.divide = String.format(Locale.ROOT, "%.2f", i1.profileComplete ? money().inviteReward : 0.0);
            out.list.add(d);
        }
        out.pageInfo = PageInfo.of(pageNo, pageSize, invited.size());
        return Response.ok(out);
    }

    /**
     * Members who signed up with this member's invite code (completeInfo promoCode = member no). The
     * inviter earns the invitation reward, in beans, once for each of them who completed the profile.
     */
    private List<Member> invitees(Member m) {
        MoneyState money = money();
        List<Member> out = new ArrayList<>();
        for (Member i : state.members()) {
            if (i != m && m.no.equals(i.promoCode)) {
                out.add(i);
                money.inviteDate(i.no);
                if (i.profileComplete && money.rewardInvitee(i.no)) {
                    money.earn(m, MoneyState.BEANS, Math.round(money.inviteReward * money.beansPerDollar),
                            "Invitation reward", i);
                }
            }
        }
        return out;
    }

    /** What the invitation link opens: a page naming the invite code to sign up with. */
    private Response invitePage(Request req) {
        String code = req.pathVar("code").replaceAll("[^0-9A-Za-z]", "");
        Member inviter = state.memberByNo(code);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Join Xunta</title></head><body>"
                + "<h1>Join Xunta</h1><p>" + (inviter == null ? "Unknown invitation." : "Sign up with invitation code "
                + code + ".") + "</p></body></html>";
        return new Response(inviter == null ? 404 : 200, "text/html; charset=utf-8", html);
    }

}
