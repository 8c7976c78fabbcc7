package com.welsafen.softwaresolutions.connect.utils;

import java.util.Comparator;
import java.util.Date;

/**
 * Returns 0 when two timestamps fall on the same local day of the month, month and year, otherwise
 * 1; it is not an ordering.
 */
public class DateComparator implements Comparator<Long> {
    @Override
    public int compare(Long ts1, Long ts2) {
       if(new Date(ts1).getDate() == new Date(ts2).getDate() &&
               new Date(ts1).getMonth() == new Date(ts2).getMonth() &&
               new Date(ts1).getYear() == new Date(ts2).getYear()){
           return 0;
       }else{
           return 1;
       }
    }
}
