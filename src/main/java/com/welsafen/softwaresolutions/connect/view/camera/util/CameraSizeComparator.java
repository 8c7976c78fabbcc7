package com.welsafen.softwaresolutions.connect.view.camera.util;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Comparator to compare Sizes of the camera
 */
public class CameraSizeComparator implements Comparator<Camera.Size> {

    /** Smaller areas first; sizes of equal area are ordered by width, narrower first. */
    public static final Comparator<Camera.Size> BY_AREA_THEN_WIDTH = new Comparator<Camera.Size>() {
        @Override
        public int compare(Camera.Size size1, Camera.Size size2) {
            long area1 = (long) size1.width * size1.height;
            long area2 = (long) size2.width * size2.height;
            if (area1 != area2) return area1 < area2 ? -1 : 1;
            return size1.width < size2.width ? -1 : (size1.width == size2.width ? 0 : 1);
        }
    };

    @Override
    public int compare(Camera.Size lhsSize, Camera.Size rhsSize) {
        // Sizes are ordered by pixel area alone, so two different sizes with equal area compare as
        // equal. A sort keeps such sizes in their input order.
        final int lhsWidth = lhsSize.width;
        final int lhsHeight = lhsSize.height;
        final int rhsWidth = rhsSize.width;
        final int rhsHeight = rhsSize.height;
        //From smaller sizes to larger sizes.
        if(lhsWidth * lhsHeight < rhsWidth * rhsHeight) return -1;
        if(lhsWidth * lhsHeight == rhsWidth * rhsHeight) return 0;
        if(lhsWidth * lhsHeight > rhsWidth * rhsHeight) return 1;
        return 0;
    }
}
