package com.prirevo.server;

import static com.prirevo.server.BackendServer.page;
import static com.prirevo.server.Store.blank;
import static com.prirevo.server.Store.text;
import static com.prirevo.server.Store.with;

import com.prirevo.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's traffic radar (the fans' logged page visits, as the app's
 * saveDataRadar reports them) seen by the member the fans were referred by.
 */
class MemberJobsRoutes {

    private final BackendServer server;
    private final Store store;

    MemberJobsRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.member("goods/dataRadar/getAllDataRadar", r -> page(radar(r, ""), r));
        server.member("goods/dataRadar/getDataRadarByMemberId", r -> page(radar(r, r.q("currentUserId")), r));
    }

    /** The visits of the caller's fans (one fan's when memberId is given, one grade's with memberFeeRuleId), newest first. */
    private List<Map<String, Object>> radar(Req r, String memberId) {
        List<Map<String, Object>> visits = new ArrayList<>();
        for (Map<String, Object> visit : store.all("dataRadar")) {
            Map<String, Object> fan = store.byId("users", visit.get("memberId"));
            if (fan != null && r.userId().equals(text(fan.get("referrerId"))) && (blank(memberId) || memberId.equals(text(fan.get("id"))))
                    && (blank(r.q("memberFeeRuleId")) || r.q("memberFeeRuleId").equals(text(fan.get("memberFeeRuleId"))))) {
                visits.add(with(visit, "nickname", fan.get("nickname"), "phone", fan.get("phone"), "avatar", fan.get("avatar")));
            }
        }
        Collections.reverse(visits);
        return visits;
    }
}
