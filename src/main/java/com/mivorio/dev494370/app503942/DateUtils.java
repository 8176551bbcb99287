package com.mivorio.dev494370.app503942;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** Stored dates are the sortable UTC text yyyy-MM-dd HH:mm:ss. */
final class DateUtils {
    static final String STORED = "yyyy-MM-dd HH:mm:ss";
    /** RFC 822 (RSS) and ISO 8601 / RFC 3339 (Atom, Dublin Core) feed dates. */
    private static final String[] FEED_FORMATS = {"EEE, d MMM yyyy HH:mm:ss z", "d MMM yyyy HH:mm:ss z",
            "EEE, d MMM yyyy HH:mm z", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd"};
    private static long lastMillis;

    static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static String getCurrentDate() {
        return format(STORED).format(System.currentTimeMillis());
    }

    /**
     * Now in the stored form plus milliseconds, later than any earlier call, so a row written
     * after a refresh started never compares below that start, nor a row written before it above.
     */
    static synchronized String getCurrentDateString() {
        lastMillis = Math.max(lastMillis + 1, System.currentTimeMillis());
        return format(STORED + ".SSS").format(lastMillis);
    }

    /** The feed date in the stored form, or null if unparseable. */
    static String parseDate(String feedDate) {
        String date = feedDate.trim().replaceFirst("(T\\d\\d:\\d\\d:\\d\\d)\\.\\d+", "$1");
        for (String pattern : FEED_FORMATS) {
            try {
                return format(STORED).format(format(pattern).parse(date));
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }
}
