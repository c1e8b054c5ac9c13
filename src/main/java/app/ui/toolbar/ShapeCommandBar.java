package app.ui.toolbar;

import app.startpage.AltaLix;

/**
 * A dockable tool bar of the shape editor window (File, Edit, Font, Zoom): its title is its key,
 * and it keeps the editor whose commands its buttons run (its owner).
 */
public class ShapeCommandBar extends ToolBarBase {

    public ShapeCommandBar(AltaLix editor, String title) {
        setKey(title);
        setTitle(title);
        setOwner(editor);
    }

    public String getTitle() {
        return getKey();
    }

    /** The shape editor window that holds this bar. */
    public AltaLix getEditor() {
        return getOwner();
    }
}
