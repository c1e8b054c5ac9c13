/*
 * Debounces window activation. Each activation starts or restarts a 100 ms one-shot timer, and the
 * timer's listener then reloads the panel.
 */
package app.browser;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowFocusAdapter extends WindowAdapter {
   boolean active = true;
   private final javax.swing.Timer timer = this.createTimer();
   final FileBrowserPanel panel;

   WindowFocusAdapter(FileBrowserPanel panel) {
      this.panel = panel;
   }

   private javax.swing.Timer createTimer() {
      javax.swing.Timer timer = new javax.swing.Timer(100, new FocusTimerListener(this));
      timer.setRepeats(false);
      return timer;
   }

   public void windowActivated(WindowEvent event) {
      if (this.active) {
         if (this.timer.isRunning()) {
            this.timer.restart();
         } else {
            this.timer.start();
         }
      }

   }

   public void windowDeactivated(WindowEvent event) {
      // active stays true only when the opposite window is null. Moving focus to another window of
      // this application stops later activations from starting the timer until such a deactivation
      // occurs.
      this.active = event.getOppositeWindow() == null;
   }
}
