package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.utils.MediaItemsViewModelTemporaryStorage;
import com.welsafen.softwaresolutions.connect.utils.PicassoWelsafenDownload;
import com.welsafen.softwaresolutions.connect.view.adapters.ShareMediaAdapter;
import com.welsafen.softwaresolutions.connect.view.custom.ShareMediaDownloadProgress;
import com.welsafen.softwaresolutions.connect.view.fragments.UploadMediaFragment;
import com.welsafen.softwaresolutions.connect.view.stickyHeaderDecor.StickyHeaderDecoration;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.ShareMediaActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Grid of a report's server media, public items first and private after, to pick some or all and
 * share them through the system chooser; an item's full-screen button opens MediaDetailsActivity.
 * Started with the report's media items as the Serializable ArrayList EXTRA_MEDIA_ITEMS.
 */
@EActivity(R.layout.activity_share_media)
public class ShareMediaActivity extends BaseActivity implements ShareMediaAdapter.MediaAdapterListener {

    public static final String EXTRA_MEDIA_ITEMS = "extraMediaItems";

    @ViewById(R.id.toolbar)
    public Toolbar toolbar;
    @ViewById(R.id.rv_share_media_list)
    public RecyclerView mediaRecyclerView;

    @Inject
    public PicassoWelsafenDownload mPicassoWelsafenDownload;
    @Inject
    public ShareMediaActivityViewModel mViewModel;
    @Inject
    public AnalyticsLogger mAnalyticsLogger;
    @Inject
    public FileManager mFileManager;

    public ShareMediaAdapter mediaAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelsafenConnectApplication.component().inject(this);
        mViewModel.setMediaItemList((List<MediaItem>) getIntent().getSerializableExtra(EXTRA_MEDIA_ITEMS));
        mViewModel.buildMediaItemsViewModelList();
    }

    @AfterViews
    public void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_activity_share_media);

        mediaAdapter = new ShareMediaAdapter(this, mPicassoWelsafenDownload.getBuilder().build(), mViewModel.getMediaItemsViewModel(), mViewModel.getNumberOfPublicMedia(), 0);
        mediaAdapter.setMediaAdapterListener(this);
        mediaRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mediaRecyclerView.addItemDecoration(new StickyHeaderDecoration(this, mediaAdapter));
        mediaRecyclerView.setAdapter(mediaAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_media, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_select_all_media) {
            logEvent(mViewModel.wereAllMediasSelected ? "DeselectAll-Click" : "SelectAll-Click");
            mViewModel.selectAllMedia();
            mediaAdapter.notifyDataSetChanged();
        } else if (item.getItemId() == R.id.action_share_media) {
            logEvent("Share-Click");
            shareSelectedMedia();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onItemTapped(MediaItemViewModel mediaItem, int index) {
        mViewModel.setSelected(index);
        mediaAdapter.notifyItemChanged(index);
    }

    @Override
    public void onFullScreenItemTapped(MediaItemViewModel mediaItem, int index) {
        String key = MediaItemsViewModelTemporaryStorage.getRandomKey();
        MediaItemsViewModelTemporaryStorage.getInstance().setMediaItemsViewModel(key, mViewModel.getMediaItemsViewModelWithoutFakeElements());
        Intent intent = new Intent(this, MediaDetailsActivity_.class);
        intent.putExtra("extra_media_files", key);
        intent.putExtra("selectedmediaitemid", mediaItem.getMediaItem().getId());
        intent.putExtra("mediasource", MediaDetailsActivity.MediaSource.FROM_SERVER);
        startActivityForResult(intent, UploadMediaFragment.REQUEST_MEDIA_DETAILS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == UploadMediaFragment.RESULT_MEDIA_DETAILS && data != null) {
            MediaItemsViewModel mediaItemsViewModel = MediaItemsViewModelTemporaryStorage.getInstance().getMediaItemsViewModel(data.getStringExtra("extra_media_files"));
            if (mediaItemsViewModel != null) {
                List<MediaItem> mediaItems = new ArrayList<>();
                for (MediaItemViewModel mediaItemViewModel : mediaItemsViewModel.getAllMediaItemsViewModel()) {
                    mediaItems.add(mediaItemViewModel.getMediaItem());
                }
                mViewModel.updateMediaItemsList(mediaItems);
                mediaAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void shareSelectedMedia() {
        ShareMediaDownloadProgress progress = new ShareMediaDownloadProgress(this) {
            @Override
            public void onDownloadCompleted(List<byte[]> downloadedFile) {
            }
        };
        mViewModel.downloadFiles(mViewModel.getAllSelectedMediaItems(), progress)
                .subscribeOn(Schedulers.io())
                .flatMap(files -> mFileManager.buildUrisForShare(files).singleOrError())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uris -> {
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType(mViewModel.getNumberOfVideos() == 0 ? "image/*" : mViewModel.getNumberOfPhotos() == 0 ? "video/*" : "*/*");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, getString(R.string.txt_share_media)));
                }, throwable -> progress.progressDialog.dismiss());
    }

    public final void logEvent(String actionType) {
        mAnalyticsLogger.logEvent(new AnalyticsCategory(AnalyticsCategoryType.P, "Share Photos"),
                new AnalyticsAction("Share Media", null, actionType),
                new AnalyticsLabel(null, null, null, null),
                true);
    }
}
