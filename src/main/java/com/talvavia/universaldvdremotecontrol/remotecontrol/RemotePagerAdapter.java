/*
 * Supplies a pager with one ButtonFragment per title. Each fragment is built from the entries at
 * its index plus the shared brand and device, and each tab is labelled with its title.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per title. titles, frequencies and patterns are parallel lists indexed by page, so
 * frequencies and patterns need at least titles.size() entries.
 */
public class RemotePagerAdapter extends FragmentPagerAdapter {
    private String device;
    private String brand;
    private ArrayList<String> titles, frequencies, patterns;

    RemotePagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles,
            ArrayList<String> frequencies, ArrayList<String> patterns, String brand, String device) {
        super(fragmentManager);
        this.titles = titles;
        this.frequencies = frequencies;
        this.patterns = patterns;
        this.brand = brand;
        this.device = device;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Also passes titles.size() as the page total; e.g. page 2 of 5 gets titles.get(2),
        // frequencies.get(2), patterns.get(2) and a total of 5.
        return ButtonFragment.newInstance(position, titles.get(position), frequencies.get(position), patterns.get(position), brand, device, titles.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
