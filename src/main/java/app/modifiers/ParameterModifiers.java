package app.modifiers;

import app.flags.DotNetParameterModifiers;

/**
 * Writes the modifier bits of a parameter in the .NET languages and C++, which
 * DotNetParameterModifiers reads back.
 */
public final class ParameterModifiers {

    private ParameterModifiers() {
    }

    private static int with(int flags, int bit, boolean set) {
        return set ? flags | bit : flags & ~bit;
    }

    public static int setConst(int flags, boolean set) {
        return with(flags, DotNetParameterModifiers.CONST, set);
    }

    public static int setOptional(int flags, boolean set) {
        return with(flags, DotNetParameterModifiers.OPTIONAL, set);
    }

    public static int setParams(int flags, boolean set) {
        return with(flags, DotNetParameterModifiers.PARAMS, set);
    }

    public static int setInOut(int flags, boolean set) {
        return with(flags, DotNetParameterModifiers.IN_OUT, set);
    }

    public static int setIn(int flags, boolean set) {
        return with(flags, DotNetParameterModifiers.IN, set);
    }

    public static int setOut(int flags, boolean set) {
        return with(flags, DotNetParameterModifiers.OUT, set);
    }

    /** The previous bits with the parameter modifiers taken from the new ones. */
    public static int mergeModifiers(int previous, int modifiers) {
        return (previous & ~DotNetParameterModifiers.MODIFIERS) | (modifiers & DotNetParameterModifiers.MODIFIERS);
    }
}
