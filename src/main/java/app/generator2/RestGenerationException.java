package app.generator2;

/**
 * Exception that is thrown by generator implementations such as
 *  <code>{@link RestGeneratorBase}</code>.
 */
public class RestGenerationException extends Exception {

    /**
     * Creates new Exception instance.
     *
     * @param errMessage the error message.
     */
    public RestGenerationException(String errMessage) {
        // The message is shown to callers as the failure reason.
        super(errMessage);
    }

    /**
     * Creates new Exception instance.
     *
     * @param exc the intial exception.
     */
    public RestGenerationException(Throwable exc) {
        // Wraps a lower-level failure, such as an I/O error, keeping it as the cause.
        super(exc);
    }

}
