package app.codes;

/**
 * The <code>StateException</code> is similar to the more well-known <code>IllegalStateException</code> runtime
 * exception. However, this exception can be constructed with or without detailed messages.
 */
public final class StateException extends RuntimeException {

  /**
   *  Construct an exception with a detailed message.
   *  @param message Message describing the exception
   */
  public StateException(String message) {
    // The message may be null, in which case getMessage() returns null.
    super(message);
  }
  /**
   *  Construct an exception.
   */
  public StateException() {
    // Built with no message, so getMessage() returns null.
    super();
  }

}
