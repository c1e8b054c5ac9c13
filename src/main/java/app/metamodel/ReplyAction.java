package app.metamodel;

import app.model.ModelElement3;

/**
 * The reply action of an activity; a fault reply answers with a fault.
 */
public interface ReplyAction extends ModelElement3 {
    boolean isFaultReply();
}
