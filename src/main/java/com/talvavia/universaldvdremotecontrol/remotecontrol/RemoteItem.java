package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.app.Activity;

/**
 * No code here changes imageResourceId from -1, so hasImageResource() returns false. getName()
 * returns the imageResource argument.
 */
class RemoteItem {

    private String activityName;
    private int imageResourceId = -1;
    private String imageResource;
    private int code;

    RemoteItem(Activity activity, String imageResource, String name, int code, String activityName) {
        this.imageResource = imageResource;
        this.code = code;
        this.activityName = activityName;
    }

    int getImageResource() {
        return imageResourceId;
    }

    String getName() {
        return imageResource;
    }

    int getCode() {
        return code;
    }

    String getActivityName() {
        return activityName;
    }

    boolean hasImageResource() {
        return imageResourceId != -1;
    }
}
