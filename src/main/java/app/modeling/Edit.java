package app.modeling;

import app.diagram11.SagittariusIIFrame;

/**
 * One edit begun by a diagram window: committed, it joins the window's running transaction;
 * discarded, it joins none. Either ends it, once.
 */
public class Edit {

    private boolean ended;

    /** Ends the edit without joining a transaction. */
    public void discard() {
        ended = true;
    }

    /** Ends the edit and hands it to the window's running transaction. */
    public void commit(SagittariusIIFrame owner) {
        if (!ended) {
            ended = true;
            owner.addEdit(this);
        }
    }
}
