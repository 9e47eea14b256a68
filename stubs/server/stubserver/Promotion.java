// A stand-in for the app's back end, written for this project: promotion. Red packets, withdrawal
// accounts (adding one needs a type-4 SMS code), withdrawal requests and the wallet records.
package stubserver;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.List;

final class Promotion {
    private final Store st;

    Promotion(Store st, StubServer server) {
        this.st = st;
        server.onUser("promotion/redPacketsList", this::redPackets);
        server.onUser("promotion/BankReport", (r, u) -> Http.Reply.ok(mine(st.accounts, a -> a.userId == u.id), "获取成功"));
        server.onUser("promotion/getBank", (r, u) -> Http.Reply.ok(st.banks, "获取成功"));
        server.onUser("promotion/addBank", this::addBank);
        server.onUser("promotion/withdrawApply", this::withdrawApply);
        server.onUser("promotion/withdrawList", this::withdrawList);
        server.onUser("promotion/moneyChangeList", (r, u) -> Http.Reply.ok(mine(st.walletRecords, w -> w.userId == u.id), "获取成功"));
    }

    private static <T> List<T> mine(List<T> all, java.util.function.Predicate<T> own) {
        return all.stream().filter(own).toList();
    }

    /**
     * promotion/redPacketsList?is_get: 0 the packets not yet shown (which are then marked shown),
     * 1 those shown before, -1 all. Their money was credited to the wallet when they were made.
     */
    private Http.Reply redPackets(Http.Req r, User u) {
        int isGet = r.getInt("is_get", -1);
        List<Store.RedPacket> list = mine(st.redPackets, p -> p.user_id.equals(String.valueOf(u.id)) && (isGet < 0 || p.is_get == isGet));
        String msg = list.isEmpty() ? "没有红包" : "共" + list.size() + "个红包";
        JsonElement data = Http.GSON.toJsonTree(list);
        if (isGet == 0) list.forEach(p -> p.is_get = 1);
        return Http.Reply.ok(data, msg);
    }

    /**
     * promotion/addBank: type 1 bank card (bank_name from getBank, account of 4+ digits), 2 Alipay,
     * both with name, phone and a type-4 phoneCode; 3 USDT (a wallet address of 6+ characters, "0x…"
     * is ERC20, else TRC20), for which the app sends no phone and no code.
     */
    private Http.Reply addBank(Http.Req r, User u) {
        int type = r.getInt("type", 0);
        String account = r.get("account");
        Store.BankAccount a = new Store.BankAccount();
        if (type == 1 || type == 2) {
            if (r.get("name").isEmpty()) return Http.Reply.fail("请输入姓名");
            if (type == 1) {
                Store.Bank bank = st.banks.stream().filter(b -> b.bank_name().equals(r.get("bank_name"))).findFirst().orElse(null);
                if (bank == null) return Http.Reply.fail("请选择开户银行");
                if (!account.matches("\\d{4,30}")) return Http.Reply.fail("银行卡号格式错误");
                a.bank_name = bank.bank_name();
                a.bank_code = bank.bank_code();
            } else if (account.isEmpty()) {
                return Http.Reply.fail("请输入支付宝账号");
            }
            if (!st.useCode(r.get("phone"), Accounts.ADD_BANK, r.get("phoneCode"))) return Http.Reply.fail("验证码错误或已过期");
            a.name = r.get("name");
            a.phone = r.get("phone");
        } else if (type == 3) {
            if (!account.matches("[A-Za-z0-9]{6,100}")) return Http.Reply.fail("钱包地址格式错误");
            a.money_type = account.startsWith("0x") ? 1 : 2;
        } else {
            return Http.Reply.fail("账户类型错误");
        }
        boolean exists = st.accounts.stream().anyMatch(x -> x.userId == u.id && x.type == type && x.account.equals(account));
        if (exists) return Http.Reply.fail("该账户已添加");
        a.userId = u.id;
        a.id = st.seq("account");
        a.type = type;
        a.account = account;
        st.accounts.add(a);
        return Http.Reply.ok(String.valueOf(a.id), "添加成功");
    }

    /** promotion/withdrawApply: a whole amount of at least 200 from the wallet to one of the user's accounts. */
    private Http.Reply withdrawApply(Http.Req r, User u) {
        Store.BankAccount a = st.accounts.stream().filter(x -> x.userId == u.id && x.id == r.getInt("bank_id", -1))
                .findFirst().orElse(null);
        if (a == null) return Http.Reply.fail("请先选择提现账号");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.get("money"));
        } catch (NumberFormatException e) {
            return Http.Reply.fail("提现金额错误");
        }
        if (amount.stripTrailingZeros().scale() > 0) return Http.Reply.fail("提现金额须为整数");
        if (amount.compareTo(Store.MIN_WITHDRAW) < 0) return Http.Reply.fail("提现金额不足200元,不能提现！");
        if (amount.compareTo(u.money) > 0) return Http.Reply.fail("钱包余额不足");
        Store.Withdrawal w = new Store.Withdrawal();
        w.userId = u.id;
        w.id = st.seq("withdrawal");
        w.trade_no = "W" + System.currentTimeMillis() + w.id;
        w.money = amount.intValue();
        w.type = a.type;
        w.bank_name = a.type == 1 ? a.bank_name : a.type == 2 ? "支付宝" : a.money_type == 1 ? "USDT(ERC20)" : "USDT(TRC20)";
        w.account = a.account;
        w.name = a.name;
        w.phone = a.phone;
        w.bank_id = a.id;
        w.created_at = Store.date(System.currentTimeMillis());
        w.type_description = a.type == 1 ? "银行卡" : a.type == 2 ? "支付宝" : "USDT";
        st.withdrawals.add(w);
        st.walletMove(u, 4, amount.negate(), "提现至" + w.bank_name + " " + a.account, w.trade_no);
        return Http.Reply.ok(w.trade_no, "提现申请已提交，等待审核");
    }

    /** promotion/withdrawList?status: -1 all, else that status. */
    private Http.Reply withdrawList(Http.Req r, User u) {
        int status = r.getInt("status", -1);
        return Http.Reply.ok(mine(st.withdrawals, w -> w.userId == u.id && (status < 0 || w.status == status)), "获取成功");
    }
}
