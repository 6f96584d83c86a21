package com.brabevik.student.event;

/**
 * A push event for the status bar area, e.g. ("reg", "student") once the push registration id is
 * stored, ("snotify", "snotify") when a notification arrives.
 */
public class StatusBarEvent {

    private String type;
    private String content;

    public StatusBarEvent(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
