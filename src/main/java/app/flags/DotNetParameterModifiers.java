package app.flags;

/**
 * The modifier bits of a parameter or return value in the .NET languages and C++: const, optional,
 * a parameter array, and how it is passed (in, out, in and out, by reference).
 */
public final class DotNetParameterModifiers {

    public static final int CONST = 0x10000;
    public static final int OPTIONAL = 0x20000;
    public static final int PARAMS = 0x40000;
    public static final int IN_OUT = 0x80000;
    public static final int IN = 0x100000;
    public static final int OUT = 0x200000;
    public static final int REF = 0x400000;

    public static final int MODIFIERS = 0x7f0000;

    private DotNetParameterModifiers() {
    }

    public static boolean isConst(int flags) {
        return (flags & CONST) != 0;
    }

    public static boolean isOptional(int flags) {
        return (flags & OPTIONAL) != 0;
    }

    public static boolean isParams(int flags) {
        return (flags & PARAMS) != 0;
    }

    public static boolean isInOut(int flags) {
        return (flags & IN_OUT) != 0;
    }

    public static boolean isIn(int flags) {
        return (flags & IN) != 0;
    }

    public static boolean isOut(int flags) {
        return (flags & OUT) != 0;
    }

    public static boolean isRef(int flags) {
        return (flags & REF) != 0;
    }

}
