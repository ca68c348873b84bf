/*
 * Serializable list item with an id and two flags, one for showing a loading animation and one for
 * load-more. The three-argument constructor sets all three. The no-argument constructor leaves
 * both flags false and the id null. Plain getters and setters store and return values unchanged.
 */
package com.prirevo.app.home.bean;

import java.io.Serializable;

public class HomeStaggeredItem  implements Serializable {
    private String id;
    //是否展示加载动画
    private boolean showLoading;

    private boolean isLoadMore;

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public HomeStaggeredItem() {

    }

    public HomeStaggeredItem(boolean showLoading, boolean loadMore, String id) {
        this.showLoading = showLoading;
        isLoadMore = loadMore;
        this.id = id;
    }
}
