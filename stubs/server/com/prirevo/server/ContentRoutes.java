package com.prirevo.server;

import static com.prirevo.server.BackendServer.fail;
import static com.prirevo.server.BackendServer.page;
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
 * Stands in for the backend's content endpoints: publicity materials, live rooms, short videos,
 * community posts, courses, messages, uploads, the app-version check and the analytics logs.
 */
@SuppressWarnings("unchecked")
class ContentRoutes {

    private final BackendServer server;
    private final Store store;

    ContentRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        // materials
        server.open("goods/materials/getMaterialsCategoryList", r -> page(renamed(store.all("materialCategories")), r));
        server.open("goods/materials/list", r -> with(page(materials(r.q("type")), r), "data", BackendServer.slice(materials(r.q("type")), r, 10)));
        server.open("goods/materials/getPddMaterialList", r -> page(materials(r.q("resource")), r));
        // live
        server.member("member/memberLive/genOnlineLiveList", r -> page(store.where("liveRooms", row -> following(r, text(row.get("id")))), r));
        server.open("member/memberLive/havingLiveRoomPage", r -> page(store.where("liveRooms", row -> "1".equals(row.get("roomStatus")) || "3".equals(row.get("roomStatus"))), r));
        server.open("member/memberLive/getRecommendLive", r -> rooms("1"));
        server.open("member/memberLive/playBackLivePage", r -> page(rooms("2"), r));
        server.open("member/memberLive/getLiveImgUrl", r -> rooms("1"));
        server.open("member/memberLive/getRoomInfo", r -> room(r.q("roomId")));
        server.open("member/memberLive/getLiveRoomDetailById/{}", r -> room(r.tail()));
        server.open("member/memberLive/liveInfo", r -> room(r.q("roomId")));
        server.open("member/memberLive/playBackLiveDetail", r -> room(r.q("id")));
        server.open("member/memberLive/roomWatchNum", r -> watch(r.q("roomId")));
        server.open("member/memberLive/queryProductById2", r -> roomGoods(r.q("liveId")));
        server.open("member/memberLive/playBackLiveDetailProductList", r -> roomGoods(r.q("id")));
        server.member("member/memberLive/memberThumbup", r -> thumbUp(r));
        server.member("member/memberLive/isFocusLive", r -> following(r, r.q("liveId")) ? "1" : null);
        server.member("member/memberLive/saveLiveList", r -> follow(r, r.q("liveId"), true));
        server.member("member/memberLive/deleteLivesList", r -> follow(r, r.q("liveId"), false));
        server.member("member/memberLive/getLiveFansPage", r -> page(followers(r.q("liveId")), r));
        server.member("member/memberLive/getRoomInfoByMemberId", r -> store.where("liveRooms", "memberId", r.userId()).stream().findFirst().orElse(null));
        server.member("member/memberLive/creatLiveRoom", r -> saveRoom(r, null));
        server.member("member/memberLive/updateRoomInfo", r -> saveRoom(r, r.q("roomId")));
        server.member("member/memberLive/updateLiveRoomNotice", r -> saveRoom(r, r.q("roomId", "liveRoomId")));
        server.member("member/memberLive/liveCloseCall/{}", r -> closeRoom(r, r.tail()));
        server.member("member/memberLive/saveLiveAppointment", r -> appoint(r, r.q("liveRoomId", "LiveRoomId", "roomId")));
        server.member("member/memberLive/selectLiveAppointment", r -> appointment(r, r.q("LiveRoomId", "liveRoomId")));
        server.member("member/video/createRoom", r -> room(r.q("roomId")));
        server.member("member/switchProduct/add/{}", r -> shelve(r, r.tail(), true));
        server.member("member/switchProduct/remove/{}", r -> shelve(r, r.tail(), false));
        server.open("member/switchProduct/queryLiveCategories", r -> store.all("categories"));
        server.member("member/redPacket/sendRedPacket", r -> sendRedPacket(r));
        server.member("member/redPacket/getRedPacket", r -> grabRedPacket(r));
        server.member("member/redPacket/getRedPacketDetail", r -> store.byId("redPackets", r.q("redPacketId")) == null ? fail(1, "红包不存在")
                : packetRecords(store.byId("redPackets", r.q("redPacketId"))));
        // short videos
        server.open("video/video/getVideoCategoryList", r -> renamed(store.all("videoCategories")));
        server.open("video/video/searchVideoList", r -> page(videoViews(videos(r.q("keyword"), r.q("videoCategoryId"), r.q("differentiate"))), r));
        server.open("video/video/randomVideo2", r -> videoViews(videos("", "", r.q("differentiate"))));
        server.open("video/video/refreshViews", r -> views(r.q("videoId")));
        server.member("video/video/like", r -> like(r, r.q("videoId", "id")));
        server.open("video/video/commentList", r -> commentTree("videoComments", "videoId", r.q("videoId")));
        server.member("video/video/comment", r -> comment(r, "videoComments", "videoId", "videos", "commentNum"));
        server.member("video/video/saveVideo", r -> saveVideo(r));
        // community posts
        server.open("goods/indexAPI/getSeedingCategoryList", r -> renamed(store.all("seedingCategories")));
        server.open("goods/indexAPI/searchSeedingList", r -> page(seedingViews(seedings(r.q("keyword"), r.q("seedingCategoryId"))), r));
        server.open("goods/indexAPI/getSeedingRecommendList", r -> page(seedingViews(store.where("seedings", row -> !text(row.get("id")).equals(r.q("seedingId")))), r));
        server.open("goods/indexAPI/getSeedingDetail", r -> seedingViews(store.where("seedings", "id", r.q("seedingId"))).stream().findFirst().orElse(null));
        server.open("goods/indexAPI/seedingCommentList", r -> commentTree("seedingComments", "seedingId", r.q("seedingId")));
        server.member("goods/indexAPI/seedingComment", r -> comment(r, "seedingComments", "seedingId", "seedings", "commentNum"));
        server.member("goods/indexAPI/removeSeedingComment", r -> removeComment(r, r.q("seedingCommentId")));
        server.member("goods/seeding/saveSeedingContent", r -> savePost(r));
        server.open("goods/indexAPI/SeedingDetailShare/{}", r -> share(r.tail()));
        // courses
        server.open("member/course/newListCourse", r -> page(courseViews(), r));
        server.open("member/course/newListCourseClass", r -> course(r.q("courseId")));
        server.open("member/course/listCourseClass", r -> course(r.q("id")).get("classes"));
        // messages
        server.open("goods/indexAPI/newestPushMessage", r -> newestByType(""));
        server.member("member/member/newestMemberMessage", r -> memberMessages(r).stream().findFirst().orElse(null));
        server.open("goods/indexAPI/listMessageByType", r -> page(messages(r, r.q("type")), r));
        server.member("member/member/memberMessage", r -> page(memberMessages(r), r));
        // uploads, version, logs
        for (String path : List.of("member/upload/upload", "video/video/uploadsCover", "member/upload/uploadHeadImg", "member/member/upload")) {
            server.member(path, r -> uploaded(r).isEmpty() ? fail(1, "请选择文件") : uploaded(r).get(0));
        }
        server.member("member/upload/uploadManyHeadImg", r -> uploaded(r).isEmpty() ? fail(1, "请选择文件") : uploaded(r));
        server.member("video/video/uploadsVideoFile", r -> uploaded(r).isEmpty() ? fail(1, "请选择文件") : map("url", uploaded(r).get(0), "videoUrl", uploaded(r).get(0)));
        server.open("member/mobile/get_client_upgrade", r -> version(r.q("os")));
        server.open("goods/indexAPI/saveAdvertisingLog", r -> log(r, "adLogs"));
        server.open("goods/dataRadar/saveDataRadar", r -> log(r, "dataRadar"));
    }

    private static List<Map<String, Object>> renamed(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        rows.forEach(row -> out.add(with(row, "categoryName", row.get("name"), "resource", row.get("id"), "title", row.get("name"))));
        return out;
    }

    private List<Map<String, Object>> materials(String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        store.where("materials", "type", type).forEach(m -> out.add(with(m, "context", m.get("content"), "img", m.get("images"),
                "title", m.get("memberName"), "createTime", m.get("createdAt"))));
        return out;
    }

    // ---- live

    private List<Map<String, Object>> rooms(String status) {
        return store.where("liveRooms", "roomStatus", status);
    }

    /** The room with the fields the live screens read: status, the bound goods, the play URLs, the open red packet. */
    private Object room(String id) {
        Map<String, Object> room = store.byId("liveRooms", id);
        if (room == null) {
            return fail(1, "直播间不存在");
        }
        Map<String, Object> open = store.where("redPackets", row -> text(row.get("liveRoomId")).equals(id) && number(row.get("leftNumber")) > 0)
                .stream().reduce((first, second) -> second).orElse(null);
        return with(room, "status", room.get("roomStatus"), "bindingProductId", String.join(",", (List<String>) room.get("productIds")),
                "playUrls", blank(text(room.get("pullUrl"))) ? "" : Store.GSON.toJson(map("flv", room.get("pullUrl"))),
                "redPacketId", open == null ? "" : text(open.get("id")));
    }

    private Object watch(String id) {
        Map<String, Object> room = store.byId("liveRooms", id);
        if (room == null) {
            return fail(1, "直播间不存在");
        }
        room.put("watchNum", number(room.get("watchNum")) + 1);
        return map("watchNum", room.get("watchNum"), "num", room.get("watchNum"));
    }

    private Object roomGoods(String id) {
        Map<String, Object> room = store.byId("liveRooms", id);
        List<Map<String, Object>> goods = new ArrayList<>();
        if (room != null) {
            for (Object productId : (List<?>) room.get("productIds")) {
                Map<String, Object> g = store.byId("goods", productId);
                if (g != null) {
                    goods.add(server.shop.goodsView(g));
                }
            }
        }
        return goods;
    }

    private Object thumbUp(Req r) {
        Map<String, Object> room = store.byId("liveRooms", r.q("liveRoomId", "liveId"));
        if (room == null) {
            return fail(1, "直播间不存在");
        }
        room.put("likeNum", number(room.get("likeNum")) + Math.max(1, number(r.q("count"))));
        server.live.event(room.get("id"), LiveSocket.LIKES, room.get("likeNum"));
        return map("likeNum", room.get("likeNum"), "count", room.get("likeNum"));
    }

    private boolean following(Req r, String liveId) {
        return !store.where("follows", row -> text(row.get("liveId")).equals(liveId) && text(row.get("memberId")).equals(r.userId())).isEmpty();
    }

    private Object follow(Req r, String liveId, boolean on) {
        if (store.byId("liveRooms", liveId) == null) {
            return fail(1, "直播间不存在");
        }
        store.where("follows", row -> text(row.get("liveId")).equals(liveId) && text(row.get("memberId")).equals(r.userId()))
                .forEach(row -> store.delete("follows", row.get("id")));
        if (on) {
            store.insert("follows", map("liveId", liveId, "memberId", r.userId()));
        }
        return null;
    }

    private List<Map<String, Object>> followers(String liveId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : store.where("follows", "liveId", liveId)) {
            Map<String, Object> user = store.byId("users", f.get("memberId"));
            if (user != null) {
                out.add(MemberRoutes.userView(user));
            }
        }
        return out;
    }

    private Object saveRoom(Req r, String id) {
        Map<String, Object> room = blank(id) ? null : store.byId("liveRooms", id);
        if (!blank(id) && (room == null || !r.userId().equals(text(room.get("memberId"))))) {
            return fail(1, "直播间不存在");
        }
        if (room == null) {
            if (blank(r.q("roomName"))) {
                return fail(1, "请填写直播间名称");
            }
            room = store.insert("liveRooms", map("memberId", r.userId(), "nickname", r.user.get("nickname"), "avatar", r.user.get("avatar"),
                    "roomStatus", "0", "watchNum", 0, "likeNum", 0, "productIds", new ArrayList<>()));
            room.put("liveId", room.get("id"));
            room.put("liveRoomId", room.get("id"));
            room.put("roomId", room.get("id"));
        }
        for (String key : List.of("roomName", "roomTheme", "cover", "notice")) {
            if (!blank(r.q(key))) {
                room.put(key, r.q(key));
            }
        }
        String product = r.q("bindProductId", "bindingProductId");
        if (!blank(product) && !((List<Object>) room.get("productIds")).contains(product)) {
            ((List<Object>) room.get("productIds")).add(product);
        }
        return room;
    }

    private Object closeRoom(Req r, String id) {
        Map<String, Object> room = store.byId("liveRooms", id);
        if (room == null || !r.userId().equals(text(room.get("memberId")))) {
            return fail(1, "直播间不存在");
        }
        room.put("roomStatus", "2");
        server.live.event(room.get("id"), LiveSocket.END, "直播已结束");
        return null;
    }

    private Object appoint(Req r, String roomId) {
        if (store.byId("liveRooms", roomId) == null) {
            return fail(1, "直播间不存在");
        }
        // the app sends the booking's id back to cancel it; a booked appointment has status "0"
        Map<String, Object> booked = appointment(r, roomId);
        if (!blank(r.q("id"))) {
            if (booked != null) {
                store.delete("appointments", booked.get("id"));
            }
            return map("id", r.q("id"), "liveRoomId", roomId, "status", "1");
        }
        if (booked == null) {
            store.insert("appointments", map("liveRoomId", roomId, "memberId", r.userId(), "createdAt", now(), "status", "0"));
        }
        return appointment(r, roomId);
    }

    private Map<String, Object> appointment(Req r, String roomId) {
        return store.where("appointments", row -> text(row.get("liveRoomId")).equals(roomId)
                && text(row.get("memberId")).equals(r.userId())).stream().findFirst().orElse(null);
    }

    private Object shelve(Req r, String productId, boolean on) {
        Map<String, Object> room = store.where("liveRooms", "memberId", r.userId()).stream().findFirst().orElse(null);
        if (room == null || store.byId("goods", productId) == null) {
            return fail(1, "请先创建直播间");
        }
        List<Object> ids = (List<Object>) room.get("productIds");
        ids.remove(productId);
        if (on) {
            ids.add(productId);
        }
        return null;
    }

    private Object sendRedPacket(Req r) {
        double amount = number(r.q("totalAmount", "amount"));
        int count = (int) number(r.q("totalPacket", "number", "count"));
        if (amount <= 0 || count <= 0) {
            return fail(1, "请填写红包金额和个数");
        }
        if (amount > number(r.user.get("bonus"))) {
            return fail(1, "余额不足");
        }
        // the order only: the payment that follows (redPacketOrderByBonusPayments) answers unpaid;
        // the app names no room, so the packet goes to the sender's open (not closed) room
        Map<String, Object> room = store.where("liveRooms", row -> r.userId().equals(text(row.get("memberId"))) && !"2".equals(text(row.get("roomStatus"))))
                .stream().findFirst().orElse(null);
        Map<String, Object> packet = store.insert("redPackets", map("memberId", r.userId(), "liveRoomId", room == null ? "" : text(room.get("id")),
                "amount", amount, "number", count, "left", amount, "leftNumber", count, "grabbed", new ArrayList<>(),
                "content", r.q("redPacketContent", "content"), "cover", r.q("redPacketCover")));
        return map("redPacketInfoVO", packetInfo(packet));
    }

    private Object grabRedPacket(Req r) {
        Map<String, Object> packet = store.byId("redPackets", r.q("redPacketId", "id"));
        if (packet == null) {
            return fail(1, "红包不存在");
        }
        List<Object> grabbed = (List<Object>) packet.get("grabbed");
        if (grabbed.contains(r.userId()) || number(packet.get("leftNumber")) < 1) {
            return packetRecords(packet);
        }
        double share = Math.floor(number(packet.get("left")) / number(packet.get("leftNumber")) * 100) / 100;
        packet.put("left", number(packet.get("left")) - share);
        packet.put("leftNumber", number(packet.get("leftNumber")) - 1);
        grabbed.add(r.userId());
        r.user.put("bonus", number(r.user.get("bonus")) + share);
        store.insert("bonusLogs", map("memberId", r.userId(), "amount", ShopRoutes.money(share), "operateType", "抢红包", "addOrCut", "1", "createdAt", now()));
        store.insert("redPacketRecords", map("redPacketId", packet.get("id"), "memberId", r.userId(), "amount", ShopRoutes.money(share),
                "nickName", r.user.get("nickname"), "imgUrl", r.user.get("avatar"), "createTime", now(), "best", false));
        return packetRecords(packet);
    }

    private Map<String, Object> packetInfo(Map<String, Object> packet) {
        Map<String, Object> sender = store.byId("users", packet.get("memberId"));
        return map("memberId", packet.get("memberId"), "orderId", text(packet.get("id")), "redPacketId", packet.get("id"),
                "liveImgUrl", sender == null ? "" : sender.get("avatar"), "liveNickName", sender == null ? "" : sender.get("nickname"),
                "totalAmount", ShopRoutes.money(number(packet.get("amount"))), "totalPacket", text(packet.get("number")),
                "remainingAmount", ShopRoutes.money(number(packet.get("left"))), "redPacketContent", packet.get("content"),
                "redPacketCover", packet.get("cover"));
    }

    /** The packet and who took how much, the largest share marked best. */
    private Map<String, Object> packetRecords(Map<String, Object> packet) {
        List<Map<String, Object>> records = new ArrayList<>();
        store.where("redPacketRecords", "redPacketId", text(packet.get("id"))).forEach(row -> records.add(with(row)));
        records.stream().max((a, b) -> Double.compare(number(a.get("amount")), number(b.get("amount")))).ifPresent(best -> best.put("best", true));
        return map("redPacketInfoPO", packetInfo(packet), "redPacketRecordPOS", records);
    }

    // ---- videos and posts

    private Map<String, Object> member(Object memberId) {
        Map<String, Object> user = store.byId("users", memberId);
        return user == null ? map() : map("id", user.get("id"), "nickname", user.get("nickname"), "avatar", user.get("avatar"), "phone", user.get("phone"));
    }

    private List<Map<String, Object>> videoViews(List<Map<String, Object>> videos) {
        List<Map<String, Object>> views = new ArrayList<>();
        videos.forEach(v -> views.add(with(v, "cover", v.get("coverUrl"), "likes", v.get("likeNum"), "comments", v.get("commentNum"),
                "videoMemberPO", member(v.get("memberId")), "platform", blank(text(v.get("productId"))) ? "" : "alimall", "videoTime", "15",
                "visitedAddress", v.get("videoUrl"))));
        return views;
    }

    private List<Map<String, Object>> seedingViews(List<Map<String, Object>> posts) {
        List<Map<String, Object>> views = new ArrayList<>();
        posts.forEach(p -> views.add(with(p, "mainImg", text(p.get("images")).split(";")[0], "seedingImg", p.get("images"),
                "commentsAmount", text(p.get("commentNum")), "share", text(p.get("shareNum")))));
        return views;
    }

    /** Root comments (parentId 0) with their replies in commentsMember, each with its writer. */
    private List<Map<String, Object>> commentTree(String table, String key, String parentId) {
        List<Map<String, Object>> roots = new ArrayList<>();
        List<Map<String, Object>> all = store.where(table, key, parentId);
        for (Map<String, Object> c : all) {
            if (!"0".equals(text(c.get("parentId")))) {
                continue;
            }
            List<Map<String, Object>> replies = new ArrayList<>();
            all.stream().filter(reply -> text(reply.get("parentId")).equals(text(c.get("id")))).forEach(reply -> replies.add(with(reply,
                    "videoMemberPO", member(reply.get("memberId")), "parentVideoMemberPO", member(c.get("memberId")), "firstMan", "0")));
            Map<String, Object> writer = member(c.get("memberId"));
            roots.add(with(c, "videoMemberPO", writer, "phone", writer.get("phone"), "commentsMember", replies));
        }
        return roots;
    }

    /** Videos of one kind (differentiate: 1 the live index's, 2 the short-video feed's) matching the title and category. */
    private List<Map<String, Object>> videos(String keyword, String categoryId, String differentiate) {
        return store.where("videos", row -> text(row.get("title")).contains(keyword)
                && (blank(categoryId) || categoryId.equals(text(row.get("videoCategoryId"))))
                && (blank(differentiate) || differentiate.equals(text(row.get("differentiate")))));
    }

    private Object views(String id) {
        Map<String, Object> video = store.byId("videos", id);
        if (video == null) {
            return fail(1, "视频不存在");
        }
        video.put("views", number(video.get("views")) + 1);
        return video;
    }

    private Object like(Req r, String id) {
        Map<String, Object> video = store.byId("videos", id);
        if (video == null) {
            return fail(1, "视频不存在");
        }
        List<Map<String, Object>> mine = store.where("likes", row -> text(row.get("videoId")).equals(id) && text(row.get("memberId")).equals(r.userId()));
        if (mine.isEmpty()) {
            store.insert("likes", map("videoId", id, "memberId", r.userId()));
        } else {
            store.delete("likes", mine.get(0).get("id"));
        }
        video.put("likeNum", number(video.get("likeNum")) + (mine.isEmpty() ? 1 : -1));
        // the app shows the answer as the video's new like count
        return String.valueOf((long) number(video.get("likeNum")));
    }

    private Object comment(Req r, String table, String key, String parentTable, String counter) {
        String parentId = r.q(key, "id");
        String content = r.q("content", "comment");
        Map<String, Object> parent = store.byId(parentTable, parentId);
        if (parent == null) {
            return fail(1, "内容不存在");
        }
        if (blank(content)) {
            return fail(1, "请输入评论内容");
        }
        parent.put(counter, number(parent.get(counter)) + 1);
        return store.insert(table, map(key, parentId, "memberId", r.userId(), "nickname", r.user.get("nickname"),
                "avatar", r.user.get("avatar"), "content", content, "parentId", blank(r.q("parentId")) ? "0" : r.q("parentId"),
                "createdAt", now()));
    }

    private Object removeComment(Req r, String id) {
        Map<String, Object> comment = store.byId("seedingComments", id);
        if (comment == null || !r.userId().equals(text(comment.get("memberId")))) {
            return fail(1, "只能删除自己的评论");
        }
        store.delete("seedingComments", id);
        Map<String, Object> post = store.byId("seedings", comment.get("seedingId"));
        if (post != null) {
            post.put("commentNum", number(post.get("commentNum")) - 1);
        }
        return null;
    }

    private List<Map<String, Object>> seedings(String keyword, String categoryId) {
        return store.where("seedings", row -> (text(row.get("title")) + text(row.get("content"))).contains(keyword)
                && (blank(categoryId) || categoryId.equals(text(row.get("seedingCategoryId")))));
    }

    private Object savePost(Req r) {
        if (blank(r.q("content"))) {
            return fail(1, "请输入内容");
        }
        return store.insert("seedings", map("seedingCategoryId", r.q("seedingCategoryId"), "memberId", r.userId(),
                "nickname", r.user.get("nickname"), "avatar", r.user.get("avatar"), "title", r.q("title"), "content", r.q("content"),
                "images", r.q("seedingImg", "images", "img"), "createdAt", now(), "shareNum", 0, "commentNum", 0));
    }

    private Object share(String id) {
        Map<String, Object> post = store.byId("seedings", id);
        if (post == null) {
            return fail(1, "内容不存在");
        }
        post.put("shareNum", number(post.get("shareNum")) + 1);
        return text(post.get("title")) + " " + text(post.get("content"));
    }

    private Object saveVideo(Req r) {
        if (blank(r.q("title"))) {
            return fail(1, "请填写视频标题");
        }
        return store.insert("videos", map("videoCategoryId", r.q("videoCategoryId"), "memberId", r.userId(), "title", r.q("title"),
                "coverUrl", r.q("cover", "coverUrl"), "videoUrl", r.q("visitedAddress", "videoUrl", "url"), "nickname", r.user.get("nickname"),
                "avatar", r.user.get("avatar"), "likeNum", 0, "views", 0, "commentNum", 0, "productId", r.q("productId"), "differentiate", r.q("differentiate")));
    }

    private List<Map<String, Object>> courseViews() {
        List<Map<String, Object>> courses = new ArrayList<>();
        store.all("courses").forEach(c -> courses.add(course(text(c.get("id")))));
        return courses;
    }

    /** A course with its chapters under the names the college screens read; opening it counts a watch. */
    private Map<String, Object> course(String id) {
        Map<String, Object> course = store.byId("courses", id);
        if (course == null) {
            return map("classes", List.of(), "courseClassList", List.of());
        }
        List<Map<String, Object>> classes = new ArrayList<>();
        ((List<?>) course.get("classes")).forEach(c -> classes.add(with((Map<String, Object>) c, "name", ((Map<?, ?>) c).get("title"))));
        return with(course, "name", course.get("title"), "introduction", course.get("description"), "watchNumber",
                number(course.get("watchNumber")), "level", "1", "levelName", "入门", "classes", classes, "courseClassList", classes);
    }

    // ---- messages

    private List<Map<String, Object>> messages(Req r, String type) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> m : store.where("messages", row -> (blank(type) || type.equals(text(row.get("type"))))
                && (blank(text(row.get("memberId"))) || text(row.get("memberId")).equals(r.userId())))) {
            views.add(0, with(m, "message", m.get("content"), "startTime", m.get("createdAt"), "createTime", m.get("createdAt"),
                    "imgUrl", m.get("img"), "data", Store.GSON.toJson(map("message", m.get("content"))),
                    "typeEntity", Store.GSON.toJson(map("skipType", text(m.get("skipType")), "url", text(m.get("url"))))));
        }
        // newest first by createdAt ("yyyy-MM-dd HH:mm:ss" sorts as text); equal times keep the later insert first
        views.sort((a, b) -> text(b.get("createdAt")).compareTo(text(a.get("createdAt"))));
        return views;
    }

    /** The messages sent to the caller alone (commissions), newest first. */
    private List<Map<String, Object>> memberMessages(Req r) {
        List<Map<String, Object>> own = messages(r, "");
        own.removeIf(m -> !r.userId().equals(text(m.get("memberId"))));
        return own;
    }

    private List<Map<String, Object>> newestByType(String memberId) {
        Map<String, Map<String, Object>> newest = new java.util.LinkedHashMap<>();
        for (Map<String, Object> m : store.all("messages")) {
            Map<String, Object> kept = newest.get(text(m.get("type")));
            if ((blank(text(m.get("memberId"))) || text(m.get("memberId")).equals(memberId))
                    && (kept == null || text(m.get("createdAt")).compareTo(text(kept.get("createdAt"))) >= 0)) {
                newest.put(text(m.get("type")), with(m, "message", m.get("content"), "startTime", m.get("createdAt"), "createTime", m.get("createdAt")));
            }
        }
        return new ArrayList<>(newest.values());
    }

    // ---- uploads, version, logs

    private List<String> uploaded(Req r) {
        List<String> urls = new ArrayList<>();
        for (String name : r.files) {
            urls.add("/img/upload/" + store.newId() + "-" + name);
        }
        return urls;
    }

    private Object version(String os) {
        Map<String, Object> version = store.where("versions", "os", blank(os) ? "android" : os).stream().findFirst().orElse(null);
        return version == null ? fail(1, "没有新版本") : version;
    }

    private Object log(Req r, String table) {
        Map<String, Object> row = with(r.body, "memberId", r.userId(), "createdAt", now());
        row.remove("id");
        store.insert(table, row);
        return null;
    }
}
