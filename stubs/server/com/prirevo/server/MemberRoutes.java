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
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the backend's member endpoints: SMS codes, login and register, the member's
 * profile and settings, addresses (normal and supplier "Qdd"), wallets and withdrawals.
 */
class MemberRoutes {

    private final BackendServer server;
    private final Store store;
    private final Random random = new Random();

    MemberRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        // codes, login, register, password
        server.open("member/mobile/verifyCode4Register", r -> sendCode(r));
        server.member("member/member/sendsTheCodeToCurrentPhone", r -> sendCode(r));
        server.open("member/mobile/loginChange", r -> login(r, true));
        server.open("member/mobile/login", r -> login(r, true));
        server.open("member/mobile/pwdLogin", r -> login(r, false));
        server.open("member/mobile/passLogin", r -> login(r, false));
        server.open("member/mobile/yjgAccountLogin", r -> login(r, false));
        server.open("member/mobile/registerChange", r -> register(r));
        server.open("member/mobile/register", r -> register(r));
        server.open("member/mobile/resetPass", r -> resetPassword(r, userByPhone(r.q("phone", "mobile"))));
        server.member("member/member/updatePass", r -> resetPassword(r, r.user));
        server.member("member/member/removeAccount", r -> removeAccount(r));
        server.open("member/mobile/fastLogin", r -> fail(1, "一键登录不可用，请使用验证码登录"));
        server.open("member/auth/appAuthLogin", r -> wxLogin(r));
        server.open("member/auth/appToWxBindPhone", r -> fail(1, "微信登录不可用"));
        // profile
        server.member("member/memberCenter/querySettings", r -> with(userView(r.user), "memberBank",
                store.where("banks", "memberId", r.userId()).stream().findFirst().orElse(null)));
        server.member("member/member/getMember/{}", r -> userView(store.byId("users", r.tail())));
        server.member("member/memberCenter/updateSettings", r -> updateSettings(r));
        server.member("member/memberCenter/getStoreCompanyInfo", r -> with(userView(r.user), "storeName", r.user.get("nickname") + "的小店",
                "storePhone", r.user.get("phone"), "detailedAddress", r.user.get("address"), "storeImage", r.user.get("avatar"),
                "openShopTime", r.user.get("createdAt")));
        server.member("member/memberCenter/saveAliInfo", r -> blank(r.q("payUserId", "aliAccount", "account")) ? fail(1, "请输入支付宝账号")
                : text(update(r.user, "aliAccount", r.q("payUserId", "aliAccount", "account"), "aliName", r.q("payName", "aliName", "name")).get("aliAccount")));
        server.member("member/memberCenter/cancelTbAuthentication", r -> {
            update(r.user, "relationId", "", "specialId", "");
            return null;
        });
        server.member("member/memberCenter/queryFansList", r -> map("records", fans(r, ""), "total", fans(r, "").size()));
        server.member("member/memberCenter/queryFansList2", r -> page(fans(r, "").stream().filter(fan -> blank(r.q("memberFeeRuleId"))
                || r.q("memberFeeRuleId").equals(text(fan.get("memberFeeRuleId")))).collect(java.util.stream.Collectors.toList()), r));
        server.member("member/member/fansTop", r -> fansTop());
        // addresses
        server.member("member/address/getAddress", r -> addresses("addresses", r));
        server.member("member/address/defaultAddress", r -> defaultAddress("addresses", r));
        server.member("member/address/creatAddress", r -> saveAddress("addresses", r, null));
        server.member("member/address/updateAddressItem", r -> saveAddress("addresses", r, r.q("id", "addId")));
        server.member("member/address/deleteAddress", r -> deleteAddress("addresses", r, r.q("id")));
        server.member("member/address/updateDefaultAddress", r -> makeDefault("addresses", r, r.q("id")));
        server.member("member/address/addressPurification", r -> purify(r.q("address")));
        server.member("order/qddAddr/list", r -> addresses("qddAddresses", r));
        server.member("order/qddAddr/save", r -> saveAddress("qddAddresses", r, null));
        server.member("order/qddAddr/update", r -> saveAddress("qddAddresses", r, r.q("id")));
        server.member("order/qddAddr/delete/{}", r -> deleteAddress("qddAddresses", r, r.tail()));
        server.member("order/qddAddr/updateDefault/{}", r -> makeDefault("qddAddresses", r, r.tail()));
        server.open("order/qddAddr/qddRegion", r -> regions());
        // wallets and withdrawals
        server.member("member/memberCenter/queryWalletsFees", r -> wallet(r.user));
        server.member("member/memberCenter/queryOtherWallet", r -> map("amount", money(number(r.user.get("otherWallet"))),
                "canApplyAmount", money(number(r.user.get("otherWallet"))), "totalEarnings", money(number(r.user.get("otherWallet")))));
        server.member("member/memberCenter/queryCurrentWallets/{}", r -> wallet(r.user));
        server.member("member/memberCenter/queryEarnings/{}", r -> wallet(r.user));
        server.member("member/memberCenter/queryStore", r -> storePerformance(r));
        server.member("member/memberCenter/shopWallet", r -> map("amount", money(number(r.user.get("shopWallet")))));
        server.member("member/memberCenter/newRetailWallet", r -> map("amount", money(number(r.user.get("newRetailWallet")))));
        server.member("member/cash/applyWalletOrder", r -> withdraw(r, r.q("floatAmount"), "wallet", "alimall"));
        server.member("member/cash/apply", r -> withdraw(r, r.q("applyAmount"), "otherWallet", "other"));
        server.member("member/memberCenter/walletsOrder", r -> page(store.where("withdraws", row -> text(row.get("memberId")).equals(r.userId())
                && (blank(r.q("source")) || r.q("source").equals(text(row.get("source"))))
                && (blank(r.q("state")) || r.q("state").equals(text(row.get("state"))))), r));
        // the e-commerce payment ("货款", shopWallet) ledger
        server.member("member/wallet/getWalletLog", r -> page(store.where("shopWalletLogs", row -> r.userId().equals(text(row.get("memberId")))
                && text(row.get("createdAt")).startsWith(r.q("month"))), r));
        server.member("member/memberCenter/newRetailWalletHistory", r -> page(store.where("walletLogs", "memberId", r.userId()), r));
        // the banks a card can be bound with (the member's bound card is in "banks")
        server.member("member/memberCenter/banks", r -> store.all("bankOptions"));
        server.member("member/memberCenter/saveBank", r -> saveBank(r));
        server.member("member/memberCenter/deleteMemberBank", r -> {
            store.where("banks", "memberId", r.userId()).forEach(row -> store.delete("banks", row.get("id")));
            return null;
        });
    }

    // ---- login

    Map<String, Object> userByPhone(String phone) {
        List<Map<String, Object>> users = store.where("users", row -> !blank(phone)
                && (phone.equals(text(row.get("phone"))) || phone.equals(text(row.get("yjgAccountNumber")))));
        return users.isEmpty() ? null : users.get(0);
    }

    private Object sendCode(Req r) {
        // the request names the phone as "mobile" (verify_code_param_format), the member's own for the logged-in calls
        String phone = r.user != null && blank(r.q("phone", "mobile")) ? text(r.user.get("phone")) : r.q("mobile", "phone");
        if (!phone.matches("\\d{11}")) {
            return fail(1, "请输入正确的手机号");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        store.where("smsCodes", "phone", phone).forEach(row -> store.delete("smsCodes", row.get("id")));
        store.insert("smsCodes", map("phone", phone, "code", code));
        // In this stub the code is only printed to standard output and never sent by SMS, while a
        // real SMS endpoint texts it to the phone; tests read it back through codeFor.
        System.out.println("backend stand-in: SMS code for " + phone + " is " + code);
        return null;
    }

    /** The last code sent to the phone, or null (for tests that play the user reading the SMS). */
    String codeFor(String phone) {
        List<Map<String, Object>> codes = store.where("smsCodes", "phone", phone);
        return codes.isEmpty() ? null : text(codes.get(codes.size() - 1).get("code"));
    }

    private boolean codeMatches(String phone, String code) {
        return !blank(code) && code.equals(codeFor(phone));
    }

    private Object login(Req r, boolean byCode) {
        String phone = r.q("phone", "mobile", "account", "yjgAccountNumber", "username");
        String code = r.q("code", "verifyCode", "smsCode");
        String password = r.q("password", "pass", "pwd", "passWord");
        if (blank(phone)) {
            return fail(1, "请输入手机号");
        }
        Map<String, Object> user = userByPhone(phone);
        if (byCode && blank(password)) {
            if (!codeMatches(phone, code)) {
                return fail(1, "验证码错误");
            }
            store.where("smsCodes", "phone", phone).forEach(row -> store.delete("smsCodes", row.get("id")));
            if (user == null) {
                user = newUser(phone, "", "");
            }
            bindWx(user, r);
        } else if (user == null || blank(password) || !password.equals(text(user.get("password")))) {
            return fail(1, "账号或密码错误");
        }
        return loginBean(user);
    }

    /**
     * WeChat login: the stand-in plays WeChat's exchange of the app's code, one code standing for
     * one WeChat account (open id "o" + code). A bound account logs in (code 0, the login bean);
     * an unbound one answers 403 with the WeChat user, which a later code login or register binds.
     */
    private Object wxLogin(Req r) {
        if (blank(r.q("code"))) {
            return fail(1, "微信授权失败");
        }
        String openId = "o" + r.q("code");
        Map<String, Object> user = store.where("users", "wxOpenId", openId).stream().findFirst().orElse(null);
        if (user == null) {
            return new BackendServer.Reply(with(fail(403, "微信未绑定手机号").body, "data", map("openId", openId, "nickname", "微信用户")));
        }
        return loginBean(user);
    }

    /** Binds the WeChat user a login or register carries (wxMpUser.openId) to the member. */
    private static void bindWx(Map<String, Object> user, Req r) {
        if (r.body.get("wxMpUser") instanceof Map && !blank(text(((Map<?, ?>) r.body.get("wxMpUser")).get("openId")))) {
            user.put("wxOpenId", text(((Map<?, ?>) r.body.get("wxMpUser")).get("openId")));
        }
    }

    private Map<String, Object> loginBean(Map<String, Object> user) {
        String token = store.login(user);
        return map("token", token, "phone", user.get("phone"), "member", userView(user),
                "newBagLevelId", user.get("memberFeeRuleId"), "newBagLevelLabel", user.get("levelLabel"),
                "newBagRuleId", user.get("memberFeeRuleId"), "newBagRuleLabel", user.get("newBagRulesLevelName"));
    }

    Map<String, Object> newUser(String phone, String password, String referrer) {
        return store.insert("users", map("phone", phone, "password", password, "nickname", "用户" + phone.substring(phone.length() - 4),
                "avatar", "", "memberFeeRuleId", "1", "levelName", "会员", "levelLabel", "V1", "sn", "YJ" + store.newId(),
                "referrerId", referrer, "channelId", "", "specialId", "", "relationId", "", "weChatNum", "", "address", "",
                "wallet", 0.0, "shopWallet", 0.0, "bonus", 0.0, "newRetailWallet", 0.0, "frozen", 0.0));
    }

    private Object register(Req r) {
        String phone = r.q("phone", "mobile");
        if (!phone.matches("\\d{11}")) {
            return fail(1, "请输入正确的手机号");
        }
        if (userByPhone(phone) != null) {
            return fail(1, "该手机号已注册");
        }
        if (!codeMatches(phone, r.q("code", "verifyCode", "smsCode"))) {
            return fail(1, "验证码错误");
        }
        String code = r.q("referrerId", "sn", "inviteCode");
        Map<String, Object> referrer = store.where("users", row -> code.equals(text(row.get("sn"))) || code.equals(text(row.get("id"))))
                .stream().findFirst().orElse(null);
        Map<String, Object> user = newUser(phone, r.q("password", "pass", "pwd"), referrer == null ? "" : text(referrer.get("id")));
        user.put("address", r.q("address"));
        bindWx(user, r);
        return with(loginBean(user), "sn", user.get("sn"), "memberFeeRuleId", user.get("memberFeeRuleId"), "address", user.get("address"));
    }

    private Object resetPassword(Req r, Map<String, Object> user) {
        String phone = user == null ? r.q("phone", "mobile") : text(user.get("phone"));
        String password = r.q("pass", "password", "newPass", "newPassword", "pwd");
        if (user == null) {
            return fail(1, "该手机号未注册");
        }
        if (!codeMatches(phone, r.q("code", "verifyCode", "smsCode"))) {
            return fail(1, "验证码错误");
        }
        if (password.length() < 6) {
            return fail(1, "密码不能少于6位");
        }
        user.put("password", password);
        return null;
    }

    private Object removeAccount(Req r) {
        store.delete("users", r.userId());
        store.logout(r.token);
        return null;
    }

    // ---- profile

    static Map<String, Object> userView(Map<String, Object> user) {
        if (user == null) {
            return null;
        }
        Map<String, Object> view = with(user, "canApplyAmount", money(number(user.get("wallet"))));
        view.remove("password");
        return view;
    }

    private Object updateSettings(Req r) {
        for (String key : List.of("nickname", "avatar", "address", "weChatNum", "province", "city", "district", "areaRegister")) {
            if (r.body.containsKey(key) || r.query.containsKey(key)) {
                r.user.put(key, r.q(key));
            }
        }
        return userView(r.user);
    }

    private static Map<String, Object> update(Map<String, Object> user, Object... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            user.put((String) pairs[i], pairs[i + 1]);
        }
        return user;
    }

    List<Map<String, Object>> fans(Req r, String keyword) {
        List<Map<String, Object>> fans = new ArrayList<>();
        for (Map<String, Object> user : store.where("users", "referrerId", r.userId())) {
            if (blank(keyword) || text(user.get("phone")).contains(keyword) || text(user.get("nickname")).contains(keyword)) {
                fans.add(with(userView(user), "memberId", user.get("id")));
            }
        }
        return fans;
    }

    private List<Map<String, Object>> fansTop() {
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> user : store.all("users")) {
            int count = store.where("users", "referrerId", text(user.get("id"))).size();
            top.add(with(userView(user), "fansNum", count, "num", count, "count", count));
        }
        top.sort((a, b) -> Double.compare(number(b.get("num")), number(a.get("num"))));
        return top;
    }

    // ---- addresses

    private List<Map<String, Object>> addresses(String table, Req r) {
        List<Map<String, Object>> rows = store.where(table, "memberId", r.userId());
        rows.sort((a, b) -> text(b.get("defaultFlag")).compareTo(text(a.get("defaultFlag"))));
        return rows;
    }

    private Object defaultAddress(String table, Req r) {
        for (Map<String, Object> row : addresses(table, r)) {
            if ("1".equals(text(row.get("defaultFlag")))) {
                return row;
            }
        }
        return fail(1, "暂无默认地址");
    }

    private Object saveAddress(String table, Req r, String id) {
        if (blank(r.q("name", "consignee")) || blank(r.q("phone", "mobile")) || blank(r.q("address", "detailAddress", "details"))) {
            return fail(1, "请填写完整的收货信息");
        }
        Map<String, Object> row = blank(id) ? null : store.byId(table, id);
        if (!blank(id) && (row == null || !r.userId().equals(text(row.get("memberId"))))) {
            return fail(1, "地址不存在");
        }
        if (row == null) {
            row = store.insert(table, new java.util.LinkedHashMap<>(Map.of("memberId", r.userId())));
        }
        row.putAll(r.body);
        row.put("id", text(row.get("id")));
        row.put("memberId", r.userId());
        row.put("name", r.q("name", "consignee"));
        row.put("phone", r.q("phone", "mobile"));
        row.put("address", r.q("address", "detailAddress", "details"));
        boolean first = addresses(table, r).size() == 1;
        if (first || "1".equals(text(row.get("defaultFlag"))) || "true".equals(text(row.get("defaultFlag")))) {
            makeDefault(table, r, text(row.get("id")));
        } else {
            row.put("defaultFlag", "0");
        }
        return row;
    }

    private Object deleteAddress(String table, Req r, String id) {
        Map<String, Object> row = store.byId(table, id);
        if (row == null || !r.userId().equals(text(row.get("memberId")))) {
            return fail(1, "地址不存在");
        }
        store.delete(table, id);
        List<Map<String, Object>> left = addresses(table, r);
        if ("1".equals(text(row.get("defaultFlag"))) && !left.isEmpty()) {
            left.get(0).put("defaultFlag", "1");
        }
        return addresses(table, r);
    }

    private Object makeDefault(String table, Req r, String id) {
        Map<String, Object> row = store.byId(table, id);
        if (row == null || !r.userId().equals(text(row.get("memberId")))) {
            return fail(1, "地址不存在");
        }
        addresses(table, r).forEach(other -> other.put("defaultFlag", "0"));
        row.put("defaultFlag", "1");
        return null;
    }

    /**
     * Splits a pasted address into name, phone, region, street (town) and the rest; the app reads
     * data as a JSON string holding express_extract {per, tel, prov, city, district, town, addr_info}.
     */
    private static Map<String, Object> purify(String text) {
        String phone = text.replaceAll(".*?(1\\d{10}).*", "$1");
        String rest = text.replace(phone, " ").trim();
        String[] parts = rest.split("[\\s,，]+");
        String name = parts.length > 1 ? parts[0] : "";
        String place = parts.length > 1 ? rest.substring(name.length()).trim() : rest;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.+?(?:省|市))?(.+?市)?(.+?(?:区|县))?(.+?(?:街道|镇|乡))?(.*)").matcher(place);
        m.matches();
        return map("data", Store.GSON.toJson(map("express_extract", map("per", name, "tel", phone.matches("1\\d{10}") ? phone : "",
                "prov", text(m.group(1)), "city", text(m.group(2)), "district", text(m.group(3)), "town", text(m.group(4)),
                "addr_info", text(m.group(5)).trim()))));
    }

    /** The supplier's regions: provinces, each with its cityList and their areaList (name, parentPath). */
    private List<Map<String, Object>> regions() {
        return store.all("qddRegions");
    }

    // ---- wallets

    private static Map<String, Object> wallet(Map<String, Object> user) {
        double wallet = number(user.get("wallet"));
        double frozen = number(user.get("frozen"));
        return map("canApplyAmount", money(wallet), "totalEarning", money(wallet + frozen), "willCalculateAmount", money(frozen),
                "amount", money(wallet), "balance", money(wallet), "bonus", money(number(user.get("bonus"))),
                "shopWallet", money(number(user.get("shopWallet"))), "newRetailWallet", money(number(user.get("newRetailWallet"))));
    }

    private Map<String, Object> storePerformance(Req r) {
        double sales = 0;
        for (Map<String, Object> order : store.where("orders", "memberId", r.userId())) {
            if (number(order.get("orderStatus")) >= 1 && number(order.get("orderStatus")) <= 3) {
                sales += number(order.get("payAmount"));
            }
        }
        return map("todayEarnings", "0.00", "yesterdayEarnings", "0.00", "currentMouthAmount", money(sales),
                "lastMouthAmount", "0.00", "totalSalesAmount", money(sales));
    }

    private Object withdraw(Req r, String amountText, String walletField, String source) {
        double amount = number(amountText);
        double balance = number(r.user.get(walletField));
        if (amount <= 0) {
            return fail(1, "请输入提现金额");
        }
        if (amount > balance) {
            return fail(1, "可提现余额不足");
        }
        r.user.put(walletField, balance - amount);
        String now = now();
        store.insert("withdraws", map("memberId", r.userId(), "amount", money(amount), "walletAmount", money(balance - amount),
                "state", "APPLY", "stateMsg", "申请提现", "source", source, "createdAt", now));
        store.insert("walletLogs", map("memberId", r.userId(), "type", "2", "title", "提现", "historyTypeDesc", "提现",
                "amount", money(-amount), "walletSum", money(balance - amount), "createdAt", now));
        return null;
    }

    private Object saveBank(Req r) {
        if (blank(r.q("bankCardNo", "bankCard", "cardNo")) || blank(r.q("realName", "name"))) {
            return fail(1, "请填写完整的银行卡信息");
        }
        if (!codeMatches(text(r.user.get("phone")), r.q("phoneCode", "code"))) {
            return fail(1, "验证码错误");
        }
        store.where("banks", "memberId", r.userId()).forEach(row -> store.delete("banks", row.get("id")));
        Map<String, Object> bank = with(r.body, "memberId", r.userId(), "bankAccountNo", r.q("bankCardNo", "bankCard", "cardNo"),
                "bankAccountName", r.q("realName", "name"), "idCardNo", r.q("idNo"), "bankBranchName", r.q("openAccount"));
        bank.remove("id");
        return store.insert("banks", bank);
    }
}
