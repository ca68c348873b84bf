/*
 * Registers the home, catalog, collection and partner-platform routes on the BackendServer through
 * open or member, and answers each one from rows of the shared Store. Self-run goods go through
 * searchGoods, which filters and orders them, and then goodsView, which adds prices, stock and
 * specs worked out from each item's SKUs. Partner rows go through platformSearch or platformWhere
 * and then platformView, which copies a row under the field names the platform beans read. slice
 * or page then cuts out the requested page. The collect routes and the Taobao authorization routes
 * change Store rows, so later reads such as isCollect or isAuthorizedTaoBao see those changes.
 */
package com.prirevo.server;

import static com.prirevo.server.BackendServer.okWith;
import static com.prirevo.server.BackendServer.page;
import static com.prirevo.server.BackendServer.slice;
import static com.prirevo.server.Store.blank;
import static com.prirevo.server.Store.map;
import static com.prirevo.server.Store.number;
import static com.prirevo.server.Store.text;
import static com.prirevo.server.Store.with;

import com.prirevo.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the backend's home, catalog, search and partner-platform (Taobao, JD, PDD,
 * Vipshop, Douyin) endpoints; every answer is computed from the store and the request.
 */
class ShopRoutes {

    private final BackendServer server;
    private final Store store;

    ShopRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        // home
        server.open("goods/indexAPI/bannerList", r -> banners(r.q("site", "differentiate")));
        server.open("goods/indexAPI/selectAdvertising", r -> banners("1").stream().findFirst().orElse(null));
        server.open("member/memberLive/getIndexLiveImgUrl", r -> banners("live").stream().findFirst().orElse(null));
        server.open("goods/indexAPI/indexIcon", r -> icons());
        server.open("goods/indexAPI/getHomePagerIcon", r -> icons());
        server.open("goods/indexAPI/newIndexIcon", r -> List.of(map("indexIcon", icons())));
        server.open("goods/indexAPI/homeGoodsTab", r -> homeTabs());
        server.open("other/otherIndex/otherCategory", r -> homeTabs());
        server.open("goods/indexAPI/getCategoryInfoByCategoryId/{}", r -> categoryWithGoods(r.tail(), r.size(12)));
        server.open("goods/indexAPI/getMainCategoryInfoByCategoryId/{}", r -> categoryWithGoods(r.tail(), r.size(12)));
        server.open("goods/product/CategoryProductListByCategoryId/{}", r -> categoryWithGoods(r.tail(), r.size(12)));
        server.open("goods/product/getCategoryProductListByCategoryId/{}", r -> categoryWithGoods(r.tail(), r.size(12)));
        server.open("goods/indexAPI/getCategoryInfoById/{}", r -> childCategories(r.tail()));
        server.open("goods/indexAPI/getCategoryByParentId/{}", r -> map("category", childCategories(r.tail())));
        server.open("goods/indexAPI/goodsCategory", r -> childCategories("0"));
        server.open("goods/indexAPI/systemMessage", r -> store.all("notices").stream().findFirst().orElse(null));
        // the app keeps the server time as milliseconds (SystemTimeUtil parses a long)
        server.open("goods/indexAPI/getCurrentTime", r -> String.valueOf(System.currentTimeMillis()));
        server.open("goods/indexAPI/themeList", r -> store.all("themes"));
        // the city screen reads groups of {cityId, name, cityPy}
        server.open("goods/indexAPI/lhsCity", r -> List.of(map("list", store.all("cities").stream()
                .map(c -> map("cityId", c.get("id"), "name", c.get("name"), "cityPy", c.get("py"))).collect(java.util.stream.Collectors.toList()))));
        server.open("goods/indexAPI/todayRecommend", r -> slice(goodsViews(sortedBySales(searchGoods(r))), r, 4));
        server.open("goods/indexAPI/productSearchRecommend", r -> store.all("hotWords"));
        server.open("goods/indexAPI/getBrandIntroduction", r -> store.all("brands"));
        // self-run goods
        server.open("goods/indexAPI/searchProduct", r -> page(goodsViews(searchGoods(r)), r));
        server.open("goods/indexAPI/productList", r -> page(goodsViews(searchGoods(r)), r));
        server.open("goods/indexAPI/productListPage", r -> page(goodsViews(searchGoods(r)), r));
        server.open("goods/indexAPI/getRankingProductList", r -> slice(goodsViews(sortedBySales(searchGoods(r))), r, 10));
        server.open("goods/product/getProductDetail/{}", r -> goodsDetail(r));
        server.open("goods/product/getSkuByProductId/{}", r -> store.where("skus", "productId", r.tail()));
        server.open("goods/product/getDetailBySkuId/{}", r -> skuHint(store.byId("skus", r.tail())));
        server.open("goods/product/getProductCategory/{}", r -> categoryNames(store.byId("goods", r.tail())));
        server.open("goods/comment/productCommentList/{}", r -> page(store.where("comments", "productId", r.tail()), r));
        server.member("goods/collect/addCollectProduct", r -> collect(r, r.q("productId")));
        server.member("goods/collect/cancelCollectProduct", r -> uncollect(r));
        server.member("goods/collect/productCollectList", r -> map("productCollectDTOList", collected(r)));
        // partner platforms
        server.open("other/tb/getMaterialList", r -> tbPage(platformSearch("TB", r.q("q", "keyword")), r));
        server.open("other/tb/getTbOmnibusMaterial", r -> tbPage(platformSearch("TB", ""), r));
        // the detail bean reads tbSearchDTO as a list
        server.open("other/tb/getProductsDetail", r -> map("tbSearchDTO", platformGoods("TB", r.q("goodsId")) == null ? List.of()
                : List.of(platformView(platformGoods("TB", r.q("goodsId"))))));
        server.open("other/jd/searchProduct", r -> jdPage(r.body.get("skuIds") instanceof List ? store.where("platformGoods",
                row -> "JD".equals(row.get("platform")) && ((List<?>) r.body.get("skuIds")).contains(text(row.get("goodsId"))))
                : inCategory(platformSearch("JD", r.q("keyword", "keyWord")), r.q("cid1")), r));
        server.open("other/jd/queryProductByCategory", r -> jdPage(platformWhere("JD", r.q("eliteId")), r));
        server.open("other/jd/queryForYouProductByCategory", r -> jdPage(platformWhere("JD", r.q("cid1")), r));
        server.open("other/jd/getVideoGoodsList", r -> jdPage(platformSearch("JD", ""), r));
        server.open("other/jd/getMoreVideoGoodsList", r -> jdPage(platformSearch("JD", ""), r));
        server.open("other/jd/getProductCategory", r -> map("data", platformCategories()));
        server.open("other/pdd/getPlatformList2", r -> withTotal(slice(views(inCategory(platformSearch("PDD", r.q("keyword", "keyWord")), r.q("opt_id"))), r, 10),
                inCategory(platformSearch("PDD", r.q("keyword", "keyWord")), r.q("opt_id")).size()));
        server.open("other/pdd/getMoreSkillList", r -> slice(views(platformSearch("PDD", "")), r, 10));
        server.open("other/pdd/getCategory", r -> renamed(platformCategories(), "optId", "optName"));
        server.open("other/pdd/getGoodsDetail", r -> pddDetail(platformGoods("PDD", r.q("goodsSign", "goodsId"))));
        server.open("other/pdd/getGoodsRecommend", r -> map("list", views(platformSearch("PDD", ""))));
        server.open("other/wph/search", r -> slice(views(platformSearch("WPH", r.q("keyword"))), r, 10));
        server.open("other/wph/queryGoodsByCategory", r -> slice(views(platformSearch("WPH", "")), r, 10));
        server.open("other/wph/info/{}", r -> platformView(platformGoods("WPH", r.tail())));
        server.open("other/wph/getSimilarRecommendGoodsList", r -> views(platformSearch("WPH", "")));
        server.open("other/douYin/getDouYinProductSearchList", r -> slice(views(store.where("platformGoods", row -> "DY".equals(row.get("platform"))
                && text(row.get("title")).contains(r.q("title", "keyword"))
                && (blank(r.q("firstCids")) || r.q("firstCids").equals(text(row.get("categoryId")))))), r, 10));
        server.open("other/douYin/getDouYinCategoryList", r -> platformCategories());
        server.open("other/douYin/getDouYinDetail", r -> platformView(platformGoods("DY", r.q("goodsId"))));
        server.open("other/otherIndex/getHotCommodity", r -> slice(staggered(store.all("platformGoods")), r, 10));
        server.open("other/otherIndex/getProductByOtherCategoryId", r -> slice(staggered(platformWhere("", r.q("id"))), r, 10));
        server.open("other/otherIndex/getPromotionCategoryList", r -> promotionTabs());
        server.open("other/otherIndex/getFlashSaleProduct", r -> flashSale(r.q("hourType")));
        // the 9.9 list of one platform (resource 2 Taobao, 1 JD, else all), as Promotion9_9Bean reads it
        server.open("other/otherIndex/getNinePiecesOfNineProductCommodity", r -> map("focusContextDOS", slice(staggered(cheap(9.9, r.q("resource"))), r, 10),
                "totalCount", cheap(9.9, r.q("resource")).size()));
        server.open("other/otherIndex/getJdActivity", r -> saleList(platformSearch("JD", ""), r));
        server.open("other/otherIndex/getJuHotProduct", r -> saleList(platformSearch("TB", ""), r));
        server.open("other/otherIndex/getTbSubsidySwitchProduct", r -> map("mainTitle", "百亿补贴", "mainPhoto", "/img/banner2.png", "responseVOList", slice(views(platformSearch("TB", "")), r, 10)));
        server.open("other/otherIndex/recognitionTbLink", r -> recognize(r.q("content")));
        server.open("goods/indexAPI/officialActivityList", r -> banners("act"));
        server.open("goods/indexAPI/activityBanner", r -> banners("act"));
        server.open("other/otherIndex/getProtmotionActivityList", r -> banners("promotion"));
        server.open("goods/indexAPI/indexGroupShow", r -> groups(""));
        server.open("order/group/list/{}", r -> groups(r.tail()));
        server.open("order/group/info/{}", r -> groups("").stream().filter(g -> r.tail().equals(text(g.get("groupId")))).findFirst().orElse(null));
        server.open("other/other/queryHeadLine", r -> headLines());
        server.open("other/pdd/getSkillList", r -> views(platformSearch("PDD", "")));
        server.open("other/otherIndex/getSubsidySwitchProductCategoryList", r -> renamed(platformCategories(), "id", "categoriesName"));
        server.open("other/tb/getMoreOneProduct", r -> map("resultList", views(cheap(1)), "totalCount", cheap(1).size()));
        server.open("other/tb/getOneProduct", r -> slice(views(cheap(1)), r, (int) Math.max(1, number(r.q("productNum")))));
        server.open("other/tb/getData", r -> Store.GSON.toJson(slice(views(platformSearch("TB", r.q("key"))), r, 10)));
        server.open("other/tb/getTest", r -> okWith(platformCategories()));
        server.open("other/otherIndex/getProtmotionActivityProductByCategoryId", r -> okWith(
                slice(staggered(platformSearch(promotionPlatform(r.q("id")), "")), r, 10)));
        // partner links and authorizations, all pages of this stand-in
        server.open("goods/indexAPI/changeUrl", r -> map("h5Url", withToken(r.q("url", "link", "h5Url"), r), "miniAppUrl", ""));
        server.open("other/wph/iconLinks", r -> map("iconLinks", renamed(platformCategories(), "id", "name"), "url", "/h5/wph/index"));
        server.open("other/wph/changeUrl", r -> map("url", "/h5/wph/goods?id=" + r.q("id"), "deeplinkUrl", ""));
        server.open("other/pdd/getPddPromoteUrl", r -> map("url", "/h5/pdd/goods?goodsSign=" + r.q("goodsSign", "goodsId", "goodsIds"),
                "shortUrl", "/h5/pdd/goods?goodsSign=" + r.q("goodsSign", "goodsId", "goodsIds"), "schemaUrl", ""));
        // the detail asks with the item's materialId (its item.jd.com address)
        server.open("other/jd/getJdPromotionUrl", r -> map("shortURL", "/h5/jd/goods?skuId=" + r.q("skuId", "goodsId", "materialId").replaceAll("\\D", ""),
                "clickURL", "/h5/jd/goods?skuId=" + r.q("skuId", "goodsId", "materialId").replaceAll("\\D", "")));
        server.open("other/jd/getGeneralActivityUrl", r -> "/h5/jd/activity");
        server.open("other/tb/getCommand", r -> "￥" + Math.abs((r.q("text") + r.q("url")).hashCode()) + "￥ " + r.q("text"));
        server.member("other/tb/getAuthorize", r -> "/h5/tb/authorize?token=" + r.token);
        server.member("other/tb/isAuthorizedTaoBao", r -> String.valueOf(!blank(text(r.user.get("relationId")))));
        server.member("other/tb/getMemberInfo", r -> map("relationId", r.user.get("relationId"), "specialId", r.user.get("specialId")));
        server.member("other/tb/getChannelInfo", r -> authorizeTaobao(r.user));
        server.open("h5/tb/authorize", r -> authorizeTaobao(store.userOf(r.q("token"))));
        server.member("mini/qr/getNewUnlimited", r -> "/img/qr-" + r.userId() + "-" + Math.abs(r.body.hashCode()) + ".png");
    }

    // ---- home

    private List<Map<String, Object>> banners(String site) {
        List<Map<String, Object>> banners = new ArrayList<>();
        store.where("banners", "site", blank(site) ? "1" : site).forEach(b -> banners.add(with(b, "cover", b.get("coverImg"),
                "url", b.get("link"), "img", b.get("coverImg"), "iconJson", Store.GSON.toJson(b), "goodsId", b.get("productId"))));
        return banners;
    }

    List<Map<String, Object>> groups(String productId) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> group : store.where("groups", "goodsId", productId == null ? "" : productId)) {
            Map<String, Object> g = store.byId("goods", group.get("goodsId"));
            groups.add(with(g == null ? group : goodsView(g), "groupId", group.get("id"), "id", group.get("id"), "number", group.get("number"),
                    "joinNumber", group.get("joinNumber"), "expiredTime", group.get("expiredTime"), "nickname", group.get("nickname"),
                    "avatar", group.get("avatar"), "teamMemberInfo", Store.GSON.toJson(group.get("teamMemberInfo")), "goodsId", group.get("goodsId"),
                    "goodName", group.get("goodName"), "goodsImg", group.get("goodsImg"), "goodsPrice", group.get("goodsPrice")));
        }
        return groups;
    }

    /** Buyers and what they saved, newest order first. */
    private List<Map<String, Object>> headLines() {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> order : store.all("orders")) {
            Map<String, Object> user = store.byId("users", order.get("memberId"));
            if (user != null) {
                String phone = text(user.get("phone"));
                lines.add(0, map("avatar", user.get("avatar"), "phone", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4),
                        "saveMoney", money(number(order.get("goodsAmount")) - number(order.get("payAmount")) + number(order.get("couponAmount")))));
            }
        }
        return lines;
    }

    private String promotionPlatform(String tabId) {
        Map<String, Object> tab = store.byId("promotionTabs", tabId);
        return tab == null ? "" : text(tab.get("platform"));
    }

    private static String withToken(String url, Req r) {
        if (blank(url) || r.token == null) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "token=" + r.token;
    }

    /** The Taobao authorization page's effect: the member gets a relation id. */
    private Object authorizeTaobao(Map<String, Object> user) {
        if (user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        user.put("relationId", "R" + user.get("id"));
        user.put("specialId", "S" + user.get("id"));
        return map("relationId", user.get("relationId"), "specialId", user.get("specialId"));
    }

    private List<Map<String, Object>> icons() {
        return store.all("icons");
    }

    private List<Map<String, Object>> homeTabs() {
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (Map<String, Object> c : store.where("categories", row -> Boolean.TRUE.equals(row.get("homeTab")))) {
            tabs.add(map("id", c.get("id"), "categoriesId", c.get("id"), "categoriesName", c.get("name"),
                    "categoriesImage", c.get("image"), "subName", c.get("subName"), "selfPlatform", "1",
                    "name", c.get("name"), "subhead", c.get("subName")));
        }
        return tabs;
    }

    private Map<String, Object> categoryWithGoods(String categoryId, int limit) {
        Map<String, Object> category = store.byId("categories", categoryId);
        if (category == null) {
            return null;
        }
        List<Map<String, Object>> goods = goodsViews(goodsInCategory(categoryId));
        List<Map<String, Object>> shown = goods.subList(0, Math.min(limit, goods.size()));
        return map("category", with(category, "subhead", category.get("subName")), "products", shown, "productsList", shown,
                "subhead", category.get("subName"), "cover", category.get("image"), "name", category.get("name"),
                "categoriesBanner", category.get("categoriesBanner"));
    }

    private List<Map<String, Object>> childCategories(String parentId) {
        List<Map<String, Object>> tabs = new ArrayList<>();
        int position = 0;
        for (Map<String, Object> c : store.where("categories", "parentId", parentId)) {
            tabs.add(with(c, "title", c.get("name"), "type", 0, "position", position++, "chick", position == 1));
        }
        return tabs;
    }

    // ---- self-run goods

    List<Map<String, Object>> goodsInCategory(String categoryId) {
        return store.where("goods", row -> blank(categoryId) || ((List<?>) row.get("categoryIds")).contains(categoryId));
    }

    /** Goods matching the request's keyword, category, theme and city, in the requested order. */
    List<Map<String, Object>> searchGoods(Req r) {
        String keyword = r.q("keyword").toLowerCase(Locale.ROOT);
        String themeId = r.q("themeId");
        String city = r.q("city");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> g : goodsInCategory(r.q("categoryId"))) {
            String words = (text(g.get("name")) + " " + text(g.get("keywords")) + " " + text(g.get("description"))).toLowerCase(Locale.ROOT);
            if (words.contains(keyword) && (blank(themeId) || themeId.equals(text(g.get("themeId"))))
                    && (blank(city) || city.equals(text(g.get("city"))) || city.equals(text(g.get("cityId"))))) {
                found.add(g);
            }
        }
        String sort = r.q("sort");
        String condition = r.q("condition");
        // the self-run lists send the field as condition and the direction as sort
        if (List.of("price", "volume").contains(condition)) {
            sort = "volume".equals(condition) ? "salesVolume" : condition;
            condition = r.q("sort");
        }
        if ("price".equals(sort) || "2".equals(sort)) {
            found.sort(Comparator.comparingDouble(g -> number(g.get("price"))));
            if ("desc".equals(condition) || "1".equals(condition)) {
                java.util.Collections.reverse(found);
            }
        } else if ("salesVolume".equals(sort) || "1".equals(sort)) {
            found = sortedBySales(found);
            if ("asc".equals(condition)) {
                java.util.Collections.reverse(found);
            }
        }
        return found;
    }

    private List<Map<String, Object>> sortedBySales(List<Map<String, Object>> goods) {
        List<Map<String, Object>> sorted = new ArrayList<>(goods);
        sorted.sort(Comparator.comparingDouble((Map<String, Object> g) -> number(g.get("salesVolume"))).reversed());
        return sorted;
    }

    List<Map<String, Object>> goodsViews(List<Map<String, Object>> goods) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            views.add(goodsView(g));
        }
        return views;
    }

    /** A self-run item as the list and detail beans read it, with prices and stock from its SKUs. */
    Map<String, Object> goodsView(Map<String, Object> g) {
        List<Map<String, Object>> skus = store.where("skus", "productId", text(g.get("id")));
        double min = skus.stream().mapToDouble(s -> number(s.get("price"))).min().orElse(number(g.get("price")));
        double max = skus.stream().mapToDouble(s -> number(s.get("price"))).max().orElse(number(g.get("price")));
        double group = skus.stream().mapToDouble(s -> number(s.get("groupPrice"))).min().orElse(min);
        long stock = (long) skus.stream().mapToDouble(s -> number(s.get("stock"))).sum();
        List<?> categoryIds = (List<?>) g.get("categoryIds");
        return with(g, "specs", specs(skus), "productId", g.get("id"), "minPrice", money(min), "maxPrice", money(max), "groupPrice", money(group),
                "stock", stock, "shopNumber", String.valueOf(stock), "categoryId", categoryIds.isEmpty() ? "" : categoryIds.get(0),
                "shareMake", g.get("commission"), "isOnSale", "1", "status", "1", "freeNo", "1", "buySubs", "0",
                "goodsId", g.get("id"), "title", g.get("name"), "img", g.get("productImg"), "salePrice", money(min),
                "profitPrice", g.get("commission"), "couponPrice", "0");
    }

    /** The spec names and options the SKU names carry (["颜色-白色","尺寸-1.5m"]), as the SKU dialog parses them. */
    private static String specs(List<Map<String, Object>> skus) {
        Map<String, List<Map<String, Object>>> specs = new java.util.LinkedHashMap<>();
        for (Map<String, Object> sku : skus) {
            for (Object pair : Store.GSON.fromJson(text(sku.get("name")), List.class)) {
                String[] nameValue = text(pair).split("-", 2);
                List<Map<String, Object>> options = specs.computeIfAbsent(nameValue[0], k -> new ArrayList<>());
                String option = nameValue.length > 1 ? nameValue[1] : "";
                if (options.stream().noneMatch(o -> option.equals(o.get("name")))) {
                    options.add(map("name", option, "enable", false));
                }
                // the SKU dialog lets an option be picked only when enabled: some SKU with it is in stock
                options.stream().filter(o -> option.equals(o.get("name")) && number(sku.get("stock")) > 0).forEach(o -> o.put("enable", true));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        specs.forEach((name, options) -> list.add(map("name", name, "options", options)));
        return Store.GSON.toJson(list);
    }

    private Object goodsDetail(Req r) {
        Map<String, Object> g = store.byId("goods", r.tail());
        if (g == null) {
            return BackendServer.fail(1, "商品不存在或已下架");
        }
        boolean collected = !store.where("collects", row -> text(row.get("productId")).equals(text(g.get("id")))
                && text(row.get("memberId")).equals(r.userId()) && !r.userId().isEmpty()).isEmpty();
        return with(goodsView(g), "isCollect", collected ? "1" : "0", "isGroup", g.getOrDefault("isGroup", "0"), "isGrab", g.getOrDefault("isGrab", "0"));
    }

    private Map<String, Object> skuHint(Map<String, Object> sku) {
        if (sku == null) {
            return map("hint", "该规格不存在");
        }
        long stock = (long) number(sku.get("stock"));
        return with(sku, "hint", stock <= 0 ? "该规格已售罄" : stock < 50 ? "仅剩" + stock + "件" : "");
    }

    private List<String> categoryNames(Map<String, Object> g) {
        List<String> names = new ArrayList<>();
        if (g != null) {
            for (Object id : (List<?>) g.get("categoryIds")) {
                Map<String, Object> c = store.byId("categories", id);
                if (c != null) {
                    names.add(text(c.get("name")));
                }
            }
        }
        return names;
    }

    private Object collect(Req r, String productId) {
        if (store.byId("goods", productId) == null) {
            return BackendServer.fail(1, "商品不存在");
        }
        store.where("collects", row -> text(row.get("productId")).equals(productId)
                && text(row.get("memberId")).equals(r.userId())).forEach(row -> store.delete("collects", row.get("id")));
        store.insert("collects", map("memberId", r.userId(), "productId", productId));
        return null;
    }

    private Object uncollect(Req r) {
        List<String> ids = new ArrayList<>();
        if (r.bodyJson instanceof List) {
            ((List<?>) r.bodyJson).forEach(id -> ids.add(text(id)));
        } else {
            ids.addAll(Arrays.asList(r.q("productId", "productIds", "ids").split(",")));
        }
        int removed = 0;
        for (Map<String, Object> row : store.where("collects", "memberId", r.userId())) {
            if (ids.contains(text(row.get("productId")))) {
                removed += store.delete("collects", row.get("id")) ? 1 : 0;
            }
        }
        // the app counts an uncollect done only when data comes back
        return removed;
    }

    private List<Map<String, Object>> collected(Req r) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> row : store.where("collects", "memberId", r.userId())) {
            Map<String, Object> g = store.byId("goods", row.get("productId"));
            if (g != null) {
                goods.add(goodsView(g));
            }
        }
        return goods;
    }

    // ---- partner platforms

    List<Map<String, Object>> platformSearch(String platform, String keyword) {
        String word = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        return store.where("platformGoods", row -> (platform.isEmpty() || platform.equals(row.get("platform")))
                && (text(row.get("title")) + " " + text(row.get("shopName"))).toLowerCase(Locale.ROOT).contains(word));
    }

    /** The rows of the category the mall tab asks for (cid1, opt_id); all rows without one. */
    private static List<Map<String, Object>> inCategory(List<Map<String, Object>> rows, String categoryId) {
        rows.removeIf(row -> !blank(categoryId) && !categoryId.equals(text(row.get("categoryId"))));
        return rows;
    }

    private List<Map<String, Object>> platformWhere(String platform, String categoryId) {
        return store.where("platformGoods", row -> (platform.isEmpty() || platform.equals(row.get("platform")))
                && (blank(categoryId) || categoryId.equals(text(row.get("categoryId")))));
    }

    private Map<String, Object> platformGoods(String platform, String goodsId) {
        List<Map<String, Object>> found = store.where("platformGoods", row -> platform.equals(row.get("platform"))
                && (goodsId.equals(text(row.get("goodsId"))) || goodsId.equals(text(row.get("id")))));
        return found.isEmpty() ? null : found.get(0);
    }

    private List<Map<String, Object>> platformCategories() {
        return store.all("platformCategories");
    }

    private static List<Map<String, Object>> renamed(List<Map<String, Object>> rows, String idName, String nameName) {
        List<Map<String, Object>> out = new ArrayList<>();
        rows.forEach(row -> out.add(with(row, idName, row.get("id"), nameName, row.get("name"), "categoryName", row.get("name"))));
        return out;
    }

    private List<Map<String, Object>> views(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        rows.forEach(row -> out.add(platformView(row)));
        return out;
    }

    /** One partner item under the field names each platform's beans read (prices in yuan; PDD in fen). */
    static Map<String, Object> platformView(Map<String, Object> p) {
        if (p == null) {
            return null;
        }
        double price = number(p.get("price"));
        double coupon = number(p.get("couponAmount"));
        String image = text(p.get("image"));
        String id = text(p.get("goodsId"));
        String after = money(Math.max(0, price - coupon));
        String commission = money((price - coupon) * number(p.get("commissionRate")) / 100);
        boolean pdd = "PDD".equals(p.get("platform"));
        return with(p, "itemId", id, "numIid", id, "skuId", id, "productId", id, "goodsSign", id,
                "goodsName", p.get("title"), "skuName", p.get("title"), "shortTitle", p.get("title"), "longGoodsName", p.get("title"),
                "pictUrl", image, "goodsThumbnailUrl", image, "goodsThumbUrl", image, "goodsMainPicture", image, "cover", image,
                "imgUrl", image, "img", image, "smallImages", List.of(image), "goodsGalleryUrls", List.of(image),
                "goodsCarouselPictures", List.of(image), "goodsDetailPictures", List.of(image),
                "zkFinalPrice", money(price), "reservePrice", after, "vipPrice", after, "goodsPrice", money(price), "lastPrice", after, "salePrice", after,
                "minGroupPrice", pdd ? Math.round(price * 100) : money(price), "couponDiscount", pdd ? Math.round(coupon * 100) : money(coupon),
                "couponPrice", money(coupon), "actMoney", money(coupon), "discount", money(coupon),
                "marketPrice", p.containsKey("marketPrice") ? p.get("marketPrice") : money(price),
                "volume", p.get("sales"), "salesTip", p.get("sales"), "saleCount", p.get("sales"), "salesVolume", p.get("sales"),
                "inOrderCount30Days", p.get("sales"), "shopTitle", p.get("shopName"), "mallName", p.get("shopName"), "mallId", "1",
                "commission", commission, "shareMake", commission, "selfFees", commission, "selfFee", commission, "profitPrice", commission,
                "tkMoneyRate", p.get("commissionRate"), "materialUrl", "item.jd.com/" + id + ".html", "couponShareUrl", "/h5/" + text(p.get("platform")).toLowerCase(Locale.ROOT) + "/goods?id=" + id,
                "priceInfo", map("price", price, "lowestPrice", price, "lowestCouponPrice", price - coupon),
                "imageInfo", map("imageList", List.of(map("url", image))),
                "shopInfo", map("shopName", p.get("shopName")),
                "storeInfo", map("storeId", "1", "storeName", p.get("shopName")),
                "couponInfo", map("couponList", coupon > 0 ? List.of(map("discount", coupon, "quota", price, "link", "")) : List.of()));
    }

    private static Map<String, Object> tbPage(List<Map<String, Object>> rows, Req r) {
        List<Map<String, Object>> page = new ArrayList<>();
        slice(rows, r, 10).forEach(row -> page.add(platformView(row)));
        return map("tbSearchDTO", page, "dataList", page, "totalCount", rows.size(), "records", page, "total", rows.size());
    }

    private static BackendServer.Reply jdPage(List<Map<String, Object>> rows, Req r) {
        List<Map<String, Object>> page = new ArrayList<>();
        slice(rows, r, 10).forEach(row -> page.add(platformView(row)));
        return okWith(map("data", page, "totalCount", rows.size()), "totalCount", rows.size());
    }

    private static List<Map<String, Object>> withTotal(List<Map<String, Object>> rows, int total) {
        rows.replaceAll(row -> with(row, "totalCount", total));
        return rows;
    }

    private static Map<String, Object> pddDetail(Map<String, Object> p) {
        Map<String, Object> view = platformView(p);
        return map("pddDdkGoodsDetailResponse", map("goodsDetailResponse", map("goodsDetails", view == null ? List.of() : List.of(view))),
                "shareMake", view == null ? "0" : view.get("shareMake"), "selfFees", view == null ? "0" : view.get("selfFees"));
    }

    /** Partner items as {type, json} rows, the form the staggered and promotion lists parse. */
    private static List<Map<String, Object>> staggered(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> view = platformView(row);
            out.add(map("type", platformType(text(row.get("platform"))), "gridTopItem", false, "json", Store.GSON.toJson(view)));
        }
        return out;
    }

    static String platformType(String platform) {
        switch (platform) {
            case "TB": return "taobao";
            case "JD": return "jd";
            case "PDD": return "pdd";
            case "WPH": return "wph";
            case "DY": return "dy";
            default: return "alimall";
        }
    }

    private List<Map<String, Object>> cheap(double limit) {
        return store.where("platformGoods", row -> number(row.get("price")) - number(row.get("couponAmount")) <= limit + 20);
    }

    private List<Map<String, Object>> cheap(double limit, String resource) {
        String platform = "2".equals(resource) ? "TB" : "1".equals(resource) ? "JD" : "";
        List<Map<String, Object>> goods = cheap(limit);
        goods.removeIf(row -> !platform.isEmpty() && !platform.equals(row.get("platform")));
        return goods;
    }

    private List<Map<String, Object>> promotionTabs() {
        List<Map<String, Object>> out = new ArrayList<>();
        store.all("promotionTabs").forEach(t -> out.add(with(t, "categoriesId", t.get("id"), "platformName", t.get("name"))));
        return out;
    }

    private List<Map<String, Object>> flashSale(String hourType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sale : store.where("flashSales", "hourType", hourType)) {
            List<Map<String, Object>> goods = store.where("platformGoods", "goodsId", text(sale.get("goodsId")));
            goods.forEach(g -> out.add(with(platformView(g), "grabType", platformType(text(g.get("platform"))), "allDayCount", g.get("sales"),
                    "beginDate", "2026-12-14 " + (8 + 2 * (int) number(hourType)) + ":00:00", "endDate", "2026-12-14 23:59:59")));
        }
        return out;
    }

    private static Map<String, Object> saleList(List<Map<String, Object>> rows, Req r) {
        return map("focusContextDOS", staggered(slice(rows, r, 10)), "totalCount", rows.size());
    }

    private Object recognize(String content) {
        for (Map<String, Object> p : store.all("platformGoods")) {
            if (!blank(content) && (content.contains(text(p.get("goodsId"))) || content.contains(text(p.get("title"))))) {
                return with(platformView(p), "type", platformType(text(p.get("platform"))), "content", content);
            }
        }
        return map("type", "search", "content", content, "title", content);
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
