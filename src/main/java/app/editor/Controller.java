package app.editor;

import app.config.Bindings;

/**
 * Controller of a step editor: holds the bindings that decide whether the edited element may be
 * changed. Dialogs opened from the editor read them before they apply an edit.
 */
public class Controller {
    private final Bindings bindings;

    public Controller(Bindings bindings) {
        this.bindings = bindings;
    }

    /** The editor's bindings; null when the editor is not bound, and then everything is editable. */
    public Bindings getBindings() {
        return bindings;
    }
}
