package app.dialog;

import java.awt.Component;

/**
 * Makes the dialog window that a content is shown in, owned by the window of the given component.
 */
public class DialogBuilder {

    /** A window owned by the parent's window, modal or not, of the given DialogWindow style. */
    public DialogWindow build(Component parent, boolean modal, int style) {
        return DialogWindow.create(parent, modal, style);
    }

    public DialogWindow build(Component parent, boolean modal) {
        return DialogWindow.create(parent, modal);
    }

    public DialogWindow create(Component parent, boolean modal, int style) {
        return build(parent, modal, style);
    }
}
