package app.model;

/**
 * The error result of an end event: the code of the error it throws.
 */
public interface ErrorResult extends ModelElement3 {

    String getErrorCode();

    void setErrorCode(String code);
}
