/*
 * Plain mutable holder for one advertisement's id, title, image URL and link; AdManager shows one
 * pager page per instance and passes the tapped instance to its listener.
 */
package com.cynemex.view.admanager;

public class AdEntity {
    private String id, imageUrl, link, title;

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
