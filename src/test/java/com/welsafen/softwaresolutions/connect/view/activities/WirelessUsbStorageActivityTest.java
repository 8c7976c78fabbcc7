/*
 * Checks the screen that lists a Wi-Fi storage drive's files. The app signs in, DeviceMedia takes
 * the place of the device MediaStore, and a connected Wi-Fi network is faked before the drive
 * screen is opened from the upload screen. The test builds the expected grouping itself from the
 * drive folder in StubServers: files by local day, headed Today, Yesterday or a formatted date. It
 * compares that with the headers the adapter's sticky-header decoration draws, then selects the
 * oldest day by tapping its header and follows the selection back into the upload list. Imported
 * files are compared with the drive files by type and a coarse picture fingerprint, because import
 * re-encodes photos.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welsafen.softwaresolutions.connect.AppDriver;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.view.adapters.WirelessStorageMediaAdapter;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class WirelessUsbStorageActivityTest {

    /** On the drive's Wi-Fi: its files are listed under day headers; one day's files, once "Done", are in the upload list. */
    @Test
    public void listsTheDrivesFilesByDayAndImportsOneDay() throws Exception {
        MainActivity_ main = AppDriver.signIn();
        AppDriver.waitFor("the first sync", () -> !main.cloudSyncManager.syncInProgress);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registering DeviceMedia under MediaStore.AUTHORITY sends the app's MediaStore calls to
        // DeviceMedia.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        Network wifi = joinDriveWifi(app);

        AppDriver.click(main, R.id.container_upload);
        UploadMediaActivity_ upload = AppDriver.follow(UploadMediaActivity_.class);
        AppDriver.click(upload, R.id.fabtoolbar_fab);
        AppDriver.click(upload, R.id.btn_action_wireless_usb);
        WirelessUsbStorageActivity_ drive = AppDriver.follow(WirelessUsbStorageActivity_.class);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Every registered network callback is told that the Wi-Fi network is available. Looping
        // over a copy keeps the loop valid if a callback registers or unregisters during it.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onAvailable(wifi);
        }
        // The drive's files are listed once the empty view is gone.
        AppDriver.waitFor("the drive's files", () -> drive.emptyView.getVisibility() == View.GONE);

        Map<Long, List<File>> days = driveFilesByDay();
        // Drawing the recycler onto a bitmap runs its item decorations, so the header decoration
        // builds the header views that shownDays and headerOf read.
        drive.mediaRecycler.draw(new Canvas(Bitmap.createBitmap(drive.mediaRecycler.getWidth(),
                drive.mediaRecycler.getHeight(), Bitmap.Config.ARGB_8888)));
        Map<String, List<String>> expected = new TreeMap<>();
        // Both maps are TreeMaps keyed by header text, so the order of days does not matter. Each
        // day's file names must match in order, newest first, as driveFilesByDay adds them.
        days.forEach((day, files) -> expected.put(dayHeader(day), files.stream().map(File::getName).collect(Collectors.toList())));
        assertEquals(expected, shownDays(drive));

        // the older day: its photos only (under Robolectric's graphics any bytes decode as a picture, so a video would arrive as one)
        long day = ((TreeMap<Long, List<File>>) days).firstKey();
        View header = headerOf(drive, dayHeader(day));
        // Headers are drawn by the decoration rather than being children, so the tap goes to the
        // recycler at the header's centre: its translation plus half its width and height.
        tap(drive.mediaRecycler, header.getTranslationX() + header.getWidth() / 2f, header.getTranslationY() + header.getHeight() / 2f);
        int count = days.get(day).size();
        // The label is singular only for one file: 1 gives "1 file selected" and 3 gives "3 files
        // selected".
        assertEquals(count + (count == 1 ? " file selected" : " files selected"), drive.selectedFilesCountView.getText().toString());
        AppDriver.click(drive, R.id.btn_action_done);

        AppDriver.follow(MainActivity_.class);
        upload.onNewIntent(nextStarted(UploadMediaActivity_.class)); // singleTask: the open upload screen gets the files
        List<MediaItemViewModel> media = upload.mUploadFragment.viewModel.getMedia();
        AppDriver.waitFor("the imported files", () -> media.size() == count);
        List<String> imported = new ArrayList<>();
        List<String> selected = new ArrayList<>();
        for (MediaItemViewModel item : media) {
            // Each import is described by its type and the picture of its stored file, and each
            // selected drive file as PHOTO with its picture. Both lists are sorted, so only their
            // contents are compared.
            imported.add(item.mediaItem.getType() + " " + picture(new File(item.mediaItem.getFilePath())));
        }
        for (File file : days.get(day)) {
            selected.add(MediaItem.Type.PHOTO + " " + picture(file));
        }
        imported.sort(null);
        selected.sort(null);
        assertEquals(selected, imported);
        // The upload list's adapter must hold the same count, so the screen shows what the view
        // model has.
        assertEquals(count, ((RecyclerView) upload.findViewById(R.id.rv_media)).getAdapter().getItemCount());
    }

    /** The drive's Wi-Fi as a device has it: connected, with the SanDisk SSID. */
    private static Network joinDriveWifi(Application app) {
        // WifiManager reports a connection with the drive's SSID, and ConnectivityManager gets a
        // connected TYPE_WIFI NetworkInfo for network 1. Network 1 is returned so the test can
        // hand it to the callbacks.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("SanDisk Connect 4F2A");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        Network wifi = ShadowNetwork.newInstance(1); // the Wi-Fi network Robolectric starts with, now connected
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        shadowOf(connectivity).addNetwork(wifi, wifiInfo);
        AppDriver.nameNetworks();
        return wifi;
    }

    /** The stand-in drive's photos and videos by the start of their day, oldest day first. */
    private static Map<Long, List<File>> driveFilesByDay() throws IOException {
        // Walks the whole drive folder, keeping .jpg and .mp4 files sorted newest first, so each
        // day's list is in that order. Each file is keyed by its local midnight: a file changed at
        // 14:30 goes under that day's 00:00:00.000. The millisecond field is cleared separately
        // because the six-argument set leaves it unchanged. Keys ascend in the TreeMap, oldest day
        // first.
        Map<Long, List<File>> days = new TreeMap<>();
        Files.walk(StubServers.drive.root.toPath()).map(java.nio.file.Path::toFile)
                .filter(f -> f.getName().matches(".*\\.(jpg|mp4)")).sorted((a, b) -> Long.compare(b.lastModified(), a.lastModified()))
                .forEach(f -> {
                    Calendar day = Calendar.getInstance();
                    day.setTimeInMillis(f.lastModified());
                    day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE), 0, 0, 0);
                    day.set(Calendar.MILLISECOND, 0);
                    days.computeIfAbsent(day.getTimeInMillis(), d -> new ArrayList<>()).add(f);
                });
        return days;
    }

    private static String dayHeader(long day) {
        // Today's and yesterday's local midnights are built the same way as the keys in
        // driveFilesByDay, so an exact equality check picks Today or Yesterday. Cloning and adding
        // -1 day handles month and year boundaries. Older days use a short month name, a two-digit
        // day and a four-digit year in the default locale.
        Calendar today = Calendar.getInstance();
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), 0, 0, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DATE, -1);
        return day == today.getTimeInMillis() ? "Today" : day == yesterday.getTimeInMillis() ? "Yesterday"
                : new SimpleDateFormat("MMM dd, yyyy").format(new Date(day));
    }

    /** Each drawn day header with the names of the files shown under it, in grid order. */
    private static Map<String, List<String>> shownDays(WirelessUsbStorageActivity drive) {
        WirelessStorageMediaAdapter adapter = drive.mediaAdapter;
        Map<String, List<String>> shown = new TreeMap<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Fake items that pad the sticky-header grid are skipped. Each real file goes under
            // the text of the header holder for its header ID, keeping only the name after the
            // last slash.
            if (!adapter.files.get(position).isFakeItemForStickyHeaderGridView()) {
                View header = drive.headerDecoration.headerViewHolders.get(adapter.getHeaderId(position)).itemView;
                String day = ((TextView) header.findViewById(R.id.txt_header_name)).getText().toString();
                String path = adapter.files.get(position).getPath();
                shown.computeIfAbsent(day, d -> new ArrayList<>()).add(path.substring(path.lastIndexOf('/') + 1));
            }
        }
        return shown;
    }

    private static View headerOf(WirelessUsbStorageActivity drive, String day) {
        // Finds the drawn header whose text is the given day; if none was drawn, an AssertionError
        // fails the test.
        for (RecyclerView.ViewHolder holder : drive.headerDecoration.headerViewHolders.values()) {
            if (((TextView) holder.itemView.findViewById(R.id.txt_header_name)).getText().toString().equals(day)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no header " + day);
    }

    private static void tap(View view, float x, float y) {
        // Sends a down and an up at the same point 50 ms apart, then idles the main looper so the
        // click work they trigger runs.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Class<?> type) {
        // Waits, without consuming it, until the next started activity is of the given class, then
        // takes it off the queue and returns its intent.
        AppDriver.waitFor(type.getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && type.getName().equals(next.getComponent().getClassName());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A photo by its size and the colour of its left half, to the nearest 16 (photos are re-encoded on import). */
    private static String picture(File file) {
        // The colour is sampled at a quarter of the width and half the height, inside the left
        // half. Each channel is rounded to the nearest 16 by adding 8 and shifting right by 4: a
        // red of 201 gives 209 >> 4 = 13, printed as d. Re-encoding that moves a channel a few
        // steps gives the same string unless the value crosses a rounding edge.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        int pixel = bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 2);
        return String.format("%dx%d %x %x %x", bitmap.getWidth(), bitmap.getHeight(),
                ((pixel >> 16 & 0xFF) + 8) >> 4, ((pixel >> 8 & 0xFF) + 8) >> 4, ((pixel & 0xFF) + 8) >> 4);
    }

    /** The device's MediaStore: rows with a display name and type, each kept in a file. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Both maps are keyed by the row URI returned from insert: ROWS holds a copy of the
         * inserted values and FILES the temporary file that holds the row's bytes.
         */
        static final Map<Uri, File> FILES = new ConcurrentHashMap<>();
        static final Map<Uri, ContentValues> ROWS = new ConcurrentHashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            try {
                // Row IDs follow the number of rows so far, 1 for the first insert. The values are
                // copied, so later changes by the caller do not alter the stored row.
                Uri row = ContentUris.withAppendedId(uri, ROWS.size() + 1);
                File file = File.createTempFile("media", null);
                ROWS.put(row, new ContentValues(values));
                FILES.put(row, file);
                ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
                // The output and input suppliers registered on the shadow resolver let the app
                // write the row's bytes and read them back through the content resolver.
                resolver.registerOutputStreamSupplier(row, () -> stream(() -> new FileOutputStream(file)));
                resolver.registerInputStreamSupplier(row, () -> stream(() -> new FileInputStream(file)));
                return row;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // Only a URI made by insert has a row here. For it, the cursor gives the display name
            // and the file size, ignoring projection and selection.
            cursor.addRow(new Object[] {ROWS.get(uri).getAsString(MediaStore.MediaColumns.DISPLAY_NAME), FILES.get(uri).length()});
            return cursor;
        }

        @Override public String getType(Uri uri) {
            // An unknown URI has no MIME type and gives null.
            return ROWS.containsKey(uri) ? ROWS.get(uri).getAsString(MediaStore.MediaColumns.MIME_TYPE) : null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        /**
         * Opener lets a lambda that throws IOException be passed to stream, which rethrows the
         * exception unchecked, because the suppliers registered in insert cannot throw checked
         * exceptions.
         */
        interface Opener<T> { T open() throws IOException; }

        static <T> T stream(Opener<T> opener) {
            try {
                return opener.open();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
