/*
 * Formats byte counts as short size labels and provides small string checks, each static and
 * independent of the others.
 */
package com.welsafen.softwaresolutions.connect.utils;

import java.math.BigDecimal;

public class StringUtils {

    public static String getMemorySizeString(float size) {
        if (size == 0) return "0B";

        double base = 1000;
        // Picks the unit by powers of 1000: 1500 gives index 1, so 1500 / 1000 rounds to "1.5K";
        // sizes below 1 or from 10^15 up fall outside the unit array.
        double unitIndex = Math.floor(Math.log(size) / Math.log(base));

        BigDecimal bdResult = new BigDecimal(size / Math.pow(base, unitIndex));
        bdResult = bdResult.setScale(1, BigDecimal.ROUND_HALF_UP);
        double dResult = bdResult.doubleValue();
        String resultString = Double.valueOf(dResult).toString();

        char unit = new char[]{
                'B',
                'K',
                'M',
                'G',
                'T'
        }[(int) unitIndex];
        return resultString + unit;
    }

    public static String getUploadSizeString(float size) {
        // Divides by 1000 for KB but by 1024 for MB: 2048000 gives 2048 KB and so "2.0 MB", 500000
        // gives "500 KB", and anything under 1000 reads "1 KB".
        float kbValue = size / 1000;

        if (kbValue < 1) {
            return "1 KB";
        } else if (kbValue >= 1024) {
            float mbValue = kbValue / 1024;
            return String.format("%.1f", mbValue) + " MB";
        } else {
            return ((int) kbValue) + " KB";
        }
    }

    public static String getSubstring(String value, int length) {
        return value != null ?
                value.substring(0,
                        Math.min(length, value.length())) : null;
    }

    private static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNumeric(String str) {
        if (isNullOrEmpty(str)) {
            return false;
        }

        for (char c : str.toCharArray()) {
            // Only characters that Character.isDigit accepts pass, so signs and decimal points
            // make the result false, as with "-1" or "1.5".
            if (!Character.isDigit(c)) return false;
        }
        return true;
    }
}
