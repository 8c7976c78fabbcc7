/*
 * Orders media items so public ones come before private ones; items of equal privacy compare as 0,
 * so a stable sort such as Collections.sort keeps their existing order.
 */
package com.welsafen.softwaresolutions.connect.utils;

import com.welsafen.softwaresolutions.connect.viewmodels.domain.MediaItemViewModel;

import java.util.Comparator;

public class MediaItemComparatorByPrivacy implements Comparator<MediaItemViewModel> {
    @Override
    public int compare(MediaItemViewModel vm1, MediaItemViewModel vm2) {
        if (vm1.getMediaItem().isPrivate() && !vm2.getMediaItem().isPrivate()) {
            return 1;
        } else if (!vm1.getMediaItem().isPrivate() && vm2.getMediaItem().isPrivate()) {
            return -1;
        }

        return 0;
    }
}
