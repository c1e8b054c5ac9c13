/*
 * Bit masks and tests over an int of flags; each test ANDs its mask and checks for a nonzero
 * result, so for flags 0x31 the tests for FLAG_ONE, FLAG_TWO and FLAG_THREE hold and the other
 * three fail.
 */
package app.model;

public class Flags {
    public static int FLAG_ONE = 1;
    public static int FLAG_TWO = 0x10;
    public static int FLAG_THREE = 0x20;

    public static boolean hasFlagOne(int flags) {
        return (flags & FLAG_ONE) > 0;
    }

    public static boolean hasFlagTwo(int flags) {
        return (flags & FLAG_TWO) > 0;
    }

    public static boolean hasFlagThree(int flags) {
        return (flags & FLAG_THREE) > 0;
    }

    public static final int FLAG_FOUR = 0x00000040;

    public static boolean hasFlagFour(int flags) {
        return (flags & FLAG_FOUR) > 0;
    }

    public static final int FLAG_FIVE = 0x00000080;

    public static boolean hasFlagFive(int flags) {
        return (flags & FLAG_FIVE) > 0;
    }

    public static final int FLAG_SIX = 0x00000100;

    public static boolean hasFlagSix(int flags) {
        return (flags & FLAG_SIX) > 0;
    }
}
