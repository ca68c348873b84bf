/*
 * Serves the member-facing cart, checkout, order, after-sale, comment, coupon, payment, wallet and
 * commission routes, which register() binds on the server and which all read and change the rows
 * of the server's Store tables. A purchase runs from cart rows through checkOut, which only prices
 * the checked lines, to submit, which takes the stock, drops the bought cart rows, spends the
 * coupon and red-packet bonus, and writes one order per provider under a shared cartOrderSn. No
 * payment route here ever sets an order to PAID: wallet routes record a payAttempt and answer
 * failure, and SDK routes only return a request. Cancelling an unpaid order puts its stock back
 * and closes it, and the order's status code alone decides which actions orderView offers and
 * which routes accept it.
 */
package com.prirevo.server;

import static com.prirevo.server.BackendServer.fail;
import static com.prirevo.server.BackendServer.page;
import static com.prirevo.server.ShopRoutes.money;
import static com.prirevo.server.Store.blank;
import static com.prirevo.server.Store.map;
import static com.prirevo.server.Store.number;
import static com.prirevo.server.Store.text;
import static com.prirevo.server.Store.time;
import static com.prirevo.server.Store.with;

import com.prirevo.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's cart, checkout, order, payment, coupon, refund and review endpoints.
 * Payments answer unpaid: orders stay "0" (awaiting payment) until cancelled.
 */
@SuppressWarnings("unchecked")
class OrderRoutes {

    static final String UNPAID = "0";
    static final String PAID = "10";
    static final String SHIPPED = "20";
    static final String DONE = "30";
    static final String CLOSED = "50";
    private static final long PAY_WINDOW = 30 * 60 * 1000L;

    private final BackendServer server;
    private final Store store;

    OrderRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.member("order/cart/list", r -> cartList(r));
        server.member("order/cart/add", r -> addCart(r));
        server.member("order/cart/addOrCut", r -> changeQuantity(r));
        server.member("order/cart/setChecked", r -> setChecked(r));
        server.member("order/cart/delete", r -> deleteCart(r));
        server.member("order/cart/checkOut", r -> checkOut(r));
        server.member("order/order/submit", r -> submit(r));
        server.member("order/order/list", r -> page(orders(r, r.q("status"), r.q("searchText")), r));
        server.member("order/order/otherList", r -> page(List.of(), r));
        server.member("order/order/info/{}", r -> orderView(ownOrder(r, r.tail())));
        server.member("order/order/cancel/{}", r -> cancel(r, r.tail()));
        server.member("order/order/confirmReceipt/{}", r -> move(r, r.tail(), SHIPPED, DONE, "该订单不能确认收货"));
        server.member("order/order/updateLogistic", r -> updateLogistic(r));
        server.member("order/order/expressDetail", r -> express(r, r.q("expressNo", "orderId")));
        server.open("order/order/returnReason", r -> store.all("refundReasons"));
        server.member("order/order/refund", r -> refund(r));
        server.member("order/order/updateRefundOrder", r -> refund(r));
        server.member("order/order/refundOrderList", r -> page(store.where("refunds", row -> r.userId().equals(text(row.get("memberId")))
                && !"2".equals(text(row.get("state")))), r));
        server.member("order/order/refundInfo/{}", r -> store.byId("refunds", r.tail()));
        server.member("order/order/cancelRefundOrder/{}", r -> cancelRefund(r, r.tail()));
        server.member("order/comment/saveComment", r -> saveComment(r));
        server.member("order/comment/savePrdComment", r -> saveComment(r));
        server.member("goods/comment/myCommentList", r -> page(store.where("comments", "memberId", r.userId()), r));
        server.member("order/coupon/list", r -> page(couponKinds(store.where("coupons", row -> r.userId().equals(text(row.get("memberId")))
                && (blank(r.q("usedStatus")) || r.q("usedStatus").equals(couponStatus(row))))), r));
        server.member("order/coupon/givenToSb", r -> giveCoupon(r));
        // payment: every channel answers unpaid
        server.member("order/pay/getPayChanel", r -> payChannels(r.user));
        for (String channel : List.of("wxPay", "wxCartPay", "wxPayHandbag", "zfbPay", "zfbCartPay")) {
            server.member("order/pay/" + channel, r -> payRequest(r, channel));
        }
        for (String channel : List.of("shopWallet", "cartShopWallet", "bonusPay", "bonusPayCartVi", "handbagPay", "handbagPayCartVi",
                "newRetailPay", "newRetailPayCartVi", "yjgCouponPayOrder", "yjgCouponPayCartVi", "yjgPointPayOrder",
                "yjgPointPayCartVi")) {
            server.member("order/pay/" + channel, r -> walletPay(r, channel));
        }
        server.member("order/pay/redPacketOrderByBonusPayments", r -> fail(1, "支付未完成：测试环境不扣款，订单仍为待付款"));
        server.member("order/recharge/submit", r -> recharge(r));
        server.member("order/recharge/newBagRecharge", r -> recharge(r));
        server.member("order/yjgRecharge/rechargeOrder", r -> text(recharge(r).get("orderSn")));
        server.member("order/wallet/selectWalletBill", r -> page(walletBill(r), r));
        server.member("order/fee/list", r -> page(fees(r, r.q("state")), r));
        server.member("order/fee/queryAllEarnings/{}", r -> earnings(r));
        server.member("order/group/orderInfo/{}", r -> groupOfOrder(r, r.tail()));
        server.member("order/group/orderViInfo/{}", r -> groupOfOrder(r, r.tail()));
        server.member("order/grab/list", r -> page(orders(r, r.q("status"), "").stream().filter(o -> "1".equals(text(o.get("isGrab"))))
                .collect(java.util.stream.Collectors.toList()), r));
        server.member("order/grab/totalAndWallet", r -> map("walletTotal", money(number(r.user.get("wallet"))), "finishAmount", "0.00",
                "awaitAmount", money(number(r.user.get("frozen")))));
        server.member("order/newRetail/charge", r -> payRequest(r, "wxPay"));
        server.member("member/redPacket/getRedPacketWalletInfo", r -> map("amount", money(number(r.user.get("bonus")))));
    }

    private static String now(long offset) {
        return time(System.currentTimeMillis() + offset);
    }

    /** An address's region as its names joined with commas (the supplier book keeps them as a JSON array). */
    private static String region(Map<String, Object> address) {
        return text(address.get("region")).replaceAll("[\\[\\]\"]", "");
    }

    // ---- cart

    private List<Map<String, Object>> cartRows(Req r) {
        return store.where("cart", "memberId", r.userId());
    }

    /** The cart grouped by provider: [{providerId, orderGoodsDTOS: [line…]}]. */
    private List<Map<String, Object>> cartList(Req r) {
        Map<String, List<Map<String, Object>>> byProvider = new LinkedHashMap<>();
        for (Map<String, Object> row : cartRows(r)) {
            Map<String, Object> line = cartLine(row);
            if (line != null) {
                byProvider.computeIfAbsent(text(line.get("providerId")), k -> new ArrayList<>()).add(line);
            }
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        byProvider.forEach((provider, lines) -> groups.add(map("providerId", provider, "itemType", 1, "orderGoodsDTOS", lines)));
        return groups;
    }

    private Map<String, Object> cartLine(Map<String, Object> row) {
        Map<String, Object> sku = store.byId("skus", row.get("skuId"));
        Map<String, Object> goods = sku == null ? null : store.byId("goods", sku.get("productId"));
        if (goods == null) {
            return null;
        }
        return with(row, "productId", goods.get("id"), "providerId", goods.get("providerId"), "name", goods.get("name"),
                "productName", goods.get("name"), "productImg", sku.get("image"), "skuName", sku.get("name"),
                "price", sku.get("price"), "marketPrice", sku.get("marketPrice"), "stock", sku.get("stock"),
                "checked", Boolean.TRUE.equals(row.get("checked")) ? "1" : "0", "isChecked", Boolean.TRUE.equals(row.get("checked")), "itemType", 2);
    }

    private Object addCart(Req r) {
        Map<String, Object> sku = store.byId("skus", r.q("skuId"));
        int number = (int) number(r.q("number", "quantity", "num"));
        if (sku == null) {
            return fail(1, "请选择商品规格");
        }
        if (number <= 0) {
            return fail(1, "请选择购买数量");
        }
        Map<String, Object> row = cartRows(r).stream().filter(c -> text(c.get("skuId")).equals(text(sku.get("id")))).findFirst().orElse(null);
        int total = number + (row == null ? 0 : (int) number(row.get("number")));
        if (total > number(sku.get("stock"))) {
            return fail(1, "库存不足");
        }
        if (row == null) {
            store.insert("cart", map("memberId", r.userId(), "skuId", text(sku.get("id")), "number", total, "checked", true));
        } else {
            row.put("number", total);
        }
        return null;
    }

    private Map<String, Object> ownCart(Req r, String id) {
        Map<String, Object> row = store.byId("cart", id);
        return row != null && r.userId().equals(text(row.get("memberId"))) ? row : null;
    }

    private Object changeQuantity(Req r) {
        Map<String, Object> row = ownCart(r, r.q("memberCartId", "id"));
        int quantity = (int) number(r.q("quantity", "number"));
        if (row == null) {
            return fail(1, "购物车中没有该商品");
        }
        if (quantity < 1) {
            return fail(1, "数量不能少于1件");
        }
        if (quantity > number(store.byId("skus", row.get("skuId")).get("stock"))) {
            return fail(1, "库存不足");
        }
        row.put("number", quantity);
        return null;
    }

    /** The cart ids a body names: a JSON list, or ids/memberCartIds as a list or comma text. */
    private static List<String> ids(Req r, String... names) {
        List<String> ids = new ArrayList<>();
        Object value = r.bodyJson instanceof List ? r.bodyJson : null;
        for (String name : names) {
            if (value == null && r.body.get(name) != null) {
                value = r.body.get(name);
            }
        }
        if (value instanceof List) {
            ((List<?>) value).forEach(v -> ids.add(text(v instanceof Map ? ((Map<?, ?>) v).get("id") : v)));
        } else if (value != null || !blank(r.q(names))) {
            for (String id : text(value != null ? value : r.q(names)).split(",")) {
                if (!id.isBlank()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private Object setChecked(Req r) {
        List<String> ids = ids(r, "ids", "memberCartIds", "cartIds", "id");
        String checked = r.q("check", "checked", "isChecked", "status");
        boolean value = !("false".equals(checked) || "0".equals(checked));
        int changed = 0;
        for (Map<String, Object> row : cartRows(r)) {
            if (ids.isEmpty() || ids.contains(text(row.get("id")))) {
                row.put("checked", value);
                changed++;
            }
        }
        // the app's presenter takes an answer without data as a failure
        return changed;
    }

    private Object deleteCart(Req r) {
        List<String> ids = ids(r, "ids", "memberCartIds", "cartIds", "id");
        if (ids.isEmpty()) {
            return fail(1, "请选择要删除的商品");
        }
        ids.forEach(id -> {
            if (ownCart(r, id) != null) {
                store.delete("cart", id);
            }
        });
        return null;
    }

    // ---- checkout and orders

    /** The lines a checkout or submit body names, each with its sku and goods; null names a fault. */
    private List<Map<String, Object>> orderLines(Req r) {
        List<Map<String, Object>> lines = new ArrayList<>();
        Object groups = r.body.get("submitOrderProductDTOS");
        if (groups instanceof List) {
            for (Object group : (List<?>) groups) {
                Object goods = ((Map<?, ?>) group).get("orderGoodsDTOS");
                for (Object line : goods instanceof List ? (List<?>) goods : List.of()) {
                    Map<?, ?> l = (Map<?, ?>) line;
                    lines.add(map("skuId", text(l.get("skuId")), "number", (int) number(l.get("number"))));
                }
            }
        } else {
            for (Map<String, Object> row : cartRows(r)) {
                if (Boolean.TRUE.equals(row.get("checked"))) {
                    lines.add(map("skuId", text(row.get("skuId")), "number", (int) number(row.get("number"))));
                }
            }
        }
        for (Map<String, Object> line : lines) {
            Map<String, Object> sku = store.byId("skus", line.get("skuId"));
            if (sku == null) {
                return null;
            }
            line.put("sku", sku);
            line.put("goods", store.byId("goods", sku.get("productId")));
        }
        return lines;
    }

    private Object checkOut(Req r) {
        List<Map<String, Object>> lines = orderLines(r);
        if (lines == null || lines.isEmpty()) {
            return fail(1, "请选择要结算的商品");
        }
        Map<String, List<Map<String, Object>>> byProvider = new LinkedHashMap<>();
        double goodsAmount = 0;
        for (Map<String, Object> line : lines) {
            Map<String, Object> sku = (Map<String, Object>) line.get("sku");
            Map<String, Object> goods = (Map<String, Object>) line.get("goods");
            goodsAmount += number(sku.get("price")) * number(line.get("number"));
            byProvider.computeIfAbsent(text(goods.get("providerId")), k -> new ArrayList<>()).add(map("number", line.get("number"),
                    "shipType", "1", "productId", goods.get("id"), "skuId", sku.get("id"), "skus", sku,
                    "products", with(goods, "coupon", "1")));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        byProvider.forEach((provider, goods) -> groups.add(map("providerId", provider, "shipType", "1", "orderGoodsDTOS", goods)));
        double amount = goodsAmount;
        List<Map<String, Object>> coupons = store.where("coupons", row -> r.userId().equals(text(row.get("memberId")))
                && "0".equals(couponStatus(row)) && number(row.get("fullAmount")) <= amount);
        // the coupon the member chose, when it is among the usable ones, comes off the amount to pay
        double couponAmount = coupons.stream().filter(c -> text(c.get("id")).equals(r.q("memberCouponId")))
                .mapToDouble(c -> number(c.get("couponPrice"))).findFirst().orElse(0);
        // the member's red-packet wallet covers the red-packet zone's goods (category 343), unless declined (isRedPacket 2)
        double redPacket = Math.min(Math.min(number(r.user.get("bonus")), redPacketGoodsAmount(lines)), goodsAmount - couponAmount);
        double redPacketUsed = "2".equals(r.q("isRedPacket")) ? 0 : redPacket;
        // the checkout's coupon rows read their times as "yyyy-MM-dd HH:mm:ss" (the My-coupons list reads milliseconds)
        List<Map<String, Object>> couponRows = new ArrayList<>();
        coupons.forEach(c -> couponRows.add(with(c, "startTime", time((long) number(c.get("startTime"))), "endTime", time((long) number(c.get("endTime"))))));
        return map("submitOrderProductDTOS", groups, "canUseCoupon", couponRows, "goodsAmount", money(goodsAmount),
                "shipAmount", "0.00", "couponAmount", money(couponAmount), "availableRedPacketAmount", money(redPacket),
                "payAmount", money(goodsAmount - couponAmount - redPacketUsed));
    }

    private static double redPacketGoodsAmount(List<Map<String, Object>> lines) {
        return lines.stream().filter(l -> ((Map<?, ?>) l.get("goods")).get("categoryIds") instanceof List
                && ((List<?>) ((Map<?, ?>) l.get("goods")).get("categoryIds")).contains("343"))
                .mapToDouble(l -> number(((Map<?, ?>) l.get("sku")).get("price")) * number(l.get("number"))).sum();
    }

    private Object submit(Req r) {
        List<Map<String, Object>> lines = orderLines(r);
        if (lines == null || lines.isEmpty()) {
            return fail(1, "请选择要购买的商品");
        }
        // supplier ("Qdd", provider 421) goods ship to an address of the supplier's book
        boolean qdd = lines.stream().anyMatch(l -> "421".equals(text(((Map<?, ?>) l.get("goods")).get("providerId"))));
        Map<String, Object> address = store.byId(qdd ? "qddAddresses" : "addresses", r.q("addrId", "addressId"));
        if (address == null || !r.userId().equals(text(address.get("memberId")))) {
            return fail(1, "请选择收货地址");
        }
        for (Map<String, Object> line : lines) {
            if (number(line.get("number")) <= 0 || number(line.get("number")) > number(((Map<?, ?>) line.get("sku")).get("stock"))) {
                return fail(1, "库存不足");
            }
        }
        Map<String, Object> coupon = store.byId("coupons", r.q("memberCouponId"));
        String cartOrderSn = "C" + store.newId();
        Map<String, List<Map<String, Object>>> byProvider = new LinkedHashMap<>();
        for (Map<String, Object> line : lines) {
            Map<String, Object> sku = (Map<String, Object>) line.get("sku");
            Map<String, Object> goods = (Map<String, Object>) line.get("goods");
            sku.put("stock", number(sku.get("stock")) - number(line.get("number")));
            byProvider.computeIfAbsent(text(goods.get("providerId")), k -> new ArrayList<>()).add(map("productId", goods.get("id"),
                    "skuId", sku.get("id"), "productSkuId", sku.get("id"), "name", goods.get("name"), "productName", goods.get("name"),
                    "skuName", sku.get("name"), "productSku", sku.get("name"), "productImg", sku.get("image"), "price", sku.get("price"),
                    "productPrice", sku.get("price"), "number", line.get("number"), "productNumber", line.get("number"),
                    "providerId", goods.get("providerId")));
            cartRows(r).stream().filter(c -> text(c.get("skuId")).equals(text(sku.get("id"))) && Boolean.TRUE.equals(c.get("checked")))
                    .forEach(c -> store.delete("cart", c.get("id")));
        }
        double total = 0;
        boolean couponUsable = coupon != null && "0".equals(couponStatus(coupon)) && r.userId().equals(text(coupon.get("memberId")));
        double couponLeft = couponUsable ? number(coupon.get("couponPrice")) : 0;
        for (Map.Entry<String, List<Map<String, Object>>> entry : byProvider.entrySet()) {
            double goodsAmount = entry.getValue().stream().mapToDouble(l -> number(l.get("price")) * number(l.get("number"))).sum();
            double couponAmount = Math.min(couponLeft, goodsAmount);
            couponLeft -= couponAmount;
            total += goodsAmount - couponAmount;
            store.insert("orders", map("orderSn", "O" + store.newId(), "cartOrderSn", cartOrderSn, "memberId", r.userId(),
                    "providerId", entry.getKey(), "addrId", address.get("id"), "addrName", address.get("name"),
                    "addrPhone", address.get("phone"), "address", region(address) + " " + text(address.get("address")),
                    "orderProductList", entry.getValue(), "goodsAmount", money(goodsAmount), "productAmount", money(goodsAmount),
                    "couponAmount", money(couponAmount), "shipFee", "0.00", "freightAmount", "0.00", "payTime", "",
                    "platformDesc", "自营", "submitType", r.q("submitType"),
                    "payAmount", money(goodsAmount - couponAmount), "note", r.q("note"), "deliveryType", r.q("takeGoodsType"), "storeCompaniesId", r.q("storeCompaniesId"),
                    "orderStatus", UNPAID, "createdAt", now(0), "latePayTime", now(PAY_WINDOW), "isGroup", "0", "isGrab", "0"));
        }
        double redPacket = "2".equals(r.q("isRedPacket")) ? 0 : Math.min(Math.min(number(r.user.get("bonus")), redPacketGoodsAmount(lines)), total);
        r.user.put("bonus", number(r.user.get("bonus")) - redPacket);
        total -= redPacket;
        if (couponUsable) {
            coupon.put("usedStatus", "1");
        } else {
            coupon = null;
        }
        Map<String, Object> cartOrder = store.insert("cartOrders", map("cartOrderSn", cartOrderSn, "memberId", r.userId(),
                "goodsPrice", money(total), "couponPrice", coupon == null ? "0" : coupon.get("couponPrice"), "payStatus", "0",
                "latePayTime", now(PAY_WINDOW)));
        return map("cartOrderPO", cartOrder, "payChanel", payChannels(r.user));
    }

    private List<Map<String, Object>> orders(Req r, String status, String search) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : store.where("orders", "memberId", r.userId())) {
            boolean statusMatches = blank(status) || "60".equals(status) || status.equals(text(order.get("orderStatus")));
            boolean textMatches = blank(search) || Store.GSON.toJson(order.get("orderProductList")).contains(search)
                    || text(order.get("orderSn")).contains(search);
            if (statusMatches && textMatches) {
                found.add(0, orderView(order));
            }
        }
        return found;
    }

    private Map<String, Object> ownOrder(Req r, String id) {
        Map<String, Object> order = store.byId("orders", id);
        if (order == null) {
            for (Map<String, Object> row : store.where("orders", "orderSn", id)) {
                order = row;
            }
        }
        return order != null && r.userId().equals(text(order.get("memberId"))) ? order : null;
    }

    /** An order with its state's text and the actions its state allows. */
    Map<String, Object> orderView(Map<String, Object> order) {
        if (order == null) {
            return null;
        }
        String status = text(order.get("orderStatus"));
        String desc = UNPAID.equals(status) ? "待付款" : PAID.equals(status) ? "待发货" : SHIPPED.equals(status) ? "待收货"
                : DONE.equals(status) ? "已完成" : "已失效";
        Map<String, Object> handle = map("pay", UNPAID.equals(status), "cancel", UNPAID.equals(status),
                "confirm", SHIPPED.equals(status), "logistics", SHIPPED.equals(status) || DONE.equals(status),
                "comment", DONE.equals(status) && !Boolean.TRUE.equals(order.get("commented")),
                "againBuy", DONE.equals(status) || CLOSED.equals(status), "refund", PAID.equals(status) || SHIPPED.equals(status),
                "updateLogistics", UNPAID.equals(status) || PAID.equals(status), "share", groupForming(order), "customService", true, "delete", CLOSED.equals(status));
        List<Map<String, Object>> lines = new ArrayList<>();
        List<?> products = (List<?>) order.get("orderProductList");
        for (int i = 0; products != null && i < products.size(); i++) {
            // each line: its id (order id and place), and the refund it allows or has
            Map<String, Object> line = with((Map<String, Object>) products.get(i));
            String refundState = text(line.get("refundState"));
            line.putIfAbsent("id", order.get("id") + "-" + i);
            line.putIfAbsent("fentanPrice", money(number(line.get("productPrice")) * number(line.get("productNumber"))));
            line.put("handleOption", map("refund", (PAID.equals(status) || SHIPPED.equals(status)) && blank(refundState),
                    "refunding", "0".equals(refundState), "refundedFinish", "1".equals(refundState)));
            lines.add(line);
        }
        return with(order, "orderStatusDesc", desc, "handleOption", handle, "availableRedPacketAmount", "0.00", "orderProductList", lines);
    }

    /** A paid group (or grab) order whose group still lacks members and has not expired: it may be shared. */
    private boolean groupForming(Map<String, Object> order) {
        Map<String, Object> group = store.byId("groups", order.get("groupId"));
        return ("1".equals(text(order.get("isGroup"))) || "1".equals(text(order.get("isGrab")))) && PAID.equals(text(order.get("orderStatus")))
                && group != null && number(group.get("joinNumber")) < number(group.get("number")) && now(0).compareTo(text(group.get("expiredTime"))) < 0;
    }

    private Object cancel(Req r, String id) {
        Map<String, Object> order = ownOrder(r, id);
        if (order == null || !UNPAID.equals(text(order.get("orderStatus")))) {
            return fail(1, "该订单不能取消");
        }
        for (Object line : (List<?>) order.get("orderProductList")) {
            Map<String, Object> sku = store.byId("skus", ((Map<?, ?>) line).get("skuId"));
            if (sku != null) {
                sku.put("stock", number(sku.get("stock")) + number(((Map<?, ?>) line).get("number")));
            }
        }
        order.put("orderStatus", CLOSED);
        return null;
    }

    private Object move(Req r, String id, String from, String to, String refusal) {
        Map<String, Object> order = ownOrder(r, id);
        if (order == null || !from.equals(text(order.get("orderStatus")))) {
            return fail(1, refusal);
        }
        order.put("orderStatus", to);
        return null;
    }

    private Object updateLogistic(Req r) {
        Map<String, Object> order = ownOrder(r, r.q("orderId", "id"));
        // a supplier ("Qdd", provider 421) order takes an address of the supplier's book
        Map<String, Object> address = store.byId(order != null && "421".equals(text(order.get("providerId"))) ? "qddAddresses" : "addresses",
                r.q("addId", "addrId", "addressId"));
        if (order == null || address == null || !UNPAID.equals(text(order.get("orderStatus"))) && !PAID.equals(text(order.get("orderStatus")))) {
            return fail(1, "该订单不能修改地址");
        }
        order.put("addrId", address.get("id"));
        order.put("addrName", address.get("name"));
        order.put("addrPhone", address.get("phone"));
        order.put("address", region(address) + " " + text(address.get("address")));
        return null;
    }

    private Object express(Req r, String key) {
        Map<String, Object> order = ownOrder(r, key);
        if (order == null || blank(text(order.get("courierNum")))) {
            return fail(1, "暂无物流信息");
        }
        return map("name", order.get("courierName"), "courierNum", order.get("courierNum"), "orderSn", order.get("orderSn"),
                "address", order.get("address"),
                "data", order.get("tracks") == null ? List.of() : order.get("tracks"));
    }

    private Object refund(Req r) {
        Map<String, Object> order = ownOrder(r, r.q("orderId", "id"));
        if (order == null || !PAID.equals(text(order.get("orderStatus"))) && !SHIPPED.equals(text(order.get("orderStatus")))) {
            return fail(1, "该订单不能申请售后");
        }
        if (blank(r.q("causeContext", "reason", "returnReason"))) {
            return fail(1, "请选择退款原因");
        }
        Map<String, Object> line = refundLine(order, r.q("orderProductId"));
        if (line == null || !blank(text(line.get("refundState")))) {
            return fail(1, "该商品不能申请售后");
        }
        line.put("refundState", "0");
        String amount = money(number(line.get("productPrice")) * number(line.get("productNumber")));
        Map<String, Object> refund = with(r.body, "memberId", r.userId(), "orderId", order.get("id"), "orderSn", order.get("orderSn"),
                "amount", amount, "refundAmount", amount, "state", "0", "refundStatus", "0", "stateMsg", "退款审核中", "refundDesc", "退款审核中",
                "refundSn", "RF" + store.newId(), "productName", line.get("productName"), "productImg", line.get("productImg"),
                "skuName", line.get("productSku"), "productNumber", line.get("productNumber"), "merchantEndTime", now(3 * 24 * 3600 * 1000L),
                "createdAt", now(0), "orderProductList", List.of(line));
        refund.remove("id");
        return store.insert("refunds", refund);
    }

    /** The order's line that the id (order id and place, as orderView gives it) names. */
    private static Map<String, Object> refundLine(Map<String, Object> order, String lineId) {
        List<Map<String, Object>> lines = (List<Map<String, Object>>) order.get("orderProductList");
        for (int i = 0; i < lines.size(); i++) {
            if ((order.get("id") + "-" + i).equals(lineId) || lineId.equals(text(lines.get(i).get("id")))) {
                return lines.get(i);
            }
        }
        return null;
    }

    private Object cancelRefund(Req r, String id) {
        Map<String, Object> refund = store.byId("refunds", id);
        if (refund == null || !r.userId().equals(text(refund.get("memberId"))) || !"0".equals(text(refund.get("state")))) {
            return fail(1, "该售后单不能撤销");
        }
        refund.put("state", "2");
        refund.put("refundStatus", "2");
        refund.put("stateMsg", "已撤销");
        Map<String, Object> order = store.byId("orders", refund.get("orderId"));
        Map<String, Object> line = order == null ? null : refundLine(order, text(refund.get("orderProductId")));
        if (line != null) {
            line.remove("refundState");
        }
        return null;
    }

    private Object saveComment(Req r) {
        Map<String, Object> order = ownOrder(r, r.q("orderId", "id"));
        String text = r.q("comment", "content");
        if (blank(text)) {
            return fail(1, "请填写评价内容");
        }
        if (order == null || !DONE.equals(text(order.get("orderStatus"))) || Boolean.TRUE.equals(order.get("commented"))) {
            return fail(1, "该订单不能评价");
        }
        for (Object line : (List<?>) order.get("orderProductList")) {
            Map<?, ?> l = (Map<?, ?>) line;
            store.insert("comments", map("productId", l.get("productId"), "memberId", r.userId(), "memberName", r.user.get("nickname"),
                    "memberAvatar", r.user.get("avatar"), "comment", text, "imgUrl", r.q("imgUrl", "images", "img"),
                    "skuName", l.get("skuName"), "describeLevel", blank(r.q("describeLevel", "level")) ? "5" : r.q("describeLevel", "level"),
                    "createdAt", now(0), "productImg", l.get("productImg"), "name", l.get("name"), "productName", l.get("productName")));
        }
        order.put("commented", true);
        return null;
    }

    /** The coupons one row a kind (mcId), "amount" the count of that kind the list shows as "n张". */
    private static List<Map<String, Object>> couponKinds(List<Map<String, Object>> coupons) {
        Map<String, Map<String, Object>> kinds = new LinkedHashMap<>();
        for (Map<String, Object> coupon : coupons) {
            Map<String, Object> kind = kinds.computeIfAbsent(text(coupon.get("mcId")), k -> with(coupon, "amount", "0"));
            kind.put("amount", String.valueOf((long) number(kind.get("amount")) + 1));
        }
        return new ArrayList<>(kinds.values());
    }

    /** Sets the given number of the member's unused coupons of that kind (the app sends its mcId as id) aside behind a share link. */
    private Object giveCoupon(Req r) {
        Map<String, Object> coupon = store.where("coupons", row -> r.userId().equals(text(row.get("memberId")))
                && "0".equals(couponStatus(row)) && r.q("id").equals(text(row.get("mcId")))).stream().findFirst().orElse(null);
        int count = Math.max(1, (int) number(r.q("number")));
        if (coupon == null || !r.userId().equals(text(coupon.get("memberId"))) || !"0".equals(text(coupon.get("usedStatus")))) {
            return fail(1, "该优惠券不能转赠");
        }
        List<Map<String, Object>> same = store.where("coupons", row -> r.userId().equals(text(row.get("memberId")))
                && "0".equals(text(row.get("usedStatus"))) && text(row.get("mcId")).equals(text(coupon.get("mcId"))));
        if (count > same.size()) {
            return fail(1, "可转赠的优惠券不足");
        }
        Map<String, Object> share = store.insert("couponShares", map("memberId", r.userId(), "mcId", coupon.get("mcId"), "number", count));
        same.subList(0, count).forEach(c -> {
            c.put("usedStatus", "3");
            c.put("shareId", share.get("id"));
        });
        // the share card: its link, title and text (no picture: url, the card's image, is empty)
        return map("id", share.get("id"), "url", "", "webpageUrl", "/h5/coupon?share=" + share.get("id"),
                "title", r.user.get("nickname") + "送你" + count + "张" + coupon.get("couponTitle"), "description", coupon.get("couponTitle"));
    }

    /** 0 unused, 1 used, 2 expired (an unused coupon past its end time), 3 given away. */
    static String couponStatus(Map<String, Object> coupon) {
        String status = text(coupon.get("usedStatus"));
        return "0".equals(status) && number(coupon.get("endTime")) < System.currentTimeMillis() ? "2" : status;
    }

    private static Map<String, Object> payChannels(Map<String, Object> user) {
        return map("WX", true, "ZFB", true, "CARGO", number(user.get("shopWallet")) > 0, "BONUS", number(user.get("bonus")) > 0,
                "NEW_BAG", false, "NEW_RETAIL", number(user.get("newRetailWallet")) > 0,
                "YJG_CONSUMPTION_POINTS", false, "YJG_CONSUMPTION_COUPON", false);
    }

    /** A wallet payment ({orderId, payPwd}): the member's order is found, the try is kept, and no money moves, so it stays unpaid. */
    private Object walletPay(Req r, String channel) {
        Map<String, Object> cartOrder = store.byId("cartOrders", r.q("orderId"));
        boolean own = cartOrder != null ? r.userId().equals(text(cartOrder.get("memberId"))) : ownOrder(r, r.q("orderId")) != null;
        if (!own) {
            return fail(1, "订单不存在");
        }
        if (blank(r.q("payPwd"))) {
            return fail(1, "请输入支付密码");
        }
        store.insert("payAttempts", map("memberId", r.userId(), "orderId", r.q("orderId"), "channel", channel, "paid", false));
        return fail(1, "支付未完成：测试环境不扣款，订单仍为待付款");
    }

    /** The request a payment SDK would take; the stand-in SDKs answer unpaid and the order stays unpaid. */
    private Object payRequest(Req r, String channel) {
        String orderId = r.q("orderId", "id");
        Map<String, Object> cartOrder = store.byId("cartOrders", orderId);
        Map<String, Object> order = cartOrder != null ? null : ownOrder(r, orderId);
        Map<String, Object> recharge = store.byId("recharges", orderId);
        if (cartOrder == null && order == null && recharge == null && !channel.equals("wxPayHandbag")) {
            return fail(1, "订单不存在");
        }
        String amount = text(cartOrder != null ? cartOrder.get("goodsPrice") : order != null ? order.get("payAmount")
                : recharge != null ? recharge.get("amount") : r.q("amount"));
        String tradeNo = "T" + store.newId();
        if (recharge != null) {
            recharge.put("tradeNo", tradeNo);
        }
        if (channel.startsWith("zfb")) {
            return "app_id=stand-in&out_trade_no=" + tradeNo + "&total_amount=" + amount;
        }
        return map("appid", "stand-in", "partnerid", "stand-in", "prepayid", tradeNo, "noncestr", tradeNo, "timestamp",
                String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "", "amount", amount);
    }

    private List<Map<String, Object>> walletBill(Req r) {
        List<Map<String, Object>> bill = new ArrayList<>();
        for (Map<String, Object> log : store.where("walletLogs", "memberId", r.userId())) {
            String created = text(log.get("createdAt"));
            if (created.startsWith(r.q("month"))) {
                bill.add(0, with(log, "flowId", "W" + log.get("id"), "theme", log.get("title"), "addOrCut", number(log.get("amount")) >= 0 ? "1" : "0",
                        "amount", money(Math.abs(number(log.get("amount"))))));
            }
        }
        return bill;
    }

    /** The member's commission on the paid orders of the fans they referred (10% of the paid amount). */
    private List<Map<String, Object>> fees(Req r, String state) {
        List<Map<String, Object>> fees = new ArrayList<>();
        for (Map<String, Object> fan : store.where("users", "referrerId", r.userId())) {
            for (Map<String, Object> order : store.where("orders", "memberId", text(fan.get("id")))) {
                String status = text(order.get("orderStatus"));
                boolean settled = DONE.equals(status);
                if ((PAID.equals(status) || SHIPPED.equals(status) || settled) && (blank(state) || state.equals(settled ? "1" : "0"))) {
                    Map<?, ?> first = (Map<?, ?>) ((List<?>) order.get("orderProductList")).get(0);
                    fees.add(map("flowId", order.get("orderSn"), "payTime", order.get("payTime"), "buyerNickName", fan.get("nickname"),
                            "buyerPhone", fan.get("phone"), "isWallet", settled ? "1" : "0", "productName", first.get("productName"),
                            "productImg", first.get("productImg"), "orderPrice", order.get("payAmount"),
                            "feesAmount", money(number(order.get("payAmount")) * 0.1)));
                }
            }
        }
        return fees;
    }

    private Map<String, Object> earnings(Req r) {
        double settled = fees(r, "1").stream().mapToDouble(f -> number(f.get("feesAmount"))).sum();
        double pending = fees(r, "0").stream().mapToDouble(f -> number(f.get("feesAmount"))).sum();
        return map("allEarnings", money(settled + pending), "hasInAccountEarnings", money(settled), "noInAccountEarnings", money(pending));
    }

    private Object groupOfOrder(Req r, String orderKey) {
        Map<String, Object> order = ownOrder(r, orderKey);
        if (order == null || blank(text(order.get("groupId")))) {
            return fail(1, "该订单不是拼团订单");
        }
        return server.shop.groups("").stream().filter(g -> text(order.get("groupId")).equals(text(g.get("groupId")))).findFirst().orElse(null);
    }

    private Map<String, Object> recharge(Req r) {
        double amount = number(r.q("money", "amount", "floatAmount", "rechargeAmount"));
        String orderSn = "R" + store.newId();
        return store.insert("recharges", map("memberId", r.userId(), "amount", money(amount), "orderSn", orderSn, "flowId", orderSn,
                "type", r.path.endsWith("newBagRecharge") ? "HANDBAG" : r.q("rechargeType"), "payType", r.q("payType"), "payStatus", "0", "createdAt", now(0)));
    }
}
