/*
 * Gathers shared integer codes and string labels as constants of one interface, with arrays that
 * group some of them in a fixed order. Every field is implicitly public, static and final, so code
 * reads them either through the interface name or, in a class that implements it, without
 * qualification. The integer groups number upward from zero or one within each group, so equal
 * values recur across groups. The arrays repeat the single constants rather than define new ones.
 */
package app.dbsettings;

public interface MappingConstants {
    public static final int FIRST_KIND = 0;
    public static final int SECOND_KIND = 1;
    public static final int THIRD_KIND = 2;
    public static final int FOURTH_KIND = 3;
    /**
     * Each element equals its own position, 0 to 3, so an index into this array and the kind value
     * are the same number; a new kind must be added here as well to appear in the array.
     */
    public static final int[] KIND_INDEXES = {
      FIRST_KIND, SECOND_KIND, THIRD_KIND, FOURTH_KIND
    };

    public static final String SET_NAME = "Set";
    public static final String BAG_NAME = "Bag";
    public static final String LIST_NAME = "List";
    public static final String ARRAY_NAME = "Array";
    public static final String MAP_NAME = "Map";
    /**
     * The five collection names are split into two groups, Set and Bag against List, Array and
     * Map, and ALL_COLLECTION_NAMES repeats all five in the same order as the single constants.
     */
    public static final String[] SET_AND_BAG_NAMES =
        new String[]{SET_NAME, BAG_NAME};
    public static final String[] LIST_ARRAY_MAP_NAMES =
        new String[]{LIST_NAME, ARRAY_NAME, MAP_NAME};
    public static final String[] ALL_COLLECTION_NAMES =
        new String[]{SET_NAME, BAG_NAME, LIST_NAME, ARRAY_NAME, MAP_NAME};

    public static final String CASCADE_ALL = "all";
    public static final String CASCADE_NONE = "none";
    public static final String CASCADE_SAVE_UPDATE = "save-update";
    public static final String CASCADE_LOCK = "lock";
    public static final String CASCADE_DELETE = "delete";
    public static final String CASCADE_PERSIST = "persist";
    public static final String CASCADE_MERGE = "merge";
    public static final String CASCADE_REFRESH = "refresh";
    public static final String CASCADE_REMOVE = "remove";
    public static final String CASCADE_EVICT = "evict";
    public static final String CASCADE_DETACH = "detach";
    public static final String CASCADE_REPLICATE = "replicate";
    public static final String CASCADE_DELETE_ORPHAN = "delete-orphan";
    public static final String CASCADE_ALL_DELETE_ORPHAN = "all-delete-orphan";
    /**
     * Only five of the fourteen cascade strings are listed; a style left out, such as persist or
     * delete-orphan, is still a usable constant but is not reached by code that walks
     * CASCADE_STYLES.
     */
    public static final String[] CASCADE_STYLES =
        new String[]{CASCADE_ALL, CASCADE_NONE, CASCADE_SAVE_UPDATE,
        CASCADE_DELETE, CASCADE_ALL_DELETE_ORPHAN};

    public static final int FIRST_MODE = 0;
    public static final int SECOND_MODE = 1;
    public static final int THIRD_MODE = 2;
    public static final int FOURTH_MODE = 3;
    /**
     * As in KIND_INDEXES, each element equals its position, 0 to 3.
     */
    public static final int[] MODE_VALUES = {FIRST_MODE, SECOND_MODE,
        THIRD_MODE, FOURTH_MODE};

    public static final String DOTNET_LABEL = ".NET";
    public static final String CSHARP_LABEL = "C#";
    public static final String JAVA_LABEL = "Java";
    public static final String PHP_LABEL = "PHP";
    /**
     * This combined label is one fixed string, not built from the two arrays below, which hold
     * separate labels with Java first.
     */
    public static final String CSHARP_AND_JAVA_LABEL = "C# & Java";
    public static final String ENTERPRISE_OBJECT_FRAMEWORK_LABEL =
            "Enterprise Object Framework";
    public static final String[] JAVA_AND_CSHARP_LABELS =
            new String[]{JAVA_LABEL, CSHARP_LABEL};
    public static final String[] JAVA_AND_DOTNET_LABELS =
            new String[]{JAVA_LABEL, DOTNET_LABEL};

    /**
     * Flags start at 1, so in FLAG_VALUES index i holds i+1 only up to index 4; index 5 holds 7,
     * and the array has six elements.
     */
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;
    public static final int FLAG_FOUR = 4;
    public static final int FLAG_FIVE = 5;
    public static final int FLAG_SIX = 6;
    public static final int FLAG_SEVEN = 7;
    // FLAG_SIX is not part of this list
    public static final int[] FLAG_VALUES = {FLAG_ONE, FLAG_TWO, FLAG_THREE,
        FLAG_FOUR, FLAG_FIVE, FLAG_SEVEN};

    /**
     * Each lettered group restarts at 0, so CODE_A_2, CODE_B_2 and THIRD_CODE are all 2 and the
     * compiler cannot tell a value of one group from another; the reading code must know which
     * group it holds.
     */
    public static final int FIRST_CODE = 0;
    public static final int SECOND_CODE = 1;
    public static final int THIRD_CODE = 2;
    public static final int CODE_A_0 = 0;
    public static final int CODE_A_1 = 1;
    public static final int CODE_A_2 = 2;
    public static final int CODE_A_3 = 3;
    public static final int CODE_A_4 = 4;
    public static final int CODE_A_5 = 5;
    public static final int CODE_B_0 = 0;
    public static final int CODE_B_1 = 1;
    public static final int CODE_B_2 = 2;
    public static final int CODE_B_3 = 3;
    public static final int CODE_C_0 = 0;
    public static final int CODE_C_1 = 1;
    public static final int CODE_C_2 = 2;
    public static final int CODE_C_3 = 3;
    /**
     * A string among the integer groups; its value ends in an underscore, so text is joined
     * straight after it with no separator.
     */
    public static final String ORM_PREFIX = "ORM_";
    public static final int CODE_D_0 = 0;
    public static final int CODE_D_1 = 1;
    public static final int CODE_D_2 = 2;
    public static final int CODE_D_3 = 3;
    public static final int CODE_E_0 = 0;
    public static final int CODE_E_1 = 1;
    public static final int CODE_E_2 = 2;
    public static final String AUTO_LABEL = "Auto";
    public static final String COMMIT_LABEL = "Commit";
    public static final String ALWAYS_LABEL = "Always";
    public static final String NEVER_LABEL = "Never";
    /**
     * The four labels keep declaration order, so Auto sits at index 0 and Never at index 3.
     */
    public static final String[] FLUSH_LABELS = {AUTO_LABEL, COMMIT_LABEL,
        ALWAYS_LABEL, NEVER_LABEL};
    public static final int CODE_F_0 = 0;
    public static final int CODE_F_1 = 1;
    public static final int CODE_F_2 = 2;
    public static final int CODE_F_3 = 3;

    public static final int CODE_G_0 = 0;
    public static final int CODE_G_1 = 1;
    public static final int CODE_G_2 = 2;
    public static final int CODE_G_3 = 3;
    public static final int CODE_G_4 = 4;
    public static final int CODE_H_0 = 0;
    public static final int CODE_H_1 = 1;
    public static final int CODE_H_2 = 2;

    public static final int CODE_I_0 = 0;
    public static final int CODE_I_1 = 1;
    public static final int CODE_I_2 = 2;
    public static final int CODE_J_0 = 0;
    public static final int CODE_J_1 = 1;
    public static final int CODE_K_0 = 0;
    public static final int CODE_K_1 = 1;
    /**
     * Group K jumps from 1 to 5 with nothing declared for 2 to 4, so its values are not
     * consecutive.
     */
    public static final int CODE_K_5 = 5;
    public static final int CODE_L_0 = 0;
    public static final int CODE_L_1 = 1;
    public static final int CODE_L_2 = 2;
    public static final int CODE_M_0 = 0;
    public static final int CODE_M_1 = 1;
    public static final int CODE_M_2 = 2;
    public static final int CODE_N_0 = 0;
    public static final int CODE_N_1 = 1;
    public static final int CODE_N_2 = 2;
    public static final int CODE_O_0 = 0;
    public static final int CODE_O_1 = 1;
    public static final int CODE_P_0 = 0;
    public static final int CODE_P_1 = 1;
    public static final int CODE_P_2 = 2;
    public static final int CODE_Q_0 = 0;
    public static final int CODE_Q_1 = 1;
    public static final int CODE_R_0 = 0;
    public static final int CODE_R_1 = 1;
    /**
     * Group S runs 0 to 5, the same span as group A.
     */
    public static final int CODE_S_0 = 0;
    public static final int CODE_S_1 = 1;
    public static final int CODE_S_2 = 2;
    public static final int CODE_S_3 = 3;
    public static final int CODE_S_4 = 4;
    public static final int CODE_S_5 = 5;
    public static final int CODE_T_0 = 0;
    public static final int CODE_T_1 = 1;
    public static final int CODE_U_0 = 0;
    public static final int CODE_U_1 = 1;
    public static final int CODE_U_2 = 2;
}
