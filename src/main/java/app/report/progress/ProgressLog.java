package app.report.progress;

/**
 * Writes prefixed lines to standard out so that a ProgressListener can tell progress from errors.
 */
public class ProgressLog {

  /**
   * Log information to standard out with prefix defined by console progress
   * updating process
   * 
   * @param message
   */
  public static void logProgress(String message) {
    // The prefix is the one ProgressListener strips, so a change must be made on both sides.
    System.out.println(ProgressListener.PROGRESS_PREFIX + message);
  }

  /**
   * Log error to standard out with prefix defined by console progress updating
   * process
   * 
   * @param message
   */
  public static void logError(String message) {
    System.out.println(ProgressListener.ERROR_PREFIX + message);
  }
}
