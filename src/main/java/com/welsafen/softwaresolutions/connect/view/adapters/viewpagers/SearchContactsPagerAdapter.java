/*
 * Supplies a three-page contacts pager: nearby at position 0, recent at 1 and search at 2. All
 * three fragments are created once in the constructor and handed back by getItem each time. Page
 * titles are looked up by the same positions in the titles array.
 */
package com.welsafen.softwaresolutions.connect.view.adapters.viewpagers;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welsafen.softwaresolutions.connect.view.fragments.contacts.NearbyContactsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.RecentContactsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.SearchContactsFragment;

public class SearchContactsPagerAdapter extends FragmentPagerAdapter {

    public NearbyContactsFragment nearbyContactsFragment;
    public RecentContactsFragment recentContactsFragment;
    public SearchContactsFragment searchContactsFragment;
    public String[] titles;

    public SearchContactsPagerAdapter(FragmentManager fm, Context context, String[] titles) {
        // With this behavior only the page in view reaches RESUMED, and the other pages' fragments
        // are held at STARTED, so resume-time work in them waits until they are shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        nearbyContactsFragment = NearbyContactsFragment.newInstance();
        recentContactsFragment = RecentContactsFragment.newInstance();
        searchContactsFragment = SearchContactsFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return nearbyContactsFragment;
        else if (position == 1)
            return recentContactsFragment;
        else if (position == 2)
            return searchContactsFragment;
        else
            return null;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least three entries, one per page, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
