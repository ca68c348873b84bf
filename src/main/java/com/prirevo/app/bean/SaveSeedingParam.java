/*
 * Holds request parameters for saving a seeding post: image, content, category id and title. Only
 * seedingImg has a getter. The other three can be set through methods here but not read back
 * through them.
 */
package com.prirevo.app.bean;

public class SaveSeedingParam {

    private String seedingImg;
    private String content;
    private String seedingCategoryId;
    private String title;

    public String getSeedingImg() {
        return seedingImg;
    }

    public void setSeedingImg(String seedingImg) {
        this.seedingImg = seedingImg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSeedingCategoryId(String seedingCategoryId) {
        this.seedingCategoryId = seedingCategoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
