/*
 * Holds one custom topic with a new flag, a title and an image URL, reached only through getters
 * and setters.
 */
package com.sytadex.wtrtw.entity.adapter;

/**
 * 自定义话题
 */

public class Talk {

    private boolean isNew;
    private String talkTitle;
    private String imgUrl;//话题图片

    /**
     * The boolean getter uses the is prefix, so JavaBeans introspection reports this property as
     * new.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getTalkTitle() {
        return talkTitle;
    }

    public void setTalkTitle(String talkTitle) {
        this.talkTitle = talkTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
