/*
 * Background task that lists a WebDAV folder, builds a FileViewModel per entry and counts folders
 * and files, then reports to the listener on the main thread. doInBackground fills the files list
 * and both counters, and it sets a flag when the listing fails. onPostExecute reads them and calls
 * either onFilesRetrieved or onFilesRetrieveFailed. The requested folder itself stays in the list,
 * flagged as root, and is counted by its own content type like any other entry.
 */
package com.welsafen.softwaresolutions.connect.task;

import android.content.Context;
import android.os.AsyncTask;

import com.github.sardine.DavResource;
import com.github.sardine.Sardine;
import com.github.sardine.SardineFactory;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.FileViewModel;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class GetFilesFromUrlTask extends AsyncTask<GetFilesFromUrlTaskParams, Void, Void> {
    public interface OnFilesRetrievedListener {
        void onFilesRetrieved(List<FileViewModel> files, int foldersCount, int filesCount);
        void onFilesRetrieveFailed();
    }

    public OnFilesRetrievedListener listener;
    public List<FileViewModel> files = new ArrayList<>();
    public int fileCount = 0;
    public int folderCount = 0;
    private boolean failed = false;

    public GetFilesFromUrlTask(Context context) {
    }

    @Override
    public Void doInBackground(GetFilesFromUrlTaskParams... params) {
        Sardine sardine = SardineFactory.begin();
        sardine.setCredentials("admin", "");

        List<DavResource> resources = null;
        // Only params[0] is read, so execute must be given at least one params object.
        try {
            // check all files from files remote folder
            resources = sardine.list(params[0].getUrl());
        } catch (IOException e) {
            e.printStackTrace();
            // Failure is reported from onPostExecute on the main thread.
            failed = true;
        }
        // After a failure resources stays null, so the loop is skipped and both counts stay 0.
        int rootFolderIndex = 0;
        if (resources != null) {
            for (DavResource resource : resources) {
                String decodedUrl = "";
                try {
                    decodedUrl = URLDecoder.decode(resource.getHref().toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Stripping the trailing slash from non-root entries gives folders their own name:
                // "/docs/sub/" becomes "sub", while the root keeps its slash and gets the
                // blank-name label "...".
                if (rootFolderIndex != 0 && decodedUrl.endsWith(File.separator)) {
                    decodedUrl = decodedUrl.substring(0, decodedUrl.length() - 1);
                }
                String name = decodedUrl.substring(decodedUrl.lastIndexOf(File.separator) + 1, decodedUrl.length());
                FileViewModel file = new FileViewModel(resource.getHref().toString(),
                        name.trim().isEmpty() ? "..." : name,
                        resource.getContentType(),
                        resource.getCreation() != null ? resource.getCreation() : resource.getModified(), false);
                files.add(file);

                // Example: a root, two folders typed as directories and three JPEG files give
                // fileCount 3 and folderCount 2, plus one more in whichever count the root's own
                // type selects.
                switch (resource.getContentType()) {
                    case "text/directory":
                    case "httpd/unix-directory":
                        folderCount++;
                        break;
                    case "image/jpeg":
                    case "image/png":
                    case "audio/mpeg":
                    // Every type other than the directory types, including the listed media types,
                    // counts as a file.
                    default:
                        fileCount++;
                        break;
                }
                if(rootFolderIndex == 0){
                    // root folder
                    file.setRootFolder(true);
                }
                else{
                    file.setRootFolder(false);
                }

                rootFolderIndex++;
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        // Without a listener, both the results and any failure are dropped.
        if(listener != null) {
            if (failed) {
                listener.onFilesRetrieveFailed();
            } else {
                listener.onFilesRetrieved(files, folderCount, fileCount);
            }
        }
        super.onPostExecute(aVoid);
    }

    public void setOnFilesRetrievedListener(OnFilesRetrievedListener listener) {
        this.listener = listener;
    }
}
