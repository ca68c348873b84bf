/*
 * Plain JUnit checks, with no Android runtime, of fixed rules in the beans: the code strings that
 * MessageListInfo's predicates accept, the item types that two multi-item beans return, and how
 * ZfbPayResult reads its map.
 */
package com.prirevo.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirevo.app.pay.ZfbPayResult;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The rules the beans carry: the message type codes, the item types the multi-type adapters
 * switch on, and the reading of the Alipay result map.
 */
public class BeanRulesTest {

    @Test
    public void messageTypesMatchTheirCodesOnly() {
        assertTrue(MessageListInfo.isActivityNotification("activityBulletin"));
        assertTrue(MessageListInfo.isDailyGoods("dailyGoods"));
        assertTrue(MessageListInfo.isCommission("commissionNotification"));
        assertFalse(MessageListInfo.isCommission("systemNotification"));
        // A null code is answered with false, not with an exception.
        assertFalse(MessageListInfo.isActivityNotification(null));
    }

    @Test
    public void multiItemBeansReportTheTypesTheirAdaptersRegister() {
        // SeedingCommentDialogAdapter: 1 = parent comment, 2 = child comment.
        assertEquals(1, new SeedingCommentFirstBean().getItemType());
        assertEquals(2, new SeedingCommentSecondBean().getItemType());
        // BusinessIntroductionAdapter: the type is whatever the fragment assigned.
        VisitingCardBean.BusinessIntrosBean intro = new VisitingCardBean.BusinessIntrosBean();
        intro.itemType = 2;
        // itemType is a public field, and getItemType returns whatever was stored there.
        assertEquals(2, intro.getItemType());
    }

    @Test
    public void alipayResultMapIsRead() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "6001");
        raw.put("result", "");
        ZfbPayResult result = new ZfbPayResult(raw);
        assertEquals("6001", result.getResultStatus());
        assertEquals("", result.getResult());
        // An empty result string stays empty rather than becoming null, while a null map leaves
        // the getters returning null.
        assertNull(new ZfbPayResult(null).getResultStatus());
    }
}
