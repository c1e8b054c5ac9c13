/*
 * Checked exception carrying a message, with a shared constant text for an invalid session.
 */
package app.teamwork3;

public class InvalidSessionException extends Exception {
  public static final String INVALID_SESSION_MESSAGE = "Invalid session, please login again.";

  public InvalidSessionException(String message){
    super(message);
  }
}
