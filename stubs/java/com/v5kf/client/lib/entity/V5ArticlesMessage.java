// Stand-in for the V5KF customer chat SDK (com.v5kf.client, vendor SDK, not served):
// a message carrying articles.
package com.v5kf.client.lib.entity;

import java.util.ArrayList;

public class V5ArticlesMessage extends V5Message {

    private ArrayList<V5ArticleBean> articles;

    public void setArticles(ArrayList<V5ArticleBean> articles) {
        this.articles = articles;
    }

    public ArrayList<V5ArticleBean> getArticles() {
        return articles;
    }
}
