/*
 * Pages through media items with one MediaDetailsFragment per page, which the
 * FragmentStatePagerAdapter base builds on demand. The item list is read once from the
 * MediaItemsViewModel at construction, so later changes appear only if they change that same list.
 * Every page fragment receives the same view model, media source and listener.
 */
package com.welsafen.softwaresolutions.connect.view.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welsafen.softwaresolutions.connect.view.activities.MediaDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.fragments.MediaDetailsFragment;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;

import java.util.List;

public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter
{
    public List<MediaItemViewModel> mediaItems;
    public MediaDetailsFragment.MediaDetailsFragmentListener listener;
    public MediaItemsViewModel mediaItemsViewModel;
    public MediaDetailsActivity.MediaSource mediaSource;

    public ScreenSlidePagerAdapter(FragmentManager fragmentManager, MediaItemsViewModel mediaItemsViewModel, MediaDetailsFragment.MediaDetailsFragmentListener listener, MediaDetailsActivity.MediaSource source)
    {
        super(fragmentManager);

        this.mediaItemsViewModel = mediaItemsViewModel;
        // Read once here; after that, getCount and getItem both use this reference.
        this.mediaItems = mediaItemsViewModel.getAllMediaItemsViewModel();
        this.listener = listener;
        this.mediaSource = source;
    }

    @Override
    public int getCount()
    {
        return mediaItems.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        String.valueOf(mediaItemsViewModel == null);
        // A new fragment is created each time the pager asks for a page, and the listener is
        // attached after the fragment is created.
        MediaDetailsFragment fragment = MediaDetailsFragment.newInstance(mediaItems.get(position), mediaItemsViewModel, mediaSource);
        fragment.setMediaDetailsFragmentListener(listener);

        return fragment;
    }

    // Makes every page get recreated when the data set changes.
    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }
}
