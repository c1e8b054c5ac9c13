package app.selection;

import java.util.EventObject;

import app.session.EditSession;

/**
 * The selection of a shape editor's edit session changed; the session is the source.
 */
public class SelectionEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public SelectionEvent(EditSession session) {
        super(session);
    }

    public EditSession getSession() {
        return (EditSession) getSource();
    }
}
