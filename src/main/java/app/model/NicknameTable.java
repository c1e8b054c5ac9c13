package app.model;

/**
 * The nicknames a model repository holds, as the export options list them.
 */
public interface NicknameTable {

    /** The nickname names, or null when the repository has none. */
    String[] getNames();

    /** Adds a nickname the model may be shown under. */
    void addName(String name);

    /** The names, as the tree menus ask for them. */
    default String[] getAll() {
        return getNames();
    }

    default String[] getNicknames() {
        return getNames();
    }

    /**
     * The diagram's name under the nickname. A diagram keeps no names of its own per nickname, so
     * the name it has stands under each: the fallback an element takes where its nickname gives
     * none.
     */
    default String resolve(app.diagram.Diagram2 diagram, String nickname) {
        return diagram.getName();
    }
}
