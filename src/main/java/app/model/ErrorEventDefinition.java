package app.model;

/**
 * An error event definition: the code of its error.
 */
public interface ErrorEventDefinition extends ModelElement3 {

    String getErrorCode();

    /** The error the definition refers to, or null when it holds only a code. */
    default ErrorType getError() {
        return (ErrorType) getModelPropertyAsMetaModelElement("error");
    }

    default void setError(ModelElement3 error) {
        setModelPropertyAsMetaModelElement("error", error);
    }
}
