// Stand-in for the app's own server (not available): money answers, with the app's JSON names.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Shapes of model/consum (PayPackageResult, PackageListItem, PayOrderResult, PayRefVoBean,
 * WalletMsgResult, WithdrawWayResult, infoResult), model/member/wallet (WalletConsumeResult,
 * WalletConsumeEntity), model/member/task (TaskListResult, TaskEntity, DailyTaskListResult,
 * DailyTaskEntity), model/task/TaskReceiveDto and model/invite (InviteCodeData, InviteInfoData,
 * InviteInfo, InvitedMemberResult, InvitedMemberDetail).
 */
public final class MoneyModels {
    private MoneyModels() {
    }

    public static final class PayPackageResult {
        public List<PackageListItem> packageList = new ArrayList<>();
    }

    public static final class PackageListItem {
        public Integer id;
        public String name;
        public String no;
        public Integer type;
        public Integer unit;
        public Integer packageNum;
        public Integer sort;
        public Double price;
        public Double callPrice;
        public Double originalPrice;
        public String currencyType;
        public String currencySign;
        public Integer payMethod;

        public static PackageListItem of(MoneyState.Package p, int id) {
            PackageListItem i = new PackageListItem();
            i.id = id;
            i.name = p.name;
            i.no = p.no;
            i.type = p.type;
            i.unit = p.unit;
            i.packageNum = p.packageNum;
            i.sort = p.sort;
            i.price = p.price;
            i.callPrice = p.callPrice;
            i.originalPrice = p.originalPrice > 0 ? p.originalPrice : p.price;
            i.currencyType = p.currencyType;
            i.currencySign = p.currencySign;
            i.payMethod = 8;
            return i;
        }
    }

    public static final class PayOrderResult {
        public PayRefVo payRefVo;
        public Integer status;
        public String statusCode;

        public static PayOrderResult of(MoneyState.Order o) {
            PayOrderResult r = new PayOrderResult();
            r.payRefVo = new PayRefVo();
            r.payRefVo.orderId = o.orderId;
            r.payRefVo.creditNo = o.creditNo;
            r.payRefVo.payTransactionsId = o.payTransactionsId;
            r.status = 0;
            r.statusCode = o.status.name();
            return r;
        }
    }

    public static final class PayRefVo {
        public String orderId;
        public String creditNo;
        public String payTransactionsId;
    }

    /** WalletMsgResult / BeansAmount: remainderCoin = coins, count = beans (earnings). */
    public static final class WalletMsg {
        public long remainderCoin;
        public long count;

        public static WalletMsg of(Member m) {
            WalletMsg w = new WalletMsg();
            w.remainderCoin = m.coins;
            w.count = m.beans;
            return w;
        }
    }

    public static final class WalletBillList {
        public List<BillEntity> list = new ArrayList<>();
        public PageInfo pageInfo;
    }

    public static final class BillEntity {
        public int type;
        public String typeName;
        public int addType;
        public long amount;
        public long createDate;
        public int isAvatarDisplay;
        public String walletDetailAvatarUrl;
        public int avatarGender;
        public String targetName;

        public static BillEntity of(MoneyState.Bill b) {
            BillEntity e = new BillEntity();
            e.type = b.type;
            e.typeName = b.typeName;
            e.addType = b.addType;
            e.amount = b.amount;
            e.createDate = b.createDate;
            e.isAvatarDisplay = b.isAvatarDisplay;
            e.walletDetailAvatarUrl = b.walletDetailAvatarUrl;
            e.avatarGender = b.avatarGender;
            e.targetName = b.targetName;
            return e;
        }
    }

    public static final class WithdrawWayResult {
        public String label;
        public String value;
        public long rate;
        public long count;
        public AccountInfo info;
    }

    public static final class AccountInfo {
        public String accountType;
        public String accountNo;
        public String accountName;
        public String accountCode;
        public long count;
    }

    public static final class TaskListResult {
        public List<TaskEntity> newbieTask;
        public List<TaskEntity> dailyTask;
        public List<TaskEntity> dailyTasks;
        public Boolean dailyPop;
        public Boolean newbiePop;
    }

    public static final class TaskEntity {
        public int id;
        public String code;
        public String name;
        public int requireNum;
        public int finishNum;
        public String iconPath;
        public String detailIconPath;
        public String detail;
        public String rewardDesc;
        public boolean isReceive;
        public boolean receive;
    }

    public static final class DailyTaskListResult {
        public List<DailyTaskEntity> dailyTaskList = new ArrayList<>();
        public List<DailyTaskEntity> newbieTaskList;
    }

    public static final class DailyTaskEntity {
        public int id;
        public String code;
        public String name;
        public String detail;
        public int requireNum;
        public int finishNum;
        public boolean receive;
        public String rewardCode;
        public String rewardNum;
    }

    public static final class TaskReceiveDto {
        public String code;
        public String rewardAmount;
    }

    public static final class InviteCodeData {
        public String url;
        public String iconPath;
        public String base64QRcode;
    }

    public static final class InviteInfoData {
        public InviteInfo inviteInfo = new InviteInfo();
    }

    public static final class InviteInfo {
        public int inviteCount;
        public String maleCount;
        public String femaleCount;
        public int validCount;
        public double rewardAmount;
    }

    public static final class InvitedMemberResult {
        public PageInfo pageInfo;
        public List<InvitedMemberDetail> list = new ArrayList<>();
    }

    public static final class InvitedMemberDetail {
        public String name;
        public int buyVip;
        public long inviteDate;
        public String memberNo;
        public String memberIcon;
        public String divide;
        public int gender;
    }
}
