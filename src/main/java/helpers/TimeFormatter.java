/*
 * Formats a millisecond position as a clock label in the default locale.
 */
package helpers;

import android.content.Context;

import java.util.Formatter;
import java.util.Locale;

/**
 * The time labels' format, shared by the lists and both player screens.
 */
public final class TimeFormatter {

    public TimeFormatter(Context context) {
    }

    /**
     * Integer division drops the milliseconds, so 3725000 gives 1:02:05 and 65000 gives 01:05,
     * with no hour field below an hour.
     */
    public static String formatTime(int position) {
        int totalSeconds = position / 1000;
        int seconds = totalSeconds % 60;
        // Taking minutes modulo 60 leaves whole hours to the hours field.
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        stringBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
