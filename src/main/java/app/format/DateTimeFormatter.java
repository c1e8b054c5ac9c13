package app.format;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads and writes the dates, times and dates with times of tagged values and cells. A value is
 * kept in the model as text in the formatter's own form (<code>yyyy-MM-dd</code>,
 * <code>HH:mm:ss</code>, <code>yyyy-MM-dd HH:mm:ss</code>); a format given by the caller reads or
 * writes the text of a file or sheet. Text that does not parse gives null, and null gives null.
 */
public final class DateTimeFormatter {

    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "HH:mm:ss";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private DateTimeFormatter() {
    }

    /** The model's type code of the tagged value's value (7: boolean, ...; see ReferenceUtils). */
    public static Integer getDataTypeId(app.model.TaggedValue value) {
        return value == null ? null : Integer.valueOf(value.getType());
    }

    public static Integer typeOf(app.model.TaggedValue value) {
        return getDataTypeId(value);
    }

    public static Integer getValueFormat(app.model.TaggedValue value) {
        return getDataTypeId(value);
    }

    public static Integer getDateType(app.model.TaggedValue value) {
        return getDataTypeId(value);
    }

    public static Integer getDateTimeType(app.model.TaggedValue value) {
        return getDataTypeId(value);
    }

    public static Integer valueKind(app.model.TaggedValue value) {
        return getDataTypeId(value);
    }

    public static Date toDate(String text) {
        return parseDate(text);
    }

    public static Date toTime(String text) {
        return parseTime(text);
    }

    public static Date parseDate(String text) {
        return parse(text, new SimpleDateFormat(DATE));
    }

    public static Date parseTime(String text) {
        return parse(text, new SimpleDateFormat(TIME));
    }

    public static Date parseDateTime(String text) {
        Date date = parse(text, new SimpleDateFormat(DATE_TIME));
        return date != null ? date : parseDate(text);
    }

    public static Date parseDate(String text, DateFormat format) {
        return parse(text, format);
    }

    public static Date parseTime(String text, DateFormat format) {
        return parse(text, format);
    }

    public static Date parseDateTime(String text, DateFormat format) {
        return parse(text, format);
    }

    public static String formatDate(Date date) {
        return format(date, new SimpleDateFormat(DATE));
    }

    public static String formatTime(Date date) {
        return format(date, new SimpleDateFormat(TIME));
    }

    public static String formatDateTime(Date date) {
        return format(date, new SimpleDateFormat(DATE_TIME));
    }

    public static String formatDate(Date date, DateFormat format) {
        return format(date, format);
    }

    public static String formatTime(Date date, DateFormat format) {
        return format(date, format);
    }

    public static String formatDateTime(Date date, DateFormat format) {
        return format(date, format);
    }

    public static String displayDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    public static String displayDateTime(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }

    private static Date parse(String text, DateFormat format) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        synchronized (format) {
            try {
                return format.parse(text.trim());
            } catch (ParseException e) {
                return null;
            }
        }
    }

    private static String format(Date date, DateFormat format) {
        if (date == null) {
            return null;
        }
        synchronized (format) {
            return format.format(date);
        }
    }
}
