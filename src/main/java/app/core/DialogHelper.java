/*
 * Chooses how a Task runs: in a dialog through app.ui.TaskRunner, in the background, or directly
 * through app.task.TaskRunner, going by the inBackground flag and the mode AppSettings reports.
 * The overloads without TaskOptions pass a new DefaultTaskOptions. runTask forces a direct run
 * when isVpideMode holds, while runTaskInBackground runs directly, with extra arguments, whenever
 * isVpMode holds.
 */
package app.core;

import java.awt.Component;

import app.config.AppSettings;
import app.progress.DefaultTaskOptions;
import app.task.Task;
import app.progress.TaskOptions;
import app.ui.TaskRunner;

public class DialogHelper
{

  public static void runTask(Component parent, Task task, Object target, boolean inBackground)
  {
    runTask(parent, task, target, inBackground, new DefaultTaskOptions());
  }

  public static void runTask(Component parent, Task task, Object target, boolean inBackground, TaskOptions operationOptions)
  {
    // When isVpideMode holds, the dialog is never shown, whatever the caller asked.
    if (AppSettings.getInstance().isVpideMode())
    {
      inBackground = false;
    }
    if (inBackground)
    {
      // This is the imported app.ui.TaskRunner, not the fully qualified app.task.TaskRunner used
      // in the else branch.
      TaskRunner.runWithDialog(parent, task, operationOptions);
    }
    else
    {
      app.task.TaskRunner.run(task, target, operationOptions);
    }
  }

  public static void showDialog(Component parent, Task task, Object target, boolean inBackground)
  {
    runTask(parent, task, target, inBackground);
  }

  public static void runTaskInBackground(Component parent, Task task, Object target, boolean inBackground)
  {
    runTaskInBackground(parent, task, target, inBackground, new DefaultTaskOptions());
  }

  public static boolean isVpMode()
  {
    // The initial true is overwritten on every path. The result is true when isVpideMode holds,
    // true in SDE or tool mode only if isVpActive holds, and false in any other mode.
    boolean result = true;
    AppSettings settings = AppSettings.getInstance();

    if (settings.isVpideMode())
    {
      result = true;
    }
    else if (settings.isSdeMode() || settings.isToolMode())
    {
      if (settings.isVpActive())
      {
        result = true;
      }
      else
      {
        result = false;
      }
    }
    else
    {
      result = false;
    }

    return result;
  }

  public static void runTaskInBackground(Component parent, Task task, Object target, boolean inBackground, TaskOptions operationOptions)
  {
    if (isVpMode())
    {
      // This is the five-argument run, with an empty string and true added.
      app.task.TaskRunner.run(task, target, "", true, operationOptions);
    }
    else
    {
      if (inBackground)
      {
        TaskRunner.runInBackground(parent, task, operationOptions);
      }
      else
      {
        app.task.TaskRunner.run(task, target, operationOptions);
      }
    }
  }



}
