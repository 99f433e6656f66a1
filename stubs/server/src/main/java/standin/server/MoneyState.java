// Stand-in for the app's own server (not available): packages, orders, bills, withdrawals, tasks and invitations.
package standin.server;

import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The money area's data, reached by state.area(MoneyState.class, MoneyState::new). Balances live on
 * {@link Member#coins} (spendable) and {@link Member#beans} (earnings, withdrawable). Every change the
 * money area makes is written as a bill; a change made elsewhere without a bill shows up as a
 * balance-change bill the next time the bills are read ({@link #reconcile}). Other areas may call
 * {@link #spend} / {@link #earn} to change a balance with a named bill. Packages, withdrawal ways and
 * tasks come from the resource standin/money-data.json.
 */
public final class MoneyState {
    public static final String RESOURCE = "/standin/money-data.json";

    public static final String COINS = "coins";
    public static final String BEANS = "beans";

    /** A package offered by GET /api/pay/choosePayPackage: type 2 = VIP, 5 = coins. */
    public static final class Package {
        public int type;
        public String no;
        public String name;
        public int packageNum;
        /** 1 = days (trial), 2 = months, 3 = years, else a count of coins. */
        public int unit;
        /** VIP packages: the price of a month of it (the member centre shows the saving on the first's); coins: the price. */
        public double price;
        /** What the package costs. */
        public double callPrice;
        public double originalPrice;
        public int sort;
        /** Coins the package holds (coin packages). */
        public long coins;
        /** Days of VIP the package holds (VIP packages). */
        public int vipDays;
        public String currencyType = "USD";
        public String currencySign = "$";
    }

    public enum OrderStatus { UNPAID, VERIFY_FAILED }

    /** An order made by POST /api/pay/generateOrders. Only Google Play can pay it, so it stays unpaid. */
    public static final class Order {
        public String orderId;
        public String payTransactionsId;
        public String memberNo;
        public int goodsType;
        public String creditNo;
        public String currencyType;
        public double price;
        public long createDate;
        public OrderStatus status = OrderStatus.UNPAID;
        /** Why verification refused it, when it did. */
        public String failure;
    }

    /** One line of a member's bill (WalletConsumeEntity). */
    public static final class Bill {
        public int type;
        public String typeName;
        /** 1 = received (+), 2 = spent (-). */
        public int addType;
        public long amount;
        /** {@link #COINS} or {@link #BEANS}. */
        public String currency;
        public long createDate;
        /** 0 = own avatar, 1 = the other member's, 2 = the app's logo. */
        public int isAvatarDisplay;
        public String walletDetailAvatarUrl;
        public int avatarGender;
        public String targetName;
    }

    public static final class WithdrawalWay {
        public String label;
        public String value;
    }

    /** The account a member withdraws to, per withdrawal way. */
    public static final class Account {
        public String accountType;
        public String accountNo;
        public String accountName;
        public String accountCode;
    }

    /** A withdrawal applied for (beans are taken when it is applied for). */
    public static final class Withdrawal {
        public String memberNo;
        public String accountType;
        public String accountNo;
        public String accountName;
        public String accountCode;
        public long beans;
        public long createDate;
    }

    /** A task: kind newbie (claimed once), daily (once a day) or activity (daily, in the daily-task window). */
    public static final class Task {
        public String kind;
        public String code;
        public String name;
        public String detail;
        /** 0 = everyone, 1 = men, 2 = women. */
        public int gender;
        public int requireNum;
        /** Coins the reward adds. */
        public long reward;
        /** What the member must have for the task to be done (profileComplete, realPerson, goddess, recharged). */
        public String state;
        /** Requests ("METHOD /path") that count as one step each. */
        public List<String> counts = new ArrayList<>();
        /** Steps per counted request (0.5: a heartbeat every 30 s is half a minute online). */
        public double perCount = 1;

        public boolean daily() {
            return !"newbie".equals(kind);
        }

        public boolean forGender(int g) {
            return gender == 0 || gender == g;
        }
    }

    /** A task claimed by a member: the day of the claim (for daily tasks) and the coins given. */
    public record Claim(String code, LocalDate day, long reward) {
    }

    // ---- data (money-data.json) ----
    public final List<Package> packages = new ArrayList<>();
    public final List<WithdrawalWay> withdrawalWays = new ArrayList<>();
    public final List<Task> tasks = new ArrayList<>();
    /** Beans that make one unit of money in a withdrawal (WithdrawWayResult.rate). */
    public long beansPerDollar = 100;
    /** Dollars an inviter earns for each invited member who completed the profile. */
    public double inviteReward = 5.0;

    /** The clock for dates of bills, orders and daily tasks (tests may set a fixed one). */
    public Clock clock = Clock.systemDefaultZone();
    /** When true (the default) GET /api/taskCenter/ispop offers the home task window once a day. */
    public boolean taskPopup = true;

    // ---- live data ----
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Pay log lines (GET /gp) as the app sent them. */
    public final List<Map<String, String>> payLogs = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    private final Map<String, List<Bill>> bills = new LinkedHashMap<>();
    /** Balances as the bills explain them: memberNo -> {coins, beans}. */
    private final Map<String, long[]> billed = new LinkedHashMap<>();
    private final Map<String, Map<String, Account>> accounts = new LinkedHashMap<>();
    private final Map<String, List<Claim>> claims = new LinkedHashMap<>();
    /** Steps added by tests or other areas: memberNo -> code -> steps. */
    private final Map<String, Map<String, Integer>> progress = new LinkedHashMap<>();
    /** Members already paid for as invitees (inviter reward given). */
    private final List<String> rewardedInvitees = new ArrayList<>();
    /** When an invitee was first seen on the inviter's list. */
    private final Map<String, Long> inviteDates = new LinkedHashMap<>();
    /** Day the home task window was last offered to a member. */
    private final Map<String, LocalDate> popped = new LinkedHashMap<>();
    private int nextOrder = 1;

    /** The shape of money-data.json. */
    private static final class Data {
        List<Package> packages = new ArrayList<>();
        List<WithdrawalWay> withdrawalWays = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        long beansPerDollar = 100;
        double inviteReward = 5.0;
    }

    public MoneyState() {
        Data data = load();
        packages.addAll(data.packages);
        withdrawalWays.addAll(data.withdrawalWays);
        tasks.addAll(data.tasks);
        beansPerDollar = data.beansPerDollar;
        inviteReward = data.inviteReward;
    }

    private static Data load() {
        return Json.resource(RESOURCE, Data.class);
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    public long now() {
        return clock.millis();
    }

    // ---- packages and orders ----

    /** Packages of a type (2 VIP, 5 coins) in their sort order. */
    public synchronized List<Package> packages(int type) {
        List<Package> out = new ArrayList<>();
        for (Package p : packages) {
            if (p.type == type) {
                out.add(p);
            }
        }
        out.sort((a, b) -> Integer.compare(a.sort, b.sort));
        return out;
    }

    public synchronized Package packageByNo(String no) {
        for (Package p : packages) {
            if (p.no.equals(no)) {
                return p;
            }
        }
        return null;
    }

    public synchronized Order newOrder(Member m, Package p, int goodsType, String currencyType) {
        Order o = new Order();
        int n = nextOrder++;
        o.orderId = String.format("O%d%05d", today().getYear(), n);
        o.payTransactionsId = String.format("T%s%05d", m.no, n);
        o.memberNo = m.no;
        o.goodsType = goodsType;
        o.creditNo = p.no;
        o.currencyType = currencyType == null || currencyType.isBlank() ? p.currencyType : currencyType;
        o.price = p.callPrice;
        o.createDate = now();
        orders.put(o.orderId, o);
        return o;
    }

    /** The order with this order id or transaction id, or null. */
    public synchronized Order order(String id) {
        if (id == null) {
            return null;
        }
        Order o = orders.get(id);
        if (o == null) {
            for (Order each : orders.values()) {
                if (id.equals(each.payTransactionsId)) {
                    return each;
                }
            }
        }
        return o;
    }

    public synchronized List<Order> orders(String memberNo) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.memberNo.equals(memberNo)) {
                out.add(o);
            }
        }
        return out;
    }

    // ---- balances and bills ----

    /** Takes coins from a member with a bill; false (and nothing taken) when the coins are not enough. */
    public synchronized boolean spend(Member m, long coins, String typeName, Member target) {
        reconcile(m);
        if (coins <= 0 || m.coins < coins) {
            return false;
        }
        m.coins -= coins;
        addBill(m, COINS, 2, coins, typeName, target);
        return true;
    }

    /** Adds coins or beans ({@link #COINS} / {@link #BEANS}) to a member with a bill. */
    public synchronized void earn(Member m, String currency, long amount, String typeName, Member from) {
        reconcile(m);
        if (BEANS.equals(currency)) {
            m.beans += amount;
        } else {
            m.coins += amount;
        }
        addBill(m, currency, 1, amount, typeName, from);
    }

    /** Takes beans for a withdrawal with a bill; false when the beans are not enough. */
    synchronized boolean takeBeans(Member m, long beans, String typeName) {
        reconcile(m);
        if (beans <= 0 || m.beans < beans) {
            return false;
        }
        m.beans -= beans;
        addBill(m, BEANS, 2, beans, typeName, null);
        return true;
    }

    /**
     * Writes a balance-change bill for any change of the member's coins or beans that no bill explains
     * (made by another area), so the bills always add up to the balances.
     */
    public synchronized void reconcile(Member m) {
        long[] b = billed.computeIfAbsent(m.no, k -> new long[2]);
        if (m.coins != b[0]) {
            long d = m.coins - b[0];
            b[0] = m.coins;
            addBill(m, COINS, d > 0 ? 1 : 2, Math.abs(d), d > 0 ? "Coins received" : "Coins spent", null, false);
        }
        if (m.beans != b[1]) {
            long d = m.beans - b[1];
            b[1] = m.beans;
            addBill(m, BEANS, d > 0 ? 1 : 2, Math.abs(d), d > 0 ? "Earnings received" : "Earnings spent", null, false);
        }
    }

    private void addBill(Member m, String currency, int addType, long amount, String typeName, Member other) {
        addBill(m, currency, addType, amount, typeName, other, true);
    }

    private void addBill(Member m, String currency, int addType, long amount, String typeName, Member other,
                         boolean track) {
        Bill bill = new Bill();
        bill.type = BEANS.equals(currency) ? 2 : 1;
        bill.typeName = typeName;
        bill.addType = addType;
        bill.amount = amount;
        bill.currency = currency;
        bill.createDate = now();
        if (other != null) {
            bill.isAvatarDisplay = 1;
            bill.walletDetailAvatarUrl = other.iconPath;
            bill.avatarGender = other.gender;
            bill.targetName = other.name;
        } else {
            bill.isAvatarDisplay = 2;
        }
        bills.computeIfAbsent(m.no, k -> new ArrayList<>()).add(bill);
        if (track) {
            long[] b = billed.computeIfAbsent(m.no, k -> new long[2]);
            b[BEANS.equals(currency) ? 1 : 0] += addType == 1 ? amount : -amount;
        }
        Server.log("  bill of " + m.no + ": " + (addType == 1 ? "+" : "-") + amount + " " + currency + " " + typeName);
    }

    /** A member's bills, newest first (after {@link #reconcile}). */
    public synchronized List<Bill> bills(Member m) {
        reconcile(m);
        List<Bill> out = new ArrayList<>(bills.getOrDefault(m.no, List.of()));
        java.util.Collections.reverse(out);
        return out;
    }

    // ---- withdrawals ----

    public synchronized WithdrawalWay way(String value) {
        for (WithdrawalWay w : withdrawalWays) {
            if (w.value.equals(value)) {
                return w;
            }
        }
        return null;
    }

    /** The account a member last withdrew to by this way, or null. */
    public synchronized Account account(String memberNo, String accountType) {
        Map<String, Account> mine = accounts.get(memberNo);
        return mine == null ? null : mine.get(accountType);
    }

    synchronized void saveAccount(String memberNo, Account a) {
        accounts.computeIfAbsent(memberNo, k -> new LinkedHashMap<>()).put(a.accountType, a);
    }

    public synchronized List<Withdrawal> withdrawals(String memberNo) {
        List<Withdrawal> out = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.memberNo.equals(memberNo)) {
                out.add(w);
            }
        }
        return out;
    }

    // ---- tasks ----

    public synchronized Task task(String code) {
        for (Task t : tasks) {
            if (t.code.equals(code)) {
                return t;
            }
        }
        return null;
    }

    /** Tasks of a kind for a member's gender, in data order. */
    public synchronized List<Task> tasks(String kind, int gender) {
        List<Task> out = new ArrayList<>();
        for (Task t : tasks) {
            if (t.kind.equals(kind) && t.forGender(gender)) {
                out.add(t);
            }
        }
        return out;
    }

    /** Adds steps to a member's task (for tests, or actions the counted requests don't show). */
    public synchronized void addProgress(String memberNo, String code, int steps) {
        progress.computeIfAbsent(memberNo, k -> new LinkedHashMap<>()).merge(code, steps, Integer::sum);
    }

    synchronized int addedProgress(String memberNo, String code) {
        Map<String, Integer> mine = progress.get(memberNo);
        return mine == null ? 0 : mine.getOrDefault(code, 0);
    }

    /** The claim that keeps the task from being claimed again (today's for daily tasks), or null. */
    public synchronized Claim claim(String memberNo, Task t) {
        for (Claim c : claims.getOrDefault(memberNo, List.of())) {
            if (c.code().equals(t.code) && (!t.daily() || c.day().equals(today()))) {
                return c;
            }
        }
        return null;
    }

    synchronized Claim addClaim(String memberNo, Task t) {
        Claim c = new Claim(t.code, today(), t.reward);
        claims.computeIfAbsent(memberNo, k -> new ArrayList<>()).add(c);
        return c;
    }

    /** True the first time a day the home task window is offered to this member. */
    synchronized boolean popToday(String memberNo) {
        if (!taskPopup || today().equals(popped.get(memberNo))) {
            return false;
        }
        popped.put(memberNo, today());
        return true;
    }

    // ---- invitations ----

    /** Whether the inviter was already rewarded for this invitee; marks it rewarded. */
    synchronized boolean rewardInvitee(String inviteeNo) {
        if (rewardedInvitees.contains(inviteeNo)) {
            return false;
        }
        rewardedInvitees.add(inviteeNo);
        return true;
    }

    /** When the invitee was first listed for the inviter (the stand-in keeps no sign-up dates). */
    synchronized long inviteDate(String inviteeNo) {
        return inviteDates.computeIfAbsent(inviteeNo, k -> now());
    }
}
