/*
 * Holds two comparators for file list entries. DirectoryComparator orders by file name with
 * case-sensitive String.compareTo, so "Zeta" sorts before "alpha". FileComparator orders by
 * creation date, newest first.
 */
package com.welsafen.softwaresolutions.connect.utils;

import com.welsafen.softwaresolutions.connect.viewmodels.domain.FileViewModel;

import java.util.Comparator;

public class FilesSortComparators {
    public static class DirectoryComparator implements Comparator<FileViewModel> {

        public int compare(FileViewModel string1, FileViewModel string2) {
            return string1.getFileName().compareTo(string2.getFileName());
        }
    }

    public static class FileComparator implements Comparator<FileViewModel> {

        public int compare(FileViewModel fileViewModel, FileViewModel fileViewModel2) {

            // A null creation date counts as 0 ms, so such entries sort after every entry with a
            // positive timestamp.
            long fileCreationTimestamp = fileViewModel.getCreationDate() == null ? 0 : fileViewModel.getCreationDate().getTime();
            long fileCreationTimestamp2 = fileViewModel2.getCreationDate() == null ? 0 : fileViewModel2.getCreationDate().getTime();

            if (fileCreationTimestamp > fileCreationTimestamp2) {
                return -1;

            } else if (fileCreationTimestamp == fileCreationTimestamp2) {
                return 0;

            } else {
                return 1;
            }

        }
    }
}
