package app.model;

/**
 * The error trigger of an event: the code of the error it catches or throws.
 */
public interface ErrorTrigger extends ModelElement3 {

    String getErrorCode();

    void setErrorCode(String code);

    void setCatchOrThrow(int catchOrThrow);
}
