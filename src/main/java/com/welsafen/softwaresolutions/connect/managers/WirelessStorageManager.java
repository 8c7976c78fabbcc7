/*
 * Reads media from a wireless storage host over URLs. directorySearch walks the host's directory
 * tree depth-first and collects image and video entries into mediaList, which getMediaList
 * exposes. downloadFiles fetches the chosen files one after another and reports progress to a
 * listener, and getBatteryState queries the device's battery status.
 */
package com.welsafen.softwaresolutions.connect.managers;

import com.welsafen.softwaresolutions.connect.dal.remote.RemoteMediaItemRepository;
import com.welsafen.softwaresolutions.connect.task.GetFileFromUrlOperation;
import com.welsafen.softwaresolutions.connect.task.GetUsbBatteryStatusOperation;
import com.welsafen.softwaresolutions.connect.viewmodels.UsbStatusViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.FileViewModel;

import app.media.download.WirelessDownloadAggregator;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WirelessStorageManager {
    public RemoteMediaItemRepository remoteMediaItemRepository;
    /**
     * Every directorySearch call appends to this list, and getMediaList returns this same list,
     * not a copy. No code here clears it.
     */
    public List<FileViewModel> mediaList = new ArrayList<>();

    @Inject
    public WirelessStorageManager(RemoteMediaItemRepository remoteMediaItemRepository) {
        this.remoteMediaItemRepository = remoteMediaItemRepository;
    }

    public List<FileViewModel> getMediaList() {
        return mediaList;
    }

    public enum State {
        CONNECTING, CONNECTED, SUSPENDED, DISCONNECTING, DISCONNECTED, UNKNOWN
    }

    public enum HOST {
        WELSAFEN_CONNECT,
        WIRELESS_SANDISK_USB,
        WIRELESS_RAVPOWER_USB
    }

    public Single<List<byte[]>> downloadFiles(ArrayList<FileViewModel> files, MediaManager.MediaDownloadListener progressListener, HOST host) {
        List<byte[]> arrayListOfByteArrays = new ArrayList<>();

        Long totalSizeToDownload = 0l;
        for (FileViewModel mediaFile : files) {
            try {
                // Sizes are summed first so onStart can report the total. A path that is not a
                // valid URL is logged and left out of the total.
                totalSizeToDownload += remoteMediaItemRepository.getFileSize(new URL(mediaFile.getPath()));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        progressListener.onStart(totalSizeToDownload);

        // This copy is needed because lambdas can capture only effectively final locals, and
        // totalSizeToDownload is reassigned in the loop.
        Long finalTotalSizeToDownload = totalSizeToDownload;
        // concatMap downloads the files strictly in order, one at a time. collect gathers every
        // emitted byte array into a new list, which the Single emits after all downloads complete;
        // if any download fails, the Single errors instead.
        return Observable.fromIterable(files)
                .concatMap(mediaFile -> remoteMediaItemRepository.getMediaItemForUrl(mediaFile.getPath(),
                        new WirelessDownloadAggregator(this, arrayListOfByteArrays, progressListener,
                                finalTotalSizeToDownload, files), host))
                .collect(ArrayList<byte[]>::new, List::add);
    }

    public UsbStatusViewModel getBatteryState(){
        GetUsbBatteryStatusOperation mediaOperation = new GetUsbBatteryStatusOperation();
        mediaOperation.executeOperation();
        return mediaOperation.getUsbStatus();
    }

    public void directorySearch(String path) throws IOException {
        // Paths containing ".Trashes", "/." (hidden entries) or "assets" are skipped along with
        // their whole subtree.
        if (!path.contains(".Trashes") && !path.contains("/.") && !path.contains("assets")) {
            GetFileFromUrlOperation mediaOperation = new GetFileFromUrlOperation(path);
            List<FileViewModel> allFiles = mediaOperation.executeGetFiles();


            extractMediaFromFiles(allFiles);


            ArrayList<FileViewModel> fileViewModels = new ArrayList<FileViewModel>();

            for (FileViewModel file : allFiles) {
                if (file.getFileType().contains("directory"))
                    fileViewModels.add(file);
            }

            for (FileViewModel directory : fileViewModels) {
                // The recursion is depth-first, so the call stack grows with folder depth.
                // Appending the separator makes each directory path end in a slash before it is
                // listed.
                directorySearch(directory.getPath() + File.separator);
            }

        }
    }


    public void extractMediaFromFiles(List<FileViewModel> files) {
        for (FileViewModel media : files) {
            // Keeps entries whose type contains "image" or "video", unless the path has a hidden
            // segment, "-thumb" or "-recovery". For example, "/DCIM/a.jpg" with type "image/jpeg"
            // is kept, but "/DCIM/a-thumb.jpg" is not.
            if ((media.getFileType().contains("image") ||
                    media.getFileType().contains("image") ||
                    media.getFileType().contains("video")) &&
                    !(media.getPath().contains("/.") ||
                            media.getPath().contains("-thumb") ||
                            media.getPath().contains("-recovery"))
            ) {
                System.out.println(media.getPath());
                mediaList.add(media);
            }
        }
    }

}
