/*
 * Divides by 1024 and rounds any remainder away from zero: 1025 gives 2, 1024 gives 1, and -1
 * gives -1.
 */
package app.model8;

public class SizeConverter {
    public static long toKilobytesRounded(long bytes) {
        long base = 1024;
        long result = bytes / base;
        long remainder = bytes % base;
        if (remainder > 0)
            result = result + 1;
        else if (remainder < 0)
            result = result - 1;
        return result;
    }
}
