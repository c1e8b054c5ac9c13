package app.mapping4;

/**
 * Constant flags used by the mapping objects.
 */
public final class MappingFlags {

    /**
     * Static flag
     */
    public static final int STATIC_FLAG = 0x1;

    /**
     * Public flag
     */
    public static final int PUBLIC_FLAG = 0x2;

    /**
     * Protected and package flags; a member with no access flag is private
     */
    public static final int PROTECTED_FLAG = 0x4;
    public static final int PACKAGE_FLAG = 0x8;

    /**
     * Abstract flag of an operation (a class mapping keeps its own in the first bit, isAbstract)
     */
    public static final int ABSTRACT_FLAG = 0x10;

    /**
     * True when the static bit is set; for example, flags 0x3 give true here and in isPublic.
     */
    public static boolean isStatic(int f){
        return (f & STATIC_FLAG) > 0;
    }

    /**
     * True when the public bit is set; flags 0x1 give false.
     */
    public static boolean isPublic(int f){
        return (f & PUBLIC_FLAG) > 0;
    }


    /** The access flag of a visibility word: public, protected or package; any other word gives none. */
    public static int accessFlags(Object visibility){
        String access = String.valueOf(visibility);
        return "public".equals(access) ? PUBLIC_FLAG : "protected".equals(access) ? PROTECTED_FLAG
            : "package".equals(access) ? PACKAGE_FLAG : 0;
    }

    /** The visibility word of the access flags, private where none is set. */
    public static String access(int f){
        return isPublic(f) ? "public" : (f & PROTECTED_FLAG) > 0 ? "protected"
            : (f & PACKAGE_FLAG) > 0 ? "package" : "private";
    }

    /** True when the first bit, which the class mappings keep abstractness in, is set. */
    public static boolean isAbstract(int f){
        return (f & 1) > 0;
    }
}
