package app.flags;

import v.events.ModifierFlags;

/**
 * Lazily created singleton. The null check has no synchronization, so two threads calling this at
 * once can each create an instance.
 */
public class BitFlags extends ModifierFlags {
    private BitFlags() {
    }

    private static BitFlags instance;

    public static BitFlags getInstance() {
        if(instance == null)
            instance = new BitFlags();
        return instance;
    }

    // Declare some filter masks
    public static final int[] ACTIVE_FLAGS = {
        1, 1024, 16, 512,
        8192, 2, 4, 8, 16384
    };
    public static final int[] VISIBLE_FLAGS = {
        1, 2, 4, 16,
        8, 128, 64, 1024,
        8192, 16384
    };
    public static final int[] DIRTY_FLAGS = {
        1, 2, 4, 1024,
        16, 8, 256, 32,
        8192, 16384
    };
    public static final int[] LOCKED_FLAGS = {
        16
    };
    /**
     * With an empty mask list, mergeFlags returns left unchanged and matchesFlags returns true.
     */
    /** The access bits public, private and protected, as java.lang.reflect.Modifier numbers them. */
    public static final int[] VISIBILITY_MASK = {
        java.lang.reflect.Modifier.PUBLIC, java.lang.reflect.Modifier.PRIVATE, java.lang.reflect.Modifier.PROTECTED
    };

    public static final int[] EMPTY_FLAGS = {
    };

    /**
     * Copies the listed bits from right into left, keeping left's other bits. Because a bit is
     * only changed when left and right differ, the XOR clears a bit that is set in left. Example:
     * left 0b0011, right 0b0100, flags {1, 4} gives 0b0110.
     */
    public int mergeFlags(int left, int right, int[] flags) {
        int ret = left;
        int mask;
        int cnt = flags.length;
        for(int i=0; i < cnt; i++) {
            // A mask counts as set only if all of its bits are present.
            mask = ((right & flags[i]) == flags[i]) ? 1 : 0;
            if(mask != (((left & flags[i]) == flags[i]) ? 1 : 0)) {
                if(mask != 0) {
                    ret |= flags[i];
                } else {
                    ret ^= flags[i];
                }
            }
        }
        return ret;
    }

    /**
     * True when left and right agree on every listed mask. The loop stops at the first mismatch.
     */
    public static boolean matchesFlags(int left, int right, int[] flags) {
        boolean ret = true;
        int cnt = flags.length;
        for(int i=0; ret && i < cnt; i++) {
            ret = (((left & flags[i]) == flags[i]) ? 1 : 0)
                == (((right & flags[i]) == flags[i]) ? 1 : 0);
        }
        return ret;
    }

    /** True when a parameter's modifiers pass it by reference (ref). */
    public static boolean isRef(int modifiers) {
        return DotNetParameterModifiers.isRef(modifiers);
    }

    /** True when a parameter's modifiers make it an output parameter (out). */
    public static boolean isOut(int modifiers) {
        return DotNetParameterModifiers.isOut(modifiers);
    }

    /** True when java.lang.reflect.Modifier's static bit is set. */
    public static boolean hasStaticFlag(int flags) {
        return (flags & java.lang.reflect.Modifier.STATIC) != 0;
    }

    /** True when java.lang.reflect.Modifier's abstract bit is set. */
    public static boolean hasAbstractFlag(int flags) {
        return (flags & java.lang.reflect.Modifier.ABSTRACT) != 0;
    }
}
