package app.modifiers;

import app.flags.DotNetFlags;

/**
 * Writes the one modifier bit of a generalization or realization, its virtual bit (DotNetFlags),
 * and merges it into the bits it had.
 */
public final class BitSetter {

    private BitSetter() {
    }

    public static int setBit(int flags, boolean set) {
        return set ? flags | DotNetFlags.VIRTUAL : flags & ~DotNetFlags.VIRTUAL;
    }

    /** The previous bits with the virtual bit taken from the new ones. */
    public static int mergeBits(int previous, int bits) {
        return (previous & ~DotNetFlags.VIRTUAL) | (bits & DotNetFlags.VIRTUAL);
    }
}
