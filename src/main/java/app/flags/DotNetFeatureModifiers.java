package app.flags;

/**
 * The modifier bits of an attribute or property in the .NET languages and C++, one bit for each
 * modifier above the visibility bits of the same word, as the code synchronizer writes them (app.modifiers.FieldModifiers) and reads them back.
 */
public final class DotNetFeatureModifiers {

    public static final int SEALED = 0x10000;
    public static final int FINAL = 0x20000;
    public static final int ROOT = 0x40000;
    public static final int SHADOW = 0x80000;
    public static final int VIRTUAL = 0x100000;
    public static final int OVERRIDE = 0x200000;
    public static final int EXTERN = 0x400000;
    public static final int UNSAFE = 0x800000;
    public static final int OVERLOAD = 0x1000000;
    public static final int WITH_EVENTS = 0x2000000;
    public static final int EVENT_ACCESSORS = 0x4000000;
    public static final int STORAGE = 0x8000000;
    public static final int NEW = 0x10000000;
    public static final int DEFAULT = 0x20000000;
    public static final int CONST = 0x40000000;
    public static final int READ_ONLY = 0x80000000;

    /** Every modifier bit. */
    public static final int MODIFIERS = 0xffff0000;

    private DotNetFeatureModifiers() {
    }

    public static boolean isSealed(int flags) {
        return (flags & SEALED) != 0;
    }

    public static boolean isFinal(int flags) {
        return (flags & FINAL) != 0;
    }

    public static boolean isRoot(int flags) {
        return (flags & ROOT) != 0;
    }

    public static boolean isShadow(int flags) {
        return (flags & SHADOW) != 0;
    }

    public static boolean isVirtual(int flags) {
        return (flags & VIRTUAL) != 0;
    }

    public static boolean isOverride(int flags) {
        return (flags & OVERRIDE) != 0;
    }

    public static boolean isExtern(int flags) {
        return (flags & EXTERN) != 0;
    }

    public static boolean isUnsafe(int flags) {
        return (flags & UNSAFE) != 0;
    }

    public static boolean isOverload(int flags) {
        return (flags & OVERLOAD) != 0;
    }

    public static boolean isWithEvents(int flags) {
        return (flags & WITH_EVENTS) != 0;
    }

    public static boolean isEventAccessors(int flags) {
        return (flags & EVENT_ACCESSORS) != 0;
    }

    public static boolean isStorage(int flags) {
        return (flags & STORAGE) != 0;
    }

    public static boolean isNew(int flags) {
        return (flags & NEW) != 0;
    }

    public static boolean isDefault(int flags) {
        return (flags & DEFAULT) != 0;
    }

    public static boolean isConst(int flags) {
        return (flags & CONST) != 0;
    }

    public static boolean isReadOnly(int flags) {
        return (flags & READ_ONLY) != 0;
    }

}
