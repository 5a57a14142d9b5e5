/*
 * Gives today's date in the default time zone, the key of each day's online total; Locale.US keeps
 * the digits ASCII.
 */
package com.valnetec.comm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Today's date as yyMMdd, such as 261216.
     */
    public static String getYYMMdd() {
        return new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
    }
}
