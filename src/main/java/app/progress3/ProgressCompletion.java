/*
 * Runnable that calls complete() on the ProgressTask given at construction.
 */
package app.progress3;

class ProgressCompletion implements Runnable {
  final ProgressTask task;

  ProgressCompletion(ProgressTask progressTask) {
    super();

    this.task = progressTask;
  }

  public void run() {
    this.task.complete();
  }
}
