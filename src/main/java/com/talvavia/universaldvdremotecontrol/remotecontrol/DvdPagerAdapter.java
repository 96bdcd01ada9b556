/*
 * Supplies a ViewPager with one ButtonFragment page for each entry in the devices list. Each page
 * gets its position, its own title, frequency and pattern, plus the shared model, the device and
 * the total page count. The three lists are read at the same index, so frequencies and patterns
 * need at least as many entries as titles.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class DvdPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> frequencies;
    private ArrayList<String> patterns;
    private String model;
    private String device;
    ArrayList<String> titles;

    DvdPagerAdapter(FragmentManager fm, ArrayList<String> devices,
                    ArrayList<String> frequencies, ArrayList<String> patterns, String model, String device) {
        super(fm);
        this.titles = devices;
        this.frequencies = frequencies;
        this.patterns = patterns;
        this.model = model;
        this.device = device;
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone, so a shorter frequencies or patterns list throws
        // in getItem.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ButtonFragment.newInstance(position,
                titles.get(position),
                frequencies.get(position),
                patterns.get(position), model, device, titles.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
