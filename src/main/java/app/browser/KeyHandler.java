/*
 * Passes each key press on the BrowserPane to its onKeyPressed, with no filtering here.
 */
package app.browser;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyHandler extends KeyAdapter {
   final BrowserPane panel;

   KeyHandler(BrowserPane panel) {
      this.panel = panel;
   }

   public void keyPressed(KeyEvent event) {
      this.panel.onKeyPressed(event);
   }
}
