package app.flags;

/**
 * The direction of a parameter or return value, read from its modifier bits
 * (DotNetParameterModifiers).
 */
public final class DotNetParameterDirection {

    private DotNetParameterDirection() {
    }

    public static boolean isIn(int flags) {
        return DotNetParameterModifiers.isIn(flags);
    }
}
