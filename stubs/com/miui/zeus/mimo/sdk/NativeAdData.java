/*
 * Stand-in for the ad network's native ad data, which no registry serves: the texts and images of
 * one native ad.
 */
package com.miui.zeus.mimo.sdk;

import java.util.List;

public class NativeAdData {

    private final String title;
    private final String desc;
    private final String buttonText;
    private final List<String> imageList;

    NativeAdData(String title, String desc, String buttonText, List<String> imageList) {
        this.title = title;
        this.desc = desc;
        this.buttonText = buttonText;
        this.imageList = imageList;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getButtonText() {
        return buttonText;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
