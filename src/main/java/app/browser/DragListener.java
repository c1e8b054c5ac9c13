/*
 * Passes every mouse drag over the BrowserPane to its pressHandler's onDrag, with no logic of its
 * own.
 */
package app.browser;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DragListener extends MouseMotionAdapter {
   final BrowserPane panel;

   DragListener(BrowserPane panel) {
      this.panel = panel;
   }

   public void mouseDragged(MouseEvent event) {
      this.panel.pressHandler.onDrag(event);
   }
}
