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


    /** True when the first bit, which the class mappings keep abstractness in, is set. */
    public static boolean isAbstract(int f){
        return (f & 1) > 0;
    }
}
