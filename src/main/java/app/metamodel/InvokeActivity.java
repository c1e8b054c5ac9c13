package app.metamodel;

import app.model.ModelElement3;

/**
 * An invoke activity attached to a process node: request-response when the process replies to it.
 */
public interface InvokeActivity extends ModelElement3 {
    boolean isRequestResponse();
}
