/*
 * Rounds camera size figures to one decimal place. For example, 4000x3000 gives an aspect ratio of
 * 1.3 and a megapixel value of 12.0.
 */
package com.welsafen.softwaresolutions.connect.utils;

import java.math.BigDecimal;

public class CameraParamsHelper {

    public static float roundToOneDecimal(float number){
         // Building the BigDecimal from Float.toString rounds the printed decimal form, not the
         // float's binary expansion.
         return new BigDecimal(Float.toString(number)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float convertSizeToAspectRatio(int width, int height){
        return roundToOneDecimal((float)width / height) ;
    }

    public static float convertSizeToMp(int width, int height){
        return  roundToOneDecimal((float)width * height / 1000000);
    }
}
