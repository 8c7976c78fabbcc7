package com.welsafen.softwaresolutions.connect.view.camera.util;

import android.hardware.Camera;

import com.welsafen.softwaresolutions.connect.utils.CameraParamsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//Welsafen Algorithm of filtering photos sizes
public class WelsafenPhotoSizeFilter {
    private static final float FOUR_TO_THREE_STANDARD_ASPECT_RATIO = 1.3333334F;

    private static final float MIDDLE_SIZE_OF_MP_IN_THE_LIST_DEFAULT_VALUE = 0.5F;

    private static final int SIZES_OLDER_PREVIEW_SIZE_FILTER = 6;

    private static final float ASPECT_RATIO_16_9_TOLERANCE = 0.01F;

    private static final float ASPECT_RATIO_4_3_TOLERANCE = 0.01F;


    /*
    This filter looks for the 4:3 sizes around 0.5 MP.
     */
    public static List<Camera.Size> filterPhotoSizes(List<Camera.Size> photoSizes, boolean filterSmallFirst) {
        // Keeps only sizes within 0.01 of 4:3. For example, 640x480 gives 1.3333 and is kept,
        // while 1280x720 gives 1.7778 and is dropped.
        ArrayList<Camera.Size> CloseTo640x480Sizes = new ArrayList<>();
        for(Camera.Size photoSize : photoSizes) {
            double photoAspectRatio = (double) photoSize.width / photoSize.height;
            boolean isAspectRatio4To3Or16To9 = (photoAspectRatio <= (FOUR_TO_THREE_STANDARD_ASPECT_RATIO + ASPECT_RATIO_16_9_TOLERANCE) && (photoAspectRatio >= (FOUR_TO_THREE_STANDARD_ASPECT_RATIO - ASPECT_RATIO_16_9_TOLERANCE)));

            if (isAspectRatio4To3Or16To9) {
                CloseTo640x480Sizes.add(photoSize);
            }
        }

        ArrayList<Camera.Size> finalListOfSizes = new ArrayList<>();

        List<Camera.Size> listOfSizesWithMP= CloseTo640x480Sizes;

        // This sorts the filtered copy in place, ascending by area. The caller's list is not
        // reordered here.
        Collections.sort(listOfSizesWithMP, new CameraSizeComparator());

        //Look for a size of exactly 0.5 MP.
        Camera.Size CloseTo640x480Size = findPhotoSizeByMp(listOfSizesWithMP, MIDDLE_SIZE_OF_MP_IN_THE_LIST_DEFAULT_VALUE);

        if (CloseTo640x480Size != null) {
            // Entries are inserted at index 0, so the result ends up ordered from the largest size
            // to the smallest.
            finalListOfSizes.add(findPhotoSizeByMp(listOfSizesWithMP, MIDDLE_SIZE_OF_MP_IN_THE_LIST_DEFAULT_VALUE));

            for(Camera.Size photoSize : listOfSizesWithMP) {
                // indexOf finds the first equal element. Sizes that appear twice resolve to the
                // same index.
                int indexesDifference = listOfSizesWithMP.indexOf(photoSize) - listOfSizesWithMP.indexOf(CloseTo640x480Size);
                //Add every second larger size, starting right above the 0.5 MP size.
                if ((indexesDifference == 1) || (indexesDifference % 2) == 1) {
                    finalListOfSizes.add(0, photoSize);
                }
            }
        } else {
            //There is no exact 0.5 MP size - find the closest ones below and above it and add them to the front.

            float minDelta = Float.MAX_VALUE;
            final float MIDDLE_SIZE_OF_MP_IN_THE_LIST = MIDDLE_SIZE_OF_MP_IN_THE_LIST_DEFAULT_VALUE;

            Camera.Size downClosest = null;

            //looking for the closest MP size for the middle mp (below the 0.5ValueOfMiddleSize)
            for (Camera.Size photoSize : listOfSizesWithMP) {
                if (MIDDLE_SIZE_OF_MP_IN_THE_LIST > CameraParamsHelper.convertSizeToMp(photoSize.width, photoSize.height)) {
                    if ((MIDDLE_SIZE_OF_MP_IN_THE_LIST - CameraParamsHelper.convertSizeToMp(photoSize.width , photoSize.height )) < minDelta) {
                        minDelta = MIDDLE_SIZE_OF_MP_IN_THE_LIST - CameraParamsHelper.convertSizeToMp(photoSize.width, photoSize.height);
                        downClosest = photoSize;
                    }
                }
            }
            // If no size lies below 0.5 MP, nothing is inserted.
            if (downClosest != null) {
                finalListOfSizes.add(0,downClosest);
            }

            minDelta = Float.MAX_VALUE;

            Camera.Size upParClosest = null;
            //looking for the closest MP size for the middle mp (above the 0.5ValueOfMiddleSize)

            for (Camera.Size photoSize : listOfSizesWithMP) {
                if (MIDDLE_SIZE_OF_MP_IN_THE_LIST < CameraParamsHelper.convertSizeToMp(photoSize.width, photoSize.height)) {
                    if ((CameraParamsHelper.convertSizeToMp(photoSize.width , photoSize.height) - MIDDLE_SIZE_OF_MP_IN_THE_LIST) < minDelta) {
                        minDelta = CameraParamsHelper.convertSizeToMp(photoSize.width, photoSize.height) - MIDDLE_SIZE_OF_MP_IN_THE_LIST;
                        upParClosest = photoSize;
                    }
                }
            }
            // If no size lies above 0.5 MP, there is nothing larger to add and the result is
            // returned as it is.
            if (upParClosest == null) {
                return finalListOfSizes;
            }
            finalListOfSizes.add(0,upParClosest);

            //Add the sizes larger than the closest one above; with filterSmallFirst only every second one.
            for(Camera.Size photoSize : listOfSizesWithMP) {
                // With filterSmallFirst, only sizes at an even index distance above upParClosest
                // are added. Without it, every larger size is added.
                if (((CameraParamsHelper.convertSizeToMp(upParClosest.width , upParClosest.height ) < CameraParamsHelper.convertSizeToMp(photoSize.width, photoSize.height))&&
                        ((listOfSizesWithMP.indexOf(photoSize)-listOfSizesWithMP.indexOf(upParClosest))%2==0)) && filterSmallFirst) {
                    finalListOfSizes.add(0,photoSize);
                } else if ((CameraParamsHelper.convertSizeToMp(upParClosest.width , upParClosest.height ) < CameraParamsHelper.convertSizeToMp(photoSize.width, photoSize.height)) && !filterSmallFirst) {
                    finalListOfSizes.add(0,photoSize);
                }
            }
        }

        return finalListOfSizes;
    }

    public static Camera.Size findPhotoSizeByMp(List<Camera.Size> photoSizes, float mpLimit) {
        for(Camera.Size photoSize : photoSizes) {
            // Exact float equality is used, so only a size whose converted value is exactly 0.5
            // matches.
            if (CameraParamsHelper.convertSizeToMp(photoSize.width, photoSize.height) == mpLimit) {
                return photoSize;
            }
        }
        return null;
    }

    public static List<Camera.Size> filterPhotoSizesByTolerance(List<Camera.Size> sizes,  boolean filterSmallFirst, float toleranceLavel){
        ArrayList<Camera.Size> listWithTolerance = new ArrayList<>();

        // Sorts the caller's list in place. Larger areas come first; equal areas are ordered
        // by width, wider first.
        Collections.sort(sizes, Collections.reverseOrder(CameraSizeComparator.BY_AREA_THEN_WIDTH));

        for(Camera.Size size : sizes) {
            double ratio = (double)size.width / size.height;
            // With filterSmallFirst, sizes of 1.0 MP or less are rejected even when their ratio
            // fits.
            boolean isAspectRatio4To3Or16To9 = (ratio <= (FOUR_TO_THREE_STANDARD_ASPECT_RATIO + toleranceLavel) && ratio >= (FOUR_TO_THREE_STANDARD_ASPECT_RATIO - toleranceLavel) && (!filterSmallFirst || CameraParamsHelper.convertSizeToMp(size.width, size.height) > 1.0f ));

            if (isAspectRatio4To3Or16To9) {
                listWithTolerance.add(size);
            }
        }
        if (!listWithTolerance.isEmpty()){
            return listWithTolerance;
        }else{
            // Each retry widens the tolerance by 0.01. An empty input list never matches, so the
            // recursion does not end.
            toleranceLavel += 0.01F;
            //Nothing matched: retry recursively with a wider tolerance.
            return filterPhotoSizesByTolerance(sizes, filterSmallFirst, toleranceLavel);
        }
    }

    public static List<Camera.Size> getOptimalPhotoSizes(List<Camera.Size> photoSizes) {
        List<Camera.Size> olderPhotoSizes;
        List<Camera.Size> optimalPhotoSizes;


        // This first pass only measures how many sizes the plain filter returns.
        olderPhotoSizes = filterPhotoSizes(photoSizes, false);

        // More than six results switches to the every-second-size thinning.
        if(olderPhotoSizes.size() > SIZES_OLDER_PREVIEW_SIZE_FILTER) {
            optimalPhotoSizes = filterPhotoSizes(photoSizes, true);
        } else {
            optimalPhotoSizes = filterPhotoSizes(photoSizes, false);
        }

        return optimalPhotoSizes;
    }

    public static List<Camera.Size> getRotoRooterOptimalPhotoSizes(List<Camera.Size> photoSizes, boolean filterSmallSizesFirst){
        return filterPhotoSizesByTolerance(photoSizes, filterSmallSizesFirst, ASPECT_RATIO_4_3_TOLERANCE);
    }
}
