package app.modifiers;

import app.flags.DotNetFeatureModifiers;

/**
 * Writes the modifier bits of an attribute or property in the .NET languages and C++: the bits of
 * DotNetFeatureModifiers, which reads them back, under the names the synchronizer sets them by,
 * and the abstract (java.lang.reflect.Modifier's), overridable and shared bits, which only it
 * writes.
 */
public final class FieldModifiers {

    public static final int ABSTRACT = java.lang.reflect.Modifier.ABSTRACT;
    public static final int OVERRIDABLE = 0x1000;
    public static final int SHARED = 0x8000;

    private static final int MODIFIERS = DotNetFeatureModifiers.MODIFIERS | ABSTRACT | OVERRIDABLE | SHARED;

    private FieldModifiers() {
    }

    private static int with(int flags, int bit, boolean set) {
        return set ? flags | bit : flags & ~bit;
    }

    public static int setAbstract(int flags, boolean set) {
        return with(flags, ABSTRACT, set);
    }

    public static int setFinal(int flags, boolean set) {
        return with(flags, DotNetFeatureModifiers.FINAL, set);
    }

    public static int setRoot(int flags, boolean set) {
        return with(flags, DotNetFeatureModifiers.ROOT, set);
    }

    public static int setShadow(int flags, boolean set) {
        return with(flags, DotNetFeatureModifiers.SHADOW, set);
    }

    public static int setVirtual(int flags, boolean set) {
        return with(flags, DotNetFeatureModifiers.VIRTUAL, set);
    }

    public static int setOverride(int flags, boolean set) {
        return with(flags, DotNetFeatureModifiers.OVERRIDE, set);
    }

    public static int setOverridable(int flags, boolean set) {
        return with(flags, OVERRIDABLE, set);
    }

    public static int setEventAccessors(int flags, boolean set) {
        return with(flags, DotNetFeatureModifiers.EVENT_ACCESSORS, set);
    }

    public static int setExtern(int flags, boolean set) {
        return with(flags, DotNetFeatureModifiers.EXTERN, set);
    }

    public static int setUnsafe(int flags, boolean set) {
        return with(flags, DotNetFeatureModifiers.UNSAFE, set);
    }

    public static int setOverloaded(int flags, boolean set) {
        return with(flags, DotNetFeatureModifiers.OVERLOAD, set);
    }

    public static int setShared(int flags, boolean set) {
        return with(flags, SHARED, set);
    }

    public static int setNew(int flags, boolean set) {
        return with(flags, DotNetFeatureModifiers.NEW, set);
    }

    public static int setWithEvents(int flags, boolean set) {
        return with(flags, DotNetFeatureModifiers.WITH_EVENTS, set);
    }

    public static int setConst(int flags, boolean set) {
        return with(flags, DotNetFeatureModifiers.CONST, set);
    }

    public static int setReadOnly(int flags, boolean set) {
        return with(flags, DotNetFeatureModifiers.READ_ONLY, set);
    }

    /** The previous bits with the modifiers taken from the new ones. */
    public static int mergeModifiers(int previous, int modifiers) {
        return (previous & ~MODIFIERS) | (modifiers & MODIFIERS);
    }
}
