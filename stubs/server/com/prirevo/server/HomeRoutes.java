package com.prirevo.server;

import static com.prirevo.server.Store.map;

import java.util.List;

/**
 * Stands in for the backend's partner-authorization pages of the home tab: the PDD authorization
 * page records that the member authorized, so the next authorization check answers "authorized".
 */
class HomeRoutes {

    private final BackendServer server;
    private final Store store;

    HomeRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        // an empty list means authorized; otherwise the page that authorizes, for this member
        server.member("other/pdd/getPddAuth", r -> Boolean.TRUE.equals(r.user.get("pddAuthorized")) ? List.of()
                : List.of(map("authUrl", "/h5/pdd/authorize?token=" + r.token)));
        server.open("h5/pdd/authorize", r -> authorizePdd(store.userOf(r.q("token"))));
    }

    private Object authorizePdd(java.util.Map<String, Object> user) {
        if (user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        user.put("pddAuthorized", true);
        return null;
    }
}
