package app.time;

/**
 * Comparisons of time stamps in milliseconds.
 */
public class TimeUtils {

    /** Returns -1, 0 or 1 as t1 is before, equal to or after t2. */
    public static int compare(long t1, long t2) {
        return Long.compare(t1, t2);
    }
}
