/*
 * Single-character codes for an element's sync state: the characters ModelUtil.syncStateName names
 * and SyncableField.setState tests. Further single-character markers and a set of one-bit int
 * flags follow.
 */
package app.model3;

public interface SyncStateConstants {
    public static final char SYNCH_EMPTY_CHAR = '1';

    /**
     * すべて同期している。
     */
    public static final char SYNCH_CHAR = '2';
    public static final char FOLLOW_UML_MODEL_CHAR = 'm';
    public static final char FOLLOW_UML_UPDATED_CHAR = 'u';
    public static final char FOLLOW_UML_CREATED_CHAR = 'c';
    public static final char FOLLOW_UML_DELETED_CHAR = 'd';

    public static final char FOLLOW_UML_OPEN_CHAR = 'o';

    public static final char FOLLOW_CODE_MODEL_CHAR = 'M';
    public static final char FOLLOW_CODE_UPDATED_CHAR = 'U';
    public static final char FOLLOW_CODE_CREATED_CHAR = 'C';
    public static final char FOLLOW_CODE_DELETED_CHAR = 'D';

    /**
     * These two reuse 'c' and 'm' from the FOLLOW_UML codes, so a state holding either character
     * cannot show which constant set it.
     */
    public static final char SYNCH_UML_CREATED_CHAR = 'c';
    public static final char SYNCH_UML_MODEL_CHAR = 'm';
    public static final char PERSISTENT_CHAR = 'p';
    public static final char FIELD_CHAR = 'f';
    public static final char ALL_CHAR = 'a';
    public static final char TYPE_CHAR = 't';
    public static final char TRAILING_CHAR = 'y';

    /**
     * Each flag is one bit, from 0x1000 through 0x20000, so they can be OR-ed into one int.
     * FLAG_16384_ALT is the same bit as FLAG_16384.
     */
    public static final int FLAG_4096 = 0x1000;
    public static final int FLAG_8192 = 0x2000;
    public static final int FLAG_16384 = 0x4000;
    public static final int FLAG_32768 = 0x8000;
    public static final int FLAG_65536 = 0x10000;
    public static final int FLAG_131072 = 0x20000;
    public static final int FLAG_16384_ALT = 0x4000;

}
