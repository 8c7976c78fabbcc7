/*
 * Pages through a list of media items and hands the list back when closing. onCreate loads the
 * list from MediaItemsViewModelTemporaryStorage using the key in extra_media_files, and reads the
 * source and the optional edit-on-open item. setupViews builds the pager over that list and jumps
 * to the item whose id matches selectedmediaitemid. Page fragments call back through
 * MediaDetailsFragmentListener to remove items or ask whether to open in edit mode, and finish
 * stores the list under a fresh key for the caller.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.utils.MediaItemsViewModelTemporaryStorage;
import com.welsafen.softwaresolutions.connect.view.adapters.ScreenSlidePagerAdapter;
import com.welsafen.softwaresolutions.connect.view.custom.MediaDetailsViewPager;
import com.welsafen.softwaresolutions.connect.view.fragments.MediaDetailsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.UploadMediaFragment;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Swipes through a media list one item per page, opening at the selected item; leaving hands the
 * (edited) list back under a new temporary-storage key with RESULT_MEDIA_DETAILS.
 */
@EActivity(R.layout.activity_media_details)
public class MediaDetailsActivity extends BaseActivity implements MediaDetailsFragment.MediaDetailsFragmentListener {

    /**
     * Passed to the pager adapter along with the list; the value is read from the mediasource
     * extra.
     */
    public enum MediaSource {
        FROM_MEMORY,
        FROM_SERVER
    }

    @ViewById(R.id.toolbar)
    public Toolbar toolbar;
    @ViewById(R.id.pager_media_details)
    public MediaDetailsViewPager viewPager;

    @Inject
    public AnalyticsLogger mAnalyticsLogger;

    public MediaItemsViewModel mediaItemsViewModel;
    public MediaSource mediaSource;
    public ScreenSlidePagerAdapter pagerAdapter;
    /**
     * Id of the item whose page should open in edit mode. It is null when shouldStartInEditMode
     * was false, and becomes null once that page has asked.
     */
    public String editOnStartMediaItemId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelsafenConnectApplication.component().inject(this);
        mediaItemsViewModel = MediaItemsViewModelTemporaryStorage.getInstance().getMediaItemsViewModel(getIntent().getStringExtra("extra_media_files"));
        mediaSource = (MediaSource) getIntent().getSerializableExtra("mediasource");
        if (getIntent().getBooleanExtra("shouldStartInEditMode", false)) {
            editOnStartMediaItemId = getIntent().getStringExtra("selectedmediaitemid");
        }
    }

    @AfterViews
    public void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), mediaItemsViewModel, this, mediaSource);
        viewPager.setAdapter(pagerAdapter);
        String selectedId = getIntent().getStringExtra("selectedmediaitemid");
        // There is no break, so if several items share the id the last one wins. With no match, or
        // no selectedmediaitemid at all, the pager stays on page 0.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (pagerAdapter.mediaItems.get(i).getMediaItem().getId().equals(selectedId)) {
                viewPager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Every exit through finish, such as the home button or removing the last item, stores the
        // list and sets the result.
        String key = MediaItemsViewModelTemporaryStorage.getRandomKey();
        MediaItemsViewModelTemporaryStorage.getInstance().setMediaItemsViewModel(key, mediaItemsViewModel);
        setResult(UploadMediaFragment.RESULT_MEDIA_DETAILS, new Intent().putExtra("extra_media_files", key));
        super.finish();
    }

    @Override
    public void onMediaRemove(MediaItem item) {
        mediaItemsViewModel.deleteMediaItemViewModel(new MediaItemViewModel(item));
        pagerAdapter.notifyDataSetChanged();
        // Once the last item is removed there is no page left to show, so the screen closes and
        // returns the now empty list.
        if (pagerAdapter.getCount() == 0) {
            finish();
        }
    }

    @Override
    public boolean isStartedInEditMode(MediaItem item) {
        // This works only once. With editOnStartMediaItemId set to a, the first call for item a
        // returns true and clears the id, so a later call for a, such as when its page is rebuilt,
        // returns false.
        boolean startInEditMode = item.getId().equals(editOnStartMediaItemId);
        if (startInEditMode) {
            editOnStartMediaItemId = null;
        }
        return startInEditMode;
    }
}
