/*
 * Reports exceptions to the error log every time; other messages are logged only when the debug
 * flag is set, which starts false.
 */
package app.actioncontrol;

import app.util.Logger;

public class ActionLogger {
    private static boolean debugEnabled=false;

  public static void log(Object o) {
    if(o instanceof Exception) {
      Logger.logError( ((Exception)o));
    } else {
      if(debugEnabled) {
          Logger.logError(o);
      }
    }
  }

}
