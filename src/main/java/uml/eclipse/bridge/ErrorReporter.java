/*
 * Logs a value: exceptions as warnings, anything else as its String.valueOf text.
 */
package uml.eclipse.bridge;

import app.util.Logger;

public class ErrorReporter {

  public static void logError(Object error) {
    if (error instanceof Exception)
      Logger.warn((Exception) error);
    else
      Logger.log(String.valueOf(error));
  }

}
