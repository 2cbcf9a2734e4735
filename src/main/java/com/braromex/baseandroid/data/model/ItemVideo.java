package com.braromex.baseandroid.data.model;

import java.io.Serializable;

/**
 * A found video: its thumbnail, its link and the title it is saved under. Serializable, so it
 * travels as an Intent extra to DownloadService.
 */
public class ItemVideo implements Serializable {
    private String linkImage;
    private String linkVideo;
    private String title;

    public ItemVideo(String linkImage, String linkVideo, String title) {
        this.linkImage = linkImage;
        this.linkVideo = linkVideo;
        this.title = title;
    }

    public String getLinkImage() {
        return linkImage;
    }

    public String getLinkVideo() {
        return linkVideo;
    }

    public String getTitle() {
        return title;
    }
}
