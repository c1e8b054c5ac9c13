/*
 * Fades the status label from opaque blue toward transparent in ten steps on its own thread,
 * posting each color to the event thread.
 */
package teamwork.ui;

import java.awt.Color;

import javax.swing.SwingUtilities;

class ColorFadeTask implements Runnable {
  private final int generation;

  final TeamworkPanel2 panel;

  public ColorFadeTask(TeamworkPanel2 panel, int generation) {
    this.panel = panel;
    this.generation = generation;
  } // ColorFadeTask

  public void run() {
    Color originalColor = Color.BLUE;
    // Stops early once the panel's statusSequence differs from this task's generation.
    for (int i = 1; panel.statusSequence == generation && i <= 10; i++) {
      // Alpha 255 gives a step of 25: 230 after step 1, 5 after step 10.
      int opacity = originalColor.getAlpha() - originalColor.getAlpha() / 10
          * i;
      Color updatedColor = new Color(originalColor.getRed(), originalColor
          .getGreen(), originalColor.getBlue(), opacity);
      SwingUtilities.invokeLater(new ColorUpdateTask(this, updatedColor));
      try {
        // Pauses shrink from 199 ms to 100 ms.
        Thread.sleep(200 - i * i);
      } catch (Exception _ex) {
      }
    }

  } // run
}
