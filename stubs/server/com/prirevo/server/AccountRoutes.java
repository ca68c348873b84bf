/*
 * Registers the member-club paths on the shared BackendServer: those added with member need a
 * caller logged in by token, while those added with open take anyone. Each handler reads the
 * caller's parameters through Req, then reads or changes rows of the in-memory Store in place (for
 * example user balances, fee status and the follow, card and log tables), so a later call sees
 * what an earlier one changed. Grades add up the payAmount of a fan's orders whose status is 10 to
 * 30 and whose createdAt starts with the month. Refusals come back as fail replies, which the
 * server passes to the app as they are.
 */
package com.prirevo.server;

import static com.prirevo.server.BackendServer.fail;
import static com.prirevo.server.BackendServer.page;
import static com.prirevo.server.ShopRoutes.money;
import static com.prirevo.server.Store.blank;
import static com.prirevo.server.Store.map;
import static com.prirevo.server.Store.now;
import static com.prirevo.server.Store.number;
import static com.prirevo.server.Store.text;
import static com.prirevo.server.Store.with;

import com.prirevo.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's member-club endpoints: referrer and term grades, recharge records,
 * the cloud-buy ("yjg") wallets and fans, the handbag ("newBag") membership, new-retail rules,
 * fan details, the visiting card, phone area codes, areas and self-pickup stores.
 */
class AccountRoutes {

    private final BackendServer server;
    private final Store store;

    AccountRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        // grades and records
        server.member("member/member/referrerGrade", r -> grade(r, r.q("mouth")));
        server.member("member/member/termGradeDesc", r -> grade(r, r.q("mouth")));
        server.member("member/member/totalReferrerGrade", r -> grade(r, "").get("totalGrade"));
        server.member("member/member/termGrade", r -> grade(r, now().substring(0, 7)).get("totalGrade"));
        server.member("member/member/newRetailReferrerIntegral", r -> String.valueOf(fans(r.userId()).size() * 10));
        server.member("member/member/newRetailTermIntegral", r -> String.valueOf(fans(r.userId()).size() * 10));
        server.member("member/memberCenter/rechargeHistory", r -> page(recharges(r, r.q("rechargeDate"), r.q("type")), r));
        server.member("member/memberCenter/newRetailWalletRecharge", r -> page(recharges(r, r.q("month"), "2"), r));
        server.member("member/memberCenter/newRetailRuleList", r -> store.all("newRetailRules"));
        server.member("member/memberCenter/feesDesc/{}", r -> fanDetail(r, r.tail()));
        server.member("member/memberLive/saveFanList", r -> followMember(r, r.q("memberId")));
        server.open("member/mobile/bindingMember", r -> r.user == null ? registerByScan(r) : bindReferrer(r));
        // cloud buy
        server.member("member/yjg/getYjgMemberInfoByMemberId", r -> blank(r.q("pageNo")) ? cloudsBuyCenter(r.user)
                : page(yjgLogs(r, "certificate"), r));
        server.member("member/yjg/getMemberByAccountNumber", r -> memberByAccount(r.q("yjgAccountNumber")));
        server.member("member/yjg/getReferenceFansListByMemberId", r -> yjgFans(r, "referrerId"));
        server.member("member/yjg/getNodalFansListByMemberId", r -> yjgFans(r, "yjgNodeId"));
        server.member("member/yjg/getMyRelationshipByMemberId", r -> page(fans(r.userId()), r));
        server.member("member/yjgWallet/getYjgConsumptionPointWalletHistory", r -> page(yjgLogs(r, "point"), r));
        server.member("member/yjgWallet/getYjgConsumptionCouponWalletHistory", r -> page(yjgLogs(r, "coupon"), r));
        server.member("member/yjgWallet/getYjgExchangeCertificateWalletHistory", r -> page(yjgLogs(r, "certificate"), r));
        server.member("member/yjgWallet/yjgConsumptionPointTransfer", r -> transferPoints(r));
        server.open("member/yjgWallet/yjgFeesIntoWallet", r -> feesIntoWallet(r));
        server.open("fee/fees/getYjgFeesIntoWalletFeesListByMemberId", r -> pendingFees(r.q("memberId")));
        // handbag membership
        server.member("member/newBag/getNewBagInfo", r -> handbag(r.user));
        server.member("member/member/handbagInfo", r -> handbag(r.user));
        server.member("member/newBag/queryNewBagRuleList", r -> store.all("bagRules"));
        server.member("member/newBag/getNewBagFansByPhone", r -> fanByPhone(r, r.q("phone")));
        server.member("member/newBag/newBagMembershipUpgrade", r -> upgradeFan(r, r.q("phone")));
        // a home icon's H5 page for shopkeepers (types 17/25 fetch their link): a member below shopkeeper gets 510000
        server.member("other/shopkeeperH5/{}", r -> number(r.user.get("memberFeeRuleId")) >= 2 ? "/h5/shopkeeper/" + r.tail()
                : fail(510000, "该功能仅对店主开放，升级店主即可使用"));
        // visiting card
        server.member("member/card/getBusiness", r -> card(r));
        server.member("member/card/saveOrUpdateCard", r -> saveCard(r, "businessCard"));
        server.member("member/card/saveOrUpdatePersonal", r -> saveCard(r, "businessPersonal"));
        server.member("member/card/saveOrUpdateCompany", r -> saveCard(r, "businessCompany"));
        server.member("member/card/saveOrUpdateInfo", r -> saveCard(r, "businessIntros"));
        // areas and stores
        server.open("member/map/getTerritoryInternational", r -> store.all("phoneAreaCodes"));
        // the sold areas of that level ({area: "省/市/区", level}); an empty list means the area is still for sale
        server.open("member/area/queryAreaByParams", r -> store.where("soldAreas", row -> text(row.get("area")).equals(r.q("area"))
                && text(row.get("level")).equals(r.q("level"))));
        server.open("member/map/getStoreCompaniesDistance", r -> stores(r));
    }

    private List<Map<String, Object>> fans(String memberId) {
        List<Map<String, Object>> fans = new ArrayList<>();
        store.where("users", "referrerId", memberId).forEach(user -> fans.add(with(MemberRoutes.userView(user), "memberId", user.get("id"))));
        return fans;
    }

    /** A fan's paid orders as the member's grade for the month (yyyy-MM, blank for all). */
    private Map<String, Object> grade(Req r, String month) {
        List<Map<String, Object>> detail = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> fan : fans(r.userId())) {
            double amount = paid(text(fan.get("id")), month);
            total += amount;
            detail.add(with(fan, "amount", money(amount)));
        }
        return map("totalGrade", money(total), "mouthTotal", money(total), "mouthMemberDetail", detail, "total", detail.size(),
                "records", detail);
    }

    /** The member's paid orders of the month (yyyy-MM, blank for all). */
    private double paid(String memberId, String month) {
        double amount = 0;
        for (Map<String, Object> order : store.where("orders", "memberId", memberId)) {
            if (text(order.get("createdAt")).startsWith(month) && number(order.get("orderStatus")) >= 10
                    && number(order.get("orderStatus")) <= 30) {
                amount += number(order.get("payAmount"));
            }
        }
        return amount;
    }

    private List<Map<String, Object>> recharges(Req r, String month, String type) {
        // only paid recharges are records; the payment stand-ins leave new ones unpaid
        return store.where("recharges", row -> r.userId().equals(text(row.get("memberId"))) && "1".equals(text(row.get("payStatus")))
                && text(row.get("createdAt")).startsWith(month) && (blank(type) || type.equals(text(row.get("type")))));
    }

    private Object fanDetail(Req r, String memberId) {
        Map<String, Object> fan = store.byId("users", memberId);
        if (fan == null || !r.userId().equals(text(fan.get("referrerId")))) {
            return fail(1, "该用户不是您的粉丝");
        }
        return with(MemberRoutes.userView(fan), "memberLevelId", fan.get("memberFeeRuleId"), "nickName", fan.get("nickname"),
                "invitedMember", r.user.get("nickname"), "invitedTime", fan.get("createdAt"), "feesNum", fans(memberId).size(),
                "todayEarning", "0.00", "currentMountEarning", money(paid(memberId, now().substring(0, 7))));
    }

    private Object followMember(Req r, String memberId) {
        if (store.byId("users", memberId) == null) {
            return fail(1, "用户不存在");
        }
        if (store.where("memberFollows", row -> text(row.get("memberId")).equals(memberId) && text(row.get("fanId")).equals(r.userId())).isEmpty()) {
            store.insert("memberFollows", map("memberId", memberId, "fanId", r.userId()));
        }
        return null;
    }

    private Object bindReferrer(Req r) {
        String code = r.q("sn", "referrerId", "inviteCode", "code");
        Map<String, Object> referrer = store.where("users", row -> code.equals(text(row.get("sn"))) || code.equals(text(row.get("id"))))
                .stream().findFirst().orElse(null);
        if (referrer == null || referrer == r.user) {
            return fail(1, "邀请码无效");
        }
        if (!blank(text(r.user.get("referrerId")))) {
            return fail(1, "您已绑定邀请人");
        }
        r.user.put("referrerId", referrer.get("id"));
        return map("token", r.token, "phone", r.user.get("phone"), "member", MemberRoutes.userView(r.user));
    }

    /** Register by scan: a new phone becomes a member under the scanned referrer and is logged in. */
    private Object registerByScan(Req r) {
        String phone = r.q("phone");
        if ("86".equals(r.q("countryCode")) && !phone.matches("\\d{11}")) {
            return fail(1, "请输入正确的手机号");
        }
        if (!store.where("users", "phone", phone).isEmpty() || blank(phone)) {
            return fail(1, "该手机号已注册，请直接登录");
        }
        Map<String, Object> referrer = store.where("users", "sn", r.q("referrerSn")).stream().filter(u -> !blank(r.q("referrerSn")))
                .findFirst().orElse(null);
        Map<String, Object> user = store.insert("users", map("phone", phone, "password", "", "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "avatar", "", "memberFeeRuleId", "1", "levelName", "会员", "levelLabel", "V1", "sn", "YJ" + store.newId(),
                "referrerId", referrer == null ? "" : text(referrer.get("id")), "address", r.q("address"), "wallet", 0.0, "frozen", 0.0,
                "createdAt", now()));
        return map("token", store.login(user), "phone", phone, "member", MemberRoutes.userView(user));
    }

    // ---- cloud buy

    private static Map<String, Object> cloudsBuyCenter(Map<String, Object> user) {
        return map("yjgConsumptionPointsWallets", map("amount", money(number(user.get("yjgPoints")))),
                "yjgConsumptionCouponWallets", map("amount", money(number(user.get("yjgCoupons")))),
                "yjgExchangeCertificateWallets", map("amount", money(number(user.get("yjgCertificates")))),
                "yjgLevelRulesLabel", user.get("yjgLevelRulesLabel"), "yjgPresidentStar", "0", "yjgPresidentStarLabel", "",
                "yjgManagementStar", "0", "yjgManagementStarLabel", "", "userAccount", user.get("yjgAccountNumber"),
                "yjgPortion", String.valueOf((long) number(user.get("yjgPortion"))), "phone", user.get("phone"), "nickname", user.get("nickname"), "avatar", user.get("avatar"));
    }

    private Object memberByAccount(String account) {
        Map<String, Object> user = store.where("users", "yjgAccountNumber", account).stream().filter(u -> !blank(account)).findFirst().orElse(null);
        return user == null ? fail(1, "账号不存在") : map("nickname", user.get("nickname"), "phone", user.get("phone"));
    }

    /** The members placed under this one by the relation: referred by it, or set at its node. */
    private Map<String, Object> yjgFans(Req r, String relation) {
        List<Map<String, Object>> fans = new ArrayList<>();
        store.where("users", relation, r.userId()).forEach(f -> fans.add(with(MemberRoutes.userView(f), "yjgRuleLabel", f.get("yjgLevelRulesLabel"))));
        return map("yjgFansListResponseDTOS", BackendServer.slice(fans, r, 10), "total", fans.size(), "totalFans", fans.size());
    }

    private List<Map<String, Object>> yjgLogs(Req r, String walletType) {
        List<Map<String, Object>> logs = store.where("yjgLogs", row -> r.userId().equals(text(row.get("memberId")))
                && walletType.equals(text(row.get("walletType"))));
        java.util.Collections.reverse(logs);
        return logs;
    }

    private Object transferPoints(Req r) {
        double amount = number(r.q("transferAmount", "amount"));
        Map<String, Object> to = store.where("users", "yjgAccountNumber", r.q("receiveMemberAccount", "account"))
                .stream().findFirst().orElse(null);
        if (to == null || blank(r.q("receiveMemberAccount", "account"))) {
            return fail(1, "收款账号不存在");
        }
        if (to == r.user) {
            return fail(1, "不能转给自己");
        }
        if (!text(r.user.get("password")).equals(r.q("password")) || blank(r.q("password"))) {
            return fail(1, "密码错误");
        }
        if (amount <= 0 || amount > number(r.user.get("yjgPoints"))) {
            return fail(1, "消费积分不足");
        }
        r.user.put("yjgPoints", number(r.user.get("yjgPoints")) - amount);
        to.put("yjgPoints", number(to.get("yjgPoints")) + amount);
        store.insert("yjgLogs", map("memberId", r.userId(), "walletType", "point", "addOrCut", "0", "amount", money(amount),
                "totalAmount", money(number(r.user.get("yjgPoints"))), "operateType", "转出", "remark", "转给" + to.get("nickname"), "createdAt", now()));
        store.insert("yjgLogs", map("memberId", to.get("id"), "walletType", "point", "addOrCut", "1", "amount", money(amount),
                "totalAmount", money(number(to.get("yjgPoints"))), "operateType", "转入", "remark", "来自" + r.user.get("nickname"), "createdAt", now()));
        return money(number(r.user.get("yjgPoints")));
    }

    private Map<String, Object> pendingFees(String memberId) {
        List<Object> ids = new ArrayList<>();
        double amount = 0;
        for (Map<String, Object> fee : store.where("yjgFees", row -> text(row.get("memberId")).equals(memberId) && "0".equals(text(row.get("status"))))) {
            ids.add(fee.get("id"));
            amount += number(fee.get("amount"));
        }
        return map("amount", money(amount), "feesIdList", ids);
    }

    /** A helper's scan moves the member's listed pending fees (body memberId, feesIdList) into that member's wallet. */
    private Object feesIntoWallet(Req r) {
        Map<String, Object> member = store.byId("users", r.q("memberId"));
        List<String> ids = new ArrayList<>();
        if (r.body.get("feesIdList") instanceof List) {
            ((List<?>) r.body.get("feesIdList")).forEach(id -> ids.add(text(id)));
        }
        List<Map<String, Object>> fees = store.where("yjgFees", row -> ids.contains(text(row.get("id")))
                && text(row.get("memberId")).equals(r.q("memberId")) && "0".equals(text(row.get("status"))));
        if (member == null || fees.isEmpty()) {
            return fail(1, "暂无可转入的金额");
        }
        double amount = 0;
        for (Map<String, Object> fee : fees) {
            fee.put("status", "1");
            amount += number(fee.get("amount"));
        }
        member.put("wallet", number(member.get("wallet")) + amount);
        store.insert("walletLogs", map("memberId", member.get("id"), "type", "1", "title", "云购收益转入", "historyTypeDesc", "云购收益转入",
                "amount", money(amount), "walletSum", money(number(member.get("wallet"))), "createdAt", now()));
        return null;
    }

    // ---- handbag

    private static Map<String, Object> handbag(Map<String, Object> user) {
        return map("newBagLevelId", user.get("memberFeeRuleId"), "newBagLevelLabel", user.get("newBagRuleLabel"),
                "newBagRuleId", blank(text(user.get("newBagRuleLabel"))) ? "" : "1", "newBagRuleLabel", user.get("newBagRuleLabel"),
                "newBagWalletsPO", map("packageNumber", number(user.get("packageNumber")), "actualOwnUserNumber", number(user.get("actualOwnUserNumber"))));
    }

    private Object fanByPhone(Req r, String phone) {
        Map<String, Object> fan = store.where("users", "phone", phone).stream().filter(u -> !blank(phone)).findFirst().orElse(null);
        if (fan == null || !r.userId().equals(text(fan.get("referrerId")))) {
            return fail(1, "未找到该粉丝");
        }
        return MemberRoutes.userView(fan);
    }

    private Object upgradeFan(Req r, String phone) {
        Object found = fanByPhone(r, phone);
        if (found instanceof BackendServer.Reply) {
            return found;
        }
        Map<String, Object> fan = store.where("users", "phone", phone).get(0);
        if (!blank(text(fan.get("newBagRuleLabel")))) {
            return fail(1, "该粉丝已是会员");
        }
        if (number(r.user.get("packageNumber")) < 1 || number(r.user.get("actualOwnUserNumber")) < 1) {
            return fail(1, number(r.user.get("packageNumber")) < 1 ? "VIP数量不足" : "VIP名额不足");
        }
        // an upgrade spends one VIP and one place: both ledgers show it taken off
        r.user.put("packageNumber", number(r.user.get("packageNumber")) - 1);
        r.user.put("actualOwnUserNumber", number(r.user.get("actualOwnUserNumber")) - 1);
        fan.put("newBagRuleLabel", "VIP");
        store.insert("bagLogs", map("memberId", r.userId(), "addOrCut", "0", "historyTypeName", "升级粉丝" + fan.get("nickname"),
                "packageNumber", 1, "totalPackageNumber", r.user.get("packageNumber"), "actualOwnUserNumber", 1,
                "totalActualOwnUserNumber", r.user.get("actualOwnUserNumber"), "createdAt", now()));
        return null;
    }

    // ---- visiting card

    private Map<String, Object> card(Req r) {
        Map<String, Object> card = store.where("cards", "memberId", r.userId()).stream().findFirst().orElse(null);
        if (card == null) {
            card = store.insert("cards", map("memberId", r.userId(), "businessCard", map("name", r.user.get("nickname"),
                    "avatar", r.user.get("avatar"), "phone", r.user.get("phone")), "businessPersonal", map(), "businessCompany", map(),
                    "businessIntros", new ArrayList<>()));
        }
        return card;
    }

    private Object saveCard(Req r, String part) {
        Map<String, Object> card = card(r);
        Object list = r.bodyJson instanceof List ? r.bodyJson : r.body.values().stream().filter(v -> v instanceof List).findFirst().orElse(null);
        card.put(part, "businessIntros".equals(part) ? (list != null ? list : List.of(r.body))
                : with(r.body, "id", text(card.get("id")) + "-" + part));
        return null;
    }

    private Map<String, Object> stores(Req r) {
        // district is the typed search or "city/county" from the picker; blank lists every store
        List<Map<String, Object>> found = store.where("pickStores", row -> blank(r.q("district")) || r.q("district").contains(text(row.get("district")))
                || text(row.get("storeName")).contains(r.q("district")) || text(row.get("detailedAddress")).contains(r.q("district")));
        return map("data", BackendServer.slice(found, r, 10), "total", found.size(), "records", BackendServer.slice(found, r, 10));
    }
}
