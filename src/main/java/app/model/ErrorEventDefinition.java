package app.model;

/**
 * An error event definition: the code of its error.
 */
public interface ErrorEventDefinition extends ModelElement3 {

    String getErrorCode();
}
