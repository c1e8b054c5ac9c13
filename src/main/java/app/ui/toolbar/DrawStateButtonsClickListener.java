/*
 * Click listener for drawing-state buttons: every click sets the selection tool's double-click
 * mode, to true only when the click count is above one.
 */
package app.ui.toolbar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DrawStateButtonsClickListener extends MouseAdapter {
   final DrawStateButtons buttons;

   DrawStateButtonsClickListener(DrawStateButtons buttons) {
      this.buttons = buttons;
   }

   @Override
   public void mouseClicked(MouseEvent e) {
      buttons.setDoubleClickEnabled(e.getClickCount() > 1);
   }
}
