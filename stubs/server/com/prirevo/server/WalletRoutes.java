package com.prirevo.server;

import static com.prirevo.server.BackendServer.fail;
import static com.prirevo.server.BackendServer.page;
import static com.prirevo.server.ShopRoutes.money;
import static com.prirevo.server.Store.blank;
import static com.prirevo.server.Store.map;
import static com.prirevo.server.Store.now;
import static com.prirevo.server.Store.number;
import static com.prirevo.server.Store.text;

import com.prirevo.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's new-retail recharge endpoints: the users a member may recharge for
 * (the member and their downline), registering a downline by phone, and the recharge quote,
 * stock deduction and order. The quote is the rule's price per box times the boxes left to pay
 * after the member's own stock ("newRetailStock") is deducted.
 */
class WalletRoutes {

    private final BackendServer server;
    private final Store store;
    private final MemberRoutes members;

    WalletRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
        this.members = new MemberRoutes(server);
    }

    void register() {
        server.member("member/memberCenter/lowerLeverMembers", r -> page(rechargeUsers(r), r));
        server.member("member/memberCenter/hasRegister", r -> String.valueOf(members.userByPhone(r.q("keyword")) != null));
        server.member("member/memberCenter/saveMemberByRegister", r -> registerDownline(r));
        server.member("order/newRetail/calculateRecharge", r -> quote(r));
        server.member("order/newRetail/isDeduction", r -> number(r.user.get("newRetailStock")) > 0
                ? map("isDeduction", "true", "num", String.valueOf((long) number(r.user.get("newRetailStock"))))
                : fail(1, "暂无可抵扣的库存"));
        server.member("order/newRetail/recharge", r -> newRetailRecharge(r));
        server.member("member/newBag/getNewBagFansList", r -> handbagFans(r, r.q("fansStatus")));
        // the VIP ledger and the places ("名额") ledger, newest first; an upgrade row moves both
        server.member("member/newBag/queryNewBagWalletHistory", r -> page(newestFirst(store.where("bagLogs", "memberId", r.userId())), r));
        // my red packets: all (type blank), gained (1) or spent (2), newest first
        server.member("member/redPacket/getRedPacketList", r -> page(newestFirst(store.where("bonusLogs", row -> r.userId().equals(text(row.get("memberId")))
                && (blank(r.q("type")) || "1".equals(r.q("type")) == "1".equals(text(row.get("addOrCut")))))), r));
        server.member("member/newBag/queryNewBagMemberWalletHistory", r -> page(newestFirst(store.where("bagLogs", "memberId", r.userId())), r));
    }

    /** The member's fans, VIP (status 1: a handbag rule label) or regular (status 2), with both counts. */
    private Map<String, Object> handbagFans(Req r, String status) {
        List<Map<String, Object>> all = members.fans(r, "");
        List<Map<String, Object>> fans = new ArrayList<>();
        for (Map<String, Object> fan : all) {
            if (blank(status) || "1".equals(status) != blank(text(fan.get("newBagRuleLabel")))) {
                fans.add(fan);
            }
        }
        Map<String, Object> page = page(fans, r);
        page.put("newBagTotalFansListResponseDTOS", page.remove("records"));
        page.put("totalFans", all.size());
        return page;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        java.util.Collections.reverse(rows);
        return rows;
    }

    /** The member first, then their downline, filtered by the keyword (phone or nickname). */
    private List<Map<String, Object>> rechargeUsers(Req r) {
        List<Map<String, Object>> users = new ArrayList<>();
        String keyword = r.q("keyword");
        if (blank(keyword) || text(r.user.get("phone")).contains(keyword) || text(r.user.get("nickname")).contains(keyword)) {
            users.add(MemberRoutes.userView(r.user));
        }
        users.addAll(members.fans(r, keyword));
        return users;
    }

    private Object registerDownline(Req r) {
        String phone = r.q("phone");
        if (!phone.matches("1\\d{10}")) {
            return fail(1, "请输入正确的手机号码");
        }
        if (members.userByPhone(phone) != null) {
            return fail(1, "该手机号已注册");
        }
        Map<String, Object> user = members.newUser(phone, "", r.userId());
        user.put("address", r.q("address"));
        return map("phone", phone, "member", MemberRoutes.userView(user));
    }

    /** {rule, user, boxes, amount} for the request, or the failure to answer. */
    private Object calculate(Req r) {
        Map<String, Object> rule = store.byId("newRetailRules", r.q("rulesId"));
        if (rule == null) {
            return fail(1, "请选择充值规则");
        }
        Map<String, Object> user = members.userByPhone(r.q("phone"));
        if (user == null) {
            return fail(1, "充值用户不存在");
        }
        long boxes = (long) number(r.q("num"));
        if (boxes <= 0) {
            boxes = (long) number(rule.get("activityNum"));
        }
        double pricePerBox = number(rule.get("amount")) / number(rule.get("activityNum"));
        long deducted = "true".equals(r.q("isDeduction")) ? Math.min(boxes, (long) number(r.user.get("newRetailStock"))) : 0;
        return map("rule", rule, "user", user, "boxes", boxes, "deducted", deducted, "amount", (boxes - deducted) * pricePerBox);
    }

    private Object quote(Req r) {
        Object calculated = calculate(r);
        if (calculated instanceof BackendServer.Reply) {
            return calculated;
        }
        Map<?, ?> quote = (Map<?, ?>) calculated;
        return map("amount", money(number(quote.get("amount"))), "num", text(quote.get("boxes")));
    }

    private Object newRetailRecharge(Req r) {
        Object calculated = calculate(r);
        if (calculated instanceof BackendServer.Reply) {
            return calculated;
        }
        Map<?, ?> quote = (Map<?, ?>) calculated;
        String orderSn = "R" + store.newId();
        Map<String, Object> order = store.insert("recharges", map("memberId", r.userId(), "toMemberId", ((Map<?, ?>) quote.get("user")).get("id"),
                "rulesId", r.q("rulesId"), "amount", money(number(quote.get("amount"))), "num", text(quote.get("boxes")),
                "deductedNum", text(quote.get("deducted")), "orderSn", orderSn, "flowId", orderSn, "type", "NEW_RETAIL", "payStatus", "0",
                "createdAt", now()));
        return map("id", order.get("id"));
    }
}
