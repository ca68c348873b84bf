/*
 * Tracks paging for a list: the page size, the current index, a total page count derived from an
 * item total, and an append flag. noMoreData only compares the index with the page count from the
 * last setTotalPage call, so the total must be set before noMoreData is asked.
 */
package com.prirevo.app.bean;

import com.calrolix.lib.base.util.ParseUtil;

public class PageNumBean {
    public long pageSize = 10;
    private long totalPage = 1;
    public long pageIndex = 1;
    public boolean isLoadMore;
    public boolean isOnePageData;


    /**
     * 是否没有更多数据了
     */
    public boolean noMoreData() {
        return pageIndex > totalPage;
    }

    /**
     * 是否只有一页数据
     */
    public boolean justOnePageData() {
        return isOnePageData;
    }

    public void setTotalPage(String total) {
        // Rounds up: a total of 25 with pageSize 10 gives 24 / 10 + 1 = 3 pages, and a total of 0
        // gives -1 / 10 + 1 = 1, because integer division truncates toward zero.
        totalPage = (ParseUtil.parseLong(total) - 1) / pageSize + 1;
        isOnePageData = totalPage == 1;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(long total) {
        totalPage = (total - 1) / pageSize + 1;
    }

    public PageNumBean() {
    }

    public PageNumBean(long pageSize) {
        this.pageSize = pageSize;
    }

    public void reset() {
        pageIndex = 1;
        isLoadMore = false;
    }

    public void loadMore() {
        isLoadMore = true;
    }

    public void addPageIndex() {
        pageIndex++;
    }
}
