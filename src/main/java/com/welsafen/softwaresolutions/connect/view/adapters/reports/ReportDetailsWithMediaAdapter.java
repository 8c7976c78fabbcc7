/*
 * Supplies the two tabs of a report details pager: position 0 is the report info fragment and
 * position 1 the media fragment. Both are created once in the constructor from the same Report and
 * returned again on every getItem call. Page titles are read by position from the array passed in,
 * so it needs at least two entries. The edit-confirmation flag is read and written straight
 * through to the info fragment.
 */
package com.welsafen.softwaresolutions.connect.view.adapters.reports;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportInfoFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportMediaFragment;

public class ReportDetailsWithMediaAdapter extends FragmentPagerAdapter {

	private static final int FRAGMENTS_COUNT = 2;

	public ReportInfoFragment infoFragment;
	public ReportMediaFragment mediaFragment;

	public String[] titles;

	public ReportDetailsWithMediaAdapter(FragmentManager fragmentManager, Context context, String[] titles, Report report) {
		super(fragmentManager);

		this.titles = titles;
		infoFragment = ReportInfoFragment.newInstance(report);
		mediaFragment = ReportMediaFragment.newInstance(report);
	}

	@Override
	public int getCount() {
		return FRAGMENTS_COUNT;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return infoFragment;
		} else if (position == 1) {
			return mediaFragment;
		}

		// Only reached for positions outside 0 and 1, which getCount never asks for.
		return null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	public boolean isWasEditConfirmationPopupShown() {
		return infoFragment.isWasEditConfirmationPopupShown();
	}

	public void setWasEditConfirmationPopupShown(boolean wasEditConfirmationPopupShown) {
		infoFragment.setWasEditConfirmationPopupShown(wasEditConfirmationPopupShown);
	}
}
