package com.talvavia.universaldvdremotecontrol.remotecontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per title. titles, names and codes are parallel lists indexed by page, so names and
 * codes need at least titles.size() entries.
 */
public class RemotePagerAdapter extends FragmentPagerAdapter {
    private String source;
    private String category;
    private ArrayList<String> titles, names, codes;

    RemotePagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles,
            ArrayList<String> names, ArrayList<String> codes, String category, String source) {
        super(fragmentManager);
        this.titles = titles;
        this.names = names;
        this.codes = codes;
        this.category = category;
        this.source = source;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position. The
        // total page count is passed along.
        return ButtonFragment.newInstance(position, titles.get(position), names.get(position), codes.get(position), category, source, titles.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
