package app.model;

/**
 * The nicknames a model repository holds, as the export options list them.
 */
public interface NicknameTable {

    /** The nickname names, or null when the repository has none. */
    String[] getNames();

    /** The names, as the tree menus ask for them. */
    default String[] getAll() {
        return getNames();
    }

    default String[] getNicknames() {
        return getNames();
    }
}
