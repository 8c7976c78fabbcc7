/*
 * Lists a remote WebDAV folder and turns each entry into a FileViewModel, leaving the folder
 * itself out of the result. Each name is the URL-decoded href after its last separator, a blank
 * name becomes "...", and the creation date falls back to the modified date. An IOException from
 * the listing goes to the caller.
 */
package com.welsafen.softwaresolutions.connect.task;

import com.github.sardine.DavResource;
import com.github.sardine.Sardine;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.FileViewModel;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class GetFileFromUrlOperation {
    public List<FileViewModel> files = new ArrayList<>();
    public Sardine sardine;
    public String url;

    public GetFileFromUrlOperation(String url) {
        this.url = url;
        sardine = new PlainHttpSardine();
        sardine.setCredentials("admin", "PASSWORD_PLACEHOLDER");
    }

    public List<FileViewModel> executeGetFiles() throws IOException {
        // check all files from files remote folder
        List<DavResource> resources = sardine.list(url);
        // The first listed entry is treated as the requested folder itself, so index 0 is flagged
        // as root and then removed from the result.
        int rootFolderIndex = 0;
        if (resources != null) {
            for (DavResource resource : resources) {

                String decodedUrl = "";
                try {
                    decodedUrl = URLDecoder.decode(resource.getHref().toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Example: "/docs/a%20b.pdf" decodes to "/docs/a b.pdf" and gives "a b.pdf", while
                // a folder href "/docs/sub/" gives an empty name, shown as "...".
                String name = decodedUrl.substring(decodedUrl.lastIndexOf(File.separator) + 1, decodedUrl.length());
                FileViewModel file = new FileViewModel(resource.getHref().toString(),
                        name.trim().isEmpty() ? "..." : name,
                        resource.getContentType(),
                        resource.getCreation() != null ? resource.getCreation() : resource.getModified(), false);
                // Results go into the instance field, so calling executeGetFiles twice on one
                // object returns a list that holds both runs.
                files.add(file);
                if(rootFolderIndex == 0){
                    // root folder
                    file.setRootFolder(true);
                    files.remove(file);
                }
                else{
                    file.setRootFolder(false);
                }

                rootFolderIndex++;
            }
        }
        return files;
    }
}
