package app.flags;

/**
 * The modifier bits of a generalization or realization in the .NET languages: whether it is
 * virtual (a virtual base class in C++).
 */
public final class DotNetFlags {

    public static final int VIRTUAL = 0x10000;

    private DotNetFlags() {
    }

    public static boolean isVirtual(int flags) {
        return (flags & VIRTUAL) != 0;
    }
}
