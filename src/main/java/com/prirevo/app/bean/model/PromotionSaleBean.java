/*
 * Read-only list of type and raw json string pairs with a string totalCount; its nested type is
 * distinct from Promotion9_9Bean's even though the fields are identical.
 */
package com.prirevo.app.bean.model;

import java.util.List;

public class PromotionSaleBean {

    private List<FocusContextDOSBean> focusContextDOS;
    private String totalCount;

    public List<FocusContextDOSBean> getFocusContextDOS() {
        return focusContextDOS;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public static class FocusContextDOSBean {

        private String json;
        private String type;

        public String getJson() {
            return json;
        }

        public String getType() {
            return type;
        }
    }
}
