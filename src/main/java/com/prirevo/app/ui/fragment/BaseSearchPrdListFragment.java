/*
 * Abstract base for product search result fragments. Subclasses must supply checkListEmpty and
 * refreshKeyWord. Its lifecycle hooks are empty defaults: the layout id is 0 and initViews returns
 * null, so a subclass that shows anything overrides them. SearchPrdParams is the serializable
 * bundle of search options such a fragment works from.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.calrolix.lib.base.fragment.LazyFragment;

import java.io.Serializable;

/**
 * @describe:基础搜索类Fragment 商品搜索结果
 */

public abstract class BaseSearchPrdListFragment extends LazyFragment {

    /**
     * Layout mode flag for subclasses; nothing in this base reads or sets it.
     */
    protected boolean curLayoutIsGrid;

    /**
     * Subclasses decide how to react when their list may be empty.
     */
    public abstract void checkListEmpty();

    /**
     * Subclasses rerun their search with the given keyword.
     */
    public abstract void refreshKeyWord(String keyWord);

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        // 0 means no layout resource; subclasses return their own.
        return 0;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View baseContentView) {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    /**
     * Serializable so the options can travel in a Bundle or Intent extra; every field is a
     * primitive or a String.
     */
    public static class SearchPrdParams implements Serializable {
        private boolean isVideoLinkPrd;//是否是视频带货商品
        private int platformFlag;//商品所属平台类型
        private boolean saveKeyWord;//是否需要保存搜索记录
        private String keyWord;//搜索关键字
        private String themeId;//主题ID
        private String categoryId;//分类ID
        private int sortType;//商品排序规则

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getThemeId() {
            return themeId;
        }

        public void setThemeId(String themeId) {
            this.themeId = themeId;
        }

        public boolean isVideoLinkPrd() {
            return isVideoLinkPrd;
        }

        /**
         * The setter named setVideoLinkPrd writes the isVideoLinkPrd field.
         */
        public void setVideoLinkPrd(boolean videoLinkPrd) {
            isVideoLinkPrd = videoLinkPrd;
        }

        public int getPlatformFlag() {
            return platformFlag;
        }

        public void setPlatformFlag(int platformFlag) {
            this.platformFlag = platformFlag;
        }

        public boolean isSaveKeyWord() {
            return saveKeyWord;
        }

        public void setSaveKeyWord(boolean saveKeyWord) {
            this.saveKeyWord = saveKeyWord;
        }

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        public SearchPrdParams() {
        }

        /**
         * sortType is not among the arguments, so it stays 0 until setSortType is called.
         */
        public SearchPrdParams(boolean isVideoLinkPrd, int platformFlag, boolean saveKeyWord, String keyWord, String themeId, String categoryId) {
            this.isVideoLinkPrd = isVideoLinkPrd;
            this.platformFlag = platformFlag;
            this.saveKeyWord = saveKeyWord;
            this.keyWord = keyWord;
            this.themeId = themeId;
            this.categoryId = categoryId;
        }

    }
}
