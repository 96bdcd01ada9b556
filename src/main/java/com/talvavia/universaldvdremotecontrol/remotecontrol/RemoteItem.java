/*
 * Stores a button's name, frequency and pattern as passed in and exposes them through getters; the
 * activity and remote constructor arguments are not kept.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.app.Activity;

/**
 * No code here changes imageResourceId from -1, so hasImageResource() returns false. getName()
 * returns the button's name.
 */
class RemoteItem {

    private String pattern;
    private int imageResourceId = -1;
    private String name;
    private int frequency;

    RemoteItem(Activity activity, String name, String remote, int frequency, String pattern) {
        this.name = name;
        this.frequency = frequency;
        this.pattern = pattern;
    }

    int getImageResource() {
        return imageResourceId;
    }

    String getName() {
        return name;
    }

    int getFrequency() {
        return frequency;
    }

    String getPattern() {
        return pattern;
    }

    /**
     * -1 marks no image, and getImageResource returns that -1 when unset.
     */
    boolean hasImageResource() {
        return imageResourceId != -1;
    }
}
