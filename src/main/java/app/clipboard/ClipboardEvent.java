package app.clipboard;

import java.util.EventObject;

import app.session.EditSession;

/**
 * The clipboard changed: the edit session whose shapes were put on it.
 */
public class ClipboardEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public ClipboardEvent(EditSession session) {
        super(session);
    }

    public EditSession getSession() {
        return (EditSession) getSource();
    }
}
