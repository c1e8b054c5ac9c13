/*
 * Maps a count of finished work units onto a fixed slice of a task's progress, starting from the
 * progress the task had when the tracker was built.
 */
package app.importer3;

import app.task.BackgroundTask;

public class ProgressTracker {

  private final BackgroundTask task;
  private final float range;
  private final int start;
  private int total = 0;
  private int current = 0;

  public ProgressTracker(BackgroundTask task, float range) {
    this.task = task;
    this.range = range;
    start = task.getProgress();
  }

  /**
   * Each call adds two units to the total, so each registered item allows two advance calls before
   * the slice is full.
   */
  public void expandRange() {
    total += 2;
  }

  /**
   * With start 10, range 50 and total 4, the first call sets 10 + 12 = 22. Once current reaches
   * the total, or when the total is 0, progress is pinned at start + range = 60.
   */
  public void advance() {
    current++;
    if (current < total) {
      int amount = (int) (range * (current / (float) total));
      task.setProgress(start + amount);
    }
    else {
      int amount = (int) range;
      task.setProgress(start + amount);
    }
  }
}
