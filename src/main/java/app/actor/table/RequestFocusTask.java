/*
 * Runnable that gives keyboard focus to the actor panel's table when it runs.
 */
package app.actor.table;

class RequestFocusTask implements Runnable {
  final ActorPanel panel;

  RequestFocusTask(ActorPanel panel) {
    this.panel = panel;
  }

  public void run() {
    panel.table.requestFocus();
  }

}
