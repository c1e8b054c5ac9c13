/*
 * Posted to the event thread so that the task's finish runs there.
 */
package license.ui;

class CompletionNotifier implements Runnable {
  final ConnectionTestTask task;
  
  CompletionNotifier(ConnectionTestTask task) {
    this.task = task;
  }
  
  public void run() {
    task.finish();
  }
}
