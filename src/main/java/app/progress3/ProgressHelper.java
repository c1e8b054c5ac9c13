/*
 * Runs a ProgressTask through DialogHelper.runTask, with or without TaskOptions, in both cases
 * passing the frame from the current IdeSession's bridge so callers need not supply one.
 */
package app.progress3;

import app.progress.TaskOptions;
import app.core.DialogHelper;
import app.core.IdeSession;

public final class ProgressHelper extends DialogHelper {
  public static void runTask(ProgressTask pTask, Object uiThreadObject,
      boolean sendLog) {
    DialogHelper.runTask(IdeSession.getInstance().getBridge().getFrame(),
        pTask, uiThreadObject, sendLog);
  }

  public static void runTask(ProgressTask pTask, Object uiThreadObject,
      boolean sendLog, TaskOptions options) {
    DialogHelper.runTask(IdeSession.getInstance().getBridge().getFrame(),
        pTask, uiThreadObject, sendLog, options);
  }
}
