package com.prirevo.server;

import static com.prirevo.server.BackendServer.fail;
import static com.prirevo.server.ShopRoutes.money;
import static com.prirevo.server.Store.blank;
import static com.prirevo.server.Store.map;
import static com.prirevo.server.Store.now;
import static com.prirevo.server.Store.number;
import static com.prirevo.server.Store.text;

import com.prirevo.server.BackendServer.Req;


/**
 * Stands in for the backend's cloud-buy ("yjg") account endpoints that change the wallets: buying
 * shares (the account upgrade) with consumption points or exchange vouchers, and withdrawing
 * consumption points.
 */
class CloudsBuyRoutes {

    private final BackendServer server;
    private final Store store;

    CloudsBuyRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.member("order/yjgRecharge/rechargeOrder", r -> upgrade(r));
        server.member("member/cash/applyYjgWalletOrder", r -> withdraw(r));
    }

    /** Takes one wallet's amount off (or adds it) and writes the row its ledger lists. */
    private void book(Req r, String walletField, String walletType, double change, String operateType, String remark) {
        r.user.put(walletField, number(r.user.get(walletField)) + change);
        store.insert("yjgLogs", map("memberId", r.userId(), "walletType", walletType, "addOrCut", change < 0 ? "0" : "1",
                "amount", money(Math.abs(change)), "totalAmount", money(number(r.user.get(walletField))), "operateType", operateType,
                "remark", remark, "createdAt", now()));
    }

    /** Body memberId, portion, password, rechargeMethod: "2" pays with consumption points, "3" with exchange vouchers. */
    private Object upgrade(Req r) {
        double portion = number(r.q("portion"));
        if (portion < 1 || portion != Math.rint(portion)) {
            return fail(1, "请输入正确的份额");
        }
        if (blank(r.q("password")) || !text(r.user.get("password")).equals(r.q("password"))) {
            return fail(1, "密码错误");
        }
        boolean points = "2".equals(r.q("rechargeMethod"));
        if (!points && !"3".equals(r.q("rechargeMethod"))) {
            return fail(1, "请选择支付方式");
        }
        String walletField = points ? "yjgPoints" : "yjgCertificates";
        double cost = portion * number(store.all("yjgPortionRules").get(0).get("portionPrice"));
        if (cost > number(r.user.get(walletField))) {
            return fail(1, points ? "消费券不足" : "兑换券不足");
        }
        book(r, walletField, points ? "point" : "certificate", -cost, "升级", "购买份额 " + (long) portion + " 份");
        r.user.put("yjgPortion", number(r.user.get("yjgPortion")) + portion);
        return text(r.user.get("yjgPortion"));
    }

    /** Query floatAmount: an application to withdraw consumption points, taken off the balance at once. */
    private Object withdraw(Req r) {
        double amount = number(r.q("floatAmount"));
        if (amount <= 0) {
            return fail(1, "请输入提现金额");
        }
        if (amount > number(r.user.get("yjgPoints"))) {
            return fail(1, "可提现余额不足");
        }
        book(r, "yjgPoints", "point", -amount, "提现", "申请提现");
        store.insert("withdraws", map("memberId", r.userId(), "amount", money(amount), "walletAmount", money(number(r.user.get("yjgPoints"))),
                "state", "APPLY", "stateMsg", "申请提现", "source", "yjg", "createdAt", now()));
        return null;
    }
}
