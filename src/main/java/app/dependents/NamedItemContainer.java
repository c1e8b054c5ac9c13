package app.dependents;

/**
 * An ordered set of specification panes that can be looked up by name.
 */
public interface NamedItemContainer {

    EditorPane[] getItems();

    EditorPane getItemByName(String name);

    boolean addItem(EditorPane item);

    void removeItem(EditorPane item);

    void removeItemAt(int index);

    int size();

    EditorPane getItemAt(int index);

    int indexOf(EditorPane item);

    void removeAll();
}
