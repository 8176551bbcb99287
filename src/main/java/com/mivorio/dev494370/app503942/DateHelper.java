/*
 * Turns dates stored by DateUtils back into Date objects and formats them relative to now for
 * display.
 */
package com.mivorio.dev494370.app503942;

import java.text.ParseException;
import java.util.Date;

/** Reads stored dates back for display. */
final class DateHelper {

    static Date parse(String stored) {
        try {
            return DateUtils.format(DateUtils.STORED).parse(stored);
        } catch (ParseException e) {
            // Text not in the stored form gives null, and formatRelative needs a non-null date.
            return null;
        }
    }

    /** E.g. "5 minutes ago". */
    static String formatRelative(Date date, Date now) {
        // With minute resolution, spans shorter than a minute are reported in minutes, not
        // seconds.
        return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
