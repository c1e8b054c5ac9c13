package app.metamodel;

import app.model.ModelElement3;

/**
 * An event handler of an activity; a synchronous one waits for the reply.
 */
public interface EventHandler extends ModelElement3 {
    boolean isSynchronous();
}
