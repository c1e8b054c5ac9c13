package app.flags;

/**
 * The modifier bits of a class in the .NET languages and C++. Its visibility is read from the
 * class's flags as the synchronizer writes them (public 1, internal 0x2000); its other modifiers
 * (new, interface, static, entity bean, managed or unmanaged) are bits of their own.
 */
public final class DotNetModifiers {

    public static final int PUBLIC = 1;
    public static final int INTERNAL = 0x2000;

    public static final int NEW = 0x10000;
    public static final int INTERFACE = 0x20000;
    public static final int STATIC = 0x40000;
    public static final int ENTITY_BEAN = 0x80000;
    public static final int MANAGED = 0x100000;
    public static final int UNMANAGED = 0x200000;

    /** The bits that the modifiers of a class set; mergeModifiers keeps every other bit. */
    public static final int MODIFIERS = NEW | INTERFACE | STATIC | ENTITY_BEAN | MANAGED | UNMANAGED;

    private DotNetModifiers() {
    }

    private static int with(int flags, int bit, boolean set) {
        return set ? flags | bit : flags & ~bit;
    }

    public static boolean isPublic(int flags) {
        return (flags & PUBLIC) != 0;
    }

    public static boolean isInternal(int flags) {
        return (flags & INTERNAL) != 0;
    }

    /** A class declared new shadows the one it hides. */
    public static boolean isShadow(int flags) {
        return (flags & NEW) != 0;
    }

    public static int setNew(int flags, boolean set) {
        return with(flags, NEW, set);
    }

    public static boolean isInterface(int flags) {
        return (flags & INTERFACE) != 0;
    }

    public static int setInterface(int flags, boolean set) {
        return with(flags, INTERFACE, set);
    }

    public static boolean isStatic(int flags) {
        return (flags & STATIC) != 0;
    }

    public static int setStatic(int flags, boolean set) {
        return with(flags, STATIC, set);
    }

    public static int setEntityBean(int flags, boolean set) {
        return with(flags, ENTITY_BEAN, set);
    }

    public static boolean isManaged(int flags) {
        return (flags & MANAGED) != 0;
    }

    public static int setManageTypeOne(int flags, boolean set) {
        return with(flags, MANAGED, set);
    }

    public static boolean isUnmanaged(int flags) {
        return (flags & UNMANAGED) != 0;
    }

    public static int setManageTypeTwo(int flags, boolean set) {
        return with(flags, UNMANAGED, set);
    }

    /** The previous bits with the class modifiers taken from the new ones. */
    public static int mergeModifiers(int previous, int modifiers) {
        return (previous & ~MODIFIERS) | (modifiers & MODIFIERS);
    }
}
