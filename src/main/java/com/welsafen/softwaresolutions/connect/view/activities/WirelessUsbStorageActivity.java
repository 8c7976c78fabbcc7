/*
 * Browses media stored on a wireless USB storage device reached over Wi-Fi, lets the user select
 * items and hands the downloaded files to a multi-item send intent. After the layout is bound,
 * initViews waits on API 21+ for a Wi-Fi network, binds the process to it and runs setupViews,
 * which branches on the detected host kind. gatherInfo parses the device's folders in the
 * background; the view model's list-changed listener sorts and prepares the list, then
 * displayMedia builds the grid with sticky group headers and a touch listener that toggles
 * selections. The done button downloads the selection on an RxJava io thread, turns the files into
 * share URIs, switches Wi-Fi off and starts MainActivity_. The injected view model holds the media
 * list and selection state, and progressDialog is shared between the done handler and the download
 * callbacks.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.utils.InternetConnectionUtils;
import com.welsafen.softwaresolutions.connect.utils.StringUtils;
import com.welsafen.softwaresolutions.connect.view.adapters.WirelessStorageMediaAdapter;
import com.welsafen.softwaresolutions.connect.view.custom.BatteryImageView;
import com.welsafen.softwaresolutions.connect.view.custom.ShareMediaDownloadProgress;
import com.welsafen.softwaresolutions.connect.view.stickyHeaderDecor.StickyHeaderDecorationForTwoColumns;
import com.welsafen.softwaresolutions.connect.viewmodels.UsbStatusViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.WirelessStorageActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.FileViewModel;

import app.ui.callbacks.CellularNetworkCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.wireless_storage_activity)
public class WirelessUsbStorageActivity extends BaseActivity {

    public static final String IMAGE_PNG_GENERIC = "image";
    public static final String IMAGE_JPEG_GENERIC = "image";
    public static final String AUTIO_GENERIC = "audio";
    public static final String DIRECTORY_GENERIC = "directory";
    public static final String VIDEO_GENERIC = "video";
    @ViewById(R.id.welsafen_connect_web_address)
    public TextView webAddressView;
    @ViewById(R.id.number_of_files_selected)
    public TextView selectedFilesCountView;
    @ViewById(R.id.btn_action_done)
    public ImageView doneButton;
    @ViewById(R.id.txt_memory_status)
    public TextView memoryStatusView;
    @ViewById(R.id.img_battery_status)
    public BatteryImageView batteryImage;
    @ViewById(R.id.rv_report_media_list)
    public RecyclerView mediaRecycler;
    @ViewById(R.id.empty_view)
    public TextView emptyView;
    @ViewById(R.id.container_battery_info)
    public View batteryInfoContainer;
    @Inject
    public WirelessStorageActivityViewModel viewModel;
    @Inject
    public FileManager fileManager;
    public WirelessStorageMediaAdapter mediaAdapter;
    public WirelessStorageMediaAdapter.MediaAdapterListener mediaAdapterListener;
    public StickyHeaderDecorationForTwoColumns headerDecoration;
    public static final String AUTIO = "audio/mpeg";
    public static final String IMAGE_JPEG = "image/jpeg";
    public static final String IMAGE_PNG = "image/png";
    public static final String DIRECTORY = "text/directory";
    /**
     * Null until the done button is pressed with at least one file selected; the download error,
     * URI error and share launch paths dismiss it.
     */
    public MaterialDialog progressDialog;

    /**
     * Set once the first Wi-Fi network has been bound, so the onAvailable body runs its setup only
     * once.
     */
    public boolean mIsWifiEnabled = false;
    public boolean mIsCellularEnabled = false;
    /**
     * Non-null only while the Wi-Fi request is registered; onAvailable and onDestroy both null it
     * so it is unregistered at most once on the normal path.
     */
    private ConnectivityManager.NetworkCallback wifiNetworkCallback;

    /**
     * Runs on the UI thread, so the background parse and the Rx error callback can call it
     * directly; the dialog cannot be dismissed by tapping outside, and OK leaves the screen
     * through onBackPressed.
     */
    @UiThread
    public void displayErrorMessage() {
        new MaterialDialog.Builder(this)
                .content(R.string.txt_error_getting_files_from_usb)
                .cancelable(false)
                .positiveText("OK")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        onBackPressed();
                    }
                }).build().show();
    }

    @UiThread
    public void refreshRecyclerViewData() {
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * Each call builds a fresh adapter, header decoration and touch listener and attaches them to
     * the recycler, sizing the grid with the view model's column count.
     */
    @UiThread
    public void displayMedia() {
        viewModel.getMediaList().size();
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, WirelessStorageActivityViewModel.getNumberOfColumns());
        // Lets the adapter ask for a redraw from any thread; the request is posted to the UI
        // thread.
        mediaAdapterListener = new WirelessStorageMediaAdapter.MediaAdapterListener() {
            @Override
            public void refreshRecyclerView() {
                refreshRecyclerViewData();
            }
        };

        // The adapter receives the view model's own list and header-by-position map, so selection
        // changes made in the view model appear after notifyDataSetChanged.
        mediaAdapter = new WirelessStorageMediaAdapter(this, viewModel.getMediaList(), viewModel.getHeaderByItemPositionHash());
        mediaAdapter.setMediaAdapterListener(mediaAdapterListener);
        headerDecoration = new StickyHeaderDecorationForTwoColumns(mediaAdapter, this);

        mediaAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

            }
        });

        mediaRecycler.setAdapter(mediaAdapter);
        // Index 0 puts the sticky headers ahead of any other decoration in drawing order.
        mediaRecycler.addItemDecoration(headerDecoration, 0);
        mediaRecycler.setLayoutManager(mLayoutManager);
        mediaRecycler.setItemAnimator(new DefaultItemAnimator());
        mediaRecycler.setHasFixedSize(true);
        mediaRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, headerDecoration, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The view model is updated first so the count text, item redraw and header states
                // all read the new selection.
                viewModel.toogleSelected(position);
                displayNumberOfSelectedFiles();
                mediaAdapter.notifyDataSetChanged();
                mediaAdapter.updateHeaders(viewModel.getGroupsSelected());
            }

            @Override
            public void onItemLongPress(View view, int position) {
                System.out.println("long click");
            }

            @Override
            public void onHeaderClick(View view, int position, int headerId) {
                // headerId comes from the decoration's header key at the tap point, and the whole
                // group is selected through the view model.
                viewModel.selectAllMediaForGroup(headerId);
                displayNumberOfSelectedFiles();
                mediaAdapter.updateHeaders(viewModel.getGroupsSelected());
                mediaAdapter.notifyDataSetChanged();

            }
        }));

        // With an empty list the empty view stays visible with the text setupViews gave it, such
        // as the loading message.
        if (!viewModel.getMediaList().isEmpty()) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection right after super.onCreate makes viewModel and fileManager available before
        // initViews and any click handler runs.
        WelsafenConnectApplication.component().inject(this);

    }

    /**
     * Callbacks raised by RecyclerItemClickListener for item taps, long presses and taps on a
     * sticky header.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongPress(View view, int position);

        void onHeaderClick(View hView, int position, int headerId);
    }

    /**
     * Records the child view, its position and any header under the finger on every intercepted
     * event, then lets the gesture detector decide between tap and long press using those recorded
     * values.
     */
    @SuppressWarnings("deprecation")
    public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        public GestureDetector gestureDetector;
        public OnItemClickListener mListener;
        @Nullable
        public View childView;
        public View headerView;
        public int childPosition;
        public StickyHeaderDecorationForTwoColumns headerDecoration;

        public RecyclerItemClickListener(Context context, StickyHeaderDecorationForTwoColumns headerDecoration, OnItemClickListener listener) {
            gestureDetector = new GestureDetector(context, new GestureListener());
            mListener = listener;
            this.headerDecoration = headerDecoration;

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            // The child and header can both be found at the same point, because the sticky header
            // is drawn over the items beneath it.
            childView = view.findChildViewUnder(e.getX(), e.getY());
            childPosition = view.getChildPosition(childView);
            headerView = headerDecoration.findHeaderViewUnder(e.getX(), e.getY());
            // Intercepts only when the detector reports the event handled; since onSingleTapUp
            // always returns true, a tap release is intercepted.
            return gestureDetector.onTouchEvent(e);
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
            System.out.println("Touch event");
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {
        }

        public class GestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A header hit takes priority over the item under it: the header must have been
                // under the finger at interception and still be under the release point, and it
                // must yield a key; otherwise the tap falls through to the item.
                if (headerView != null) {
                    boolean isOverHeader = headerDecoration.findHeaderViewUnder(e.getX(), e.getY()) != null;
                    if (isOverHeader) {
                        Long headerId = headerDecoration.getHeaderKey(e.getX(), e.getY());

                        if (headerId != null) {
                            // The activity's listener uses only headerId, so childView may be null
                            // here.
                            mListener.onHeaderClick(childView, childPosition, headerId.intValue());
                            return true;
                        }
                    }
                }

                if (childView != null) {
                    mListener.onItemClick(childView, childPosition);
                }

                // A tap is reported handled even when neither an item nor a header lies under it.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long presses are reported only over an item, never over a header or empty space.
                if (childView != null) {
                    mListener.onItemLongPress(childView, childPosition);
                }

            }
        }
    }

    @AfterViews
    public void initViews() {
        // On API 21+ setup waits for Wi-Fi; older versions set up at once on whatever network is
        // current.
        if (Build.VERSION.SDK_INT >= 21) {
            final ConnectivityManager connectivityManager = (ConnectivityManager)
                    getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            NetworkRequest networkRequest = builder.build();
            wifiNetworkCallback = new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(Network network) {
                    if (!mIsWifiEnabled) {

                        // Binding the process makes its network traffic, including requests to the
                        // storage device, go over this Wi-Fi network even when another network is
                        // the default.
                        ConnectivityManager.setProcessDefaultNetwork(network);
                        // The callback removes itself so the binding and setup happen once, and
                        // clears the field so onDestroy does not unregister it again.
                        connectivityManager.unregisterNetworkCallback(this);
                        wifiNetworkCallback = null;
                        setupViews();
                        mIsWifiEnabled = true;
                    }
                }
            };
            connectivityManager.registerNetworkCallback(networkRequest, wifiNetworkCallback);
        } else {
            setupViews();
        }
    }

    @UiThread
    public void setupViews() {
        // each host kind sets up the screen its own way
        switch (InternetConnectionUtils.getInternetHost(this)) {
            // No storage device is reachable: the empty view says so and the support web address
            // is shown, which the click handler opens in a browser.
            case WELSAFEN_CONNECT:
                emptyView.setText(R.string.txt_wireless_usb_not_connected);
                webAddressView.setVisibility(View.VISIBLE);
                webAddressView.setText(R.string.txt_web_welsafen_support);
                break;
            // The device reports status, so the memory and battery query and the folder parse both
            // start on background threads while the empty view shows the loading text.
            case WIRELESS_SANDISK_USB:
                emptyView.setText(R.string.txt_loading);
                getUsbStatusInfo();
                gatherInfo();
                displayNumberOfSelectedFiles();
                break;
            // This device kind has no status query, so the battery and memory area is hidden and
            // only the media list is loaded.
            case WIRELESS_RAVPOWER_USB:
                emptyView.setText(R.string.txt_loading);
                batteryInfoContainer.setVisibility(View.GONE);
                gatherInfo();
                displayNumberOfSelectedFiles();
                break;
            default:
                break;
        }
    }

    @UiThread
    public void displayUsbStatus(UsbStatusViewModel usbStatus) {
        // Sizes are block counts times block size, and used space is total minus free. For
        // example, totalMemory 1000, freeMemory 250 and memoryBlock 4096 give 4,096,000 total and
        // 3,072,000 used, shown as the two formatted sizes joined by a slash.
        if (usbStatus.isValid()) {
            float memoryUsed = Float.parseFloat(usbStatus.getTotalMemory()) * Float.parseFloat(usbStatus.getMemoryBlock()) - Float.parseFloat(usbStatus.getFreeMemory()) * Float.parseFloat(usbStatus.getMemoryBlock());
            String memoryUsedString = StringUtils.getMemorySizeString(memoryUsed);
            String totalMemoryUsage = memoryUsedString + "/" + StringUtils.getMemorySizeString(Float.parseFloat(usbStatus.getTotalMemory()) * Float.parseFloat(usbStatus.getMemoryBlock()));
            memoryStatusView.setText(String.format(getString(R.string.txt_memory_usage), totalMemoryUsage));
            // A missing battery level hides the icon with INVISIBLE, which keeps its layout space.
            if (usbStatus.getBatteryStatus() != null) {
                batteryImage.setBatteryStatus(usbStatus.getBatteryStatus());
            } else
                batteryImage.setVisibility(View.INVISIBLE);
        }
    }

    @Click(R.id.btn_action_done)
    public void onButtonDonePressed() {
        for (FileViewModel model : viewModel.getSelectedFiles()) {
            System.out.println(model.getPath());
        }
        // With nothing selected only a toast is shown; otherwise an indeterminate, non-cancelable
        // progress dialog stays up until a download or URI callback dismisses it.
        if(viewModel.getSelectedFiles().size() == 0){
            Toast.makeText(this,"No file selected", Toast.LENGTH_LONG).show();
        }else {
    progressDialog = new MaterialDialog.Builder(this)
            .title(String.valueOf("Preparing files"))
            .content("Please wait")
            .progress(true, 0)
            .cancelable(false)
            .show();

    downloadMediaItems(viewModel.getSelectedFiles());
}
    }

    @Click(R.id.btn_actionbar_home)
    public void onButtonHomeTapped() {
        onBackPressed();
    }

    /**
     * Opens the same support address that setupViews shows in the text view.
     */
    @Click(R.id.welsafen_connect_web_address)
    public void onWelsafenSupportLinkPressed() {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(getString(R.string.txt_web_welsafen_support)));
        startActivity(browserIntent);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // The Wi-Fi callback is still registered only if no Wi-Fi network appeared before the
        // screen closed.
        if (wifiNetworkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // The IllegalArgumentException from unregistering an unknown callback is swallowed so
            // destruction always continues.
            try {
                connectivityManager.unregisterNetworkCallback(wifiNetworkCallback);
            } catch (IllegalArgumentException ignored) {
                // Already unregistered in onAvailable.
            }
            wifiNetworkCallback = null;
        }
        if (mediaAdapter != null) {
            // Lets the adapter release what it holds before the activity is torn down.
            mediaAdapter.clearMemory();
        }
        super.onDestroy();
    }

    @Background
    public void gatherInfo() {
        try {
            // The listener is set before parsing starts, so a list change raised during parsing is
            // not missed.
            viewModel.setOnMediaItemsListChanged(new WirelessStorageActivityViewModel.OnMediaItemsListChanged() {
                @Override
                public void onMediaItemsListChanged() {
                    // The list is sorted by date first, then prepared for display, then shown.
                    viewModel.orderMediaChronological();
                    viewModel.prepareMediaListForDisplaying();
                    displayMedia();
                }
            });

            viewModel.initiateFolderHierarchyParsing();
        } catch (IOException e) {
            e.printStackTrace();
            displayErrorMessage();
        }
    }

    @Background
    public void getUsbStatusInfo() {
        UsbStatusViewModel status = viewModel.getBatteryState();
        displayUsbStatus(status);
    }

    @UiThread
    public void displayNumberOfSelectedFiles() {
        // A count of exactly one uses the singular string; zero and larger counts use the plural
        // one.
        if (viewModel.getNumberOfSelectedFiles() == 1) {
            selectedFilesCountView.setText(String.format(getString(R.string.single_file_selected_count), viewModel.getNumberOfSelectedFiles()));
        } else {
            selectedFilesCountView.setText(String.format(getString(R.string.multiple_files_selected_count), viewModel.getNumberOfSelectedFiles()));
        }

    }

    public void downloadMediaItems(final ArrayList<FileViewModel> files) {

        // The progress object is handed to the view model's download; its completion override here
        // does nothing, and the result arrives through the Single instead.
        ShareMediaDownloadProgress progress = new ShareMediaDownloadProgress(this) {
            @Override
            public void onDownloadCompleted(List<byte[]> result) {

            }
        };

        // The download runs on an io thread and its result is delivered on the main thread, where
        // the untyped value is cast to a list of byte arrays.
        viewModel.downloadFiles(files, progress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull Object o) {
                        List<byte[]> fileContents = (List<byte[]>) o;
                        // The file contents go on to URI building together with the selected file
                        // models.
                        prepareShareIntentAndLaunch(fileContents, files);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        // The dialog is dismissed before the error dialog, which then closes the
                        // screen.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        displayErrorMessage();
                    }
                });

    }

    @Background
    public void prepareShareIntentAndLaunch(List<byte[]> fileContents, ArrayList<FileViewModel> files) {
        System.out.println("Completed ");

        fileManager.buildUrisForShare(fileContents)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver() {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {

                        ArrayList<Uri> fileUris = (ArrayList<Uri>)o;

                        // An explicit send intent to MainActivity_ carrying every URI as
                        // EXTRA_STREAM, with a combined image and video type string.
                        final Intent intent = new Intent(WirelessUsbStorageActivity.this, MainActivity_.class);
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        intent.setType("image/*, video/*");
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);

                        WifiManager wifiManager = (WifiManager) getBaseContext().getApplicationContext().getSystemService(WIFI_SERVICE);
                        // Wi-Fi is switched off once the intent is built, which drops the link to
                        // the storage device before the next screen starts.
                        wifiManager.setWifiEnabled(false);

                        // On API 21+ a cellular network request is registered with
                        // CellularNetworkCallback, given this activity and the connectivity
                        // manager.
                        if (Build.VERSION.SDK_INT >= 21) {
                            final ConnectivityManager connectivityManager = (ConnectivityManager)
                                    getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

                            NetworkRequest.Builder builder = new NetworkRequest.Builder();
                            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                            NetworkRequest networkRequest = builder.build();
                            connectivityManager.registerNetworkCallback(networkRequest, new CellularNetworkCallback(WirelessUsbStorageActivity.this, connectivityManager));
                        }

                        // The share target starts first, then the progress dialog is dismissed and
                        // this screen finishes, so back navigation does not return here.
                        startActivity(intent);
                        progressDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(WirelessUsbStorageActivity.this, "Could not prepare files", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
