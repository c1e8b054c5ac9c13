package app.progress3;

import app.task.BackgroundTask;
import app.base3.CyraVio;
import app.base3.Sink;
import app.config.AppSettings;
import app.util.Logger;
import javax.swing.SwingUtilities;

/**
 * A ProgressTask is a BackgroundTask that reports its current progress.
 */
public abstract class ProgressTask extends BackgroundTask implements Sink {
  private int workedCount;

  protected ProgressTask() {
    super();

    this.workedCount = 0;

    this.setTitle("Updating UML Models .....");
  }

  /**
   * Outside plugin mode the task can no longer be canceled once work begins.
   */
  private void completeIfNotUiThread() {
    prepare();

    if (!AppSettings.getInstance().isPluginMode()) {
      this.setCancelable(false);
    }
  }

  protected abstract void doWork();

  /**
   * When fewer steps were reported than the total, the rest is filled in at one step every 10 ms
   * and a warning is logged.
   */
  protected void finishProgress() {
    // advance the remaining work up to the total
    if (this.workedCount < getTotal()) {
      String message = "End of Progress: " + "worked=" + this.workedCount
          + "; total=" + getTotal();

      CyraVio.logMessage(message);
      Logger.warning(message);

      for (int i = this.workedCount; i < getTotal(); i++) {
        try {
          Thread.sleep(10);
        }
        catch (Throwable ignored) {
        }

        advance(1);
      }
    }

    Runnable r;

    r = new ProgressCompletion(this);

    // In plugin mode completion is queued on the Swing event thread; otherwise it runs on the
    // calling thread.
    if (AppSettings.getInstance().isPluginMode()) {
      // in plugin mode the completion runs later on the event dispatch thread
      SwingUtilities.invokeLater(r);
    }
    else {
      r.run();
    }
  }

  /**
   * Calls doWork and then completes the progress. Override this method to do
   * other kinds of work (or insert additional work before or after doWork()).
   */
  @Override
  public void execute() {
    // Any failure in preparation, work or completion is logged and aborts the task.
    try {
      completeIfNotUiThread();

      doWork();

      finishProgress();
    }
    catch (Throwable t) {
      Logger.error(t);

      abort();
    }
  }

  @Override
  public void checkCanceled() {
    if (!isCanceled()) {
      return;
    }

    abort();
  }

  /**
   * Resets the count of completed work and sets the total work to workTotal.
   * 
   * @param workTotal
   *                     The total amount of work that the task will execute.
   */
  @Override
  public void setTotal(int workTotal) {
    // Resets both the displayed progress and the internal count, so setTotal starts a new
    // measurement.
    super.setProgress(0);
    super.setTotal(workTotal);
    this.workedCount = 0;
  }

  public void setTotalWork(int workTotal) {
    setTotal(workTotal);
  }

  public void advance(int steps) {
    // increments the value shown on the progress bar
    super.setProgress(super.getProgress() + steps);
    // The internal count tracks the same steps so finishProgress can tell how much is missing.
    this.workedCount += steps;
  }

  public int getWorked() {
    return super.getProgress();
  }

  public void setMessage(String msg) {
    // shows the message to the user
    super.setStatusText(msg);
  }
}
