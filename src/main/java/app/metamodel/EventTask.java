package app.metamodel;

import app.model.ModelElement3;

/**
 * The event of a task that sends a message; a blocking one waits for the answer.
 */
public interface EventTask extends ModelElement3 {
    boolean isBlocking();
}
