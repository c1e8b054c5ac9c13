/*
 * Encodes member modifiers as single-bit int flags that callers OR together, tests them one at a
 * time, and renders a combined mask as a space-separated C# modifier string. The two renderers
 * differ. toModifierString emits every access bit that is set and lets const replace static.
 * toCSharpModifierString emits one access word by precedence, adds words chosen by Flags tests on
 * a second mask, and prints the CONST bit as sealed. Neither renderer prints SYNCHRONIZED,
 * TRANSIENT, NATIVE or STRICT; those bits are read only through their isX tests.
 */
package app.codegen.csharp;

import app.model.Flags;

public class Modifiers {

    /**
     * Each constant is a distinct power of two, so a mask such as PUBLIC | STATIC = 0x9 holds
     * both, and each isX test below reads one bit independently.
     */
    public static final int PUBLIC = 0x00000001;
    public static final int PRIVATE = 0x00000002;
    public static final int PROTECTED = 0x00000004;
    public static final int STATIC = 0x00000008;
    public static final int CONST = 0x00000010;
    public static final int SYNCHRONIZED = 0x00000020;
    public static final int VOLATILE = 0x00000040;
    public static final int TRANSIENT = 0x00000080;
    public static final int PARAMS = 0x00000100;
    public static final int NATIVE = 0x00000200;
    public static final int ABSTRACT = 0x00000400;
    public static final int STRICT = 0x00000800;

    public static boolean isPublic(int modifiers) {
        return (modifiers & PUBLIC) != 0 ? true : false;
    }

    public static boolean isPrivate(int modifiers) {
        return (modifiers & PRIVATE) != 0 ? true : false;
    }

    public static boolean isProtected(int modifiers) {
        return (modifiers & PROTECTED) != 0 ? true : false;
    }

    public static boolean isStatic(int modifiers) {
        return (modifiers & STATIC) != 0 ? true : false;
    }

    public static boolean isConst(int modifiers) {
        return (modifiers & CONST) != 0 ? true : false;
    }

    public static boolean isSynchronized(int modifiers) {
        return (modifiers & SYNCHRONIZED) != 0 ? true : false;
    }

    public static boolean isVolatile(int modifiers) {
        return (modifiers & VOLATILE) != 0 ? true : false;
    }

    public static boolean isTransient(int modifiers) {
        return (modifiers & TRANSIENT) != 0 ? true : false;
    }

    public static boolean isParams(int modifiers) {
        return (modifiers & PARAMS) != 0 ? true : false;
    }

    public static boolean isNative(int modifiers) {
        return (modifiers & NATIVE) != 0 ? true : false;
    }

    public static boolean isAbstract(int modifiers) {
        return (modifiers & ABSTRACT) != 0 ? true : false;
    }

    public static boolean isStrict(int modifiers) {
        return (modifiers & STRICT) != 0 ? true : false;
    }

    /**
     * Emits words in a fixed order: access words, internal, abstract, const or static, volatile.
     * Each access bit is tested on its own, so all three access words appear if all three bits are
     * set.
     */
    public static String toModifierString(int modifiers, int translationFlags) {
        StringBuffer buff = new StringBuffer();

        if ((modifiers & PUBLIC) != 0)
            buff.append("public ");

        if ((modifiers & PROTECTED) != 0)
            buff.append("protected ");

        if ((modifiers & PRIVATE) != 0)
            buff.append("private ");

        // Only the first Flags test is consulted here; override, virtual and the other translation
        // words are ignored by this method.
        if (Flags.hasFlagOne(translationFlags)) {
            buff.append("internal ");
        }

        if ((modifiers & ABSTRACT) != 0)
            buff.append("abstract ");

        // CONST suppresses static even when both bits are set, so 0x18 yields "const" alone; C#
        // const members are already static and may not be declared static.
        if ((modifiers & CONST) != 0) {
            buff.append("const ");
        } else if ((modifiers & STATIC) != 0) {
            buff.append("static ");
        }

        if ((modifiers & VOLATILE) != 0)
            buff.append("volatile ");

        // Every appended word ends with one space, so dropping the last character trims the
        // trailing space: PUBLIC|STATIC builds "public static " and returns "public static". An
        // empty mask yields the empty string.
        int k = buff.length();
        if (k > 0) {
            return buff.toString().substring(0, k - 1);
        } else {
            return "";
        }

    }

    /**
     * @param translationFlags
     *            The following definitions specified local modifiers for
     *            methods and properties (in addition to the standard ones):
     *            <p>
     * <br>
     *            hasFlagOne(translationFlags): local mod is internal
     * <br>
     *            hasFlagTwo(translationFlags): local mod is override
     * <br>
     *            hasFlagThree(translationFlags): local mod is virtual
     * <br>
     *            hasFlagFour(translationFlags): local mod is delegate
     * <br>
     *            hasFlagFive(translationFlags): local mod is extern
     * <br>
     *            hasFlagSix(translationFlags): local mod is unsafe
     *            </p>
     * @see app.model.Flags
     */
    public static String toCSharpModifierString(int modifiers, int translationFlags) {
        StringBuffer buff = new StringBuffer();

        // Only one access word is written, with public taking precedence over protected and
        // protected over private; 0x3 gives "public".
        if ((modifiers & PUBLIC) != 0)
            buff.append("public ");
        else if ((modifiers & PROTECTED) != 0)
            buff.append("protected ");
        else if ((modifiers & PRIVATE) != 0)
            buff.append("private ");

        // Override wins over virtual whether or not internal is set; PUBLIC with flags one and two
        // gives "public internal override".
        if (Flags.hasFlagOne(translationFlags)) {
            buff.append("internal ");
            if (Flags.hasFlagTwo(translationFlags)) {
                buff.append("override ");
            } else if (Flags.hasFlagThree(translationFlags)) {
                buff.append("virtual ");
            }

        } else if (Flags.hasFlagTwo(translationFlags)) {
            buff.append("override ");
        } else if (Flags.hasFlagThree(translationFlags)) {
            buff.append("virtual ");
        }

        if (Flags.hasFlagFour(translationFlags)) {
            buff.append("delegate ");
        }
        if (Flags.hasFlagFive(translationFlags)) {
            buff.append("extern ");
        }
        if (Flags.hasFlagSix(translationFlags)) {
            buff.append("unsafe ");
        }

        if ((modifiers & ABSTRACT) != 0)
            buff.append("abstract ");

        if ((modifiers & STATIC) != 0) {
            buff.append("static ");
        }
        // The CONST bit is rendered as sealed here, and static is written independently of it, so
        // 0x18 yields "static sealed".
        if ((modifiers & CONST) != 0) {
            buff.append("sealed ");
        }

        if ((modifiers & VOLATILE) != 0)
            buff.append("volatile ");

        if ((modifiers & PARAMS) != 0)
            buff.append("params ");

        int k = buff.length();
        if (k > 0) {
            return buff.toString().substring(0, k - 1);
        } else {
            return "";
        }

    }

}
