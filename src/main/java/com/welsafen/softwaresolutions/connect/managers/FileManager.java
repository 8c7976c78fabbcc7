/*
 * Moves media between content URIs, app-private folders and the shared MediaStore collections, and
 * builds display bitmaps from saved files. Incoming URIs go through
 * processUriToInternalFileMediaItem, which uses getMediaKind to pick Media/Images or Media/Videos
 * under the internal files directory and copyUriToFile to copy the bytes there, yielding a
 * MediaItem. Camera bytes and downloaded files go the other way: the save methods write them as
 * JPEG or MP4 rows into MediaStore, and camera photos are then copied back into private storage by
 * the same URI path. The two private folders are fixed in the constructor and shared by every
 * method that needs them.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.welsafen.softwaresolutions.connect.domain.MediaItem;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Allows interaction with local storage files:
 * - create new files
 */
public class FileManager
{
    /**
     * Application context used for content resolver calls, the internal files directory and the
     * FileProvider authority.
     */
    public Context context;
    /**
     * Private folder for copied images, set once by the constructor to filesDir/Media/Images.
     */
    public File photosDirectory;
    /**
     * Private folder for copied videos, set once by the constructor to filesDir/Media/Videos.
     */
    public File videosDirectory;

    @Inject
    public FileManager(Context context)
    {
        this.context = context;

        if (photosDirectory == null)
        {
            // mkdirs also creates the intermediate Media folder; an existing folder is reused as
            // is.
            photosDirectory = new File(this.context.getFilesDir(), "Media/Images");

            if (!photosDirectory.exists()) {
                photosDirectory.mkdirs();
            }
        }

        if (videosDirectory == null)
        {
            videosDirectory = new File(this.context.getFilesDir(), "Media/Videos");

            if (!videosDirectory.exists()) {
                videosDirectory.mkdirs();
            }
        }
    }

    /**
     * Copies the content at contentUri into outputDirectory under its display name and returns the
     * new file's path. The name comes from the first row of an OpenableColumns query. It is
     * URL-encoded once, then again when the File is built, so "my photo.jpg" becomes
     * "my+photo.jpg" and then "my%2Bphoto.jpg". An existing file with that name is overwritten.
     * Any exception, checked or not, reaches the caller through sneakyThrow.
     */
    public final String copyUriToFile(Uri contentUri, File outputDirectory)
    {
        try {
            Cursor returnCursor =
                    context.getContentResolver().query(contentUri,
                            new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);

            /*
             * Get the column indexes of the data in the Cursor,
             *     * move to the first row in the Cursor
             *     * and read the file name.
             * */
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            returnCursor.moveToFirst();
            String fileName = (returnCursor.getString(nameIndex));

            returnCursor.close();

            fileName = URLEncoder.encode(fileName, "utf-8");

            ContentResolver contentResolver = context.getContentResolver();

            File file = new File(outputDirectory, URLEncoder.encode(fileName, "utf-8"));

            InputStream inputStream;
            FileOutputStream outputStream;

            // Downloads provider documents are read through a read-only ParcelFileDescriptor
            // wrapped in a FileInputStream; every other URI is opened with openInputStream. Both
            // branches write to the same target file.
            if (isDownloadsDocument(contentUri)) {
                ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(contentUri, "r", null);
                FileDescriptor fd = pfd.getFileDescriptor();
                 inputStream = new FileInputStream(fd);
                 outputStream = new FileOutputStream(file);
            }
            else
            {
                 inputStream = contentResolver.openInputStream(contentUri);
                 outputStream = new FileOutputStream(file);
            }

            int read = 0;
            int bufferSize = 1024;
            final byte[] buffers = new byte[bufferSize];
            // Copies in 1 KiB chunks until read returns -1. Only the bytes actually read are
            // written, so a final chunk of 300 bytes writes 300, not 1024.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }

            inputStream.close();
            outputStream.close();

            return file.getPath();
        }
        catch (Throwable e)
        {
            // sneakyThrow never returns normally; the throw keyword is there only to satisfy the
            // compiler's return check.
            throw sneakyThrow(e);
        }
    }

    /**
     * @param filePath Bitmap to build from referenced file path
     * @param type Can only be {@link MediaItem.Type#VIDEO} or {@link MediaItem.Type#PHOTO}
     * @return Bitmap or null if the type was different from {@link MediaItem.Type#VIDEO} <br>
     * or {@link MediaItem.Type#PHOTO}
     */
    public Bitmap buildBitmap(String filePath, MediaItem.Type type)
    {
        Bitmap bitmap;

        // PHOTO decodes the file, caps its size and applies the EXIF rotation. VIDEO takes a
        // full-screen frame thumbnail. Any other type yields null.
        switch (type)
        {
            case PHOTO:
            {
                Bitmap localBitmap;

                localBitmap = BitmapFactory.decodeFile(filePath);

                Matrix matrix = new Matrix();
                // The rotation from getCameraPhotoOrientation is recorded here but applied only in
                // the final createBitmap, after any downscale.
                matrix.postRotate(getCameraPhotoOrientation(filePath));

                {
                    final float bitmapHeight = localBitmap.getHeight();
                    final float bitmapWidth = localBitmap.getWidth();
                    final float ratio = bitmapWidth / bitmapHeight;

                    // Finds the largest pbuffer width across all EGL configs of the default
                    // display; the display is terminated once the loop ends.
                    final EGL10 egl = (EGL10) EGLContext.getEGL();
                    final EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

                    egl.eglInitialize(display, new int[2]);

                    int[] num_config = new int[1];
                    // The first eglGetConfigs call passes no array and only writes the config
                    // count into num_config, which then sizes the array for the second call.
                    egl.eglGetConfigs(display, null, 0, num_config);

                    final int numConfigs = num_config[0];

                    final EGLConfig[] configs = new EGLConfig[numConfigs];
                    egl.eglGetConfigs(display, configs, numConfigs, num_config);

                    int[] value = new int[1];
                    int max = 0;
                    for (int i = 0; i < num_config[0]; i++) {
                        egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value);
                        max = (max < value[0]) ? value[0] : max;
                    }
                    egl.eglTerminate(display);

                    final int maxBitmapSize = 2048;
                    // max is at least 2048: a larger EGL value is kept, and a smaller or zero
                    // value becomes 2048.
                    max = Math.max(max, maxBitmapSize);

                    float scaledBitmapHeight = bitmapHeight;
                    float scaledBitmapWidth = bitmapWidth;
                    // Only images larger than max on some side are shrunk. The longer side is set
                    // to max and the other side follows the ratio. For 4000x3000 with max 2048,
                    // width/max is the larger quotient, so width becomes 2048 and height becomes
                    // (int)(2048/1.333) = 1536.
                    if (bitmapHeight > max || bitmapWidth > max) {
                        if (bitmapHeight / max > bitmapWidth / max) {
                            scaledBitmapHeight = max;
                            scaledBitmapWidth = (int) (scaledBitmapHeight * ratio);
                        } else {
                            scaledBitmapWidth = max;
                            scaledBitmapHeight = (int) (scaledBitmapWidth / ratio);
                        }
                        localBitmap = Bitmap.createScaledBitmap(localBitmap, (int) scaledBitmapWidth, (int) scaledBitmapHeight, true);
                    }

                    // Builds the final bitmap with the rotation matrix and filtering, so with
                    // rotate 90 a 2048x1536 bitmap comes out 1536x2048.
                    bitmap = Bitmap.createBitmap(localBitmap, 0, 0, localBitmap.getWidth(), localBitmap.getHeight(), matrix, true);
                }
            } break;
            case VIDEO: {
                // The thumbnail can be null when no frame can be extracted from the file.
                bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            }
            break;
            default:
                bitmap = null;
        }

        return bitmap;
    }

    /**
     * Names take the form VIDEO_<current millis>.mp4, so two calls in the same millisecond produce
     * the same name.
     */
    public final String createVideoFileName()
    {
        return "VIDEO_" + System.currentTimeMillis() + ".mp4";
    }

    /**
     * Saves each byte array to shared storage and emits a single list of the resulting URIs, in
     * input order. Bytes that BitmapFactory can decode are saved as a JPEG named IMG_<millis>;
     * anything else is written as MP4 video. A failed save puts null at that position in the list.
     * No scheduler is set here, so the work runs wherever the caller subscribes.
     */
    public Observable<ArrayList<Uri>> buildUrisForShare(List<byte[]> filesByteArray)
    {
        return Observable.just(filesByteArray).concatMap(bytes ->
        {
            ArrayList<Uri> uris = new ArrayList<>();

            for (byte[] fileByteArray : bytes)
            {
                Uri uri = null;

                BitmapFactory.Options options = new BitmapFactory.Options();

                Bitmap bitmap = BitmapFactory.decodeByteArray(fileByteArray, 0, fileByteArray.length, options);
                if (bitmap != null)
                {
                    String imageName = "IMG_" + System.currentTimeMillis();
                    uri = saveBitmapToExternalSharedStorage(imageName, bitmap);
                }
                else
                {
                    String fileName = createVideoFileName();
                    uri = saveVideoByteArrayToExternalSharedStorage(fileName, fileByteArray);
                }

                uris.add(uri);
            }

            return Observable.just(uris);
        });
    }

    /**
     * Maps getMediaKind to the matching private folder; UNKNOWN returns null.
     */
    public final File getPrivateDirectoryForUri(Uri uri)
    {
        MediaKind kind = getMediaKind(uri);
        switch (kind)
        {
            case IMAGE:
                return getPhotosPrivateDirectory();
            case VIDEO:
                return getVideosPrivateDirectory();
        }

        return null;
    }

    /**
     * Classifies by MIME type. It uses the type the content resolver reports, and only when that
     * is null does it fall back to the type MimeTypeMap derives from the path's extension. For a
     * null resolver type and path /x/clip.mp4, the extension mp4 maps to video/mp4, giving VIDEO.
     * A non-null type that contains neither image nor video, such as application/pdf, returns
     * UNKNOWN without checking the extension.
     */
    public final MediaKind getMediaKind(Uri uri)
    {
        ContentResolver contentResolver = context.getContentResolver();
        String extension = contentResolver.getType(uri);

        if(extension!=null) {
            if (extension.contains("image")) {
                return MediaKind.IMAGE;
            } else if (extension.contains("video")) {
                return MediaKind.VIDEO;
            }
        } else {
            String path = uri.getPath();
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (fileExtension != null) {
                extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
            }

            if(extension!=null) {
                if (extension.contains("image")) {
                    return MediaKind.IMAGE;
                } else if (extension.contains("video")) {
                    return MediaKind.VIDEO;
                }
            }
        }

        return MediaKind.UNKNOWN;
    }

    /**
     * @return a new video file created inside private storage directory dedicated media files
     */
    public File generateNewVideoFile()
    {
        // Only builds the path: a random UUID name with .mp4 inside the private videos folder.
        // Nothing is written to disk here, so the file exists only once a caller writes to it.
        File videosDirectory = getVideosPrivateDirectory();
        String videoFileUniqueName = UUID.randomUUID().toString();

        return new File(videosDirectory.getAbsolutePath() + File.separator + videoFileUniqueName + ".mp4");
    }

    /**
     * @param file A file in local storage. <br/>
     * Generates a content uri using the {@link androidx.core.content.FileProvider}
     * @return uri
     */
    public Uri generateUriForFile(File file)
    {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(context,
                getFileProviderAuthority(), file);
    }

    /**
     * Reads the EXIF orientation tag and returns clockwise degrees for the plain 90, 180 and 270
     * rotation codes. Normal or flipped orientations, and any exception while reading, yield 0.
     */
    public int getCameraPhotoOrientation(String imagePath){
        int rotate = 0;
        try {

            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    public String getFileProviderAuthority()
    {
        // Built as the application package name plus .provider, so package x.y gives x.y.provider;
        // it has to equal the authority of the FileProvider the app declares.
        return context.getApplicationContext().getPackageName() + ".provider";
    }

    public File getPhotosPrivateDirectory() {
        return photosDirectory;
    }

    public File getVideosPrivateDirectory() {
        return videosDirectory;
    }

    /**
     * Each of these predicates compares only the URI authority; path and scheme play no part in
     * the match.
     */
    public boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public boolean isGoogleDriveUri(Uri uri) {
        return "com.google.android.apps.docs.storage".equals(uri.getAuthority()) || "com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority());
    }

    public boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Decodes camera JPEG bytes, rotates them if needed, saves them into shared MediaStore
     * storage, then copies that entry into private storage and emits the resulting MediaItem. The
     * stages run in order within one subscription.
     */
    public Observable<MediaItem> processAndSaveBitmapFromPhotoCameraToInternalStorageAndPublicSharedStorage(byte[] data, String imageFileName, int cameraOrientation)
    {
        return Observable.just(data).concatMap(bytes ->
        {
            final Bitmap contentBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return Observable.just(contentBitmap);
        })
        .concatMap(capturedBitmap ->
        {
            // Rotation applies only when cameraOrientation is nonzero and the bitmap is landscape.
            // A 4000x3000 capture with orientation 90 becomes 3000x4000, while a portrait bitmap
            // is saved unrotated.
            if (cameraOrientation != 0 && capturedBitmap.getWidth() > capturedBitmap.getHeight()) {
                Matrix matrix = new Matrix();
                matrix.postRotate(cameraOrientation);
                capturedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight(), matrix, true);
            }
                // The MediaStore URI is a plain content URI, not a document URI, so the last stage
                // copies it into the private images folder.
                final Uri localFilePath = saveBitmapToExternalSharedStorage(imageFileName, capturedBitmap);
                // The bitmap is recycled right after compressing and must not be used after this
                // step.
                capturedBitmap.recycle();

                return Observable.just(localFilePath);
            }
        )
        .concatMap(fileInternalUri -> Observable.just(processUriToInternalFileMediaItem(fileInternalUri)));
    }

    /**
     * Turns a URI into a MediaItem backed by a local path. Document URIs from Drive, external
     * storage, Downloads and the Media provider are copied into the private folder for their kind,
     * as are non-document content URIs other than Google Photos. Google Photos content URIs use
     * their last path segment, and file URIs use their own path. Other document authorities or
     * schemes leave the path null. A null path or an UNKNOWN kind returns null.
     */
    @SuppressLint("NewApi")
    public MediaItem processUriToInternalFileMediaItem(Uri fileUri)
    {
        String localPath = null;

        // The kind is computed once up front and decides both the target folder and the MediaItem
        // type.
        MediaKind mediaKind = getMediaKind(fileUri);

        if (DocumentsContract.isDocumentUri(context, fileUri))
        {
            if (isGoogleDriveUri(fileUri))
            {
                File directory = getPrivateDirectoryForUri(fileUri);
                localPath = copyUriToFile(fileUri, directory);
            }
            else if (isExternalStorageDocument(fileUri))
            {
                final String docId = DocumentsContract.getDocumentId(fileUri);
                final String[] split = docId.split(":");
                final String type = split[0];

                "primary".equalsIgnoreCase(type);

                File directory = getPrivateDirectoryForUri(fileUri);
                localPath = copyUriToFile(fileUri, directory);
            }
            // DownloadsProvider
            else if (isDownloadsDocument(fileUri))
            {
                File directory = getPrivateDirectoryForUri(fileUri);
                localPath = copyUriToFile(fileUri, directory);
            }
            // MediaProvider
            else if (isMediaDocument(fileUri))
            {
                final String docId = DocumentsContract.getDocumentId(fileUri);
                final String[] split = docId.split(":");
                final String type = split[0];

                File directory = getPrivateDirectoryForUri(fileUri);
                localPath = copyUriToFile(fileUri, directory);
            }

        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(fileUri.getScheme()))
        {
            // Google Photos
            if (isGooglePhotosUri(fileUri))
            {
                // No copy is made here; the last path segment is used directly as the path.
                localPath = fileUri.getLastPathSegment();
            }
            else
            {
                File directory = getPrivateDirectoryForUri(fileUri);
                localPath = copyUriToFile(fileUri, directory);
            }
        }
        // File
        else if ("file".equalsIgnoreCase(fileUri.getScheme()))
        {
            localPath = fileUri.getPath();
        }

        // IMAGE maps to PHOTO and VIDEO to VIDEO; UNKNOWN falls through to null even when a path
        // was found.
        if (localPath != null)
        {
            switch (mediaKind) {
                case IMAGE:
                    return new MediaItem(localPath, MediaItem.Type.PHOTO);
                case VIDEO:
                    return new MediaItem(localPath, MediaItem.Type.VIDEO);
            }
        }

        return null;
    }

    /**
     * Inserts a MediaStore image row, then writes a JPEG at quality 100 into it. The output stream
     * is closed after writing, and any error yields null.
     */
    public Uri saveBitmapToExternalSharedStorage(String bitmapFileName, Bitmap bitmap)
    {
        Uri savedImageURI = null;
        try {
            Uri imageCollection;
            // When RuntimePermissionUtils.isMinSdk29AndUp() is true, the primary external volume's
            // collection is used; otherwise the legacy EXTERNAL_CONTENT_URI is used.
            if (RuntimePermissionUtils.isMinSdk29AndUp())
            {
                imageCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            }
            else
            {
                imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, bitmapFileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Width and height are taken from the bitmap as passed, so for a rotated capture they
            // describe the rotated image.
            contentValues.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
            contentValues.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());

            ContentResolver contentResolver = context.getContentResolver();
            savedImageURI = contentResolver.insert(imageCollection, contentValues);
            OutputStream outputStream = contentResolver.openOutputStream(savedImageURI);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();

        } catch(Exception e) {
            e.printStackTrace();
            savedImageURI = null;
        }
        return savedImageURI;
    }

    /**
     * Inserts a video/mp4 MediaStore row named fileName and writes the whole byte array in one
     * call; any exception returns null.
     */
    public Uri saveVideoByteArrayToExternalSharedStorage(String fileName, byte[] videoByteArray)
    {
        Uri savedVideoUri = null;
        try {
            Uri videoCollection;
            if (RuntimePermissionUtils.isMinSdk29AndUp())
            {
                videoCollection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            }
            else
            {
                videoCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

            ContentResolver contentResolver = context.getContentResolver();
            savedVideoUri = contentResolver.insert(videoCollection, contentValues);
            OutputStream outputStream = contentResolver.openOutputStream(savedVideoUri);
            outputStream.write(videoByteArray);
            outputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            savedVideoUri = null;
        }

        return savedVideoUri;
    }

    /**
     * Copies an existing file into a new MediaStore video row. The display name comes from
     * createVideoFileName, not from the file's own name. The file is opened through the content
     * resolver with a file URI and copied in 1 KiB chunks; any exception returns null.
     */
    public Uri saveVideoFileToExternalSharedStorage(File videoFile)
    {
        Uri savedVideoUri = null;
        try {
            Uri videoCollection;
            if (RuntimePermissionUtils.isMinSdk29AndUp())
            {
                videoCollection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            }
            else
            {
                videoCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, createVideoFileName());
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

            ContentResolver contentResolver = context.getContentResolver();
            savedVideoUri = contentResolver.insert(videoCollection, contentValues);
            OutputStream outputStream = contentResolver.openOutputStream(savedVideoUri);


            InputStream inputStream = contentResolver.openInputStream(Uri.fromFile(videoFile));

            int read = 0;
            int bufferSize = 1024;
            final byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }

            inputStream.close();
            outputStream.close();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            savedVideoUri = null;
        }

        return savedVideoUri;
    }

    // Rethrows any throwable, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        throw (T) throwable;
    }

    /**
     * Result of getMediaKind; UNKNOWN covers a missing or non-media MIME type.
     */
    public enum MediaKind
    {
        UNKNOWN,
        IMAGE,
        VIDEO
    }
}
