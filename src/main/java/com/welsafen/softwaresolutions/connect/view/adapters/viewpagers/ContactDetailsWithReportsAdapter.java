/*
 * Supplies a two-page pager for one Contact, with its details at position 0 and its reports at
 * position 1. Both fragments are built once in the constructor from the same contact, and getItem
 * returns those same instances each time it is asked.
 */
package com.welsafen.softwaresolutions.connect.view.adapters.viewpagers;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactDetailsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ReportsForContactFragment;

public class ContactDetailsWithReportsAdapter extends FragmentPagerAdapter {

    public ContactDetailsFragment contactDetailsFragment;
    public ReportsForContactFragment reportsForContactFragment;
    public String[] titles;


    public ContactDetailsWithReportsAdapter(FragmentManager fm, Context context, String[] titles, Contact contact) {
        super(fm);
        // getPageTitle indexes titles by page position, so it needs at least two entries or that
        // call throws ArrayIndexOutOfBoundsException.
        this.titles = titles;

        this.contactDetailsFragment = ContactDetailsFragment.newInstance(contact);
        this.reportsForContactFragment = ReportsForContactFragment.newInstance(contact);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // While getCount returns 2 only positions 0 and 1 are asked for; the null branch covers
        // any other value.
        if (position == 0)
            return contactDetailsFragment;
        else if (position == 1)
            return reportsForContactFragment;
        else
            return null;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


}
