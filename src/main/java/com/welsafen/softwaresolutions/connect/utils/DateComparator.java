package com.welsafen.softwaresolutions.connect.utils;

import java.util.Comparator;
import java.util.Date;

/**
 * Returns 0 when two timestamps fall on the same local weekday, month and year, otherwise 1; it is
 * not an ordering.
 */
public class DateComparator implements Comparator<Long> {
    @Override
    public int compare(Long ts1, Long ts2) {
       // getDay is the day of the week, not the day of the month, so different dates in one month
       // can compare equal.
       if(new Date(ts1).getDay() == new Date(ts2).getDay() &&
               new Date(ts1).getMonth() == new Date(ts2).getMonth() &&
               new Date(ts1).getYear() == new Date(ts2).getYear()){
           return 0;
       }else{
           return 1;
       }
    }
}
