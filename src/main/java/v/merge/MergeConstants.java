/*
 * Shared constants: three state values from 0 to 2 and two one-character codes.
 */
package v.merge;

public interface MergeConstants {
    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    public static final char CODE_B = 'b';
    public static final char CODE_T = 't';
}
