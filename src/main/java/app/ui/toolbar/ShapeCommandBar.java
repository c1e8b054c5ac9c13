package app.ui.toolbar;

import com.jidesoft.action.CommandBar;

import app.startpage.AltaLix;

/**
 * A dockable tool bar of the shape editor window (File, Edit, Font, Zoom): its title is its key,
 * and it keeps the editor whose commands its buttons run.
 */
public class ShapeCommandBar extends CommandBar {

    private final AltaLix editor;

    public ShapeCommandBar(AltaLix editor, String title) {
        super(title, title);
        this.editor = editor;
    }

    /** The shape editor window that holds this bar. */
    public AltaLix getEditor() {
        return editor;
    }
}
