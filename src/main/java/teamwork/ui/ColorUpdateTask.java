/*
 * Applies one fade color to the panel's status label; ColorFadeTask posts it to the event thread.
 */
package teamwork.ui;

import java.awt.Color;

class ColorUpdateTask implements Runnable {
  final Color color;

  final ColorFadeTask task;

  ColorUpdateTask(ColorFadeTask task, Color color) {
    this.task = task;
    this.color = color;
  } // ColorUpdateTask

  public void run() {
    task.panel.statusLabel.setForeground(color);
  } // run
}
