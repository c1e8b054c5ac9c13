package app.model;

/**
 * The error result of an end event: the code of the error it throws.
 */
public interface ErrorResult extends ModelElement3 {

    String getErrorCode();

    void setErrorCode(String code);

    /** The error the end event throws, or null when it throws only a code. */
    default ErrorType getErrorRef() {
        return (ErrorType) getModelPropertyAsMetaModelElement("error");
    }

    default void setError(ModelElement3 error) {
        setModelPropertyAsMetaModelElement("error", error);
    }
}
