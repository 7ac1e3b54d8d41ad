/*
 * Serializable copy of an AdEntity's four string fields, built by fromEntity; AdEntity itself does
 * not implement Serializable.
 */
package com.cynemex.view.admanager;

import java.io.Serializable;

/**
 * All fields are Strings, so default Java serialization covers the whole state.
 */
public class AdFixedVO implements Serializable{

    private String id;
    private String title;
    private String imageUrl;
    private String link;

    /**
     * 由广告实体生成对应的可序列化vo
     *
     * @param ad 广告实体
     * @return 复制了广告实体字段的vo
     */
    public static AdFixedVO fromEntity(AdEntity ad) {
        // Copies field by field, so later changes to the entity do not reach this object; a null
        // ad throws NullPointerException at the first getter call.
        AdFixedVO fixedVO = new AdFixedVO();
        fixedVO.setId(ad.getId());
        fixedVO.setTitle(ad.getTitle());
        fixedVO.setImageUrl(ad.getImageUrl());
        fixedVO.setLink(ad.getLink());
        return fixedVO;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
