package com.brabevik.student.model;

/** One picture or video of a growth record, comment or homework: type 1 is a picture, 0 a video. */
public class VIItem {

    private int type;
    private String url;
    private String videoUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
