/*
 * Supplies a three-page reports pager whose fragments all receive the same isConnectProUser flag.
 * Pages are nearby at 0, recent at 1 and search at 2. Each fragment is built once in the
 * constructor and returned as the same instance by getItem.
 */
package com.welsafen.softwaresolutions.connect.view.adapters.viewpagers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welsafen.softwaresolutions.connect.view.fragments.reports.NearbyReportsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.RecentReportsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.SearchReportsFragment;

public class SearchReportsPagerAdapter extends FragmentPagerAdapter {
    public NearbyReportsFragment nearbyReportsFragment;
    public RecentReportsFragment recentReportsFragment;
    public SearchReportsFragment searchReportsFragment;

    public String[] titles;

    public SearchReportsPagerAdapter(FragmentManager fm, String[] titles, boolean isConnectProUser) {
        super(fm);
        this.titles = titles;
        // Construction order differs from page order, since search is built before recent; only
        // the mapping in getItem decides which page shows which fragment.
        nearbyReportsFragment = NearbyReportsFragment.newInstance(isConnectProUser);
        searchReportsFragment = SearchReportsFragment.newInstance(isConnectProUser);
        recentReportsFragment = RecentReportsFragment.newInstance(isConnectProUser);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return nearbyReportsFragment;
        else if (position == 1)
            return recentReportsFragment;
        else if (position == 2)
            return searchReportsFragment;
        else
            return null;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles by position, so titles must have at least three entries.
        return titles[position];
    }
}
