/*
 * Firebase data holder like FireBaseDataBaseDVDInformation but with frequency as an int;
 * properties not in the class are ignored.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep

public class FireBaseDataBaseDVDInformationInt {

    /**
     * Firebase needs this public no-argument constructor to create instances when mapping data.
     */
    public FireBaseDataBaseDVDInformationInt() {
    }

    public String fragment;
    public int frequency;
    public String main_frame;

    public String getFragment() {
        return fragment;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getMain_frame() {
        return main_frame;
    }
}
