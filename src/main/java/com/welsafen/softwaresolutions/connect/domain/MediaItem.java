/*
 * Models one photo or video as an ORMLite row: the annotated fields map to the columns named by
 * the constants, while the two unannotated flags live only in memory and in Java serialization.
 * Each constructor that takes a path assigns a random UUID string as the key, reads the file name
 * and modification time from that path, and guesses the MIME type from its extension. The setters
 * for upload status, report, title, description, MIME type and queue position also stamp
 * mUpdatedAt with the current time; the other setters do not.
 */
package com.welsafen.softwaresolutions.connect.domain;

import android.webkit.MimeTypeMap;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

@DatabaseTable(tableName = MediaItem.TABLE_NAME)
public class MediaItem implements Serializable {

    public static final long serialVersionUID = -1085799410352795590L;

    public static final String TABLE_NAME = "MediaItem";
    /**
     * Built from TABLE_NAME, giving Temp_MediaItem, so renaming TABLE_NAME renames this too.
     */
    public static final String TEMP_TABLE_NAME = "Temp_" + TABLE_NAME;
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_FILE_PATH = "filePath";
    public static final String COLUMN_FILE_NAME = "fileName";
    public static final String COLUMN_UPLOAD_STATUS = "state";
    public static final String COLUMN_REPORT = "report";
    public static final String COLUMN_UPLOAD_SESSION = "uploadSession";
    public static final String COLUMN_CREATED_AT = "createdAt";
    public static final String COLUMN_FILE_CREATED_AT = "fileCreatedAt";
    public static final String COLUMN_UPDATED_AT = "updatedAt";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DESCRIPTION = "descriptino";
    public static final String COLUMN_FILE_MIME_TYPE = "fileMimeType";
    public static final String COLUMN_IS_PRIVATE = "isPrivate";
    public static final String COLUMN_QUEUE_POSITION = "queuePosition";
    public static final String COLUMN_DISPLAY_ORDER = "displayOrder";
    public static final String COLUMN_LIVE_URL = "liveUrl";
    public static final String COLUMN_PREVIEW_URL = "previewUrl";
    public static final String COLUMN_THUMBNAIL_URL = "thumbnailUrl";
    public static final String COLUMN_IS_CONVERTING = "isConverting";
    public static final String COLUMN_MEDIA_TYPE = "mediaType";
    public static final String COLUMN_FILE_SIZE = "fileSize";
    public static final String COLUMN_DURATION_IN_SECONDS = "durationInSeconds";

    /**
     * setMediaType maps the codes "I" and "V" onto these two values.
     */
    public static enum Type {
        PHOTO, VIDEO;
    }

    /**
     * Primary key; the path-based constructors fill it with a random UUID string, while the
     * no-argument constructor leaves it null until it is set.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    public String mId;

    @DatabaseField(columnName = COLUMN_FILE_PATH)
    public String mFilePath;

    @DatabaseField(columnName = COLUMN_FILE_NAME)
    public String mFileName;

    @DatabaseField(columnName = COLUMN_UPLOAD_STATUS)
    public UploadStatus mUploadStatus;

    /**
     * Only the referenced report's id is stored in this column; foreignAutoRefresh makes ORMLite
     * load the full Report whenever this row is read, which adds a query per item.
     */
    @DatabaseField(columnName = COLUMN_REPORT, foreign = true, foreignAutoRefresh = true)
    public Report mReport;

    /**
     * Same foreign handling as mReport: only the session id is stored and the object is reloaded
     * on read. Unlike setReport, setUploadSession does not touch mUpdatedAt.
     */
    @DatabaseField(columnName = COLUMN_UPLOAD_SESSION, foreign = true, foreignAutoRefresh = true)
    public UploadSession mUploadSession;

    /**
     * Epoch milliseconds from System.currentTimeMillis at construction.
     */
    @DatabaseField(columnName = COLUMN_CREATED_AT)
    public long mCreatedAt;

    /**
     * File modification time in epoch milliseconds from File.lastModified; it is 0 when the file
     * does not exist or cannot be read.
     */
    @DatabaseField(columnName = COLUMN_FILE_CREATED_AT)
    public long mFileCreatedAt;

    @DatabaseField(columnName = COLUMN_UPDATED_AT)
    public long mUpdatedAt;

    @DatabaseField(columnName = COLUMN_TYPE)
    public Type mType;

    @DatabaseField(columnName = COLUMN_TITLE)
    public String mTitle;

    @DatabaseField(columnName = COLUMN_DESCRIPTION)
    public String mDescription;

    /**
     * The column default is false, matching both the Java default and what every path-based
     * constructor assigns.
     */
    @DatabaseField(columnName = COLUMN_IS_PRIVATE, defaultValue = "false")
    public boolean mIsPrivate;

    /**
     * Guessed from the file extension at construction; null when no MIME type is known for that
     * extension.
     */
    @DatabaseField(columnName = COLUMN_FILE_MIME_TYPE)
    public String mFileMimeType;

    @DatabaseField(columnName = COLUMN_QUEUE_POSITION)
    public int mQueuePosition;

    @DatabaseField(columnName = COLUMN_DISPLAY_ORDER)
    public int mDisplayOrder;

    @DatabaseField(columnName = COLUMN_LIVE_URL)
    public String mLiveUrl;

    @DatabaseField(columnName = COLUMN_PREVIEW_URL)
    public String mPreviewUrl;

    @DatabaseField(columnName = COLUMN_THUMBNAIL_URL)
    public String mThumbnailUrl;

    @DatabaseField(columnName = COLUMN_IS_CONVERTING)
    public boolean mIsConverting;

    /**
     * Raw type code; setMediaType also derives mType from it.
     */
    @DatabaseField(columnName = COLUMN_MEDIA_TYPE)
    public String mMediaType;

    @DatabaseField(columnName = COLUMN_FILE_SIZE)
    public long mFileSize;

    @DatabaseField(columnName = COLUMN_DURATION_IN_SECONDS)
    public long mDurationInSeconds;

    /**
     * Not annotated, so ORMLite neither stores nor loads these two flags: they are false on every
     * object read from the database, though Java serialization still carries them.
     */
    public boolean mIsForRotoRooterGroup;
    public boolean mIsRemote;

    /**
     * ORMLite needs this no-argument constructor to build objects from query results; it leaves
     * every field at its Java default, so no id, file name or MIME type is derived.
     */
    public MediaItem() {
    }

    /**
     * filePath must not be null, since new File(null) throws NullPointerException. Two separate
     * currentTimeMillis calls set mCreatedAt and mUpdatedAt, so the two can differ by a
     * millisecond.
     */
    public MediaItem(String filePath, UploadStatus uploadStatus, Type type) {
        this.mId = UUID.randomUUID().toString();
        this.mFilePath = filePath;
        File imageFile = new File(mFilePath);
        this.mFileName = imageFile.getName();
        this.mFileCreatedAt = imageFile.lastModified();
        this.mUploadStatus = uploadStatus;
        this.mType = type;
        this.mCreatedAt = System.currentTimeMillis();
        this.mUpdatedAt = System.currentTimeMillis();
        this.mTitle = "";
        this.mDescription = "";
        this.mIsPrivate = false;
        this.mFileMimeType = getMimeType(mFilePath);
    }

    /**
     * Same as the constructor above, with the status fixed to UploadStatus.NOT_STARTED.
     */
    public MediaItem(String filePath, Type type) {
        this.mId = UUID.randomUUID().toString();
        this.mFilePath = filePath;
        File imageFile = new File(mFilePath);
        this.mFileName = imageFile.getName();
        this.mFileCreatedAt = imageFile.lastModified();
        this.mUploadStatus = UploadStatus.NOT_STARTED;
        this.mType = type;
        this.mCreatedAt = System.currentTimeMillis();
        this.mUpdatedAt = System.currentTimeMillis();
        this.mTitle = "";
        this.mDescription = "";
        this.mIsPrivate = false;
        this.mFileMimeType = getMimeType(filePath);
    }

    /**
     * Unlike the other two constructors, title and description are taken as given, so they stay
     * null when passed null instead of becoming empty strings.
     */
    public MediaItem(String filePath, String title, String description, UploadStatus uploadStatus, Type type) {
        this.mId = UUID.randomUUID().toString();
        this.mFilePath = filePath;
        this.mTitle = title;
        this.mDescription = description;
        this.mUploadStatus = uploadStatus;
        this.mType = type;
        this.mCreatedAt = System.currentTimeMillis();
        this.mUpdatedAt = System.currentTimeMillis();

        File imageFile = new File(mFilePath);
        this.mFileName = imageFile.getName();
        this.mFileCreatedAt = imageFile.lastModified();
        this.mIsPrivate = false;
        this.mFileMimeType = getMimeType(filePath);
    }

    /**
     * Works on the path string only, never the file contents: for /sdcard/a.jpg the extension jpg
     * is looked up in the platform MIME table, giving image/jpeg, while an unrecognised extension
     * yields null.
     */
    private String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if(extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        } else {
            return null;
        }
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public String getFileName() {
        return mFileName;
    }

    public UploadStatus getUploadStatus() {
        return mUploadStatus;
    }

    public void setUploadStatus(UploadStatus uploadStatus) {
        this.mUploadStatus = uploadStatus;
        this.mUpdatedAt = System.currentTimeMillis();
    }

    public Report getReport() {
        return mReport;
    }

    public void setReport(Report report) {
        this.mReport = report;
        this.mUpdatedAt = System.currentTimeMillis();
    }

    public UploadSession getUploadSession() {
        return mUploadSession;
    }

    public void setUploadSession(UploadSession uploadSession) {
        this.mUploadSession = uploadSession;
    }

    public long getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.mCreatedAt = createdAt;
    }

    public long getFileCreatedAt() {
        return mFileCreatedAt;
    }

    public long getUpdatedAt() {
        return mUpdatedAt;
    }

    /**
     * Overwrites the timestamp directly; a later call to a stamping setter such as setTitle
     * replaces it with the current time.
     */
    public void setUpdatedAt(long updatedAt) {
        this.mUpdatedAt = updatedAt;
    }

    public Type getType() {
        return mType;
    }

    /**
     * Changing the type here leaves mMediaType as it was and does not refresh mUpdatedAt.
     */
    public void setType(Type type) {
        this.mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
        this.mUpdatedAt = System.currentTimeMillis();
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
        this.mUpdatedAt = System.currentTimeMillis();
    }

    public boolean isPrivate() {
        return mIsPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        mIsPrivate = isPrivate;
    }

    public String getFileMimeType() {
        return mFileMimeType;
    }

    public void setFileMimeType(String fileMimeType) {
        mFileMimeType = fileMimeType;
        this.mUpdatedAt = System.currentTimeMillis();
    }

    public int getQueuePosition() {
        return mQueuePosition;
    }

    public void setQueuePosition(int queuePosition) {
        mQueuePosition = queuePosition;
        this.mUpdatedAt = System.currentTimeMillis();
    }

    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        mDisplayOrder = displayOrder;
    }

    public boolean isForRotoRooterGroup() {
        return mIsForRotoRooterGroup;
    }

    public void setForRotoRooterGroup(boolean forRotoRooterGroup) {
        mIsForRotoRooterGroup = forRotoRooterGroup;
    }

    public String getLiveUrl() {
        return mLiveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        mLiveUrl = liveUrl;
    }

    public String getPreviewUrl() {
        return mPreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        mPreviewUrl = previewUrl;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        mThumbnailUrl = thumbnailUrl;
    }

    public boolean isConverting() {
        return mIsConverting;
    }

    public void setConverting(boolean converting) {
        mIsConverting = converting;
    }

    public String getMediaType() {
        return mMediaType;
    }

    /**
     * The switch throws NullPointerException on a null code. "I" sets mType to PHOTO and "V" to
     * VIDEO; any other code is stored but leaves mType unchanged. mUpdatedAt is not refreshed.
     */
    public void setMediaType(String mediaType) {
        mMediaType = mediaType;

        switch (mMediaType) {
            case "I":
                setType(Type.PHOTO);
                break;
            case "V":
                setType(Type.VIDEO);
                break;
        }
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public long getDurationInSeconds() {
        return mDurationInSeconds;
    }

    public void setDurationInSeconds(long durationInSeconds) {
        mDurationInSeconds = durationInSeconds;
    }

    public boolean isRemote() {
        return mIsRemote;
    }

    public void setRemote(boolean remote) {
        mIsRemote = remote;
    }
}
