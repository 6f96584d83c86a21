package com.brabevik.student.wheel;

/**
 * One entry of a wheel: the text it shows.
 */
public class WheelItem {

    private String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    public String getShowText() {
        return showText;
    }
}
