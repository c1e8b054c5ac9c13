/*
 * Synchronization mode codes; the two _ALT constants equal MODE_NONE and MODE_SINGLE.
 */
package app.orm.ersyn;

public interface ModeConstants
{

    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_FULL = 3;
    
    public static final int MODE_NONE_ALT = 0;
    public static final int MODE_SINGLE_ALT = 1;
    
}
