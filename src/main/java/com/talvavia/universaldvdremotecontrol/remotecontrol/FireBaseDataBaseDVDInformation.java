/*
 * Plain data holder for a DVD code record mapped from Firebase Realtime Database, with public
 * fields fragment, frequency (as text) and main_frame; properties not in the class are ignored.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep

public class FireBaseDataBaseDVDInformation {

    /**
     * Firebase needs this public no-argument constructor to create instances when mapping data.
     */
    public FireBaseDataBaseDVDInformation() {
    }
    public String fragment;
    public String frequency;
    public String main_frame;

    public String getFragment() {
        return fragment;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getMain_frame() {
        return main_frame;
    }

}
