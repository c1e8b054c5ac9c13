package app.formats;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * The date and time formats in which the spreadsheet import and export read and write dates, times
 * and dates with times. The names that callers use for one format share one instance.
 */
public final class DateFormats {

    /** A date: year, month and day. */
    public static final DateFormat DATE = new SimpleDateFormat("yyyy-MM-dd");
    /** A time of day. */
    public static final DateFormat TIME = new SimpleDateFormat("HH:mm:ss");
    /** A date with its time of day. */
    public static final DateFormat DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final DateFormat DATE_FORMAT = DATE;
    public static final DateFormat DATE_OUTPUT = DATE;
    /** A date cell of a sheet, as text. */
    public static final DateFormat CELL_DATE = DATE;
    public static final DateFormat CELL = DATE;
    /** Text typed into a sheet cell. */
    public static final DateFormat INPUT = DATE;
    public static final DateFormat INPUT_FORMAT = DATE;
    public static final DateFormat SHEET = DATE;
    public static final DateFormat SHEET_INPUT = DATE;
    public static final DateFormat TIME_FORMAT = TIME;
    public static final DateFormat TIME_OUTPUT = TIME;
    public static final DateFormat DATE_TIME_FORMAT = DATE_TIME;

    private DateFormats() {
    }
}
