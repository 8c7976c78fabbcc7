/*
 * Chooses the largest camera preview size whose aspect ratio is close to 4:3. Both methods sort
 * the caller's list in place, so its order changes. The first method uses a fixed tolerance of
 * 0.01 and returns null when nothing matches. The second starts at the caller's tolerance and
 * widens it until some size matches.
 */
package com.welsafen.softwaresolutions.connect.view.camera.util;

import android.hardware.Camera;

import java.util.Collections;
import java.util.List;

//algorithm of filtering previews sizes
public class WelsafenPreviewFilter {

    private static final float FOUR_TO_THREE_STANDARD_ASPECT_RATIO = 1.3333334F;

    public static final float ASPECT_TOLERANCE = 0.01F;

    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        Camera.Size optimalSize = null;

        List<Camera.Size> listOfSizesWithMP = sizes;

        // The comparator orders sizes by area, then by width, so smaller sizes come first.
        Collections.sort(listOfSizesWithMP, CameraSizeComparator.BY_AREA_THEN_WIDTH);

        // Walking backwards through the ascending list makes the first match the largest one. For
        // example, 1280x960 (ratio 1.3333) is returned before 640x480.
        for (int i = listOfSizesWithMP.size()-1; i >= 0; i--){
            if (listOfSizesWithMP.get(i).width / (double)listOfSizesWithMP.get(i).height <= FOUR_TO_THREE_STANDARD_ASPECT_RATIO + ASPECT_TOLERANCE &&
                listOfSizesWithMP.get(i).width / (double)listOfSizesWithMP.get(i).height >= FOUR_TO_THREE_STANDARD_ASPECT_RATIO - ASPECT_TOLERANCE){
                return listOfSizesWithMP.get(i);
            }
        }

        return optimalSize;
    }

    public static Camera.Size getRotoRooterOptimalPreviewSize(List<Camera.Size> sizes, int w, int h, float tolerance) {
        Camera.Size optimalSize = null;
        List<Camera.Size> listOfSizesWithMP = sizes;

        // Descending order lets the loop stop at the first match, which is the largest near-4:3
        // size. Among equal areas, the wider size comes first.
        Collections.sort(listOfSizesWithMP, Collections.reverseOrder(CameraSizeComparator.BY_AREA_THEN_WIDTH));

        for (Camera.Size size : listOfSizesWithMP) {
            double ratio = (double) size.width / size.height;

            if ((ratio <= (FOUR_TO_THREE_STANDARD_ASPECT_RATIO + tolerance)) && (ratio >= FOUR_TO_THREE_STANDARD_ASPECT_RATIO - tolerance)) {  //Aspect ratio of 4 to 3
                optimalSize = size;
                break;
            }
        }
        //There is no good preview size - retry recursively with a wider tolerance.
        if (optimalSize == null){
            // Each call checks the whole list again with the tolerance raised by 0.01. For a list
            // of only 16:9 sizes (ratio 1.7778) and a starting tolerance of 0.01, roughly 44 more
            // calls are needed before 1.7778 falls within 1.3333 plus the tolerance.
            return(getRotoRooterOptimalPreviewSize(listOfSizesWithMP, w, h, tolerance + 0.01F));
        }

        return optimalSize;
    }

}
