/*
 * Exercises the upload screen end to end under Robolectric. Photos come from a camera with
 * shadowed settings and from a provider that stands in for the media store; they join the upload
 * list and are sent to a report on the REST stub. The outcome is checked both on the server and in
 * the main screen's upload history. setUp signs in before each test, grants camera and storage
 * permissions, registers MediaProvider under the media authority and gives camera 0 a list of
 * picture sizes. The helpers return results to whichever activity was started for result, build
 * the uploader service by hand, and lay out recycler views so their rows can be read; StubServers
 * fields a test changes are put back in finally blocks.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.AppDriver;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.services.RxUploaderService;
import com.welsafen.softwaresolutions.connect.view.camera.activity.CameraActivity_;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import stubs.StubServers;

/** The upload screen: camera photo sets, library picks, upload to a report and history, plan limit, editing server media. */
@RunWith(RobolectricTestRunner.class)
public class UploadMediaTest {

    /**
     * The main activity from sign-in. It is set again in setUp for each test and used to open the
     * upload screen and the upload history.
     */
    private MainActivity_ main;

    @Before
    public void setUp() {
        main = AppDriver.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProviderInfo info = new ProviderInfo();
        // Registering the provider under the media authority makes MediaStore URIs, such as the
        // one libraryPhoto inserts into, resolve to MediaProvider.
        info.authority = "media";
        Robolectric.buildContentProvider(MediaProvider.class).create(info);
        // Camera 0 is a back camera mounted at 90 degrees. Its six sizes run from 4032x3024 (about
        // 12.2 megapixels) down to 640x480 (307,200 pixels).
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera camera = Camera.open(0);
        camera.getParameters().set("picture-size-values", "4032x3024,3264x2448,2592x1944,1920x1080,1280x960,640x480");
        camera.release();
    }

    @Test
    public void uploadsTwoCameraPhotosOfANewPhotoSetToAReport() {
        UploadMediaActivity_ upload = openUploadScreen();
        CameraActivity_ camera = openCamera(upload);
        // A new photo set is made from the titles picker and named Kitchen drain; IME_ACTION_DONE
        // confirms the title as the keyboard's done key would.
        AppDriver.click(camera, R.id.container_txt_photos_titles);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_new_photo_set).performClick();
        camera.titleEditText.setText("Kitchen drain");
        camera.titleEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        camera.orientationListener.onOrientationChanged(180);
        AppDriver.click(camera, R.id.btn_capture_photo);
        AppDriver.click(camera, R.id.btn_capture_photo);
        AppDriver.waitFor("two photos", () -> camera.photoCountText.getText().toString().equals("2"));
        // Accepting opens a confirmation dialog, and its positive button ends the camera activity.
        // The camera's result code and intent are then handed back to the upload screen as its
        // returned result.
        AppDriver.click(camera, R.id.btn_accept_photos);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        returnResult(upload, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        RecyclerView list = upload.findViewById(R.id.rv_media);
        assertEquals(List.of("Kitchen drain", "Kitchen drain"), titles(list));

        // Toggling private status on the second row only is what makes one upload IsPrivate true
        // and the other false in the check below.
        rows(list).get(1).findViewById(R.id.container_media_item_menu).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getCount(); i++) {
            if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == R.id.action_change_private_status) {
                menu.performItemClick(null, i, 0);
            }
        }
        int before = StubServers.rest.media.size();
        uploadTo(upload, 5001);
        // before is read just prior to the upload, so exactly the two new media entries are
        // inspected.
        AppDriver.waitFor("the upload", () -> StubServers.rest.media.size() == before + 2);
        List<String> uploaded = new ArrayList<>();
        for (JsonObject m : StubServers.rest.media.subList(before, before + 2)) {
            byte[] jpeg = StubServers.rest.files.get(m.get("ID").getAsString());
            // Each entry becomes its JobID, title, IsPrivate flag and the stored file's second
            // byte. 216 is 0xD8, the second byte of the JPEG start-of-image marker FF D8. Sorting
            // removes any dependence on upload order, and false sorts before true.
            uploaded.add(m.get("JobID") + " " + m.get("Title").getAsString() + " " + m.get("IsPrivate") + " " + (jpeg[1] & 0xff));
        }
        uploaded.sort(null);
        assertEquals(List.of("5001 Kitchen drain false 216", "5001 Kitchen drain true 216"), uploaded);
        // The history list must show a single session with its completed icon visible.
        AppDriver.click(main, R.id.container_upload_session_history);
        RecyclerView history = main.findViewById(R.id.upload_sessions_list);
        AppDriver.waitFor("the session done", () -> rows(history).size() == 1
                && rows(history).get(0).findViewById(R.id.img_session_upload_completed).getVisibility() == View.VISIBLE);
    }

    @Test
    public void takesAPhotoWithACameraWhoseSizesAreAllAboveHalfAMegapixel() {
        // Both sizes are above half a megapixel: 4032x3024 is 12,192,768 pixels and 1280x960 is
        // 1,228,800. One capture must still give a photo count of 1.
        Camera device = Camera.open(0);
        device.getParameters().set("picture-size-values", "4032x3024,1280x960");
        device.release();
        UploadMediaActivity_ upload = openUploadScreen();
        CameraActivity_ camera = openCamera(upload);
        AppDriver.click(camera, R.id.btn_capture_photo);
        AppDriver.waitFor("the photo", () -> camera.photoCountText.getText().toString().equals("1"));
    }

    @Test
    public void aPickedUploadPastThePlanLimitShowsTheLimitReached() throws IOException {
        UploadMediaActivity_ upload = openUploadScreen();
        AppDriver.click(upload, R.id.fabtoolbar_fab);
        AppDriver.click(upload, R.id.btn_action_photo_library);
        // The picker result carries two media-store URIs in ClipData, the multi-select form,
        // rather than a single data URI.
        ClipData photos = ClipData.newRawUri("photos", libraryPhoto("IMG_1.jpg"));
        photos.addItem(new ClipData.Item(libraryPhoto("IMG_2.jpg")));
        Intent picked = new Intent();
        picked.setClipData(photos);
        returnResult(upload, Activity.RESULT_OK, picked);
        RecyclerView list = upload.findViewById(R.id.rv_media);
        AppDriver.waitFor("two picked photos", () -> titles(list).size() == 2);

        int limit = StubServers.rest.planLimit;
        int before = StubServers.rest.media.size();
        // Setting planLimit to the stub's current uploads count makes the next upload go past the
        // plan. The finally restores the old limit for later tests that share the static stub.
        StubServers.rest.planLimit = StubServers.rest.uploads;
        try {
            uploadTo(upload, 5001);
            AppDriver.waitFor("the limit badge", () -> main.findViewById(R.id.limit_reached_badge).isShown());
        } finally {
            StubServers.rest.planLimit = limit;
        }
        // No media reaches the server, and the history shows the session as failed.
        assertEquals(before, StubServers.rest.media.size());
        AppDriver.click(main, R.id.container_upload_session_history);
        RecyclerView history = main.findViewById(R.id.upload_sessions_list);
        AppDriver.waitFor("the failed session", () -> rows(history).size() == 1
                && rows(history).get(0).findViewById(R.id.img_session_upload_failed).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anUploadTheServerFailsShowsTheSessionFailed() throws IOException {
        UploadMediaActivity_ upload = openUploadScreen();
        AppDriver.click(upload, R.id.fabtoolbar_fab);
        AppDriver.click(upload, R.id.btn_action_photo_library);
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("photo", libraryPhoto("IMG_3.jpg")));
        returnResult(upload, Activity.RESULT_OK, picked);
        RecyclerView list = upload.findViewById(R.id.rv_media);
        AppDriver.waitFor("the picked photo", () -> titles(list).size() == 1);

        // While this is set, the stub answers uploads with HTTP 500; setting 0 in the finally
        // turns the failure off again.
        StubServers.rest.failUploadsWith = 500;
        try {
            uploadTo(upload, 5001);
            AppDriver.click(main, R.id.container_upload_session_history);
            RecyclerView history = main.findViewById(R.id.upload_sessions_list);
            AppDriver.waitFor("the failed session", () -> rows(history).size() == 1
                    && rows(history).get(0).findViewById(R.id.img_session_upload_failed).getVisibility() == View.VISIBLE);
        } finally {
            StubServers.rest.failUploadsWith = 0;
        }
    }

    @Test
    public void editsTheTitleOfAReportsServerMedia() {
        UploadMediaActivity_ upload = openUploadScreen();
        chooseReport(upload, 5001);
        AppDriver.click(upload, R.id.report_details_container);
        ReportDetailsActivity_ report = AppDriver.follow(ReportDetailsActivity_.class);
        // Tab index 1 is the second tab, which holds the report's media list.
        report.slidingTabs.getTabAt(1).select();
        RecyclerView media = report.findViewById(R.id.rv_report_media_list);
        // Media item 9001's current title is read from the server, and its row is found in the
        // list by that title.
        String title = StubServers.rest.mediaItem("9001").get("Title").getAsString();
        AppDriver.waitFor("the report's media", () -> titles(media).contains(title));
        rows(media).get(titles(media).indexOf(title)).findViewById(R.id.img_thumbnail).performClick();
        MediaDetailsActivity_ details = AppDriver.follow(MediaDetailsActivity_.class);
        shadowOf(details).clickMenuItem(R.id.action_edit_media);
        AppDriver.waitFor("the edit dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.edt_title) != null);
        // The wait above ensures the latest dialog is a MaterialDialog with the title field before
        // it is cast and edited.
        MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.edt_title)).setText("Drain cleared");
        edit.getActionButton(DialogAction.POSITIVE).performClick();
        // Success is judged on the server's copy, not the screen: the wait ends when media 9001 on
        // the stub has the new title.
        AppDriver.waitFor("the new title on the server",
                () -> StubServers.rest.mediaItem("9001").get("Title").getAsString().equals("Drain cleared"));
    }

    /**
     * Inserts a row into MediaProvider with the given display name and JPEG type, then writes a
     * 640x480 JPEG at quality 90 into the file behind the row. The URI therefore reads back as a
     * real image.
     */
    private static Uri libraryPhoto(String name) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = new FileOutputStream(MediaProvider.ROWS.get(uri)[0])) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return uri;
    }

    private static void chooseReport(UploadMediaActivity_ upload, int jobId) {
        AppDriver.click(upload, R.id.btn_choose_report);
        // The report is taken from the app's own report manager by server ID and returned as
        // EXTRA_REPORT to the pending choose-report request.
        Report report = upload.mUploadFragment.viewModel.reportManager.getReportByServerId(String.valueOf(jobId));
        returnResult(upload, Activity.RESULT_OK, new Intent().putExtra("EXTRA_REPORT", report));
    }

    private static void uploadTo(UploadMediaActivity_ upload, int jobId) {
        chooseReport(upload, jobId);
        shadowOf(upload).setIsTaskRoot(false);
        shadowOf(upload).clickMenuItem(R.id.action_start_upload);
        AppDriver.waitFor("the upload screen to close", upload::isFinishing);
        // Robolectric records a started service without running it. So, once the upload screen is
        // finishing, the queued intent is taken and the uploader service is built, created and
        // given onStartCommand with flags 0 and start ID 1.
        Robolectric.buildService(RxUploaderService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
    }

    private static CameraActivity_ openCamera(UploadMediaActivity_ upload) {
        AppDriver.click(upload, R.id.fabtoolbar_fab);
        AppDriver.click(upload, R.id.btn_action_camera_photo);
        // Advancing the main looper by 200 ms runs tasks the camera button posts with a delay, so
        // the camera activity has been started when it is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return AppDriver.follow(CameraActivity_.class);
    }

    private UploadMediaActivity_ openUploadScreen() {
        AppDriver.click(main, R.id.container_upload);
        return AppDriver.follow(UploadMediaActivity_.class);
    }

    private static void returnResult(Activity caller, int code, Intent result) {
        ShadowActivity shadow = shadowOf(caller);
        // getNextStartedActivityForResult consumes the oldest pending request, so each call
        // answers one earlier startActivityForResult; with none pending it returns null and this
        // throws. Idling the main looper lets the caller's result handling run before the test
        // goes on.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, code, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> rows(RecyclerView list) {
        // A RecyclerView only creates child views during a layout pass, so the list is measured
        // and laid out at 1080x1920 before its children are read. Only rows that fit in that area
        // are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Titles come from each laid-out row's txt_title, in screen order.
        for (View row : rows(list)) {
            titles.add(((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        }
        return titles;
    }

    /** The device's media store: rows kept as files in the cache with their name and type. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Maps each inserted URI to its backing file path, display name and MIME type. It is
         * static so libraryPhoto can reach the file path without a provider instance.
         */
        static final Map<Uri, String[]> ROWS = new HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The file name and row ID both come from the current row count. On an empty map the
            // file is media0 and the URI ends in /1; the next insert gives media1 and /2.
            File file = new File(getContext().getCacheDir(), "media" + ROWS.size());
            Uri row = Uri.withAppendedPath(uri, String.valueOf(ROWS.size() + 1));
            ROWS.put(row, new String[] {file.getPath(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME),
                    values.getAsString(MediaStore.MediaColumns.MIME_TYPE)});
            // The registered input-stream supplier lets openInputStream on the resolver read the
            // row's file. The checked FileNotFoundException is wrapped because the supplier cannot
            // throw it.
            shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(row, () -> {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return row;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // openFile, query and getType expect a URI returned by insert; any other URI has no
            // entry and fails on the lookup.
            return ParcelFileDescriptor.open(new File(ROWS.get(uri)[0]), ParcelFileDescriptor.parseMode(mode));
        }

        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor has one row with the display name and the current file size, whatever
            // columns, selection or order are asked for.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {ROWS.get(uri)[1], new File(ROWS.get(uri)[0]).length()});
            return cursor;
        }

        @Override public String getType(Uri uri) { return ROWS.get(uri)[2]; }

        /**
         * Delete and update change nothing and report zero rows.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
