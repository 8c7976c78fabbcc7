/*
 * Shows one media item and its actions. newInstance packs the item, the media list and the source
 * into arguments, and onCreate hands them to the view model. setupViews loads the image in one of
 * three ways: a server item through Picasso from its URL, a local photo from its file, or a frame
 * taken from a local video. Local photos can be rotated, local items removed and server items
 * shared. Playing or sharing a server item first downloads it and then passes content URIs to
 * another app. Loading, rotating and URI building run in background methods and hand results to
 * the @UiThread methods.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.utils.PicassoWelsafenDownload;
import com.welsafen.softwaresolutions.connect.view.activities.MediaDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.camera.CameraConst;
import com.welsafen.softwaresolutions.connect.view.custom.EditMediaDetailsController;
import com.welsafen.softwaresolutions.connect.view.custom.ShareMediaDownloadProgress;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaDetailsFragmentViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;

import app.listeners.fragment.MediaDetailsGestureListener;
import app.listeners.fragment.MediaDetailsNoOpDialogListener;
import app.listeners.fragment.MediaDetailsRemoveConfirmListener;
import app.listeners.fragment.MediaDetailsTouchListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One page of the media details screen: the zoomable photo or the video's frame with a title,
 * description and private-flag overlay, and the page's menu to edit, rotate, remove or share it.
 */
@EFragment(R.layout.fragment_media_details)
public class MediaDetailsFragment extends Fragment implements EditMediaDetailsController.EditListener {

    @ViewById(R.id.imageView)
    public SubsamplingScaleImageView photoView;
    @ViewById(R.id.container_overlay_media_details)
    public View overlayContainer;
    @ViewById(R.id.txt_title)
    public TextView titleText;
    @ViewById(R.id.txt_description)
    public TextView descriptionText;
    @ViewById(R.id.btn_play_video)
    public View playVideoButton;
    @ViewById(R.id.img_is_private)
    public ImageView privateIcon;

    @Inject
    public AnalyticsLogger analyticsLogger;
    @Inject
    public PicassoWelsafenDownload picassoDownloader;
    @Inject
    public FileManager fileManager;
    @Inject
    public MediaDetailsFragmentViewModel viewModel;

    /**
     * Set by the host and may be null; setupViews checks for null before asking it anything.
     */
    public MediaDetailsFragmentListener mediaDetailsListener;

    /**
     * Host callbacks: one removes the item, the other says whether this page opens straight into
     * editing.
     */
    public interface MediaDetailsFragmentListener {
        void onMediaRemove(MediaItem item);

        boolean isStartedInEditMode(MediaItem item);
    }

    public static MediaDetailsFragment newInstance(MediaItemViewModel mediaItemViewModel, MediaItemsViewModel mediaItemsViewModel, MediaDetailsActivity.MediaSource mediaSource) {
        // The argument names used here must match the keys that onCreate reads back.
        return MediaDetailsFragment_.builder()
                .arg("mediaItem", mediaItemViewModel)
                .arg("mediaItems", mediaItemsViewModel)
                .arg("mediaSource", mediaSource)
                .build();
    }

    public void setMediaDetailsFragmentListener(MediaDetailsFragmentListener listener) {
        this.mediaDetailsListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens before the view model is used just below.
        WelsafenConnectApplication.component().inject(this);
        viewModel.setMediaItemViewModel((MediaItemViewModel) getArguments().getSerializable("mediaItem"));
        viewModel.setMediaItemsViewModel((MediaItemsViewModel) getArguments().getSerializable("mediaItems"));
        viewModel.setMediaSource((MediaDetailsActivity.MediaSource) getArguments().getSerializable("mediaSource"));
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @AfterViews
    public void setupViews() {
        MediaItem mediaItem = getMediaItem();
        photoView.setOnTouchListener(new MediaDetailsTouchListener(this, new GestureDetectorCompat(getActivity(), new MediaDetailsGestureListener(this))));
        setupMediaDetailsOverlay();
        // Server items load from a URL, the preview URL for photos and the thumbnail URL for
        // videos. Local photos open from their file with the stored orientation, and local videos
        // show a frame built by the view model.
        if (!isFromMemory()) {
            loadBitmap(mediaItem.getType() == MediaItem.Type.PHOTO ? mediaItem.getPreviewUrl() : mediaItem.getThumbnailUrl(), mediaItem.getType());
        } else if (mediaItem.getType() == MediaItem.Type.PHOTO) {
            displayImage(mediaItem.getFilePath());
        } else {
            createThumbailBitmapFromVideo(mediaItem.getFilePath());
        }
        // Editing opens only after the overlay has been filled.
        if (mediaDetailsListener != null && mediaDetailsListener.isStartedInEditMode(mediaItem)) {
            editMedia();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_media_details, menu);
        // Rotate shows only for local photos, delete for any local item and share only for server
        // items, so a page never offers both delete and share.
        menu.findItem(R.id.action_rotate_media).setVisible(isFromMemory() && getMediaItem().getType() == MediaItem.Type.PHOTO);
        menu.findItem(R.id.action_delete_media).setVisible(isFromMemory());
        menu.findItem(R.id.action_share_media).setVisible(!isFromMemory());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_edit_media) {
            editMedia();
        } else if (itemId == R.id.action_rotate_media) {
            rotateImage90Degrees(getMediaItem().getFilePath());
        } else if (itemId == R.id.action_delete_media) {
            // Removal waits for the Yes answer in the confirmation dialog.
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.message_confirm_media_deletion)
                    .positiveText(R.string.txt_yes)
                    .negativeText(R.string.txt_no)
                    .onPositive(new MediaDetailsRemoveConfirmListener(this))
                    .onNegative(new MediaDetailsNoOpDialogListener(this))
                    .show();
        } else if (itemId == R.id.action_share_media) {
            downloadAndLaunch(false);
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Items handled above return true; any other item goes to the superclass.
        return true;
    }

    public final MediaItem getMediaItem() {
        return viewModel.getMediaItemViewModel().getMediaItem();
    }

    public final boolean isFromMemory() {
        return viewModel.getMediaSource() == MediaDetailsActivity.MediaSource.FROM_MEMORY;
    }

    @Click(R.id.btn_play_video)
    public void onBtnPlayVideoTapped() {
        if (isFromMemory()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A local video plays from its file through a FileManager URI, with read permission
            // granted to the player.
            intent.setDataAndType(fileManager.generateUriForFile(new File(getMediaItem().getFilePath())), "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            downloadAndLaunch(true);
        }
    }

    /**
     * Downloads the shown server item, then plays it or shares it.
     */
    public final void downloadAndLaunch(boolean play) {
        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        mediaItems.add(getMediaItem());
        // Completion is handled by the subscription below, so this callback is left empty.
        ShareMediaDownloadProgress progress = new ShareMediaDownloadProgress((AppCompatActivity) getActivity()) {
            @Override
            public void onDownloadCompleted(List<byte[]> downloadedFile) {
            }
        };
        // The download runs on an io thread, and the files arrive on the main thread before being
        // passed to a @Background method that builds the URIs.
        viewModel.downloadFiles(mediaItems, progress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    if (play) {
                        prepareVideoPlaybackIntentAndLaunch(files);
                    } else {
                        prepareShareIntentAndLaunch(files);
                    }
                }, throwable -> {
                    // On failure the progress dialog is closed and a connection error toast is
                    // shown.
                    progress.progressDialog.dismiss();
                    showNoInternetToast();
                });
    }

    @Background
    public void prepareShareIntentAndLaunch(List<byte[]> mediaFiles) {
        fileManager.buildUrisForShare(mediaFiles)
                .subscribe(uris -> {
                    // Receivers get read access to every URI; the MIME type follows the item's
                    // type.
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType(getMediaItem().getType() == MediaItem.Type.PHOTO ? "image/*" : "video/*");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, getString(R.string.txt_share_media)));
                }, Throwable::printStackTrace);
    }

    @Background
    public void prepareVideoPlaybackIntentAndLaunch(List<byte[]> mediaFiles) {
        fileManager.buildUrisForShare(mediaFiles)
                .subscribe(uris -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Only the first URI is played, because a single item was downloaded.
                    intent.setDataAndType(uris.get(0), "video/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }, Throwable::printStackTrace);
    }

    @Background
    public void loadBitmap(String filePath, MediaItem.Type mediaType) {
        // A separate Picasso instance is built for each load and shut down in finally, whether or
        // not the load succeeds.
        Picasso picasso = picassoDownloader.getBuilder().build();
        try {
            // get() blocks until the image is loaded, which is why this method runs in the
            // background; on IOException nothing is shown.
            displayBitmap(picasso.load(filePath).get());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            picasso.shutdown();
        }
    }

    @Background
    public void createThumbailBitmapFromVideo(String filePath) {
        displayBitmap(viewModel.buildBitmap(filePath, MediaItem.Type.VIDEO));
    }

    /**
     * Rewrites the photo turned a quarter clockwise from its shown orientation.
     */
    @Background
    public void rotateImage90Degrees(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        Matrix matrix = new Matrix();
        // Turns by the stored orientation plus 90 degrees, so the rewritten pixels are a quarter
        // turn clockwise from how the photo was shown; a stored 90 gives a 180-degree turn.
        matrix.postRotate(viewModel.getCameraPhotoOrientation(filePath) + 90);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The rotated JPEG is written to a ".tmp" file beside the original and replaces it only
        // once fully written, so a failed write leaves the original photo unchanged.
        File tempFile = new File(filePath + ".tmp");
        try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
            if (!rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, CameraConst.COMPRESS_QUALITY, outputStream)) {
                throw new IOException("Could not write rotated photo");
            }
        } catch (IOException e) {
            e.printStackTrace();
            tempFile.delete();
            return;
        }
        // If the rename fails, the temporary file is removed and the original stays as it was.
        if (!tempFile.renameTo(new File(filePath))) {
            tempFile.delete();
            return;
        }
        // The item is marked as rotated, and the image is then reloaded from disk.
        viewModel.getMediaItemViewModel().setRotated(true);
        displayImage(filePath);
    }

    @UiThread
    public void displayBitmap(Bitmap bitmap) {
        // Skips a null bitmap from a failed load, and also skips the case where the view is
        // absent.
        if (bitmap != null && photoView != null) {
            photoView.setImage(ImageSource.bitmap(bitmap));
        }
    }

    @UiThread
    public void displayImage(String filePath) {
        if (photoView != null) {
            // The orientation is set before the image, so the first draw is already turned
            // correctly.
            photoView.setOrientation(viewModel.getCameraPhotoOrientation(filePath));
            photoView.setImage(ImageSource.uri(Uri.fromFile(new File(filePath))));
        }
    }

    @UiThread
    public void editMedia() {
        // This fragment receives the controller's save and dismiss callbacks.
        new EditMediaDetailsController(getActivity(), viewModel.getMediaItemViewModel(), viewModel.getMediaItemsViewModel(), this).startEdit();
    }

    @UiThread
    public void setupMediaDetailsOverlay() {
        MediaItem mediaItem = getMediaItem();
        titleText.setText(mediaItem.getTitle());
        descriptionText.setText(mediaItem.getDescription());
        // The private icon shows only for flagged items, and the play button only for videos.
        privateIcon.setVisibility(mediaItem.isPrivate() ? View.VISIBLE : View.GONE);
        playVideoButton.setVisibility(mediaItem.getType() == MediaItem.Type.VIDEO ? View.VISIBLE : View.GONE);
    }

    @UiThread
    public void runFadeInAnimation() {
        // The overlay fades in over 200 ms; runFadeOutAnimation reverses it with the same
        // duration.
        overlayContainer.animate().alpha(1f).setDuration(200).start();
    }

    @UiThread
    public void runFadeOutAnimation() {
        overlayContainer.animate().alpha(0f).setDuration(200).start();
    }

    @UiThread
    public void showNoInternetToast() {
        Toast.makeText(getActivity(), R.string.error_no_internet_connection, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMediaEditSaved(EditMediaDetailsController controller, MediaItemViewModel media) {
        // The overlay is refilled so the edited title, description and private flag appear.
        controller.dismiss();
        setupMediaDetailsOverlay();
    }

    @Override
    public void onDismissed(EditMediaDetailsController controller) {
        controller.dismiss();
    }

    @Override
    public void onNewTitlePressed() {
    }
}
