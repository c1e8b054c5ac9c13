/*
 * When the focus timer expires, reloads the panel while keeping its selection, but only if the
 * adapter is still active and the tracked window is currently active.
 */
package app.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FocusTimerListener implements ActionListener {
   final WindowFocusAdapter listener;

   FocusTimerListener(WindowFocusAdapter listener) {
      this.listener = listener;
   }

   public void actionPerformed(ActionEvent event) {
      if (this.listener.active && this.listener.panel.activeWindow != null && this.listener.panel.activeWindow.isActive()) {
         this.listener.panel.reloadKeepingSelection();
      }

   }
}
