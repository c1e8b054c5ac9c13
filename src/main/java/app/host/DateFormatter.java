package app.host;

import java.text.DateFormat;
import java.util.Date;

/** Formats dates for display; a null date gives an empty text. */
public final class DateFormatter {

    private DateFormatter() {
    }

    /** Formats under the format's own lock, since a DateFormat is not thread safe. */
    public static String format(Date date, DateFormat format) {
        if (date == null) {
            return "";
        }
        synchronized (format) {
            return format.format(date);
        }
    }
}
