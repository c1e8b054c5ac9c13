/*
 * Runnable that MouseHandler queues on the event thread; when run, it stops the target group's
 * popup timer.
 */
package app.ui.laf;

import app.dock.ToolbarButtonGroup;

class RepaintTask implements Runnable {
  final ToolbarButtonGroup target;
  final MouseHandler owner;

  RepaintTask(final MouseHandler owner, final ToolbarButtonGroup target) {
    this.owner = owner;
    this.target = target;
  }

  @Override
  public void run() {
    target.stopPopupTimer();
  }
}
