/*
 * Runnable that centres one split pane's divider at half its size; MergePanel queues it on the
 * Swing event thread after building the pane.
 */
package app.conflict;

import javax.swing.JSplitPane;

class CenterDividerTask implements Runnable {
  final JSplitPane pane;
  final MergePanel owner;

  CenterDividerTask(final MergePanel owner, JSplitPane pane) {
    this.owner = owner;
    this.pane = pane;
  }

  public void run() {
    pane.setDividerLocation(0.5);
  }
}
