package com.prirevo.server;

import static com.prirevo.server.Store.text;
import static com.prirevo.server.Store.with;

import com.prirevo.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's endpoints of an anchor's own live: the goods an anchor may put on
 * the room's shelf, each marked on ("1") or off ("0") the shelf of the caller's room.
 */
class AnchorRoutes {

    private final BackendServer server;
    private final Store store;

    AnchorRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.open("goods/product/productListByCategoryId", r -> BackendServer.slice(shelf(r, server.shop.goodsViews(server.shop.searchGoods(r))), r, 10));
    }

    /** The goods with their shelf status in the caller's room (none is on the shelf without a room). */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> shelf(Req r, List<Map<String, Object>> goods) {
        Map<String, Object> room = r.user == null ? null : store.where("liveRooms", "memberId", r.userId()).stream().findFirst().orElse(null);
        List<Object> onShelf = room == null ? new ArrayList<>() : (List<Object>) room.get("productIds");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            out.add(with(g, "status", onShelf.contains(text(g.get("id"))) ? "1" : "0"));
        }
        return out;
    }
}
