/*
 * Wraps one SearchJdPrdModel.DataBean, fixed after construction because there is no setter; a null
 * argument is kept as is.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.model.SearchJdPrdModel;

public class JdDetailMessageEvent {

    private SearchJdPrdModel.DataBean searchJdDataBean;

    public JdDetailMessageEvent( SearchJdPrdModel.DataBean searchJdDataBean) {
        this.searchJdDataBean = searchJdDataBean;
    }

    public SearchJdPrdModel.DataBean getSearchJdDataBean() {
        return searchJdDataBean;
    }
}
