/*
 * Supplies a ViewPager with one RemoteFragment page per saved remote title. Each page gets its
 * position, its own title, frequency, pattern and device, plus the shared model. frequencies,
 * patterns and devices are read at the same index as titles, so each must have at least as many
 * entries.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TemplatePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles;
    private ArrayList<String> frequencies;
    private ArrayList<String> patterns;
    private String model;
    private ArrayList<String> devices;

    TemplatePagerAdapter(FragmentManager fm, ArrayList<String> titles,
                         ArrayList<String> frequencies, ArrayList<String> patterns, String model, ArrayList<String> devices) {
        super(fm);
        this.titles = titles;
        this.frequencies = frequencies;
        this.patterns = patterns;
        this.model = model;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // All four lists are indexed by the same position.
        return RemoteFragment.newInstance(position,
                titles.get(position),
                frequencies.get(position),
                patterns.get(position), model,
                devices.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
