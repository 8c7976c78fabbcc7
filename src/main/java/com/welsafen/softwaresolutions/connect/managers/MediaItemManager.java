/*
 * Wraps the local MediaItemRepository and adds report handling. Most methods pass straight through
 * to the repository. getAllMediaItemsForReport narrows the stored items down to one report. save
 * first swaps the item's report for the stored copy, matched by local id or server id, and saves
 * that report before the item itself.
 */
package com.welsafen.softwaresolutions.connect.managers;

import com.welsafen.softwaresolutions.connect.dal.MediaItemRepository;
import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.domain.Report;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MediaItemManager
{
    public MediaItemRepository repository;
    public ReportManager reportManager;

    @Inject
    public MediaItemManager(MediaItemRepository repository, ReportManager reportManager)
    {
        this.repository = repository;
        this.reportManager = reportManager;
    }

    public void delete(MediaItem mediaItem)
    {
        repository.delete(mediaItem);
    }

    public ArrayList<MediaItem> getAllMediaItems(boolean includeAll)
    {
        return repository.getAll(includeAll);
    }

    public ArrayList<MediaItem> getAllMediaItemsForReport(boolean includeAll, Report report)
    {
        List<MediaItem> mediaItems = repository.getAll(includeAll);
        return filterReportableItems(report, mediaItems);
    }

    /**
     * Keeps non-null items whose report matches by local id or by an equal non-null server id. An
     * item whose report has id 0 and server id abc matches a report with id 5 and server id abc.
     * Items without a report are dropped.
     */
    private ArrayList<MediaItem> filterReportableItems(Report report, List<MediaItem> mediaItems) {
        ArrayList<MediaItem> imagesForReport = new ArrayList<>();

        for (MediaItem mediaItem: mediaItems)
        {
            if (
                    mediaItem != null
                    &&
                    mediaItem.getReport() != null
                    &&
                    (mediaItem.getReport().getId() == report.getId()
                            ||
                            (mediaItem.getReport().getServerId() != null
                                    && mediaItem.getReport().getServerId().equals(report.getServerId())))
                )
            {
                imagesForReport.add(mediaItem);
            }
        }

        return imagesForReport;
    }

    public ArrayList<MediaItem> getFailedMediaItems () {
        return repository.getFailedMediaItems();
    }

    public void resetMediaItemsUploadStatusForThoseNotCompleted () {
        repository.resetMediaItemsUploadStatusForThoseNotCompleted();
    }

    public MediaItem getMediaItemById(String mediaItemId)
    {
        return repository.getById(mediaItemId);
    }

    public MediaItem getNotSyncedMediaItemByFilePath(String filePath) {
        return repository.getNotSyncedMediaItemByFilePath(filePath);
    }

    /**
     * Looks up the stored report by local id when that id is nonzero, and otherwise by server id
     * when one is set. If neither lookup finds a report, the item keeps its own. Either way, the
     * report is saved through reportManager before the item goes to the repository.
     */
    public void save(MediaItem mediaItem)
    {
        if (mediaItem.getReport() != null)
        {
            Report mediaItemReport = mediaItem.getReport();
            Report reportById = null;
            if (mediaItemReport.getId() != 0)
            {
                reportById = reportManager.getReportById(mediaItemReport.getId());
            }
            if (reportById == null)
            {
                if (mediaItemReport.getServerId() != null)
                {
                    reportById = reportManager.getReportByServerId(mediaItemReport.getServerId());
                }
            }

            if (reportById != null)
            {
                mediaItem.setReport(reportById);
            }

            reportManager.save(mediaItem.getReport(), false);
        }
        repository.save(mediaItem);
    }
}
