package app.dependents;

import java.util.ArrayList;
import java.util.List;

/**
 * A page or group of a specification pane: a description that holds the editors and the groups
 * shown in it, in the order they were added.
 */
public class EditorPage extends PropertyEditor {

    private final List<PropertyEditor> children = new ArrayList<PropertyEditor>();
    private EditorPage parentPage;

    public EditorPage() {
    }

    /** The name a wizard lists the page under: its tab title. */
    public String getName() {
        return getTabTitle();
    }

    public void addComponent(PropertyEditor child) {
        children.add(child);
        if (child instanceof EditorPage) {
            ((EditorPage) child).parentPage = this;
        }
    }

    public void addEditor(PropertyEditor editor) {
        addComponent(editor);
    }

    public void addGroup(EditorPage group) {
        addComponent(group);
    }

    public PropertyEditor[] getChildren() {
        return children.toArray(new PropertyEditor[children.size()]);
    }

    /** The page that holds this group; null for a top page. */
    public EditorPage getParentPage() {
        return parentPage;
    }
}
