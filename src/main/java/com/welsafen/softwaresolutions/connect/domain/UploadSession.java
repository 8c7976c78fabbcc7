/*
 * Maps one upload session row for ORMLite: a generated id, a creation time, a progress count, a
 * status and a foreign link to a Report, plus a foreign collection of MediaItem rows. ORMLite
 * fills the foreign fields when a session is read through a DAO. getMediaItemsList copies the
 * collection once into a plain list and hands back that same list on every later call.
 */
package com.welsafen.softwaresolutions.connect.domain;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = UploadSession.TABLE_NAME)
public class UploadSession implements Serializable {
    /**
     * Renaming any of these constants changes the table or column name ORMLite reads and writes,
     * so an existing database would no longer match.
     */
    public final static String TABLE_NAME = "uploadSession";

    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class.
     */
    public static final long serialVersionUID = -3714038790434597618L;

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_REPORT = "report";
    public static final String COLUMN_DATE_CREATED = "createdDate";
    public static final String COLUMN_UPLOAD_PROGRESS = "uploadProgress";
    public static final String COLUMN_UPLOAD_STATUS = "uploadStatus";

    /**
     * generatedId means the database assigns mId on insert; until then it holds 0.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    public int mId;

    @DatabaseField(columnName = COLUMN_UPLOAD_PROGRESS)
    public long mUploadProgress;

    /**
     * Stored as the Report's id. foreignAutoRefresh makes ORMLite load the full Report whenever
     * this session is read.
     */
    @DatabaseField(columnName = COLUMN_REPORT, foreign = true, foreignAutoRefresh = true)
    public Report mReport;

    @DatabaseField(columnName = COLUMN_DATE_CREATED)
    public long mCreatedDate;

    @DatabaseField(columnName = COLUMN_UPLOAD_STATUS)
    public UploadStatus mUploadStatus;

    /**
     * This is a cache, not a column. It stays null until the first getMediaItemsList call.
     */
    public List<MediaItem> mMediaItemList;

    /**
     * ORMLite fills this on load, ordered by the MediaItem createdAt column. It is null on objects
     * built with new.
     */
    @ForeignCollectionField(orderColumnName = "createdAt")
    public ForeignCollection<MediaItem> mMediaItemForeignCollection;

    public UploadSession() {
    }

    public UploadSession(long createdDate, UploadStatus uploadStatus) {
        super();
        this.mCreatedDate = createdDate;
        this.mUploadStatus = uploadStatus;
    }

    public long getCreatedDate() {
        return mCreatedDate;
    }

    public int getId() {
        return mId;
    }

    /**
     * On the first call this creates the cache and copies every MediaItem into it, or leaves it
     * empty if the collection is null. Later calls return the same list, so rows added to the
     * database afterwards are not seen, and changes to the list are not written back. synchronized
     * stops two threads from filling the cache at once.
     */
    public synchronized List<MediaItem> getMediaItemsList() {
        if (mMediaItemList == null) {
            mMediaItemList = new ArrayList<>();
            if (mMediaItemForeignCollection != null) {
                // The closeable iterator holds an open database cursor, so the finally block must
                // close it even if next() throws.
                CloseableIterator<MediaItem> mediaIterator =
                        mMediaItemForeignCollection.closeableIterator();
                try {
                    while (mediaIterator.hasNext()) {
                        MediaItem mediaitem = mediaIterator.next();
                        mMediaItemList.add(mediaitem);
                    }
                } finally {
                    try {
                        mediaIterator.close();
                    } catch (IOException e) {
                        // A close failure is only printed; the items already copied are still
                        // returned.
                        e.printStackTrace();
                    }
                }
            }
        }
        return mMediaItemList;
    }

    public Report getReport() {
        return mReport;
    }

    public long getUploadProgress() {
        return mUploadProgress;
    }

    public UploadStatus getUploadStatus() {
        return mUploadStatus;
    }

    public void setCreatedDate(long date) {
        this.mCreatedDate = date;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setReport(Report report) {
        this.mReport = report;
    }

    public void setUploadProgress(long progress) {
        this.mUploadProgress = progress;
    }

    public void setUploadStatus(UploadStatus status) {
        this.mUploadStatus = status;
    }

}
